/*
 * Binds the withdrawal list screen's sum text, list and refresh layout to WithdrawListActivity's
 * fields when the layout is ready, and clears them again on unbind before handing off to the
 * parent binding.
 */
package com.jaltafen.nightreading.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.bqgread.project.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class WithdrawListActivity_ViewBinding extends Base2Activity_ViewBinding {
  private WithdrawListActivity activity;

  public WithdrawListActivity_ViewBinding(WithdrawListActivity activity, View source) {
    super(activity, source);
    this.activity = activity;

    // findRequiredViewAsType throws IllegalStateException, naming the field, if the layout lacks
    // the id or it has the wrong type.
    activity.tvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'tvSum'", TextView.class);
    activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    activity.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WithdrawListActivity activity = this.activity;
    // A second unbind finds the activity reference already null and throws instead of clearing
    // twice.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.tvSum = null;
    activity.recyclerView = null;
    activity.refreshLayout = null;

    // The parent clears its own bindings last, after this class's fields are nulled.
    super.unbind();
  }
}
