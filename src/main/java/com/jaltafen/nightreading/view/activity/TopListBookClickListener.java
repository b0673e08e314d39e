/*
 * Click handler bound to one TopBean.ContentsBean row of TopListActivity's list. A tap opens that
 * book's detail screen by its id, using the adapter's context.
 */
package com.jaltafen.nightreading.view.activity;

import android.view.View;

import com.jaltafen.nightreading.bean.TopBean;
import com.jaltafen.nightreading.utils.AppUtils;

class TopListBookClickListener implements View.OnClickListener {
    final TopListActivity.TopListAdapter adapter;
    final TopBean.ContentsBean bean;

    TopListBookClickListener(TopListActivity.TopListAdapter adapter, TopBean.ContentsBean contentsBean) {
        this.adapter = adapter;
        this.bean = contentsBean;
    }

    public void onClick(View view) {
        AppUtils.openBookDetail(this.adapter.getContext(), this.bean.getId());
    }
}
