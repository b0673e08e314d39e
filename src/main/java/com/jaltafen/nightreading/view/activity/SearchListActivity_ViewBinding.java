/*
 * Binds SearchListActivity's six view fields and three handlers: a click on left_btn, a touch on
 * the search field and a click on tv_right. The three handler views are kept in fields so that
 * unbind can remove their listeners after nulling the activity's fields; a second unbind throws.
 */
package com.jaltafen.nightreading.view.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bqgread.project.R;
import com.jaltafen.nightreading.view.view.ClearEditText;
import com.jaltafen.nightreading.view.view.FilterView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SearchListActivity_ViewBinding implements Unbinder {
    private SearchListActivity target;

    private View leftBtnView;
    private View etSearchView;
    private View tvRightView;

    /**
     * The lint warning for attaching a touch listener to the field is silenced here.
     */
    @SuppressLint("ClickableViewAccessibility")
    public SearchListActivity_ViewBinding(final SearchListActivity target, View source) {
        this.target = target;

        View view;
        // left_btn is a click target only, with no field on the activity.
        view = Utils.findRequiredView(source, R.id.left_btn, "method 'onViewClicked'");
        leftBtnView = view;
        view.setOnClickListener(new SearchListActivityClickListener(this, target));
        // Found once and cast, so etSearch and the touch target are the same view.
        view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onTouched'");
        target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", ClearEditText.class);
        etSearchView = view;
        // The touch handler receives this binder and the activity.
        view.setOnTouchListener(new SearchListTouchListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        tvRightView = view;
        view.setOnClickListener(new SearchListActivityClickListener2(this, target));
        // The remaining four are plain fields with no handlers.
        target.filterView = Utils.findRequiredViewAsType(source, R.id.filter_view, "field 'filterView'", FilterView.class);
        target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SearchListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.tvRight = null;
        target.filterView = null;
        target.rvHistory = null;
        target.refreshLayout = null;
        target.recyclerView = null;

        leftBtnView.setOnClickListener(null);
        leftBtnView = null;
        // The touch listener is removed with setOnTouchListener, matching how it was attached.
        etSearchView.setOnTouchListener(null);
        etSearchView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;
    }
}
