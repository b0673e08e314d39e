/*
 * Switches the reading screen's side panel to the category list: it shows mLvCategory and tvLine1,
 * hides readRvMark, tvBianji and tvLine2, and turns the category label red.
 */
package com.jaltafen.nightreading.view.activity;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.bqgread.project.R;

class ReadCategoryClickListener implements View.OnClickListener {
    final ReadActivity activity;

    ReadCategoryClickListener(ReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.mLvCategory.setVisibility(View.VISIBLE);
        activity.readRvMark.setVisibility(View.GONE);

        activity.tvBianji.setVisibility(View.GONE);
        activity.tvLine1.setVisibility(View.VISIBLE);
        activity.tvLine2.setVisibility(View.GONE);

        // The mark listener sets the opposite states, so between them exactly one list, one
        // underline and one red label are on screen.
        activity.tvLabelCategory.setTextColor(ContextCompat.getColor(activity, R.color.light_red));
        activity.tvlabelMark.setTextColor(ContextCompat.getColor(activity, R.color.nb_text_default));
    }
}
