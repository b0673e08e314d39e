/*
 * Book-city channel page built from a type argument. onCreateView turns the type into four 0/1
 * channel flags on a SearchParam and builds a list whose header holds the category entries. On
 * first visibility loadData asks the presenter for first-level categories and starts an auto
 * refresh; the refresh and load-more callbacks request pages of books with that SearchParam.
 * Tapping a book opens its details, except a category 119 book, which goes through a read check
 * whose answer, like the categories, arrives in onResult.
 */
package com.jaltafen.nightreading.view.fragment.city;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bqgread.project.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hwangjr.rxbus.RxBus;
import com.jaltafen.nightreading.bean.book.BookBean;
import com.jaltafen.nightreading.bean.book.BookTypeTwo;
import com.jaltafen.nightreading.bean.book.SearchParam;
import com.jaltafen.nightreading.bean.user.UserInfoExtend;
import com.jaltafen.nightreading.mvp.view.ListDataView;
import com.jaltafen.nightreading.mvp.view.ResultView;
import com.jaltafen.nightreading.utils.AppUtils;
import com.jaltafen.nightreading.view.activity.CategoryListActivity;
import com.jaltafen.nightreading.view.fragment.BaseFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zy.core.utils.ToastUtil;

import java.util.List;

/**
 * A page of the book city: the store's categories, then the books of one channel (1 精选, 2 男频,
 * 3 女频, 4 肉文), a page at a time. Once the list leaves its top, the city's top bar turns white.
 */
public class JXFragment extends BaseFragment implements ListDataView, ResultView, OnRefreshListener, OnLoadMoreListener {

    SmartRefreshLayout refreshLayout;
    LinearLayout llCategories;
    BookAdapter adapter;
    /**
     * Only the four channel flags are set on this object; every other search field keeps its
     * SearchParam default and is still sent with each request.
     */
    private final SearchParam searchParam = new SearchParam();
    private final int pageSize = 10;
    private int pageIndex = 1;
    /** The book of category 119 waiting for the read check. */
    private BookBean selectedBook;
    /**
     * Whether the list was last seen away from its top, so the bus event fires only on a change
     * and not on every scroll callback.
     */
    private boolean scrolled;

    /**
     * type picks the channel; a value outside 1 to 4 leaves all four flags at 0.
     */
    public static JXFragment newInstance(int type) {
        JXFragment fragment = new JXFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_jx, container, false);
        int type = getArguments().getInt("type");
        // Each flag is 1 only for its own type, e.g. type 3 gives featured 0, man 0, woman 1, sexy
        // 0.
        searchParam.setIs_featured(type == 1 ? 1 : 0);
        searchParam.setIs_man(type == 2 ? 1 : 0);
        searchParam.setIs_woman(type == 3 ? 1 : 0);
        searchParam.setIs_sexy(type == 4 ? 1 : 0);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BookAdapter();
        // The header is inflated with the list as parent for its layout params but is not
        // attached; addHeaderView places it above the book rows, and onResult later fills
        // llCategories.
        View header = inflater.inflate(R.layout.item_jx_categories, recyclerView, false);
        llCategories = header.findViewById(R.id.ll_categories);
        adapter.addHeaderView(header);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView list, int dx, int dy) {
                // Compares the old state with whether the offset is now above 0. For example,
                // scrolling from offset 0 to 40 flips scrolled to true and posts white once;
                // coming back to 0 posts transparent.
                if (scrolled != list.computeVerticalScrollOffset() > 0) {
                    scrolled = !scrolled;
                    RxBus.get().post("EVENT_TYPE_CITY_STATUS_CHANGE", scrolled ? "white" : "transparent");
                }
            }
        });
        return view;
    }

    @Override
    protected void loadData() {
        // dict_id_1 0 asks for the first-level categories.
        presenter.getBookTypes(0);
        // autoRefresh fires onRefresh, which loads page 1 of books after the category request has
        // been issued.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout layout) {
        pageIndex = 1;
        // All thirteen search fields are passed in this fixed order, followed by the page size and
        // index; onLoadMore repeats the same list with searchMoreBooks.
        presenter.searchBooks(searchParam.getDict_id_1(), searchParam.getDict_id_2(), searchParam.getBook_name_author(), searchParam.getIs_sexy(),
                searchParam.getIs_featured(), searchParam.getIs_man(), searchParam.getIs_woman(), searchParam.getIs_day_update(), searchParam.getIs_vip(),
                searchParam.getIs_up_already(), searchParam.getIs_hot(), searchParam.getIs_finished(), searchParam.getOrder_by(), pageSize, pageIndex);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout layout) {
        pageIndex++;
        presenter.searchMoreBooks(searchParam.getDict_id_1(), searchParam.getDict_id_2(), searchParam.getBook_name_author(), searchParam.getIs_sexy(),
                searchParam.getIs_featured(), searchParam.getIs_man(), searchParam.getIs_woman(), searchParam.getIs_day_update(), searchParam.getIs_vip(),
                searchParam.getIs_up_already(), searchParam.getIs_hot(), searchParam.getIs_finished(), searchParam.getOrder_by(), pageSize, pageIndex);
    }

    @Override
    public void onDataLoaded(Object data) {
        List<BookBean> books = (List<BookBean>) data;
        // Replaces all books with page 1; an empty first page also marks no more data through
        // finishRefresh.
        adapter.setNewData(books);
        finishRefresh(adapter, refreshLayout, books);
    }

    @Override
    public void onMoreDataLoaded(Object data) {
        List<BookBean> books = (List<BookBean>) data;
        adapter.addData(books);
        finishLoadMore(adapter, refreshLayout, books);
    }

    /** The categories (a list), or the read check of a book of category 119 (a UserInfoExtend). */
    @Override
    public void onResult(Object data) {
        // The read-check answer is told apart by its type and returns early, so it never reaches
        // the category loop.
        if (data instanceof UserInfoExtend) {
            // Opens the reader only while at least one read remains, otherwise a toast explains.
            // The book used is the one the last openBook saved.
            if (((UserInfoExtend) data).getRemaining_can_read_times() > 0) {
                AppUtils.openReader(activity, selectedBook);
            } else {
                ToastUtil.showResShort(activity, R.string.read_no_times);
            }
            return;
        }
        // Any other result is taken as the category list. Each category appends an entry to the
        // header, so a second delivery would add the entries again.
        for (BookTypeTwo category : (List<BookTypeTwo>) data) {
            TextView entry = (TextView) getLayoutInflater().inflate(R.layout.item_jx_category, llCategories, false);
            entry.setText(category.getName());
            entry.setOnClickListener(v -> openCategory(category));
            llCategories.addView(entry);
        }
    }

    private void openCategory(BookTypeTwo category) {
        // A fresh SearchParam carries only the category id, so this page's channel flags do not
        // pass to the category list.
        SearchParam param = new SearchParam();
        param.setDict_id_1(category.getId());
        startActivity(new Intent(activity, CategoryListActivity.class)
                .putExtra("ACTIVITY_TITLE_NAME", category.getName())
                .putExtra("SEARCH_PARAM", param));
    }

    private void openBook(BookBean book) {
        // A category 119 book must be stored in selectedBook before the check starts, because its
        // answer arrives later in onResult; every other book opens its detail page by id.
        if (119 == book.getDict_id_1()) {
            selectedBook = book;
            AppUtils.checkReadTimes(activity, book, presenter);
        } else {
            AppUtils.openBookDetail(activity, book.getId());
        }
    }

    class BookAdapter extends BaseQuickAdapter<BookBean, BaseViewHolder> {
        BookAdapter() {
            super(R.layout.item_discover_like);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, BookBean book) {
            AppUtils.loadImage(getContext(), book.getBook_picture_url(), helper.getView(R.id.iv_cover_1));
            helper.setText(R.id.tv_name_1, book.getBook_name());
            helper.setText(R.id.tv_intro, book.getIntroduction());
            // Shows the first-level category name, a bar, then the author.
            helper.setText(R.id.tv_author_1, book.getDict_name_1() + " | " + book.getAuthor());
            helper.setText(R.id.tv_read_no, book.getRead_times() + "人在读");
            helper.itemView.setOnClickListener(v -> openBook(book));
        }
    }
}
