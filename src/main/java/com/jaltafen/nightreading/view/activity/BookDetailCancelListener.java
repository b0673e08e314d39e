/*
 * Dialog button handler for BookDetailActivity; a click only dismisses the dialog that the button
 * belongs to and leaves the activity unchanged.
 */
package com.jaltafen.nightreading.view.activity;

import android.content.DialogInterface;

class BookDetailCancelListener implements DialogInterface.OnClickListener {
    final BookDetailActivity activity;

    BookDetailCancelListener(BookDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
