/*
 * Builds a three-page ViewPager of fragments and links a TabLayout to it, so the tab titles come
 * from the adapter's titles array. Each time a page is selected, its index is posted on RxBus as a
 * string under EVENT_TYPE_PAGE_CHANGE. The starting page is read from the intent in initData, and
 * selecting it needs the adapter that initViews sets on the pager.
 */
package com.jaltafen.nightreading.view.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.jaltafen.nightreading.view.fragment.FeedBackFragment;
import com.jaltafen.nightreading.view.fragment.FeedBackRecordFragment;
import com.jaltafen.nightreading.view.fragment.QuestionFragment;
import com.bqgread.project.R;
import com.google.android.material.tabs.TabLayout;
import com.hwangjr.rxbus.RxBus;

/**
 * Help and feedback: the common questions, the feedback form and the user's feedback records, in
 * that order, as tabs over a ViewPager. The int extra "WHICH_PAGE" opens a page (2 = the records).
 */
public class FeedBackActivity extends Base2Activity {
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_feed_back);
    }

    @Override
    protected void initTitle() {
        setHeaderTitle("帮助与反馈");
    }

    @Override
    protected void initViews() {
        mViewPager.setAdapter(new FeedBackPagerAdapter(getSupportFragmentManager()));
        // All three pages stay alive, so the records page hears "data_update" from the form.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The position goes out as text; for example, selecting the records tab posts "2".
                RxBus.get().post("EVENT_TYPE_PAGE_CHANGE", String.valueOf(position));
            }
        });
        tabLayout.setupWithViewPager(mViewPager);
        tabLayout.addOnTabSelectedListener(new FeedBackTabListener(this));
    }

    @Override
    protected void initData() {
        // Without the extra, the default 0 opens the questions page.
        selectPage(getIntent().getIntExtra("WHICH_PAGE", 0));
    }

    public void selectPage(int page) {
        mViewPager.setCurrentItem(page);
    }

    static class FeedBackPagerAdapter extends FragmentPagerAdapter {
        /**
         * Titles are indexed by position, so their order must match the cases in getItem, and
         * their count also sets getCount.
         */
        private final String[] titles = {"常见问题", "意见反馈", "反馈记录"};

        FeedBackPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return QuestionFragment.newInstance();
                case 1:
                    return FeedBackFragment.newInstance();
                default:
                    // Position 2, and any position past it, gets the records page.
                    return FeedBackRecordFragment.newInstance();
            }
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
