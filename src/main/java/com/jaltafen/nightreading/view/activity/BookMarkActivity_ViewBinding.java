/*
 * Binds the bookmark screen's views to fields on its activity and wires click listeners to two of
 * them. It extends the base binding, so the super constructor binds the shared views first. The
 * constructor looks each view up by id in the source view and keeps the two clickable ones, so
 * unbind can detach their listeners. Unbind clears every field it set, then calls the base unbind.
 */
package com.jaltafen.nightreading.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.bqgread.project.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BookMarkActivity_ViewBinding extends Base2Activity_ViewBinding {
  /**
   * Set in the constructor and nulled by the first unbind, which makes a second unbind throw.
   */
  private BookMarkActivity target;

  private View viewSelectAll;

  private View viewDelete;

  public BookMarkActivity_ViewBinding(BookMarkActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llBottomView = Utils.findRequiredViewAsType(source, R.id.ll_bottom_view, "field 'llBottomView'", LinearLayout.class);
    // One lookup serves both the typed field and the click handler. The description string names
    // both, for the error raised when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'tvSelectAll' and method 'onViewClicked'");
    target.tvSelectAll = Utils.castView(view, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
    viewSelectAll = view;
    view.setOnClickListener(new BookMarkClickListener(this, target));
    // The delete view has a click handler but no field on the activity, so only this binding holds
    // it.
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onViewClicked'");
    viewDelete = view;
    view.setOnClickListener(new BookMarkViewClickListener(this, target));
  }

  @Override
  public void unbind() {
    BookMarkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatus = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.llBottomView = null;
    target.tvSelectAll = null;

    viewSelectAll.setOnClickListener(null);
    viewSelectAll = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;

    super.unbind();
  }
}
