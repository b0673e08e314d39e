/*
 * Opens a book when its row in the category book list is tapped, going through the adapter's
 * activity.
 */
package com.jaltafen.nightreading.view.activity;

import android.view.View;

import com.jaltafen.nightreading.bean.book.BookBean;

class CategoryBookClickListener implements View.OnClickListener {

  final CategoryListActivity.BookListAdapter adapter;
  /**
   * Each row gets its own listener, so the book is fixed when the listener is built and is what
   * the tap opens.
   */
  final BookBean book;

  CategoryBookClickListener(CategoryListActivity.BookListAdapter adapter, BookBean book) {
    this.adapter = adapter;
    this.book = book;
  }

  @Override
  public void onClick(View view) {
    adapter.activity.openBook(book);
  }
}
