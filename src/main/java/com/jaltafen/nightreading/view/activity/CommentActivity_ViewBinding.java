/*
 * Butter Knife binding for CommentActivity: after the base binding, it fills etQuestion, tvLimit,
 * btnSure and ivEmoji, and gives the sure button and emoji icon each its own click listener built
 * from this binding and the activity. The two clickable views are also kept here so unbind can
 * detach their listeners after clearing the activity's fields.
 */
package com.jaltafen.nightreading.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.bqgread.project.R;
import com.vanniktech.emoji.EmojiEditText;

public class CommentActivity_ViewBinding extends Base2Activity_ViewBinding {
    private CommentActivity target;

    /**
     * Held only so unbind can remove the click listeners.
     */
    private View btnSureView;
    private View emojiView;

    public CommentActivity_ViewBinding(CommentActivity target, View source) {
        super(target, source);

        this.target = target;

        target.etQuestion = Utils.findRequiredViewAsType(source, R.id.et_question, "field 'etQuestion'", EmojiEditText.class);
        target.tvLimit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'tvLimit'", TextView.class);
        // The view is found untyped first so it can keep its listener here, then castView checks
        // it really is a Button.
        View sureView = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
        target.btnSure = Utils.castView(sureView, R.id.btn_sure, "field 'btnSure'", Button.class);
        this.btnSureView = sureView;
        sureView.setOnClickListener(new CommentClickListener(this, target));
        View emojiIconView = Utils.findRequiredView(source, R.id.iv_emoji, "field 'ivEmoji' and method 'onViewClicked'");
        target.ivEmoji = Utils.castView(emojiIconView, R.id.iv_emoji, "field 'ivEmoji'", ImageView.class);
        this.emojiView = emojiIconView;
        emojiIconView.setOnClickListener(new CommentClickListenerB(this, target));
    }

    @Override
    public void unbind() {
        CommentActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etQuestion = null;
        target.tvLimit = null;
        target.btnSure = null;
        target.ivEmoji = null;

        // Dropping the listeners releases their hold on this binding and the activity.
        this.btnSureView.setOnClickListener(null);
        this.btnSureView = null;
        this.emojiView.setOnClickListener(null);
        this.emojiView = null;

        // The base binding is cleared last.
        super.unbind();
    }
}
