/*
 * Fills FeedBackFragment's five bound view fields from its layout and attaches click listeners to
 * btnSure, ivFeedBack and ivEmoji, each built with this binding and the fragment. The three
 * clickable views are also kept here because unbind nulls the fragment's fields, and unbind still
 * needs these references to remove the listeners.
 */
package com.jaltafen.nightreading.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bqgread.project.R;
import com.vanniktech.emoji.EmojiEditText;

public class FeedBackFragment_ViewBinding implements Unbinder {
    private FeedBackFragment target;

    private View btnSureView;
    private View feedBackView;
    private View emojiView;

    public FeedBackFragment_ViewBinding(final FeedBackFragment target, View source) {
        this.target = target;

        target.etQuestion = Utils.findRequiredViewAsType(source, R.id.et_question, "field 'etQuestion'", EmojiEditText.class);
        target.tvLimit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'tvLimit'", TextView.class);
        // Each clickable view is found once and then cast. findRequiredView throws when the id is
        // absent, and castView throws when the view has another class.
        View sureClickView;
        sureClickView = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
        target.btnSure = Utils.castView(sureClickView, R.id.btn_sure, "field 'btnSure'", Button.class);
        btnSureView = sureClickView;
        sureClickView.setOnClickListener(new FeedBackSureClickListener(this,target));
        View feedClickView;
        feedClickView = Utils.findRequiredView(source, R.id.iv_feed_back, "field 'ivFeedBack' and method 'onViewClicked'");
        target.ivFeedBack = Utils.castView(feedClickView, R.id.iv_feed_back, "field 'ivFeedBack'", ImageView.class);
        feedBackView = feedClickView;
        feedClickView.setOnClickListener(new FeedBackImageClickListener(this,target));

        View emojiClickView;
        emojiClickView = Utils.findRequiredView(source, R.id.iv_emoji, "field 'ivEmoji' and method 'onViewClicked'");
        target.ivEmoji = Utils.castView(emojiClickView, R.id.iv_emoji, "field 'ivEmoji'", ImageView.class);
        emojiView = emojiClickView;
        emojiClickView.setOnClickListener(new FeedBackEmojiClickListener(this,target));
    }

    @Override
    public void unbind() {
        FeedBackFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first means a second unbind throws before touching anything.
        this.target = null;

        target.etQuestion = null;
        target.tvLimit = null;
        target.btnSure = null;
        target.ivFeedBack = null;
        target.ivEmoji = null;

        // Listeners are removed before the references are dropped, so the views no longer hold
        // this binding or the fragment through them.
        btnSureView.setOnClickListener(null);
        btnSureView = null;
        feedBackView.setOnClickListener(null);
        feedBackView = null;
        emojiView.setOnClickListener(null);
        emojiView = null;
    }
}
