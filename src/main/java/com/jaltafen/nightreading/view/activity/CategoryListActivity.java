/*
 * Shows a paged list of books for one category, filtered by a SearchParam that comes from the
 * starting intent or defaults to an empty one. A pull-to-refresh asks the presenter for the first
 * page, and each pull-up asks for the next; the answers arrive in onDataLoaded and
 * onMoreDataLoaded. onResult receives both the second-level type list, which feeds the inline
 * filter view and the popup, and the read-times answer. Tapping a book opens its detail page, or
 * for one category it first runs a read-times check whose answer comes back through onResult.
 */
package com.jaltafen.nightreading.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltafen.nightreading.mvp.view.ListDataView;
import com.jaltafen.nightreading.mvp.view.ResultView;
import com.jaltafen.nightreading.bean.book.BookBean;
import com.jaltafen.nightreading.bean.book.BookTypeTwo;
import com.jaltafen.nightreading.bean.book.SearchParam;
import com.jaltafen.nightreading.bean.user.UserInfoExtend;
import com.jaltafen.nightreading.utils.AppUtils;
import com.jaltafen.nightreading.utils.NumberFormatUtils;
import com.jaltafen.nightreading.view.view.FilterView;
import com.jaltafen.nightreading.view.view.popupwindow.FilterPopup;
import com.bqgread.project.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zy.core.utils.ToastUtil;

import java.util.List;

public class CategoryListActivity extends BaseActivity implements ResultView,
        ListDataView, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.view_status)
    View viewStatus;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_shaixuan)
    TextView tvShaixuan;
    @BindView(R.id.tv_shaixuan_type)
    TextView tvShaiXuanType;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_filter)
    RelativeLayout rlFilter;
    @BindView(R.id.filter_view)
    FilterView mFilterView;
    private BookListAdapter bookAdapter;
    /**
     * Created on the first successful showFilterPopup and reused afterwards with the type list it
     * was first built from.
     */
    FilterPopup filterPopup;
    private int pageSize = 10;
    /**
     * Page numbers start at 1. onRefresh resets it and onLoadMore advances it before each request.
     */
    private int pageIndex = 1;
    /**
     * Never null after initViews, which substitutes an empty SearchParam when the intent carries
     * none.
     */
    SearchParam searchParam;
    CategoryAdapter categoryAdapter;
    /**
     * Null until the presenter's type list arrives in onResult; until then the filter popup stays
     * closed.
     */
    private List<BookTypeTwo> typeList;
    private BookBean selectedBook;

    /**
     * The popup opens only when a first-level category id is set and its type list has arrived;
     * otherwise the tap does nothing.
     */
    private void showFilterPopup() {
        if (null == searchParam) {
            return;
        }
        if (searchParam.getDict_id_1() == 0) {
            return;
        }
        if (null == typeList) {
            return;
        }
        if (null == filterPopup) {
            categoryAdapter = new CategoryAdapter(typeList);
            filterPopup = new FilterPopup(this, categoryAdapter, new CategoryStatusClickListener(this));
        }
        filterPopup.show(tvShaixuan);
    }

    @Override
    public void onResult(Object data) {
        // Two results share this callback and are told apart by type: a List is the category type
        // list, and a UserInfoExtend is the read-times answer.
        if (data instanceof List) {
            typeList = (List<BookTypeTwo>) data;
            mFilterView.setTypeList(typeList);
        } else if (data instanceof UserInfoExtend) {
            final UserInfoExtend info = (UserInfoExtend) data;
            // A count of zero or less blocks opening and shows a toast instead.
            if (info.getRemaining_can_read_times() > 0) {
                AppUtils.openReader(CategoryListActivity.this, selectedBook);
            } else {
                ToastUtil.showResShort(CategoryListActivity.this, R.string.read_no_times);
            }
        }
    }

    @Override
    public void onDataLoaded(Object dataList) {
        final List<BookBean> bookBeans = (List<BookBean>) dataList;
        // Replaces the list for page 1. onMoreDataLoaded appends instead.
        bookAdapter.setNewData(bookBeans);
        finishRefresh(bookAdapter, refreshLayout, bookBeans);
    }

    @Override
    public void onMoreDataLoaded(Object dataList) {
        final List<BookBean> bookBeans = (List<BookBean>) dataList;
        // Appends the next page below the rows already shown.
        bookAdapter.addData(bookBeans);
        finishLoadMore(bookAdapter, refreshLayout, bookBeans);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_categroy_list);
    }

    /**
     * Both filter labels open the same popup.
     */
    @OnClick({R.id.fl_back, R.id.fl_search, R.id.tv_shaixuan, R.id.tv_shaixuan_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.fl_search:
                AppUtils.openSearch(CategoryListActivity.this);
                break;
            case R.id.tv_shaixuan:
            case R.id.tv_shaixuan_type:
                showFilterPopup();
                break;
        }
    }

    @Override
    protected void initData() {
        // Types are requested only when a first-level category is set. The book list loads in
        // either case, because autoRefresh triggers onRefresh through the listener registered in
        // initViews.
        if (null != searchParam && searchParam.getDict_id_1() != 0) {
            presenter.getBookTypes(searchParam.getDict_id_1());
        }
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar bar = ImmersionBar.with(this);
        bar.statusBarDarkFont(true);
        bar.statusBarView(viewStatus);
        bar.init();
    }

    @Override
    protected void initViews() {
        final Intent intent = getIntent();
        final String title = intent.getStringExtra("ACTIVITY_TITLE_NAME");
        intent.getBooleanExtra("FILTER_VISIBLE", true);
        searchParam = intent.getParcelableExtra("SEARCH_PARAM");
        if (null == searchParam) {
            searchParam = new SearchParam();
        }
        tvTitle.setText(title);
        bookAdapter = new BookListAdapter();
        recyclerView.setAdapter(bookAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        mFilterView.setline1Visible(View.GONE);
        mFilterView.setSearchParam(searchParam);
        mFilterView.setSearchFilterLisnter(new CategoryFilterListener(this));
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 means the following onLoadMore() asks for page 2 again. With pageSize 10
        // that is items 11–20.
        pageIndex = 1;
        // Every filter field of searchParam goes into the request, so a changed filter takes
        // effect on the next refresh.
        presenter.searchBooks(searchParam.getDict_id_1(), searchParam.getDict_id_2(), searchParam.getBook_name_author(), searchParam.getIs_sexy(), searchParam.getIs_featured(), searchParam.getIs_man(), searchParam.getIs_woman(), searchParam.getIs_day_update(), searchParam.getIs_vip(), searchParam.getIs_up_already(), searchParam.getIs_hot(), searchParam.getIs_finished(), searchParam.getOrder_by(), pageSize, pageIndex);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Advanced before the request. After a refresh and two pull-ups this sends page 3, which
        // with pageSize 10 is items 21–30.
        pageIndex++;
        presenter.searchMoreBooks(searchParam.getDict_id_1(), searchParam.getDict_id_2(), searchParam.getBook_name_author(), searchParam.getIs_sexy(), searchParam.getIs_featured(), searchParam.getIs_man(), searchParam.getIs_woman(), searchParam.getIs_day_update(), searchParam.getIs_vip(), searchParam.getIs_up_already(), searchParam.getIs_hot(), searchParam.getIs_finished(), searchParam.getOrder_by(), pageSize, pageIndex);
    }

    /**
     * Rows of the filter popup; each row shows one BookTypeTwo name and is drawn selected when
     * that type's flag is set.
     */
    public class CategoryAdapter extends BaseQuickAdapter {
        final CategoryListActivity activity = CategoryListActivity.this;

        public CategoryAdapter(List datas) {
            super(R.layout.item_popup_filter_recycler_view_item, datas);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            final BookTypeTwo cat = (BookTypeTwo) item;
            helper.setText(R.id.tv_type, cat.getName());
            // Both branches set the state because a recycled row would otherwise keep the previous
            // item's selection.
            if (cat.isSelected()) {
                helper.getView(R.id.tv_type).setSelected(true);
            } else {
                helper.getView(R.id.tv_type).setSelected(false);
            }
            // A new listener on each bind ties the click to the type now shown in this possibly
            // recycled row.
            helper.itemView.setOnClickListener(new CategoryTypeClickListener(this, cat));
        }
    }

    /**
     * Rows of the book list. It starts without data, which arrives through setNewData and addData.
     */
    class BookListAdapter extends BaseQuickAdapter {
        final CategoryListActivity activity = CategoryListActivity.this;

        public BookListAdapter() {
            super(R.layout.item_category_list_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            final BookBean book = (BookBean) item;
            AppUtils.loadImage(mContext, book.getBook_picture_url(), helper.getView(R.id.iv_cover_1));
            helper.setText(R.id.tv_name_1, book.getBook_name());
            helper.setText(R.id.tv_intro, book.getIntroduction());
            // Category name and author share one line, for example "Fantasy | author".
            helper.setText(R.id.tv_author_1, book.getDict_name_1() + " | " + book.getAuthor());
            // The read count is passed to NumberFormatUtils as a string, and the "浏览" suffix is
            // appended.
            helper.setText(R.id.tv_read_no, NumberFormatUtils.formatCount(String.valueOf(book.getRead_times()), false) + "浏览");
            helper.itemView.setOnClickListener(new CategoryBookClickListener(this, book));
        }
    }

    // Books of category 119 need a remaining read-times check before opening
    void openBook(BookBean book) {
        if (119 == book.getDict_id_1()) {
            // Kept for onResult, which opens this book once the read-times result arrives.
            selectedBook = book;
            AppUtils.checkReadTimes(this, book, presenter);
        } else {
            // Other categories open the detail page by id without any check.
            AppUtils.openBookDetail(this, book.getId());
        }
    }
}
