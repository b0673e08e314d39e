/*
 * Shows a book's chapter catalogue in a RecyclerView, paged in blocks of 20 that the user picks
 * from a spinner. initData calls refreshLayout.autoRefresh, which reaches onRefresh and asks the
 * presenter for one page of chapters for bookDetail's id. The reply comes back through
 * onChapterPageLoaded, which builds the spinner on the first reply only, shows the total count and
 * hands the page to ChapterAdapter after sorting it with ChapterPageComparator2. onChaptersLoaded
 * takes a plain chapter list in the same way, but first numbers each chapter by its arrival order.
 * onResult opens the reader only while the user has reads left.
 */
package com.jaltafen.nightreading.view.activity;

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

/**
 * Description 章节列表页面
 */

public class ChapterListActivity2 extends Base2Activity implements
        ListDataView, OnRefreshListener
        , OnLoadMoreListener
        , ResultView
        , BookShelfView
{
    /**
     * Package-private so ChapterListActivity2_ViewBinding can assign these views; they are null
     * again after its unbind.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_chapter)
    TextView tvChapter;
    @BindView(R.id.view_spinner)
    AppCompatSpinner viewSpinner;
    /**
     * Tapping this image goes to ChapterSortClickListener2, attached in setupListeners.
     */
    @BindView(R.id.iv_going)
    ImageView ivGong;

    /**
     * Book whose chapters are listed, read from the BOOK_DATA extra; initViews puts an empty
     * BookDetail here when the extra is missing, so later getId() calls have an object.
     */
    BookDetail bookDetail;
    /**
     * Chapters per request and per spinner range.
     */
    int pageSize = 20;
    /**
     * One-based page sent by onRefresh; only onLoadMore changes it here, and load-more is switched
     * off in initViews.
     */
    int pageNumber = 1;
    ArrayAdapter<String> spinnerAdapter;
    int selectedIndex;
    int currentPage;
    /**
     * Spinner labels, only ever appended to; pageNumbers holds 1..n alongside them, one entry per
     * label.
     */
    List<String> pageRanges = new ArrayList<>();
    List<Integer> pageNumbers = new ArrayList<>();

    Handler handler;
    ChapterPageBean pageBean;
    List< ChapterBean2 > chapters = new ArrayList<>();
    private ChapterAdapter chapterAdapter;
    private LinearLayoutManager layoutManager;

    /**
     * Stays 0 until the first page arrives, so setupPageSpinner runs once; a second run would
     * append another full set of ranges to lists that are never cleared.
     */
    private int hasLoaded = 0;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_chapter_list);
    }

    @Override
    protected void initData() {
        handler = new Handler();
        currentPage = 1;
        // autoRefresh ends in onRefresh, so it depends on the refresh listener set in initViews.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initViews() {
        bookDetail = this.getIntent().getParcelableExtra("BOOK_DATA");
        if(bookDetail == null){
            bookDetail = new BookDetail();
        }
        setHeaderTitle("目录");

        chapterAdapter = new ChapterAdapter();
        recyclerView.setAdapter(chapterAdapter);
        layoutManager = new LinearLayoutManager(this);
        // Not reversed: the first chapter of the adapter's list is drawn at the top.
        layoutManager.setReverseLayout(false);
        recyclerView.setLayoutManager(layoutManager);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // The spinner pages the catalogue; a pull-up would move pageNumber off the page shown.
        refreshLayout.setEnableLoadMore(false);

        setupListeners();
    }

    private void setupListeners(){
        ivGong.setOnClickListener(new ChapterSortClickListener2(this));
    }

    private void setupPageSpinner(int totalCount) {
        // Worked example with pageSize 20: totalCount 45 gives 2 full ranges "1-20" and "21-40",
        // then the remainder 5 adds "41-45"; 40 gives only the two full ranges; 0 gives the single
        // label "1-0".
        int fullRangeCount = totalCount / pageSize;
        for (int i = 0; i < fullRangeCount; i++) {
            pageRanges.add((i * pageSize + 1) + "-" + ((i + 1) * pageSize));
        }
        // the last, partial range only when chapters remain past the full ranges
        if (totalCount % pageSize != 0 || pageRanges.isEmpty()) {
            pageRanges.add((fullRangeCount * pageSize + 1) + "-" + totalCount);
        }
        // One page number per label, starting at 1.
        for (int i = 1; i <= pageRanges.size(); i++) {
            pageNumbers.add(i);
        }
        spinnerAdapter = new ArrayAdapter<String>(this,
                R.layout.custom_simple_spinner_item, pageRanges);
        spinnerAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        viewSpinner.setDropDownWidth(DensityUtil.dp2px(this, 120));
        viewSpinner.setDropDownVerticalOffset(DensityUtil.dp2px(this, 22));
        viewSpinner.setOnItemSelectedListener(new ChapterSpinnerListener2(this));
        viewSpinner.setAdapter(spinnerAdapter);
    }

    @Override
    public void onDataLoaded(Object data) {

    }

    @Override
    public void onChaptersLoaded(List<ChapterBean2> chapters) {
        // The refresh indicator stops before the null check, so it also stops when no list
        // arrives.
        refreshLayout.finishRefresh();
        if (chapters != null) {
            tvChapter.setText(String.valueOf(chapters.size()));
            // The copy keeps arrival order because the sort below reorders the caller's list, not
            // this one; both lists hold the same chapter objects, so the indexes set next show up
            // in both.
            this.chapters.clear();
            this.chapters.addAll(chapters);
            for(int i=0; i<chapters.size(); i++){
                // Each chapter records its position in the reply, e.g. the third gets 2, before
                // sorting moves it.
                chapters.get(i).setIndex(i);
            }
            // sortChapters sorts its argument in place and returns it, so the adapter receives the
            // caller's list.
            chapterAdapter.setNewData(this.sortChapters(chapters));
        }
    }

    @Override
    public void onBookmarksLoaded(List<BookMarkBean> bookMarks) {

    }

    @Override
    public void onMoreDataLoaded(Object data) {
        refreshLayout.finishLoadMore();
        ChapterBean chapterBean = (ChapterBean) data;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is advanced before the request is sent.
        pageNumber++;
        presenter.loadMoreChapters(bookDetail.getId(), pageSize, pageNumber);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        presenter.getChapters(bookDetail.getId(), pageSize, pageNumber);
    }

    @Override
    public void onGenericData(Object data) {

    }

    @Override
    public void onResult(Object data) {
        // Data of any other type is ignored.
        if (data instanceof UserInfoExtend) {
            UserInfoExtend userInfo = (UserInfoExtend) data;
            // Only a count above zero opens the reader; zero or less shows read_no_times.
            if (userInfo.getRemaining_can_read_times() > 0) {
                AppUtils.openReader(this, bookDetail);
            } else {
                ToastUtil.showResShort(this, R.string.read_no_times);
            }
        }
    }

    @Override
    public void onExtraData(Object data) {

    }

    @Override
    public void onChapterPageLoaded(ChapterPageBean pageBean) {
        refreshLayout.finishRefresh();
        this.pageBean = pageBean;
        ChapterPageBean.ResultBean result = pageBean.getResult();
        if (hasLoaded == 0) {
            setupPageSpinner(result.getPageData().getTotalCount());
        }
        hasLoaded = 1;
        // Shows the book's total chapter count from the page data, not the size of this page, e.g.
        // 45 while the list holds 20.
        tvChapter.setText(String.valueOf(result.getPageData().getTotalCount()));
        List< ChapterBean2 > chapters = this.pageBean.getResult().getList();
        // Unlike onChaptersLoaded, no index is set on these chapters.
        this.chapters.clear();
        this.chapters.addAll(chapters);
        this.sortChapters(chapters);
        chapterAdapter.setNewData(this.sortChapters(chapters));
    }

    private List< ChapterBean2 > sortChapters(List< ChapterBean2 > chapters) {
        // Collections.sort is stable, so chapters that ChapterPageComparator2 ranks equal keep
        // their order.
        Collections.sort(chapters, new ChapterPageComparator2(this));
        return chapters;
    }

    /**
     * Raw BaseQuickAdapter: items arrive as Object and are cast to ChapterBean2 in convert, so any
     * other item type throws ClassCastException there.
     */
    class ChapterAdapter extends BaseQuickAdapter{
        final ChapterListActivity2 activity = ChapterListActivity2.this;

        public ChapterAdapter() {
            super(R.layout.item_chapter_item);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, Object item) {
            baseViewHolder.setText(R.id.tv_chapter_title, ((ChapterBean2) item).getChapter_title());
            // A new ChapterItemClickListener2 is created on every bind and given this adapter and
            // the current holder, so a recycled row view gets a listener for the row it now shows.
            baseViewHolder.itemView.setOnClickListener(new ChapterItemClickListener2(this, baseViewHolder));
        }
    }
}
