package com.jaltafen.nightreading.view.fragment;

import android.content.DialogInterface;

class ShelfDialogClickListener implements DialogInterface.OnClickListener {
	final ShelfFragment fragment;

	ShelfDialogClickListener(ShelfFragment shelfFragment) {
		this.fragment = shelfFragment;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		// Refresh runs after confirm, so the shelf shows whatever confirm changed before the
		// dialog closes.
		this.fragment.confirmShelfDialog();
		this.fragment.refreshShelf();
		dialogInterface.dismiss();
		dialogInterface.cancel();
	}
}
