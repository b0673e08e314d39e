/*
 * Handles a tap on a message row: it opens MessageDetailActivity with the message, tells the
 * presenter the message was read, and marks it read locally.
 */
package com.jaltafen.nightreading.view.fragment;

import android.content.Intent;
import android.view.View;

import com.jaltafen.nightreading.bean.MessageBean;
import com.jaltafen.nightreading.view.activity.MessageDetailActivity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

class MsgItemClickListener implements View.OnClickListener {
  final MsgFragment.MsgAdapter adapter;

  final BaseViewHolder holder;

  final MessageBean message;

  MsgItemClickListener(MsgFragment.MsgAdapter adapter, MessageBean message, BaseViewHolder holder) {
    this.adapter = adapter;
    this.message = message;
    this.holder = holder;
  }

  @Override
  public void onClick(View view) {
    Intent intent = new Intent(this.adapter.getContext(), MessageDetailActivity.class);
    intent.putExtra("MessageBean", this.message);
    this.adapter.getContext().startActivity(intent);
    this.adapter.fragment.presenter.readMessage(this.message.getId());
    // Setting is_read locally before notifyItemChanged lets the row redraw as read without
    // reloading the list, and the position is read at click time because rows can move after
    // binding.
    this.message.setIs_read(1);
    this.adapter.notifyItemChanged(this.holder.getAdapterPosition());
  }
}
