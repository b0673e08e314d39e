package com.jaltafen.nightreading.view.fragment;

import com.google.android.material.tabs.TabLayout;

/**
 * The tabs of the book city. setupWithViewPager already moves the pager to a selected tab, so
 * nothing more is done here.
 */
class CityTabSelectedListener implements TabLayout.OnTabSelectedListener {
    final CityFragment fragment;

    CityTabSelectedListener(CityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
