/*
 * Keeps activity.selectedErrorTypes in step with the checkboxes of a multi-choice dialog by adding
 * or removing the row index.
 */
package com.jaltafen.nightreading.view.activity;

import android.content.DialogInterface;

class ReadMultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener{
	final ReadActivity activity;

	ReadMultiChoiceListener(ReadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int index, boolean isChecked) {
		if (isChecked) {
			activity.selectedErrorTypes.add(Integer.valueOf(index));
		} else {
			// Boxing makes this remove the value rather than a position: unchecking row 2 drops
			// the entry 2 wherever it sits.
			activity.selectedErrorTypes.remove(Integer.valueOf(index));
		}
	}
}
