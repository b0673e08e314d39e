/*
 * Runs the search screen. It shows a list of title, hot-words and book rows over the shared items
 * list, plus a keyword-history overlay in rvHistory. initViews creates mainAdapter, and initData
 * needs it: initData puts the two header rows in, asks the presenter for fresh hot words and
 * starts a refresh, whose onRefresh sends the current searchParam to the presenter. Replies come
 * back through onResult (config, read-times or other) and onRecommendLoaded (books), which rebuild
 * rows while keeping the two headers. A typed keyword, the search button or a hot-word tap leads
 * to SearchListActivity, and doSearch also records the keyword in history.
 */
package com.jaltafen.nightreading.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.jaltafen.nightreading.Constants;
import com.jaltafen.nightreading.adapter.HistoryAdapter;
import com.jaltafen.nightreading.mvp.view.DataView;
import com.jaltafen.nightreading.mvp.view.ListDataView;
import com.jaltafen.nightreading.mvp.view.ResultView;
import com.jaltafen.nightreading.bean.FilterInitBean;
import com.jaltafen.nightreading.bean.OneConfigBean;
import com.jaltafen.nightreading.bean.SearchBean;
import com.jaltafen.nightreading.bean.YouLikeBean;
import com.jaltafen.nightreading.bean.book.SearchParam;
import com.jaltafen.nightreading.bean.user.DataCenter;
import com.jaltafen.nightreading.bean.user.UserInfoExtend;
import com.jaltafen.nightreading.utils.AppUtils;
import com.jaltafen.nightreading.utils.NumberFormatUtils;
import com.jaltafen.nightreading.utils.KeyboardUtils;
import com.jaltafen.nightreading.utils.PrefsUtils;
import com.jaltafen.nightreading.view.view.ClearEditText;
import com.jaltafen.nightreading.view.view.FilterView;
import com.bqgread.project.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zy.core.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Search screen. The main list always holds the title row at index 0 and the hot-words row at
 * index 1, followed by book rows; onResult and onRecommendLoaded rely on that order.
 */
public class SearchActivity extends BaseActivity implements DataView, ListDataView, ResultView, OnRefreshListener {
    /**
     * Empty replies are ignored, so the list keeps whatever rows it already shows.
     */
    @Override
    public void onEmptyResult(Object emptyRes) {

    }

    @BindView(R.id.left_btn)
    LinearLayout leftBtn;
    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.rv_history)
    RecyclerView rvHistory;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.view_status)
    View viewStatus;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Created in initViews and shown in the rvHistory overlay; onTouched, onActivityResult and
     * doSearch reload or extend it.
     */
    HistoryAdapter historyAdapter;

    private SearchResultAdapter mainAdapter;

    /**
     * View-type ids: each must match an addItemType registration in SearchResultAdapter and a case
     * in its convert switch, or rows of that type have no layout.
     */
    final int TYPE_TITLE = 0;
    final int TYPE_HOT_WORDS = 1;
    final int TYPE_BOOK = 2;
    /**
     * Backing list handed to mainAdapter; onResult replaces single rows and onRecommendLoaded
     * refills it in place.
     */
    List<SearchBean> items = new ArrayList<>();
    /**
     * Filter and keyword state: onRefresh reads every field, and doSearch writes the keyword here,
     * so later refreshes of this screen also filter by the last searched word.
     */
    SearchParam searchParam = new SearchParam();
    /**
     * Passed unchanged to SearchListActivity with each search.
     */
    FilterInitBean filterInitBean = new FilterInitBean();

    /**
     * Builds the book-request dialog from an inflated layout with name and author fields; the
     * confirm listener gets both fields to read, and cancel goes to SearchDismissListener.
     */
    private void showBookRequestDialog() {
        View dialogView = View.inflate(this, R.layout.view_qiushu_view, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("求书");
        builder.setIcon(R.mipmap.app_logo);
        builder.setMessage("亲将想要看的书籍和作者发送给我们，我们会尽可能的满足您");

        builder.setView(dialogView);

        EditText etBookName = dialogView.findViewById(R.id.et_book_name);
        EditText etBookAuthor = dialogView.findViewById(R.id.et_book_author);

        builder.setPositiveButton(getString(R.string.dialog_btn_confirm_text), new SearchAddBookListener(this,etBookName, etBookAuthor));
        builder.setNegativeButton(getString(R.string.dialog_btn_cancel_text), new SearchDismissListener(this));
        builder.create().show();
    }


    /**
     * Shows and reloads the history overlay on every touch of the search field; returning false
     * lets the field still handle the touch itself, so focus, cursor and keyboard work as usual.
     */
    @OnTouch(R.id.et_search)
    public boolean onTouched(View view) {
        if (view.getId() == R.id.et_search) {
            rvHistory.setVisibility(View.VISIBLE);
            historyAdapter.refresh();
        }
        return false;
    }

    /**
     * The back button first closes the history overlay when it is open and only finishes the
     * activity when it is already hidden; tv_right searches whatever text is in the field.
     */
    @OnClick({R.id.left_btn, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_btn:
                if (rvHistory.getVisibility() == View.VISIBLE) {
                    rvHistory.setVisibility(View.GONE);
                } else {
                    finish();
                }
                break;
            case R.id.tv_right:
                doSearch(etSearch.getText().toString());
                break;
        }
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_search);
    }

    /**
     * Any started activity returning RESULT_OK reloads history; the request code is not checked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            historyAdapter.refresh();
        }
    }

    /**
     * Hot words are cached as one comma-separated string, e.g. "a,b,c" gives three chips at once,
     * before the network reply; a missing or empty value leaves the hot-words row without a list.
     * autoRefresh then triggers onRefresh to load book rows.
     */
    @Override
    protected void initData() {
        SearchBean titleRow = new SearchBean();
        SearchBean hotWordsRow = new SearchBean();
        titleRow.setItemType(TYPE_TITLE);
        hotWordsRow.setItemType(TYPE_HOT_WORDS);
        String hotWords = PrefsUtils.getInstance().getString("hot_words");
        if (!TextUtils.isEmpty(hotWords))
            hotWordsRow.setDajiaSearchBeanList(Arrays.asList(hotWords.split(",")));
        items.add(titleRow);
        items.add(hotWordsRow);
        mainAdapter.setNewData(items);
        presenter.getConfig("hot_words");
        refreshLayout.autoRefresh();
    }

    /**
     * Dispatches presenter replies by type: a config bean refreshes the hot words, a user-info
     * bean answers the read-times check started in openBook, and every other type opens the
     * feedback screen with WHICH_PAGE 2.
     */
    @Override
    public void onResult(Object o) {
        if (o instanceof OneConfigBean) {
            String hotWords = ((OneConfigBean) o).getKey_value();
            List<String> words = Arrays.asList(hotWords.split(","));
            // The new string is cached so the next initData can show these words before its own
            // request returns.
            PrefsUtils.getInstance().putString("hot_words", hotWords);
            SearchBean hotWordsRow = new SearchBean();
            hotWordsRow.setItemType(TYPE_HOT_WORDS);
            hotWordsRow.setDajiaSearchBeanList(words);
            items.set(1, hotWordsRow);
            // Only the hot-words row rebinds, which builds a fresh nested adapter with the new
            // words.
            mainAdapter.notifyItemChanged(1);
        } else if (o instanceof UserInfoExtend) {
            if (((UserInfoExtend) o).getRemaining_can_read_times() > 0) {
                // pendingBook is the book last passed to openBook with category 119.
                AppUtils.openReader(this, pendingBook);
            }else {
                ToastUtil.showResShort(this,R.string.read_no_times);
            }
        } else {
            Intent intent = new Intent(this, FeedBackActivity.class);
            intent.putExtra("WHICH_PAGE", 2);
            startActivity(intent);
        }
    }

    /* 搜索页列表Adapter：标题、热词、推荐书籍 */
    class SearchResultAdapter extends BaseMultiItemQuickAdapter {
        final SearchActivity activity = SearchActivity.this;

        /**
         * Starts with an empty list; initData supplies the real rows through setNewData.
         */
        public SearchResultAdapter() {
            super(new ArrayList<>());
            addItemType(TYPE_TITLE, R.layout.item_search_dajia_item_title);
            addItemType(TYPE_HOT_WORDS, R.layout.item_search_dajia_list);
            addItemType(TYPE_BOOK, R.layout.item_city_you_like);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            SearchBean row = (SearchBean) item;
            switch (helper.getItemViewType()) {
                case TYPE_TITLE:
                    FilterView filterView = helper.getView(R.id.filter_view);
                    filterView.setSearchFilterLisnter(new SearchFilterListener(this));

                    LinearLayout llAsk = helper.getView(R.id.ll_ask);
                    LinearLayout llFilter = helper.getView(R.id.ll_filter);

                    llAsk.setOnClickListener(v -> {
                        // Book requests need a logged-in user; checkLogin decides whether the
                        // dialog opens.
                        if (AppUtils.checkLogin(mContext)) {
                            showBookRequestDialog();
                        }
                    });

                    // The filter panel toggles on each tap, and its visibility is saved under
                    // SEARCH_FILTER_VISIABLE.
                    llFilter.setOnClickListener(v -> {
                        if (filterView.getVisibility() == View.VISIBLE) {
                            filterView.setVisibility(View.GONE);
                            PrefsUtils.getInstance().putBoolean("SEARCH_FILTER_VISIABLE", false);
                        } else {
                            filterView.setVisibility(View.VISIBLE);
                            PrefsUtils.getInstance().putBoolean("SEARCH_FILTER_VISIABLE", true);
                        }
                    });
                    break;
                case TYPE_HOT_WORDS:
                    // A new adapter is made on each bind, so rebinding row 1 always reflects that
                    // row's current word list.
                    HotWordsAdapter hotWordsAdapter = new HotWordsAdapter();
                    RecyclerView hotWordsRv = helper.getView(R.id.dajia_rv);
                    hotWordsRv.setAdapter(hotWordsAdapter);
                    hotWordsRv.setLayoutManager(new GridLayoutManager(mContext, 3));
                    hotWordsAdapter.setNewData(row.getDajiaSearchBeanList());
                    break;
                case TYPE_BOOK:
                    YouLikeBean youLikeBean = row.getYouLikeBean();
                    RelativeLayout rlColumn = helper.getView(R.id.rl_column);
                    // Only the first book row, flagged in onRecommendLoaded, shows the column
                    // header above it.
                    if (row.isTiTle()) {
                        rlColumn.setVisibility(View.VISIBLE);
                    } else {
                        rlColumn.setVisibility(View.GONE);
                    }
                    RequestOptions options = new RequestOptions().placeholder(R.mipmap.def_gb).error(R.mipmap.def_gb);
                    // The cover URL is the picture host prefix plus the book's relative picture
                    // path; def_gb shows while loading and on failure.
                    Glide.with(mContext).load(Constants.pictureHost("http://pic.example") + youLikeBean.getBook_picture_url()).apply(options).into((ImageView) helper.getView(R.id.iv_cover_1));
                    helper.setText(R.id.tv_name_1, youLikeBean.getBook_name());
                    helper.setText(R.id.tv_intro, youLikeBean.getIntroduction());
                    helper.setText(R.id.tv_author_1, youLikeBean.getDict_name_1() + " | " + youLikeBean.getAuthor());
                    // The read count is formatted by NumberFormatUtils before the suffix is
                    // appended.
                    helper.setText(R.id.tv_read_no, NumberFormatUtils.formatCount(String.valueOf(youLikeBean.getRead_times()), false) + "浏览");
                    helper.getView(R.id.rl_item_content).setOnClickListener(v -> {
                        openBook(youLikeBean);
                    });
                    break;
            }
        }
    }

    /**
     * Builds mainAdapter before initData uses it. Only pull-to-refresh is enabled, with no
     * load-more, and the history list gets a footer plus listeners for footer taps, keyboard
     * actions, text changes and item taps.
     */
    @Override
    protected
    void initViews() {

        mainAdapter = new SearchResultAdapter();
        recyclerView.setAdapter(mainAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);

        historyAdapter = new HistoryAdapter();
        rvHistory.setAdapter(historyAdapter);
        rvHistory.setLayoutManager(new LinearLayoutManager(this));

        View footView = View.inflate(this, R.layout.item_search_history_footer, null);
        historyAdapter.setFooterView(footView);

        footView.setOnClickListener(new SearchClickListener(this));

        etSearch.setOnEditorActionListener(new SearchEditorActionListener(this));

        etSearch.addTextChangedListener(new SearchTextWatcher(this));

        historyAdapter.setOnItemClickListener(new SearchItemClickListener(this));
    }

    /**
     * Grid of hot-word chips: positions 0, 1 and 2 get yellow, green and red text with their own
     * label icons, and position 3 onward is gray with the label hidden. For example, the second
     * word is green with icon_s_n. Tapping a chip hands its keyword to SearchHistoryClickListener.
     */
    class HotWordsAdapter extends BaseQuickAdapter {
        final SearchActivity activity = SearchActivity.this;

        public HotWordsAdapter() {
            super(R.layout.item_search_dajia_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            String keyword = (String) item;
            TextView textView = helper.getView(R.id.tv_search);
            ImageView label = helper.getView(R.id.iv_label);
            // The label is made visible first, because recycled holders may arrive with it hidden
            // from a position of 3 or more.
            label.setVisibility(View.VISIBLE);
            if (helper.getAdapterPosition() == 0) {
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.text_yellow_EEA733));
                label.setImageResource(R.mipmap.icon_s_p);
            } else if (1 == helper.getAdapterPosition()) {
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.text_green_86C93C));
                label.setImageResource(R.mipmap.icon_s_n);
            } else if (2 == helper.getAdapterPosition()) {
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.text_red_F85556));
                label.setImageResource(R.mipmap.icon_s_h);
            } else {
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_gray_666666));
                label.setVisibility(View.GONE);
            }
            textView.setText(keyword);

            helper.itemView.setOnClickListener(new SearchHistoryClickListener(this, keyword));
        }

    }

    /**
     * Colors the status bar with dark icons and uses viewStatus as its spacer view.
     */
    @Override
    protected
    void initImmersionBar() {
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.tab_bg);
        mImmersionBar.statusBarView(viewStatus);
        mImmersionBar.statusBarDarkFont(true);
        mImmersionBar.init();
    }

    /* 刷新时按当前搜索条件加载书籍列表 */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (DataCenter.getInstance().isLogined()) {
            Map<String, Object> params = new HashMap<>();
            params.put("userId", DataCenter.getInstance().getUser().getId());

            params.put("dict_id_1", searchParam.getDict_id_1());
            params.put("dict_id_2", searchParam.getDict_id_2());
            params.put("book_name_author", TextUtils.isEmpty(searchParam.getBook_name_author()) ? "" : searchParam.getBook_name_author());
            params.put("is_sexy", !AppUtils.isSexyEnabled() ? 2 : searchParam.getIs_sexy());
            params.put("is_featured", searchParam.getIs_featured());
            params.put("is_man", searchParam.getIs_man());
            params.put("is_woman", searchParam.getIs_woman());
            params.put("is_day_update", searchParam.getIs_day_update());
            params.put("is_vip", searchParam.getIs_vip());
            params.put("is_up_already", searchParam.getIs_up_already());
            params.put("is_hot", searchParam.getIs_hot());
            params.put("is_finished", searchParam.getIs_finished());
            params.put("order_by", (!TextUtils.isEmpty(searchParam.getOrder_by())) ? searchParam.getOrder_by() : "");

            presenter.search(params);
        } else {
            presenter.search(searchParam.getDict_id_1(), searchParam.getDict_id_2(),
                    searchParam.getBook_name_author(), searchParam.getIs_sexy(),
                    searchParam.getIs_featured(), searchParam.getIs_man(), searchParam.getIs_woman(),
                    searchParam.getIs_day_update(), searchParam.getIs_vip(), searchParam.getIs_up_already(),
                    searchParam.getIs_hot(), searchParam.getIs_finished(), searchParam.getOrder_by());
        }
    }

    @Override
    public void onRecommendLoaded(Object result) {
        // The refresh spinner stops first, so it ends even when the result is not a list.
        refreshLayout.finishRefresh();
        // Rebuilds the list as the current rows 0 and 1 followed by one book row per result,
        // flagging the book at index 0 so its header shows. An empty result leaves just the two
        // header rows.
        if (result instanceof List) {
            List<YouLikeBean> youLikeBeans = (List<YouLikeBean>) result;
            List<SearchBean> headerRows = new ArrayList<>();
            List<SearchBean> bookRows = new ArrayList<>();
            for (YouLikeBean likeBean : youLikeBeans) {
                SearchBean bookRow = new SearchBean();
                bookRow.setYouLikeBean(likeBean);
                bookRow.setItemType(TYPE_BOOK);
                if (youLikeBeans.indexOf(likeBean) == 0) {
                    bookRow.setTiTle(true);
                }
                bookRows.add(bookRow);
            }
            headerRows.add(items.get(0));
            headerRows.add(items.get(1));
            // Headers are copied out before clear, since items is the same list the adapter holds.
            items.clear();
            items.addAll(headerRows);
            items.addAll(bookRows);
            mainAdapter.setList(items);
        }
    }

    /**
     * The keyboard hides even for empty input, which only shows a toast and stops. Otherwise the
     * field is cleared, the keyword goes into searchParam, and SearchListActivity opens with the
     * params, keyword and filter bean. The word is then added to history, and the overlay is
     * notified only when visible, because onTouched reloads it on the next touch anyway.
     */
    void doSearch(String word) {
        KeyboardUtils.hideKeyboard(this);
        if (TextUtils.isEmpty(word)) {
            ToastUtil.showToastShort(this, "输入框不能为空");
            return;
        }
        etSearch.setText("");
        searchParam.setBook_name_author(word);

        Intent intent = new Intent(this, SearchListActivity.class);
        intent.putExtra("SEARCH_PARAM", searchParam);
        intent.putExtra("SEARCH_KEY_WORD", word);
        intent.putExtra("SEARCH_PARAM_FILTERINITBEAN", filterInitBean);
        startActivity(intent);
        historyAdapter.addKeyword(word);
        if (rvHistory.getVisibility() == View.VISIBLE) {
            historyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Set only by openBook and read by onResult when the UserInfoExtend reply arrives.
     */
    private YouLikeBean pendingBook;

    /* 分类119的书先查询剩余阅读次数，其余直接打开详情 */
    void openBook(YouLikeBean bean) {
        if (119 == bean.getDict_id_1()) {
            pendingBook = bean;
            AppUtils.checkReadTimes(this, bean, presenter);
        } else {
            AppUtils.openBookDetail(this, bean.getId());
        }
    }

    /**
     * Adds nothing beyond the base class teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
