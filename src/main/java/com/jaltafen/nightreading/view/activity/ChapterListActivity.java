/*
 * Shows a book's chapter catalogue, loaded through the presenter for the book passed in the
 * starting intent. initData triggers a refresh that requests a page of chapters. The presenter
 * answers through onChaptersLoaded or onChapterPageLoaded; each copies the chapters into the
 * chapters field, sorts them and shows them. The first page answer also builds a spinner of
 * chapter ranges from the total count. Read-times answers arrive in onResult and open the reader
 * when reads remain.
 */
package com.jaltafen.nightreading.view.activity;

import android.content.Intent;
import android.os.Handler;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jaltafen.nightreading.mvp.view.BookShelfView;
import com.jaltafen.nightreading.mvp.view.ListDataView;
import com.jaltafen.nightreading.mvp.view.ResultView;
import com.jaltafen.nightreading.bean.ChapterPageBean;
import com.jaltafen.nightreading.bean.book.BookDetail;
import com.jaltafen.nightreading.bean.book.BookMarkBean;
import com.jaltafen.nightreading.bean.book.ChapterBean;
import com.jaltafen.nightreading.bean.book.ChapterBean2;
import com.jaltafen.nightreading.bean.user.UserInfoExtend;
import com.jaltafen.nightreading.utils.AppUtils;
import com.bqgread.project.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zy.core.utils.DensityUtil;
import com.zy.core.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChapterListActivity extends Base2Activity implements
        ListDataView, OnRefreshListener, OnLoadMoreListener, ResultView, BookShelfView {
    @BindView(R.id.iv_going)
    ImageView ivGong;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_chapter)
    TextView tvChapter;
    @BindView(R.id.view_spinner)
    AppCompatSpinner viewSpinner;
    ChapterListAdapter chapterAdapter;
    private LinearLayoutManager layoutManager;
    BookDetail bookDetail;
    /**
     * Chapters per request, and also the width of each spinner range.
     */
    int pageSize = 20;
    /**
     * Sent with every refresh request; only onLoadMore advances it here.
     */
    int pageNumber = 1;
    private ArrayAdapter<String> spinnerAdapter;
    /**
     * pageLabels and pageValues run in parallel: at each position, the range text and its 1-based
     * page number.
     */
    List<String> pageLabels = new ArrayList<String>();
    List<Integer> pageValues = new ArrayList<Integer>();
    int currentPage;
    ChapterPageBean pageBean;
    List<ChapterBean2> chapters = new ArrayList<ChapterBean2>();
    Handler handler;
    int selectedIndex;

    @Override
    public void onMoreDataLoaded(Object data) {
        refreshLayout.finishLoadMore();
        ChapterBean chapterBean = (ChapterBean) data;
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_chapter_list);
    }

    @Override
    protected void initData() {
        handler = new Handler();
        currentPage = 1;
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initViews() {
        final Intent intent = getIntent();
        // A missing extra is replaced by an empty BookDetail, so bookDetail is never null
        // afterwards.
        bookDetail = intent.getParcelableExtra("BOOK_DATA");
        if (null == bookDetail) {
            bookDetail = new BookDetail();
        }
        setHeaderTitle("目录");
        chapterAdapter = new ChapterListAdapter();
        recyclerView.setAdapter(chapterAdapter);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setReverseLayout(false);
        recyclerView.setLayoutManager(layoutManager);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // The spinner pages the catalogue; a pull-up would move pageNumber off the page shown.
        refreshLayout.setEnableLoadMore(false);
        setupListeners();
    }

    // Builds the "from-to" range labels of 20 chapters each for the page spinner
    private void setupPageSpinner(int totalCount) {
        // For 45 chapters, pageCount is 2, giving "1-20" and "21-40". The remainder of 5 then adds
        // "41-45", three labels in all.
        int pageCount = totalCount / pageSize;
        for (int i = 0; i < pageCount; i++) {
            pageLabels.add((i * pageSize + 1) + "-" + (i + 1) * pageSize);
        }
        if (totalCount % pageSize != 0) {
            pageLabels.add(pageCount * pageSize + 1 + "-" + totalCount);
        }

        // Values run from 1 to the label count, so spinner position p holds page p + 1.
        for (int i = 1; i <= pageLabels.size(); i++) {
            pageValues.add(i);
        }

        spinnerAdapter = new ArrayAdapter<String>(this,
                R.layout.custom_simple_spinner_item, pageLabels);
        spinnerAdapter
                .setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        // The widths are given in dp and converted to pixels for this device.
        viewSpinner.setDropDownWidth(DensityUtil.dp2px(this, 120.0F));
        viewSpinner.setDropDownVerticalOffset(DensityUtil.dp2px(this, 22.0F));
        viewSpinner.setOnItemSelectedListener(new ChapterSpinnerListener(this));
        viewSpinner.setAdapter(spinnerAdapter);
    }

    @Override
    public void onResult(Object data) {
        if (data instanceof UserInfoExtend) {
            final UserInfoExtend info = (UserInfoExtend) data;
            if (info.getRemaining_can_read_times() > 0) {
                AppUtils.openReader(this, bookDetail);
            } else {
                ToastUtil.showResShort(this, R.string.read_no_times);
            }
        }
    }

    @Override
    public void onChaptersLoaded(List<ChapterBean2> list) {
        // The refresh indicator stops even when the list is null.
        refreshLayout.finishRefresh();
        if (null == list) {
            return;
        }
        tvChapter.setText(String.valueOf(list.size()));
        chapters.clear();
        chapters.addAll(list);
        // Each index records the chapter's position as received. It is set before sortChapters
        // reorders the list in place, and chapters was filled before the sort, so it keeps the
        // received order.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setIndex(i);
        }
        chapterAdapter.setNewData(sortChapters(list));
    }

    List<ChapterBean2> sortChapters(List<ChapterBean2> list) {
        // Sorts in place and returns the same list; the order comes from ChapterPageComparator.
        Collections.sort(list, new ChapterPageComparator(this));
        return list;
    }

    @Override
    public void onBookmarksLoaded(List<BookMarkBean> bookmarks) {

    }

    @Override
    public void onGenericData(Object data) {

    }

    private void setupListeners() {
        ivGong.setOnClickListener(new ChapterSortClickListener(this));
    }

    @Override
    public void onDataLoaded(Object data) {

    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        // A refresh requests the current pageNumber; it does not reset it to 1.
        presenter.getChapters(bookDetail.getId(), pageSize, pageNumber);
    }

    @Override
    public void onLoadMore(RefreshLayout layout) {
        pageNumber++;
        presenter.loadMoreChapters(bookDetail.getId(), pageSize, pageNumber);
    }

    @Override
    public void onExtraData(Object data) {

    }

    /**
     * Stays 0 until the first page answer. It keeps setupPageSpinner from running again, which
     * would append a second set of labels to pageLabels.
     */
    private int loaded = 0;

    @Override
    public void onChapterPageLoaded(ChapterPageBean data) {
        refreshLayout.finishRefresh();
        this.pageBean = data;
        final ChapterPageBean.ResultBean result = data.getResult();
        if (loaded == 0) {
            setupPageSpinner(result.getPageData().getTotalCount());
        }
        loaded = 1;
        // The count label shows the total from the page data, not the size of this page's list.
        tvChapter.setText(String.valueOf(result.getPageData().getTotalCount()));
        List<ChapterBean2> list = pageBean.getResult().getList();
        chapters.clear();
        chapters.addAll(list);
        chapterAdapter.setNewData(sortChapters(list));
    }

    /**
     * Chapter rows. The click listener is built from the view holder rather than from the chapter
     * item.
     */
    class ChapterListAdapter extends BaseQuickAdapter {
        final ChapterListActivity activity = ChapterListActivity.this;

        public ChapterListAdapter() {
            super(R.layout.item_chapter_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            final ChapterBean2 chapter = (ChapterBean2) item;
            helper.setText(R.id.tv_chapter_title, chapter.getChapter_title());
            helper.itemView.setOnClickListener(new ChapterItemClickListener(this, helper));
        }
    }
}
