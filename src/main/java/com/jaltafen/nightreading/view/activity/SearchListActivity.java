/*
 * Opens with a SearchParam, a keyword and a filter setup taken from the intent, then refreshes at
 * once. A refresh sets pageIndex to 1 and sends every SearchParam field to the presenter. Loading
 * more bumps pageIndex and sends the same fields; the results come back through onDataLoaded,
 * which replaces the list, and onMoreDataLoaded, which appends. A new search writes the keyword
 * into searchParam before refreshing, so the filter and the keyword travel in one object, while
 * the history list shows over the results when the field is touched and is hidden by a search or
 * by back.
 */
package com.jaltafen.nightreading.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.bqgread.project.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltafen.nightreading.adapter.HistoryAdapter;
import com.jaltafen.nightreading.bean.book.BookBean;
import com.jaltafen.nightreading.bean.book.SearchParam;
import com.jaltafen.nightreading.mvp.view.ListDataView;
import com.jaltafen.nightreading.utils.AppUtils;
import com.jaltafen.nightreading.utils.KeyboardUtils;
import com.jaltafen.nightreading.utils.NumberFormatUtils;
import com.jaltafen.nightreading.view.view.ClearEditText;
import com.jaltafen.nightreading.view.view.FilterView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zy.core.utils.ToastUtil;

import java.util.List;

/** The books the server finds for a keyword under the filter, page by page. */
public class SearchListActivity extends BaseActivity implements ListDataView, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.filter_view)
    FilterView filterView;
    @BindView(R.id.rv_history)
    RecyclerView rvHistory;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    HistoryAdapter historyAdapter;
    /**
     * Must be present in the intent: onRefresh and search both use it without a null check.
     */
    SearchParam searchParam;
    String keyword;
    private SearchResultBinder resultAdapter;
    /**
     * Fixed at ten books per request.
     */
    private int pageSize = 10;
    /**
     * One-based: the first refresh asks for page 1, and two loads more then ask for pages 2 and 3.
     */
    private int pageIndex = 1;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_search_list);
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        searchParam = intent.getParcelableExtra("SEARCH_PARAM");
        keyword = intent.getStringExtra("SEARCH_KEY_WORD");
        resultAdapter = new SearchResultBinder();
        recyclerView.setAdapter(resultAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        historyAdapter = new HistoryAdapter();
        rvHistory.setAdapter(historyAdapter);
        rvHistory.setLayoutManager(new LinearLayoutManager(this));
        historyAdapter.setOnItemClickListener(new SearchHistoryItemClickListener(this));
        etSearch.setOnEditorActionListener(new SearchListEditorActionListener(this));
        etSearch.addTextChangedListener(new SearchListTextWatcher(this));
        // Fills the field with the incoming keyword; setText also fires the text watcher added
        // just above.
        etSearch.setText(keyword);

        findViewById(R.id.tv_filter).setOnClickListener(new SearchListBackClickListener(this));
        filterView.setSearchParam(searchParam);
        filterView.setFilterInitBean(intent.getParcelableExtra("SEARCH_PARAM_FILTERINITBEAN"));
        filterView.setSearchFilterLisnter(new SearchFilterListener2(this));
    }

    @Override
    protected void initData() {
        // Starts the refresh, which calls onRefresh to fetch the first page.
        refreshLayout.autoRefresh();
    }

    @OnClick({R.id.left_btn, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Back first hides the history list, then leaves.
            case R.id.left_btn:
                // Example: with the history open, the first back hides it and the second finishes
                // the screen.
                if (rvHistory.getVisibility() == View.VISIBLE) {
                    rvHistory.setVisibility(View.GONE);
                } else {
                    finish();
                }
                break;
            case R.id.tv_right:
                search(this, etSearch.getText().toString());
                break;
        }
    }

    /** Touching the field shows the history; the field still takes the touch. */
    @OnTouch(R.id.et_search)
    public boolean onTouched(View view) {
        rvHistory.setVisibility(View.VISIBLE);
        historyAdapter.refresh();
        return false;
    }

    /** Records the keyword in the history and shows its results from the first page. */
    static void search(SearchListActivity activity, String keyword) {
        KeyboardUtils.hideKeyboard(activity);
        // Checked after the keyboard is hidden; TextUtils.isEmpty catches only null and "", so a
        // keyword of spaces is still searched.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.showToastShort(activity, "输入框不能为空");
            return;
        }
        activity.keyword = keyword;
        // The keyword is stored in searchParam because onRefresh reads the name-or-author term
        // from there, not from the keyword field.
        activity.searchParam.setBook_name_author(keyword);
        activity.etSearch.setText(keyword);
        activity.historyAdapter.addKeyword(keyword);
        activity.rvHistory.setVisibility(View.GONE);
        // Goes back to page 1 through onRefresh, so the old keyword's results are replaced, not
        // appended.
        activity.refreshLayout.autoRefresh();
    }

    static void openBookDetail(SearchListActivity activity, BookBean bean) {
        AppUtils.openBookDetail(activity, bean.getId());
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reset before the request so a later load more continues from page 2.
        pageIndex = 1;
        presenter.searchBooks(searchParam.getDict_id_1(), searchParam.getDict_id_2(), searchParam.getBook_name_author(), searchParam.getIs_sexy(), searchParam.getIs_featured(), searchParam.getIs_man(), searchParam.getIs_woman(), searchParam.getIs_day_update(), searchParam.getIs_vip(), searchParam.getIs_up_already(), searchParam.getIs_hot(), searchParam.getIs_finished(), searchParam.getOrder_by(), pageSize, pageIndex);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Advanced before the request, so from page 1 this asks for page 2.
        pageIndex++;
        presenter.searchMoreBooks(searchParam.getDict_id_1(), searchParam.getDict_id_2(), searchParam.getBook_name_author(), searchParam.getIs_sexy(), searchParam.getIs_featured(), searchParam.getIs_man(), searchParam.getIs_woman(), searchParam.getIs_day_update(), searchParam.getIs_vip(), searchParam.getIs_up_already(), searchParam.getIs_hot(), searchParam.getIs_finished(), searchParam.getOrder_by(), pageSize, pageIndex);
    }

    @Override
    public void onDataLoaded(Object data) {
        // The presenter must deliver a List of BookBean; with the unchecked cast, other element
        // types fail only when rows are bound.
        resultAdapter.setNewData((List<BookBean>) data);
        finishRefresh(resultAdapter, refreshLayout, (List<BookBean>) data);
    }

    @Override
    public void onMoreDataLoaded(Object data) {
        // Appends to the books already shown, then finishLoadMore ends the load-more state with
        // the new batch.
        resultAdapter.addData((List<BookBean>) data);
        finishLoadMore(resultAdapter, refreshLayout, (List<BookBean>) data);
    }

    class SearchResultBinder extends BaseQuickAdapter {
        /**
         * Gives each row's click listener, which receives this binder, a path back to the
         * activity.
         */
        final SearchListActivity activity = SearchListActivity.this;

        SearchResultBinder() {
            super(R.layout.item_category_list_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            BookBean book = (BookBean) item;
            AppUtils.loadImage(mContext, book.getBook_picture_url(), helper.getView(R.id.iv_cover_1));
            helper.setText(R.id.tv_name_1, book.getBook_name());
            helper.setText(R.id.tv_intro, book.getIntroduction());
            // Category and author joined with a bar, for example "A | B".
            helper.setText(R.id.tv_author_1, book.getDict_name_1() + " | " + book.getAuthor());
            // The read count goes through formatCount as a string, with 浏览 appended.
            helper.setText(R.id.tv_read_no, NumberFormatUtils.formatCount(String.valueOf(book.getRead_times()), false) + "浏览");
            // A new listener is set on every bind, tied to that row's book.
            helper.itemView.setOnClickListener(new SearchResultClickListener(this, book));
        }
    }
}
