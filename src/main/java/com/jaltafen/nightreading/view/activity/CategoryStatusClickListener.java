package com.jaltafen.nightreading.view.activity;

import android.view.View;

import com.bqgread.project.R;

class CategoryStatusClickListener implements View.OnClickListener {

  final CategoryListActivity activity;

  CategoryStatusClickListener(CategoryListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // Views other than the two status ids leave is_finished unchanged, but they still update the
    // popup and call autoRefresh().
    switch (v.getId()) {
      case R.id.tv_status_lianzai:
        activity.searchParam.setIs_finished(2);
        break;
      case R.id.tv_status_wanjie:
        activity.searchParam.setIs_finished(1);
        break;
    }
    activity.filterPopup.updateSelection(v);
    if (activity.filterPopup != null) {
      activity.filterPopup.toggle(activity.tvShaixuan);
    }
    activity.refreshLayout.autoRefresh();
  }
}
