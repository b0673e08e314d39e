/*
 * Opens NoticeDetailActivity for a tapped notice, passing the NoticeBean as an extra under the key
 * "NoticeBean", the key the receiving activity must use to read it.
 */
package com.jaltafen.nightreading.view.fragment;

import android.content.Intent;
import android.view.View;

import com.jaltafen.nightreading.bean.NoticeBean;
import com.jaltafen.nightreading.view.activity.NoticeDetailActivity;

class NoticeItemClickListener implements View.OnClickListener {
  final NoticeFragment.NoticeAdapter adapter;

  final NoticeBean notice;

  NoticeItemClickListener(NoticeFragment.NoticeAdapter adapter, NoticeBean notice) {
    this.adapter = adapter;
    this.notice = notice;
  }

  @Override
  public void onClick(View view) {
    Intent intent = new Intent(this.adapter.getContext(), NoticeDetailActivity.class);
    intent.putExtra("NoticeBean", this.notice);
    this.adapter.getContext().startActivity(intent);
  }
}
