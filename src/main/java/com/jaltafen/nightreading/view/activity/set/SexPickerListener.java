/*
 * Fills the sex picker bottom sheet when BottomDialog creates its view, giving each of four text
 * views a click handler. The handlers write to PersonInfoActivity's sex field and call
 * sexDialog.dismiss(), so sexDialog must be assigned before any tap.
 */
package com.jaltafen.nightreading.view.activity.set;

import android.view.View;
import android.widget.TextView;

import com.bqgread.project.R;

import me.shaohui.bottomdialog.BottomDialog;

/**
 * Wires the sex picker layout. Each choice stores a code on the activity, sends it through
 * setLoginData as a string, then dismisses sexDialog.
 */
class SexPickerListener implements BottomDialog.ViewListener{

    final PersonInfoActivity activity;

    SexPickerListener(PersonInfoActivity activity){
        this.activity = activity;
    }

    @Override
    public void bindView(View v) {
        TextView tvMale = v.findViewById(R.id.tv_male);
        TextView tvFemale = v.findViewById(R.id.tv_female);
        TextView tvBaoMi = v.findViewById(R.id.tv_baomi);
        TextView tvCancle = v.findViewById(R.id.tv_cancle);
        // The codes are 1 for tv_male, 2 for tv_female and 3 for tv_baomi. sex is set before
        // String.valueOf reads it, so tapping tv_female sends "2".
        tvMale.setOnClickListener((tv)->{
            activity.sex = 1;
            activity.setLoginData("修改性别", "sex", String.valueOf(activity.sex));
            activity.sexDialog.dismiss();
        });
        tvFemale.setOnClickListener((tv)->{
            activity.sex = 2;
            activity.setLoginData("修改性别", "sex", String.valueOf(activity.sex));
            activity.sexDialog.dismiss();
        });
        tvBaoMi.setOnClickListener((tv)->{
            activity.sex = 3;
            activity.setLoginData("修改性别", "sex", String.valueOf(activity.sex));
            activity.sexDialog.dismiss();
        });
        // Cancel only closes the sheet: sex keeps its old value and nothing is sent.
        tvCancle.setOnClickListener((tv)->{
            activity.sexDialog.dismiss();
        });
    }

}
