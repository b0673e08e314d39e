/*
 * Click listener that asks AppUtils to open the search screen, using the context of the
 * FindFragment adapter it was built with, looked up on each click.
 */
package com.jaltafen.nightreading.view.fragment;

import android.view.View;

import com.jaltafen.nightreading.utils.AppUtils;

/** Opens the search screen from the discover header. */
class SearchClickListener implements View.OnClickListener {
    final FindFragment.FindAdapter adapter;

    SearchClickListener(FindFragment.FindAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        AppUtils.openSearch(adapter.getContext());
    }
}
