/*
 * ButterKnife-style binding for ShelfFragment: the constructor assigns nine view fields by id and
 * attaches click listeners to three views, and unbind nulls those fields and detaches the
 * listeners. It needs the inflated fragment_shelf layout as source, and unbind may run only once
 * per binding.
 */
package com.jaltafen.nightreading.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bqgread.project.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds the fragment_shelf views and its three click targets, which all go to onViewClicked.
 */
public class ShelfFragment_ViewBinding implements Unbinder {
    private ShelfFragment target;
    private View listTypeView;
    private View searchView;
    private View deleteCloseView;

    public ShelfFragment_ViewBinding(ShelfFragment target, View source) {
        this.target = target;

        // Each lookup throws if its id is absent from source, so a layout missing any of these
        // fails here rather than later.
        target.ivListType = Utils.findRequiredViewAsType(source, R.id.iv_list_type, "field 'ivListType'", ImageView.class);
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.llTopView = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTopView'", LinearLayout.class);
        // Kept as a plain View, so no type check is made for it.
        target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // The delete-close view is both a field and a click target: it is found once, cast to
        // ImageView for the field, and the same View is kept so it can be detached later.
        View view = Utils.findRequiredView(source, R.id.iv_delete_close, "field 'ivDeleteClose' and method 'onViewClicked'");
        target.ivDeleteClose = Utils.castView(view, R.id.iv_delete_close, "field 'ivDeleteClose'", ImageView.class);
        deleteCloseView = view;
        view.setOnClickListener(new ShelfFragmentClickListener(this, target));
        // The list-type and search frames are looked up only to attach listeners; no fragment
        // field is assigned for them here.
        listTypeView = Utils.findRequiredView(source, R.id.fl_list_type, "method 'onViewClicked'");
        listTypeView.setOnClickListener(new ShelfFragmentClickListenerAlt(this, target));
        searchView = Utils.findRequiredView(source, R.id.fl_search, "method 'onViewClicked'");
        searchView.setOnClickListener(new ShelfFragmentClickListener(this, target));
    }

    @Override
    public void unbind() {
        ShelfFragment target = this.target;
        // Guards against a second unbind, since target is null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivListType = null;
        target.ivSearch = null;
        target.ivTitle = null;
        target.rlTitle = null;
        target.llTopView = null;
        target.viewStatus = null;
        target.refreshLayout = null;
        target.recyclerView = null;
        target.ivDeleteClose = null;

        // After these steps the binding holds none of the layout's views.
        deleteCloseView.setOnClickListener(null);
        deleteCloseView = null;
        listTypeView.setOnClickListener(null);
        listTypeView = null;
        searchView.setOnClickListener(null);
        searchView = null;
    }
}
