package com.jaltafen.nightreading.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bqgread.project.R;

/** Binds MineFragment's picture, name and its five entries. */
public class MineFragment_ViewBinding implements Unbinder {
    private MineFragment target;

    private View userView;
    private View feedbackView;
    private View downloadView;
    private View csView;
    private View aboutView;

    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        View view;
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_user, "method 'onViewClicked'");
        userView = view;
        view.setOnClickListener(new MineFragmentFirstClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'onViewClicked'");
        feedbackView = view;
        view.setOnClickListener(new MineFragmentFirstClickListener2(this, target));
        view = Utils.findRequiredView(source, R.id.tv_download, "method 'onViewClicked'");
        downloadView = view;
        view.setOnClickListener(new MineFragmentSecondClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_cs, "method 'onViewClicked'");
        csView = view;
        view.setOnClickListener(new MineFragmentSecondClickListener2(this, target));
        view = Utils.findRequiredView(source, R.id.tv_about, "method 'onViewClicked'");
        aboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        MineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHead = null;
        target.tvName = null;

        userView.setOnClickListener(null);
        userView = null;
        feedbackView.setOnClickListener(null);
        feedbackView = null;
        downloadView.setOnClickListener(null);
        downloadView = null;
        csView.setOnClickListener(null);
        csView = null;
        aboutView.setOnClickListener(null);
        aboutView = null;
    }
}
