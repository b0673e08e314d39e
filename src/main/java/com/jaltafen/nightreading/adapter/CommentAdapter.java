/*
 * Binds each comment to a row of item_comment, showing the writer's name, the formatted posting
 * time and the text.
 */
package com.jaltafen.nightreading.adapter;

import com.bqgread.project.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltafen.nightreading.bean.CommentBean;
import com.jaltafen.nightreading.utils.DateFormatter;

import java.util.Date;

/** A book's comments: who wrote it, when, and what. */
public class CommentAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {

    public CommentAdapter() {
        super(R.layout.item_comment);
    }

    @Override
    protected void convert(BaseViewHolder holder, CommentBean item) {
        holder.setText(R.id.tv_user_name, item.getUser_name());
        // add_time counts seconds while Date takes milliseconds, so it is scaled by 1000 as a
        // long; for example 90 becomes 90000 ms.
        holder.setText(R.id.tv_time, DateFormatter.format(new Date(item.getAdd_time() * 1000L)));
        holder.setText(R.id.tv_content, item.getContent());
    }
}
