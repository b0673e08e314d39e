/*
 * Opens the detail screen of one shelf book when its row is tapped, using the context of the
 * owning adapter.
 */
package com.jaltafen.nightreading.view.fragment;

import android.view.View;

import com.jaltafen.nightreading.bean.book.EveryBook;
import com.jaltafen.nightreading.utils.AppUtils;

class ShelfBookClickListener implements View.OnClickListener {
   
   final ShelfFragment.ShelfContentAdapter adapter;
   
   final EveryBook book;
   
   ShelfBookClickListener(ShelfFragment.ShelfContentAdapter adapter, EveryBook book)
   {
      super();
      this.adapter = adapter;
      this.book = book;
   }
   
   @Override
   public void onClick(View v)
   {
   	// Only the book's id is handed over; the adapter supplies the context.
   	AppUtils.openBookDetail(adapter.getContext(),book.getId());
   }
}
