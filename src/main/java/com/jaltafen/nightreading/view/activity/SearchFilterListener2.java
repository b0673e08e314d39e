/*
 * When the filter view reports new parameters, they are stored on SearchListActivity and the
 * search runs again with the activity's current keyword. The init callback does nothing.
 */
package com.jaltafen.nightreading.view.activity;

import com.jaltafen.nightreading.bean.FilterInitBean;
import com.jaltafen.nightreading.bean.book.SearchParam;
import com.jaltafen.nightreading.view.view.FilterView;

class SearchFilterListener2 implements FilterView.FilterListener {
    final SearchListActivity activity;
    SearchFilterListener2(SearchListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFilterInit(FilterInitBean bean) {

    }

    @Override
    public void onParamChanged(SearchParam param) {
        activity.searchParam = param;
        SearchListActivity.search(activity,activity.keyword);
    }
}
