/*
 * Click handler bound to one BookDetail in the also-like list. A tap opens that book's detail
 * screen by its id, using the context of the adapter that made the row.
 */
package com.jaltafen.nightreading.view.activity;

import android.view.View;

import com.jaltafen.nightreading.bean.book.BookDetail;
import com.jaltafen.nightreading.utils.AppUtils;

class BookDetailItemClickListener implements View.OnClickListener {
    final BookDetailActivity.AlsoLikeAdapter adapter;
    final BookDetail detail;

    BookDetailItemClickListener(BookDetailActivity.AlsoLikeAdapter alsoLikeAdapter, BookDetail bookDetail) {
        this.adapter = alsoLikeAdapter;
        this.detail = bookDetail;
    }

    public void onClick(View view) {
        AppUtils.openBookDetail(this.adapter.getContext(), this.detail.getId());
    }
}
