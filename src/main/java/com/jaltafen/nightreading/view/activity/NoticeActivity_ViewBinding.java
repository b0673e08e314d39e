/*
 * Looks up NoticeActivity's tab strip and pager by id in the given root view after the base
 * binding runs, and nulls both on unbind. Each lookup throws if the id is missing or the view has
 * a different class. A second unbind throws because target is already null.
 */
package com.jaltafen.nightreading.view.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.bqgread.project.R;
import com.google.android.material.tabs.TabLayout;

public class NoticeActivity_ViewBinding extends Base2Activity_ViewBinding {
  private NoticeActivity target;

  public NoticeActivity_ViewBinding(NoticeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    NoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.mViewPager = null;

    super.unbind();
  }
}
