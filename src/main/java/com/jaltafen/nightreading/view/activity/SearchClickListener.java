/*
 * Empties the search activity's history adapter on every click, with no repeat-click filtering
 * since it implements the plain listener.
 */
package com.jaltafen.nightreading.view.activity;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
    final SearchActivity
            activity;
    SearchClickListener(SearchActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        activity.historyAdapter.clear();

    }
}
