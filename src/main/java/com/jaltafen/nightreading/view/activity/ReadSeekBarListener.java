/*
 * Links the chapter seek bar to the reader's page position. While the bottom menu is visible,
 * dragging updates a page tip, and releasing the bar jumps to the chosen page and hides the tip.
 */
package com.jaltafen.nightreading.view.activity;

import android.view.View;
import android.widget.SeekBar;

import com.jaltafen.nightreading.view.view.page.ReadSettingCallback;

class ReadSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final ReadActivity activity;

    ReadSeekBarListener(ReadActivity activity) {
        this.activity = activity;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (activity.mLlBottomMenu.getVisibility() == View.VISIBLE) {
            // Progress is a page index counted from zero, so both numbers are shifted by one:
            // progress 4 with a max of 9 shows 5/10.
            activity.mTvPageTip.setText((progress + 1) + "/" + (activity.mSbChapterProgress.getMax() + 1));
            activity.mTvPageTip.setVisibility(View.VISIBLE);
        }

    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
        if (activity.reader != null && activity.reader.getPageStatus() != ReadSettingCallback.STATUS_LOADING) {
            int progress = activity.mSbChapterProgress.getProgress();
            // The jump happens only when a reader exists and is not loading, the page view is
            // prepared and the chosen page differs from the current one; the tip is hidden in
            // every case.
            if (progress != activity.reader.getPagePos() && activity.mPvPage.isPrepared()) {
                activity.reader.skipToPage(progress);
            }
        }
        activity.mTvPageTip.setVisibility(View.GONE);
    }
}
