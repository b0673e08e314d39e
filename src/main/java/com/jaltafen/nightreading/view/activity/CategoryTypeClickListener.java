/*
 * Applies a category type chosen in the filter popup: it marks that type alone as selected, shows
 * its name, sets it as the search type, closes the popup and refreshes the list.
 */
package com.jaltafen.nightreading.view.activity;

import android.view.View;

import com.jaltafen.nightreading.bean.book.BookTypeTwo;

import java.util.List;

class CategoryTypeClickListener implements View.OnClickListener {

  final CategoryListActivity.CategoryAdapter adapter;
  final BookTypeTwo type;

  CategoryTypeClickListener(CategoryListActivity.CategoryAdapter adapter, BookTypeTwo type) {
    this.adapter = adapter;
    this.type = type;
  }

  @Override
  public void onClick(View v) {
    // When categoryAdapter is null the selection flags are left alone, but the label, search type,
    // popup and refresh steps below still run.
    if (adapter.activity.categoryAdapter != null) {
      List<BookTypeTwo> types = adapter.activity.categoryAdapter.getData();
      // Clearing every flag first keeps exactly one type selected; with types A, B, C and B
      // tapped, only B ends up true.
      for (BookTypeTwo each : types) {
        each.setSelected(false);
      }
      type.setSelected(true);
      // The list is redrawn only after all flags are set, so one full rebind shows the new
      // highlight.
      adapter.activity.categoryAdapter.notifyDataSetChanged();
    }
    adapter.activity.tvShaiXuanType.setText(type.getName());
    // The id is set before refreshLayout.autoRefresh(), so that call uses the new type.
    adapter.activity.searchParam.setDict_id_2(type.getId());
    // toggle is anchored on tvShaixuan; since the popup is open when a type is tapped, this call
    // closes it.
    if (adapter.activity.filterPopup != null) {
      adapter.activity.filterPopup.toggle(adapter.activity.tvShaixuan);
    }
    adapter.activity.refreshLayout.autoRefresh();
  }
}
