/*
 * Shows a notices screen with two pages in a ViewPager, platform notices and the user's messages,
 * and a TabLayout above it. initTitle builds the pager rather than initData, and it uses the bound
 * tab and pager views, so binding must have happened before it runs. setupTabs links the tabs to
 * the pager, replaces any tabs that linking created with two fixed labels, and adds a selection
 * listener.
 */
package com.jaltafen.nightreading.view.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.jaltafen.nightreading.view.fragment.MsgFragment;
import com.jaltafen.nightreading.view.fragment.NoticeFragment;
import com.bqgread.project.R;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.transformer.DefaultTransformer;

import java.util.ArrayList;
import java.util.List;

public class NoticeActivity extends Base2Activity {
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_notice);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initTitle() {
        setHeaderTitle("公告消息");

        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> list = new ArrayList<>();
        list.add(NoticeFragment.newInstance());
        list.add(MsgFragment.newInstance());

        NoticePagerAdapter adapter = new NoticePagerAdapter(fragmentManager, list);
        mViewPager.setPageTransformer(false, new DefaultTransformer());
        mViewPager.setAdapter(adapter);
        // A limit of 3 is larger than the two pages, so both fragments stay alive while the other
        // one is shown.
        mViewPager.setOffscreenPageLimit(3);
        setupTabs();
    }

    /**
     * Serves pages straight from a private copy of the given list: position 0 is the notice
     * fragment and position 1 is the message fragment.
     */
    class NoticePagerAdapter extends FragmentPagerAdapter {
        List<Fragment> fragments = new ArrayList<>();

        public NoticePagerAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            fragments.clear();
            // The list is copied, so later changes to the caller's list do not change the pages.
            fragments.addAll(list);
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

    private void setupTabs() {
        tabLayout.setupWithViewPager(mViewPager);
        // The adapter supplies no page titles, so the tabs made by setupWithViewPager are removed
        // and rebuilt here. The label order must match the fragment order in initTitle.
        tabLayout.removeAllTabs();
        String[] tabNames = {"平台公告", "我的消息"};
        for (int i = 0; i < tabNames.length; i++) {
            String tabName = tabNames[i];
            final TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(tabName);
            tabLayout.addTab(tab);
        }
        tabLayout.addOnTabSelectedListener(new NoticeTabListener(NoticeActivity.this));
    }
}
