package com.jaltafen.nightreading.view.fragment;

import android.content.DialogInterface;

class ShelfDialogClickListener implements DialogInterface.OnClickListener {
	final ShelfFragment fragment;

	ShelfDialogClickListener(ShelfFragment shelfFragment) {
		this.fragment = shelfFragment;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		// Deletes the selected books, then leaves edit mode, before the dialog closes.
		this.fragment.deleteSelected();
		this.fragment.exitEditMode();
		dialogInterface.dismiss();
		dialogInterface.cancel();
	}
}
