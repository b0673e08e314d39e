/*
 * Dialog button handler that dismisses the dialog, lowers the first element of a shared
 * one-element count array, saves the new count with TrialUtil and opens the chapter list. Because
 * the array is shared, its creator sees the change; for example, 3 becomes 2.
 */
package com.jaltafen.nightreading.view.activity;

import android.content.DialogInterface;

import com.jaltafen.nightreading.utils.TrialUtil;

class BookDetailCountListener implements DialogInterface.OnClickListener {
    final BookDetailActivity activity;
    final int[] counter;

    BookDetailCountListener(BookDetailActivity activity, int[] is) {
        this.activity = activity;
        this.counter = is;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        --counter[0];
        TrialUtil.saveCount(activity, counter[0]);
        activity.openChapterList();
    }
}
