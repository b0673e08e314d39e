/*
 * Finds the tab layout and the pager by id and stores them on the FeedBackActivity, failing at
 * bind time if either is missing from the layout. Unbind refuses a second call, nulls both fields
 * and then defers to the base binding.
 */
package com.jaltafen.nightreading.view.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.bqgread.project.R;
import com.google.android.material.tabs.TabLayout;

public class FeedBackActivity_ViewBinding extends Base2Activity_ViewBinding {
  private FeedBackActivity target;

  public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    FeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.mViewPager = null;

    super.unbind();
  }
}
