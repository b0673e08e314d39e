/*
 * A bottom-anchored, full-width dialog that edits the reading settings in ReadConfig and applies
 * them at once: brightness through BrightnessUtil, font size through the reader callback. The seek
 * bar and the auto box work as a pair. Moving the bar by hand unticks auto and stores the manual
 * level. Ticking auto hands brightness to the default, and unticking restores the stored manual
 * level. The more link starts MoreSettingActivity for a result with request code 1, so the result
 * reaches the passed activity's onActivityResult.
 */
package com.jaltafen.nightreading.view.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bqgread.project.R;
import com.jaltafen.nightreading.utils.BrightnessUtil;
import com.jaltafen.nightreading.view.activity.MoreSettingActivity;
import com.jaltafen.nightreading.view.view.page.ReadConfig;
import com.jaltafen.nightreading.view.view.page.ReadSettingCallback;

/** The reader's settings at the bottom of the screen: brightness, font size, and the way to more settings. */
public class ReadSettingDialog extends Dialog {

    public ReadSettingDialog(Activity activity, ReadSettingCallback reader) {
        super(activity);
        setContentView(R.layout.dialog_read_setting);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ReadConfig config = ReadConfig.getInstance();

        SeekBar brightness = findViewById(R.id.read_setting_sb_brightness);
        CheckBox brightnessAuto = findViewById(R.id.read_setting_cb_brightness_auto);
        // Controls take their stored values before any listener is attached, so this setup fires
        // no callbacks.
        brightness.setProgress(config.getBrightness());
        brightnessAuto.setChecked(config.isBrightnessAuto());
        brightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only hand moves count; progress set from code arrives with fromUser false and
                // changes nothing.
                if (fromUser) {
                    // If auto was ticked, unticking it fires the checkbox listener first, which
                    // applies the old stored level. The next two lines then store and apply the
                    // new one.
                    brightnessAuto.setChecked(false);
                    config.setBrightness(progress);
                    BrightnessUtil.setBrightness(activity, progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        brightnessAuto.setOnCheckedChangeListener((button, auto) -> {
            config.setBrightnessAuto(auto);
            if (auto) {
                BrightnessUtil.setDefaultBrightness(activity);
            } else {
                BrightnessUtil.setBrightness(activity, config.getBrightness());
            }
        });

        TextView fontSize = findViewById(R.id.read_setting_tv_font);
        fontSize.setText(String.valueOf(config.getTextSize()));
        findViewById(R.id.read_setting_tv_font_minus).setOnClickListener(v -> changeFontSize(reader, fontSize, -1));
        findViewById(R.id.read_setting_tv_font_plus).setOnClickListener(v -> changeFontSize(reader, fontSize, 1));
        findViewById(R.id.read_setting_tv_more).setOnClickListener(v ->
                activity.startActivityForResult(new Intent(activity, MoreSettingActivity.class), 1));
    }

    /** Font sizes run from 12 to 36 sp. */
    private void changeFontSize(ReadSettingCallback reader, TextView fontSize, int step) {
        // Each step starts from the size stored in ReadConfig and is clamped to 12..36: at 36,
        // plus gives 37 and is clamped back to 36. The clamped value goes to the reader and to the
        // label.
        int size = Math.max(12, Math.min(36, ReadConfig.getInstance().getTextSize() + step));
        reader.setTextSize(size);
        fontSize.setText(String.valueOf(size));
    }
}
