package com.jaltafen.nightreading.view.view.dialog;

import android.app.Activity;
import android.app.Dialog;

import com.bqgread.project.R;

/** A spinning wheel with a word while a request runs; it can't be cancelled. */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.dialog_loading);
        setCancelable(false);
    }
}
