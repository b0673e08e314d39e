/*
 * Dialog button handler whose one action is dismissing the dialog, whatever button index arrives
 * as which.
 */
package com.jaltafen.nightreading.view.fragment;

import android.content.DialogInterface;

/** Closes the delete dialog; the selection stays. */
class ShelfDialogCancelListener implements DialogInterface.OnClickListener {
	final ShelfFragment fragment;

	ShelfDialogCancelListener(ShelfFragment shelfFragment) {
		this.fragment = shelfFragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
