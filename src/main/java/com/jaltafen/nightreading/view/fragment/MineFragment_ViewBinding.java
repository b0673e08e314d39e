/*
 * ButterKnife-style binding for MineFragment: the constructor finds the picture and name views and
 * the sixteen clickable entries and attaches their listeners. The about entry and the eleven in
 * ownIds share one debounced listener that calls onViewClicked. unbind nulls the fragment's view
 * fields and detaches every listener, and may run only once.
 */
package com.jaltafen.nightreading.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bqgread.project.R;

/** Binds MineFragment's picture, name and its entries. */
public class MineFragment_ViewBinding implements Unbinder {
    private MineFragment target;

    private View userView;
    private View feedbackView;
    private View downloadView;
    private View csView;
    private View aboutView;
    /**
     * Sized to the eleven ids in ownIds; adding an id there needs this length raised, or the loop
     * throws ArrayIndexOutOfBoundsException.
     */
    private final View[] ownViews = new View[11];

    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        View view;
        // The required lookups throw when the id is missing from source, and the quoted text names
        // the field or method in that error.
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
        // This one listener passes along whichever view was clicked, so onViewClicked can route by
        // id even though twelve views share it.
        DebouncingOnClickListener listener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        };
        view.setOnClickListener(listener);
        int[] ownIds = {R.id.tv_sign, R.id.tv_tuiguang, R.id.tv_withdraw, R.id.tv_history, R.id.tv_favorite, R.id.tv_bookmark,
                R.id.tv_notice, R.id.tv_person_info, R.id.tv_account, R.id.tv_cache, R.id.tv_test};
        for (int i = 0; i < ownIds.length; i++) {
            ownViews[i] = Utils.findRequiredView(source, ownIds[i], "method 'onViewClicked'");
            ownViews[i].setOnClickListener(listener);
        }
    }

    @Override
    public void unbind() {
        MineFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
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
        // Each of the eleven shared-listener views is detached here; the about view was detached
        // above.
        for (View own : ownViews) {
            own.setOnClickListener(null);
        }
    }
}
