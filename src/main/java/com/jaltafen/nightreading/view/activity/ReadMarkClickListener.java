/*
 * Switches the reading screen's side panel to the mark list as the mirror of the category
 * listener, so only one list, one underline and one red label show at a time.
 */
package com.jaltafen.nightreading.view.activity;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.bqgread.project.R;

class ReadMarkClickListener implements View.OnClickListener {
    final ReadActivity activity;

    ReadMarkClickListener(ReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.mLvCategory.setVisibility(View.GONE);
        activity.readRvMark.setVisibility(View.VISIBLE);

        // tvBianji shows only on this tab; the category tab hides it again.
        activity.tvBianji.setVisibility(View.VISIBLE);
        activity.tvLine1.setVisibility(View.GONE);
        activity.tvLine2.setVisibility(View.VISIBLE);

        activity.tvLabelCategory.setTextColor(ContextCompat.getColor(activity, R.color.nb_text_default));
        activity.tvlabelMark.setTextColor(ContextCompat.getColor(activity, R.color.light_red));
    }
}
