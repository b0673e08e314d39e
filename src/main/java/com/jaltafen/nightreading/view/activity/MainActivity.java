/*
 * Hosts four fragments in one container and switches among them with the bottom tabs, keeping
 * every page added and only changing which one is shown. Shelf editing is coordinated over RxBus:
 * the activity listens for EVENT_TYPE_BOTTOM_DIALOG_VISIBLE to swap the tab bar for the edit bar,
 * posts each edit action as a number under EVENT_TYPE_BOTTOM_DIALOG_ITEM, and posts
 * EVENT_TYPE_SHELF_PAGE_CLICK whenever the shelf tab is chosen. The subscription is registered in
 * initData and removed in onDestroy.
 */
package com.jaltafen.nightreading.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.bqgread.project.R;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.jaltafen.nightreading.view.fragment.CityFragment;
import com.jaltafen.nightreading.view.fragment.FindFragment;
import com.jaltafen.nightreading.view.fragment.MineFragment;
import com.jaltafen.nightreading.view.fragment.ShelfFragment;

/**
 * The main screen: four bottom tabs, 0 the book city, 1 discover, 2 the shelf and 3 the user
 * centre, each showing its page. While the shelf edits, its edit bar (select all, clear, delete)
 * stands in for the tabs.
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.ll_tabs)
    LinearLayout llTabs;
    @BindView(R.id.ll_bottom_edit)
    LinearLayout llBottomEdit;
    @BindView(R.id.tv_tab_city)
    TextView tvTabCity;
    @BindView(R.id.tv_tab_find)
    TextView tvTabFind;
    @BindView(R.id.tv_tab_shelf)
    TextView tvTabShelf;
    @BindView(R.id.tv_tab_mine)
    TextView tvTabMine;

    /**
     * The index order matches the tab numbers used by selectTab and by the click handler.
     */
    private Fragment[] pages;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void initViews() {
        pages = new Fragment[]{CityFragment.newInstance(), FindFragment.newInstance(), ShelfFragment.newInstance(),
                MineFragment.newInstance()};
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment page : pages) {
            // All pages are added hidden in one transaction, and commitNow applies it at once so
            // that selectTab below can show one of them in its own transaction.
            transaction.add(R.id.fl_content, page).hide(page);
        }
        transaction.commitNow();
        selectTab(0);
    }

    @Override
    protected void initData() {
        RxBus.get().register(this);
    }

    @Override
    protected void onDestroy() {
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    /** Shows the page of the tab; the shelf is told each time it is chosen. */
    public void selectTab(int index) {
        // tabs and pages share indexes, so both arrays must keep the same order and length.
        TextView[] tabs = {tvTabCity, tvTabFind, tvTabShelf, tvTabMine};
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < pages.length; i++) {
            tabs[i].setSelected(i == index);
            // For example, selectTab(2) marks only the shelf tab as selected, shows the shelf and
            // hides the other three pages; an index outside 0 to 3 hides every page and selects no
            // tab.
            if (i == index) {
                transaction.show(pages[i]);
            } else {
                transaction.hide(pages[i]);
            }
        }
        transaction.commitNow();
        // This is posted on every choice of the shelf, even when the shelf is already showing.
        if (index == 2) {
            RxBus.get().post("EVENT_TYPE_SHELF_PAGE_CLICK", "EVENT_TYPE_SHELF_PAGE_CLICK");
        }
    }

    /** The shelf shows (2) or hides (1) its edit bar. */
    @Subscribe(tags = {@Tag("EVENT_TYPE_BOTTOM_DIALOG_VISIBLE")})
    public void bottomDialogVisible(Integer state) {
        // Any state other than 2, not just 1, brings the tab bar back.
        llBottomEdit.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
        llTabs.setVisibility(state == 2 ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.tv_tab_city, R.id.tv_tab_find, R.id.tv_tab_shelf, R.id.tv_tab_mine, R.id.tv_select_all,
            R.id.tv_clear, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tab_city:
                selectTab(0);
                break;
            case R.id.tv_tab_find:
                selectTab(1);
                break;
            case R.id.tv_tab_shelf:
                selectTab(2);
                break;
            case R.id.tv_tab_mine:
                selectTab(3);
                break;
            case R.id.tv_select_all:
                // Only a number is posted for each edit action: 1 for select all, 2 for clear and
                // 3 for delete.
                RxBus.get().post("EVENT_TYPE_BOTTOM_DIALOG_ITEM", 1);
                break;
            case R.id.tv_clear:
                RxBus.get().post("EVENT_TYPE_BOTTOM_DIALOG_ITEM", 2);
                break;
            case R.id.tv_delete:
                RxBus.get().post("EVENT_TYPE_BOTTOM_DIALOG_ITEM", 3);
                break;
        }
    }
}
