/*
 * Passes the clicked view on to SearchListActivity.onViewClicked. DebouncingOnClickListener
 * ignores repeat clicks made before clicks are re-enabled on the main thread.
 */
package com.jaltafen.nightreading.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SearchListActivityClickListener2 extends DebouncingOnClickListener {
    final SearchListActivity_ViewBinding binding;
    final SearchListActivity activity;
    SearchListActivityClickListener2(SearchListActivity_ViewBinding binding, SearchListActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onViewClicked(view);
    }
}
