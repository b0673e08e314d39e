/*
 * Picking a spinner item in ChapterListActivity2 stores the index, sets pageNumber from
 * pageNumbers at that index and triggers autoRefresh. pageNumbers is reversed together with the
 * spinner ranges by ChapterSortClickListener2, so indexes stay aligned.
 */
package com.jaltafen.nightreading.view.activity;

import android.view.View;
import android.widget.AdapterView;

class ChapterSpinnerListener2 implements AdapterView.OnItemSelectedListener {
    final ChapterListActivity2 activity;
    ChapterSpinnerListener2(ChapterListActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedIndex = position;
        activity.pageNumber = activity.pageNumbers.get(position);
        activity.refreshLayout.autoRefresh();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
