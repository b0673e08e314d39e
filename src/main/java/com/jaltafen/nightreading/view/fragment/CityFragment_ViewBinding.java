/*
 * Assigns CityFragment's five bound views from its inflated layout and releases them on unbind.
 * onDestroyView triggers the release through the Unbinder that ButterKnife.bind returned.
 */
package com.jaltafen.nightreading.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bqgread.project.R;
import com.google.android.material.tabs.TabLayout;

public class CityFragment_ViewBinding implements Unbinder {
    private CityFragment target;

    public CityFragment_ViewBinding(CityFragment target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException when the id is absent from source, so
        // fragment_city must contain all five views. The typed lookups also reject a view of
        // another class.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    }

    @Override
    public void unbind() {
        CityFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is dropped first, so a second unbind call throws instead of nulling the fields
        // again.
        this.target = null;

        // After this, cityStatusChange would hit a null llTop. onDestroyView() unregisters from RxBus
        // right after unbinding.
        target.mViewPager = null;
        target.tabLayout = null;
        target.viewStatus = null;
        target.llTop = null;
        target.ivSearch = null;
    }
}
