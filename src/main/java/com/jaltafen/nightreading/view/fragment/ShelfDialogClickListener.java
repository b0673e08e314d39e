package com.jaltafen.nightreading.view.fragment;

import android.content.DialogInterface;

class ShelfDialogClickListener implements DialogInterface.OnClickListener {
	final ShelfFragment fragment;

	ShelfDialogClickListener(ShelfFragment shelfFragment) {
		this.fragment = shelfFragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Deletes the selected books, then leaves edit mode, before the dialog closes.
		this.fragment.deleteSelected();
		this.fragment.exitEditMode();
		dialog.dismiss();
		dialog.cancel();
	}
}
