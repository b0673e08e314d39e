/*
 * A plain dialog showing the rules layout; showDialog and dismissDialog only wrap show and
 * dismiss, and the layout's close view dismisses it too.
 */
package com.jaltafen.nightreading.view.view.dialog;

import android.app.Dialog;
import android.content.Context;

import com.bqgread.project.R;

/** The sign-in rules; its button closes it. */
public class RuleDialog extends Dialog {

    public RuleDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_rule);
        findViewById(R.id.tv_rule_close).setOnClickListener(v -> dismiss());
    }

    public void showDialog() {
        show();
    }

    public void dismissDialog() {
        dismiss();
    }
}
