/*
 * Removes the stored reading record of one shelf book from the local database. It looks the record
 * up by the book's source id as a string and deletes it if found, and when no record matches,
 * nothing happens.
 */
package com.jaltafen.nightreading.view.fragment;

import com.jaltafen.nightreading.bean.BookRecordBean;
import com.jaltafen.nightreading.bean.book.MyShelfBean;
import com.jaltafen.nightreading.db.AppDatabase;

class ShelfRecordRemoveTask implements Runnable {
  final ShelfFragment fragment;

  final MyShelfBean.ListBean listBean;

  ShelfRecordRemoveTask(ShelfFragment fragment, MyShelfBean.ListBean listBean) {
    this.fragment = fragment;
    this.listBean = listBean;
  }

  @Override
  public void run() {
    BookRecordBean record = AppDatabase.getInstance(this.fragment.activity).bookRecordDao().findByBookId(String.valueOf(this.listBean.getSource_id()));
    if (record == null)
      return;
    AppDatabase.getInstance(this.fragment.activity).bookRecordDao().delete(record);
  }
}
