/*
 * Mirrors the ReadConfig singleton in two switches and a spinner. Each switch writes its new state
 * straight back to ReadConfig from its change listener, and tapping the surrounding row toggles
 * the switch so the same listener runs. The conversion type works differently: the spinner shows
 * the stored value, but it is written back only when the screen pauses, from selectedOption.
 */
package com.jaltafen.nightreading.view.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bqgread.project.R;
import com.jaltafen.nightreading.view.view.page.ReadConfig;

/** The reader's further settings: turning pages with the volume keys, full screen, the text conversion. */
public class MoreSettingActivity extends Base2Activity {

    @BindView(R.id.view_status)
    View viewStatus;
    @BindView(R.id.more_setting_rl_volume)
    RelativeLayout mRlVolume;
    @BindView(R.id.more_setting_sc_volume)
    SwitchCompat mScVolume;
    @BindView(R.id.more_setting_rl_full_screen)
    RelativeLayout mRlFullScreen;
    @BindView(R.id.more_setting_sc_full_screen)
    SwitchCompat mScFullScreen;
    @BindView(R.id.more_setting_rl_convert_type)
    RelativeLayout mRlConvertType;
    @BindView(R.id.more_setting_sc_convert_type)
    Spinner mScConvertType;

    OptionAdapter optionAdapter;
    int selectedOption;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_more_setting);
    }

    @Override
    protected void initViews() {
        setHeaderTitle("更多设置");
        ReadConfig config = ReadConfig.getInstance();
        // The switches are set before their listeners are attached, so loading the stored state
        // does not write it back.
        mScVolume.setChecked(config.isVolumeTurnPage());
        mScFullScreen.setChecked(config.isFullScreen());
        mScVolume.setOnCheckedChangeListener((button, checked) -> config.setVolumeTurnPage(checked));
        mScFullScreen.setOnCheckedChangeListener((button, checked) -> config.setFullScreen(checked));
        mRlVolume.setOnClickListener(v -> mScVolume.toggle());
        mRlFullScreen.setOnClickListener(v -> mScFullScreen.toggle());

        optionAdapter = new OptionAdapter(this);
        mScConvertType.setAdapter(optionAdapter);
        // The stored type is used directly as the spinner position: 0 shows 简体, 1 shows 繁體.
        mScConvertType.setSelection(config.getConvertType());
        mScConvertType.setOnItemSelectedListener(new MoreSettingSpinnerListener(this));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Whatever selectedOption holds at this point becomes the stored conversion type, each
        // time the screen pauses.
        ReadConfig.getInstance().setConvertType(selectedOption);
    }

    /** The conversions, the chosen one in the accent colour. */
    static class OptionAdapter extends ArrayAdapter<String> {
        /**
         * Starts at 0, so 简体 is drawn in the accent colour until setSelectedPosition is called.
         */
        private int selectedPosition;

        OptionAdapter(Context context) {
            super(context, android.R.layout.simple_spinner_item, new String[]{"简体", "繁體"});
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        }

        void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
            // Redraws the rows so the colour moves to the new choice.
            notifyDataSetChanged();
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            TextView view = (TextView) super.getDropDownView(position, convertView, parent);
            // Only the dropdown rows are coloured; the closed spinner keeps the default item
            // style.
            view.setTextColor(ContextCompat.getColor(getContext(), position == selectedPosition ? R.color.light_red : R.color.nb_text_default));
            return view;
        }
    }
}
