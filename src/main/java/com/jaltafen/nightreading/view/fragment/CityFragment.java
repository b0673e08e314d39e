/*
 * Hosts a swipeable set of category pages, three by default and four when AppUtils.isSexyEnabled()
 * holds, with a TabLayout showing their titles. The top bar has a search icon and a tv_top entry
 * that opens TopActivity. onCreateView binds the views, then initViewPager builds the pages,
 * selects the first one, and calls initTabs and initSearch. The tab titles and the page list come
 * out the same length because both read the same flag. While the view exists, the top bar's
 * background follows string events on RxBus.
 */
package com.jaltafen.nightreading.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jaltafen.nightreading.utils.AppUtils;
import com.jaltafen.nightreading.view.activity.TopActivity;
import com.jaltafen.nightreading.view.fragment.city.JXFragment;
import com.bqgread.project.R;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.youth.banner.transformer.DefaultTransformer;

import java.util.ArrayList;
import java.util.List;

public class CityFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    private Unbinder unbinder;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_status)
    View viewStatus;
    @BindView(R.id.ll_top)
    LinearLayout llTop;

    @BindView(R.id.iv_search)
    ImageView ivSearch;

    private void initSearch() {
        ivSearch.setOnClickListener(new CitySearchClickListener(this));
        // The tv_top view is looked up inside llTop rather than bound, so it must be a child of
        // that bar.
        llTop.findViewById(R.id.tv_top).setOnClickListener(v -> startActivity(new Intent(getContext(), TopActivity.class)));
    }

    private void initTabs() {
        // setupWithViewPager fills the tabs from the adapter, so the adapter must be set first.
        // Those tabs are then removed and replaced with ones carrying the titles below, one per
        // page in the same order.
        tabLayout.setupWithViewPager(mViewPager);
        tabLayout.removeAllTabs();
        String[] titles;
        if (AppUtils.isSexyEnabled()){
            titles = new String[]{
                    "精选", "男频", "女频","肉文"
            };
        }else{
            titles = new String[]{
                    "精选", "男频", "女频"
            };
        }
        for (String title : titles) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(title);
            tabLayout.addTab(tab);
        }
        tabLayout.addOnTabSelectedListener(new CityTabSelectedListener(this));
    }

    /*
     * 初始化ViewPager
     */
    private void initViewPager() {
        // Registered here and unregistered in onDestroyView(). Each onCreateView registers again, so
        // the two calls must stay paired.
        RxBus.get().register(this);
        FragmentManager fm = getChildFragmentManager();
        List<Fragment> list = new ArrayList<>();
        // Each JXFragment gets an argument from 1 to 4, one higher than its tab position.
        list.add(JXFragment.newInstance(1));
        list.add(JXFragment.newInstance(2));
        list.add(JXFragment.newInstance(3));
        if (AppUtils.isSexyEnabled()){
            list.add(JXFragment.newInstance(4));
        }
        CityPagerAdapter pagerAdapter = new CityPagerAdapter(fm, list);
        mViewPager.setPageTransformer(false, new DefaultTransformer());
        mViewPager.setAdapter(pagerAdapter);
        // Page 0 is selected before this fragment is added as a page listener, so that first
        // selection is not reported to it.
        selectPage(0);
        // The limit counts pages on each side of the current one, so with three or four pages
        // every page is kept alive.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.addOnPageChangeListener(this);
        initTabs();
        initSearch();
    }

    public static CityFragment newInstance() {
        return new CityFragment();
    }

    @Override
    protected void onFirstVisible() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_city, container, false);
        unbinder = ButterKnife.bind(this, v);
        initViewPager();
        initExtra();
        return v;
    }

    private void initExtra() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        RxBus.get().unregister(this);
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Any event other than exactly "white", null included, makes the bar transparent. The white
     * color comes from AgentWeb's resources, not this app's.
     */
    @Subscribe(tags = {@Tag("EVENT_TYPE_CITY_STATUS_CHANGE")})
    public void cityStatusChange(String event) {
        if ("white".equals(event)) {
            llTop.setBackgroundResource(com.just.agentweb.R.color.white);
        } else {
            llTop.setBackgroundResource(R.color.transparent);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Only positions 0, 1 and 2 change the page, without a scroll animation. 3 or any other value
     * leaves the current page as it is.
     */
    public void selectPage(int position) {
        switch (position) {
            case 0:
                mViewPager.setCurrentItem(0, false);
                break;
            case 1:
                mViewPager.setCurrentItem(1, false);
                break;
            case 2:
                mViewPager.setCurrentItem(2, false);
                break;
            default:
                break;
        }
    }

    class CityPagerAdapter extends FragmentPagerAdapter {
        List<Fragment> fragments = new ArrayList<>();

        public CityPagerAdapter(FragmentManager fm,
                                List<Fragment> fragments) {
            super(fm);
            // The adapter keeps its own copy, so later changes to the caller's list don't reach
            // the pager. getItem takes positions 0 to size minus one.
            this.fragments.clear();
            this.fragments.addAll(fragments);
        }
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    public void onVisible() {
        // Reapplies viewStatus as the status bar placeholder, with dark icons, on every onVisible
        // call.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarView(viewStatus);
        immersionBar.statusBarDarkFont(true);
        immersionBar.init();
    }
}
