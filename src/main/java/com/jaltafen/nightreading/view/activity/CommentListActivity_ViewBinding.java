/*
 * Butter Knife binding for CommentListActivity, implementing Unbinder directly with no base
 * binding. The constructor fills viewStatus, recyclerView and refreshLayout, and puts click
 * listeners on fl_back and fl_comment; those two views have no field on the activity and are kept
 * only here. unbind nulls the three fields and detaches both listeners.
 */
package com.jaltafen.nightreading.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bqgread.project.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CommentListActivity_ViewBinding implements Unbinder {
    private CommentListActivity target;

    private View backView;
    private View commentView;

    public CommentListActivity_ViewBinding(CommentListActivity target, View source) {
        this.target = target;

        // viewStatus is a plain View, so no type check is needed.
        target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // The description names only the method because this view has no activity field.
        View backLayoutView = Utils.findRequiredView(source, R.id.fl_back, "method 'onViewClicked'");
        this.backView = backLayoutView;
        backLayoutView.setOnClickListener(new CommentListClickListener(this, target));
        View commentLayoutView = Utils.findRequiredView(source, R.id.fl_comment, "method 'onViewClicked'");
        this.commentView = commentLayoutView;
        commentLayoutView.setOnClickListener(new CommentListClickListenerB(this, target));
    }

    @Override
    public void unbind() {
        CommentListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewStatus = null;
        target.recyclerView = null;
        target.refreshLayout = null;

        // With no base binding there is no super.unbind; clearing the listeners is the last step.
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.commentView.setOnClickListener(null);
        this.commentView = null;
    }
}
