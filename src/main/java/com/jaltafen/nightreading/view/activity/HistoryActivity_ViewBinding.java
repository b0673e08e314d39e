/*
 * Binds HistoryActivity's views with ButterKnife after the base binding has run: the list, the
 * refresh layout, the bottom bar, and the select-all, delete-all and delete buttons. Each button
 * gets its own HistoryClickListener holding this binding and the activity. The button views are
 * kept so that unbind can detach those listeners. unbind nulls the activity's view fields, removes
 * the click listeners and then lets the base binding clear its own fields.
 */
package com.jaltafen.nightreading.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.bqgread.project.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HistoryActivity_ViewBinding extends Base2Activity_ViewBinding {
    private HistoryActivity target;
    private View selectAllView;
    private View deleteAllView;
    private View deleteView;

    public HistoryActivity_ViewBinding(HistoryActivity target, View source) {
        super(target, source);
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.llBottomView = Utils.findRequiredViewAsType(source, R.id.ll_bottom_view, "field 'llBottomView'", LinearLayout.class);
        // findRequiredView throws an IllegalStateException naming the description if the id is
        // missing from the layout, and castView does the same for a view of the wrong type.
        View view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'tvSelectAll' and method 'onViewClicked'");
        target.tvSelectAll = Utils.castView(view, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
        this.selectAllView = view;
        view.setOnClickListener(new HistoryClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_delete_all, "field 'tvDeleteAll' and method 'onViewClicked'");
        target.tvDeleteAll = Utils.castView(view, R.id.tv_delete_all, "field 'tvDeleteAll'", TextView.class);
        this.deleteAllView = view;
        view.setOnClickListener(new HistoryClickListener(this, target));
        // tv_delete has no field in the activity; it is looked up only so its click handler can be
        // attached.
        view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onViewClicked'");
        this.deleteView = view;
        view.setOnClickListener(new HistoryClickListener(this, target));
    }

    public void unbind() {
        HistoryActivity target = this.target;
        // A second unbind finds target null and throws, so each binding can be unbound only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.recyclerView = null;
            target.refreshLayout = null;
            target.llBottomView = null;
            target.tvSelectAll = null;
            target.tvDeleteAll = null;
            this.selectAllView.setOnClickListener(null);
            this.selectAllView = null;
            this.deleteAllView.setOnClickListener(null);
            this.deleteAllView = null;
            this.deleteView.setOnClickListener(null);
            this.deleteView = null;
            super.unbind();
        }
    }
}
