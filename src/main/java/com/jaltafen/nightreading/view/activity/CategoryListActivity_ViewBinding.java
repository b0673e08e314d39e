/*
 * Binds the category list screen's views to the activity's fields and sets click listeners on the
 * four views that the activity's onViewClicked handles. It implements Unbinder directly, with no
 * base binding, so it binds every field itself. The four clickable views are kept here so that
 * unbind can detach their listeners after clearing each field it set.
 */
package com.jaltafen.nightreading.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltafen.nightreading.view.view.FilterView;
import com.bqgread.project.R;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CategoryListActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by the first unbind, which makes a second unbind throw.
   */
  private CategoryListActivity target;

  private View viewShaixuan;

  private View viewShaixuanType;

  private View viewBack;

  private View viewSearch;

  public CategoryListActivity_ViewBinding(final CategoryListActivity target, View source) {
    this.target = target;

    View view;
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    // Each lookup throws, naming the description, when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_shaixuan, "field 'tvShaixuan' and method 'onViewClicked'");
    target.tvShaixuan = Utils.castView(view, R.id.tv_shaixuan, "field 'tvShaixuan'", TextView.class);
    viewShaixuan = view;
    // Each clickable view gets its own listener instance, built from this binding and the
    // activity.
    view.setOnClickListener(new CategoryTapListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_shaixuan_type, "field 'tvShaiXuanType' and method 'onViewClicked'");
    target.tvShaiXuanType = Utils.castView(view, R.id.tv_shaixuan_type, "field 'tvShaiXuanType'", TextView.class);
    viewShaixuanType = view;
    view.setOnClickListener(new CategoryClickListener(this, target));
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlFilter = Utils.findRequiredViewAsType(source, R.id.rl_filter, "field 'rlFilter'", RelativeLayout.class);
    target.mFilterView = Utils.findRequiredViewAsType(source, R.id.filter_view, "field 'mFilterView'", FilterView.class);
    // Back and search have handlers but no fields, so only these binding fields reference them.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new CategoryDebounceListener(this, target));
    view = Utils.findRequiredView(source, R.id.fl_search, "method 'onViewClicked'");
    viewSearch = view;
    view.setOnClickListener(new CategoryActionListener(this, target));
  }

  @Override
  public void unbind() {
    CategoryListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatus = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.ivSearch = null;
    target.tvShaixuan = null;
    target.tvShaiXuanType = null;
    target.tabLayout = null;
    target.tvTitle = null;
    target.rlFilter = null;
    target.mFilterView = null;

    // Removing the listeners means later taps on these views no longer reach the unbound activity.
    viewShaixuan.setOnClickListener(null);
    viewShaixuan = null;
    viewShaixuanType.setOnClickListener(null);
    viewShaixuanType = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
