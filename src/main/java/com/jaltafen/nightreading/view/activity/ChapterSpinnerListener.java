/*
 * Picking a spinner item in ChapterListActivity records the index and takes the page number at
 * that index in pageValues, which must line up with the spinner items. It then triggers
 * autoRefresh on the list.
 */
package com.jaltafen.nightreading.view.activity;

import android.view.View;
import android.widget.AdapterView;

class ChapterSpinnerListener implements AdapterView.OnItemSelectedListener {
    final ChapterListActivity activity;
    ChapterSpinnerListener(ChapterListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedIndex = position;
        activity.pageNumber = activity.pageValues.get(position);
        activity.refreshLayout.autoRefresh();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
