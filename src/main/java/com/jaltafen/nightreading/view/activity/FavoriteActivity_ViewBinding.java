/*
 * Wires a FavoriteActivity to its inflated layout: the constructor finds the list, the refresh
 * layout, the bottom bar and the select-all text, stores them on the activity, and then puts click
 * listeners on select all and delete. Both click views are kept here so that unbind can detach
 * their listeners and drop every reference before the base binding is unbound.
 */
package com.jaltafen.nightreading.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.bqgread.project.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FavoriteActivity_ViewBinding extends Base2Activity_ViewBinding {
    private FavoriteActivity target;
    private View selectAllView;
    private View deleteView;

    public FavoriteActivity_ViewBinding(FavoriteActivity target, View source) {
        super(target, source);
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.llBottomView = Utils.findRequiredViewAsType(source, R.id.ll_bottom_view, "field 'llBottomView'", LinearLayout.class);
        // One lookup serves both the tvSelectAll field and the click target. The description
        // string only names them in the error that is thrown when the id is missing from the
        // layout.
        View view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'tvSelectAll' and method 'onViewClicked'");
        target.tvSelectAll = Utils.castView(view, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
        selectAllView = view;
        view.setOnClickListener(new FavoriteBindingClickListener(this, target));
        deleteView = Utils.findRequiredView(source, R.id.tv_delete, "method 'onViewClicked'");
        deleteView.setOnClickListener(new FavoriteBindingClickListener2(this, target));
    }

    @Override
    public void unbind() {
        FavoriteActivity target = this.target;
        // Clearing target first makes a second unbind fail here instead of touching views that
        // were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
        target.llBottomView = null;
        target.tvSelectAll = null;
        selectAllView.setOnClickListener(null);
        selectAllView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
        super.unbind();
    }
}
