package com.jaltafen.nightreading.view.fragment;

import android.view.View;

import com.jaltafen.nightreading.bean.book.BookBean;

/** Opens a book of the discover list: its page, or the reader after the read check. */
class BookClickListener implements View.OnClickListener {
    final FindFragment.FindAdapter adapter;
    final BookBean book;

    BookClickListener(FindFragment.FindAdapter adapter, BookBean book) {
        this.adapter = adapter;
        this.book = book;
    }

    @Override
    public void onClick(View view) {
        adapter.fragment.openBook(book);
    }
}
