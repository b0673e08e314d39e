/*
 * Opens the one book this listener was built with. It calls SearchListActivity.openBookDetail with
 * the owning binder's activity, so each result row holds its own BookBean.
 */
package com.jaltafen.nightreading.view.activity;

import android.view.View;

import com.jaltafen.nightreading.bean.book.BookBean;

class SearchResultClickListener implements View.OnClickListener {
    final BookBean bean;
    final SearchListActivity.SearchResultBinder owner;
    SearchResultClickListener(SearchListActivity.SearchResultBinder owner,BookBean bean) {
        this.owner = owner;
        this.bean = bean;
    }
    @Override
    public void onClick(View v) {
        SearchListActivity.openBookDetail(owner.activity,bean);
    }
}
