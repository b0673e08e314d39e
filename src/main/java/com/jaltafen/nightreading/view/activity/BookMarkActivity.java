/*
 * Shows the user's bookmarks as a paged list with pull-to-refresh and load-more, and deletes the
 * selected ones by comma-joined id. pageIndex links each request to its answer: refreshBookMarks
 * resets it to 1 and onLoadMore raises it. onBookmarksLoaded then replaces the list for page 1 and
 * appends to it otherwise. After a delete succeeds, the list reloads from page 1.
 */
package com.jaltafen.nightreading.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bqgread.project.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltafen.nightreading.bean.book.BookMarkBean;
import com.jaltafen.nightreading.mvp.view.ActionView;
import com.jaltafen.nightreading.mvp.view.BookShelfView;
import com.jaltafen.nightreading.utils.DateUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zy.core.utils.ToastUtil;

import java.util.Date;
import java.util.List;

/** The user's bookmarks of every book: select some or all and delete them, or clear them all. */
public class BookMarkActivity extends Base2Activity implements BookShelfView, ActionView, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.view_status)
    View viewStatus;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_bottom_view)
    LinearLayout llBottomView;
    @BindView(R.id.tv_select_all)
    TextView tvSelectAll;

    final MarkAdapter markAdapter = new MarkAdapter();
    /**
     * The page last asked for; onBookmarksLoaded reads it to choose between replacing the rows and
     * appending to them.
     */
    private int pageIndex = 1;
    /**
     * State of the select-all toggle; only tv_select_all flips it, and tapping single rows does
     * not change it.
     */
    private boolean allSelected;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_book_mark);
    }

    @Override
    protected void initViews() {
        setHeaderTitle("我的书签");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(markAdapter);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Confirming passes the click to a ClearBookMarkListener built with this activity;
        // cancelling just closes the dialog.
        findViewById(R.id.tv_clear).setOnClickListener(v -> new AlertDialog.Builder(this)
                .setTitle("清空书签")
                .setMessage("确定清空全部书签吗？")
                .setPositiveButton("确定", new ClearBookMarkListener(this))
                .setNegativeButton("取消", null)
                .show());
    }

    @Override
    protected void initData() {
        refreshBookMarks();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshBookMarks();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        pageIndex++;
        // The same request as a refresh, but for the next page.
        presenter.loadMarks(0, user.getId(), 0, 0, 15, pageIndex);
    }

    void refreshBookMarks() {
        pageIndex = 1;
        presenter.loadMarks(0, user.getId(), 0, 0, 15, pageIndex);
    }

    void clearBookMarks() {
        presenter.clearMarks(user.getId());
    }

    @Override
    public void onBookmarksLoaded(List<BookMarkBean> bookmarks) {
        // Page 1 means a refresh was answered, so the rows are replaced; any higher page is added
        // after the current rows.
        if (pageIndex == 1) {
            markAdapter.setNewData(bookmarks);
            finishRefresh(markAdapter, refreshLayout, bookmarks);
        } else {
            markAdapter.addData(bookmarks);
            finishLoadMore(markAdapter, refreshLayout, bookmarks);
        }
    }

    @Override
    public void onDeleteMarkSuccess(Object data) {
        // Reloads from page 1, so the deleted marks leave the list only when the reload's answer
        // arrives.
        refreshBookMarks();
        ToastUtil.showToastShort(this, "删除书签成功");
    }

    void onViewClicked(View view) {
        if (view.getId() == R.id.tv_select_all) {
            // Switches between marking every loaded row and marking none; rows that load-more adds
            // later keep their own state.
            allSelected = !allSelected;
            for (BookMarkBean mark : markAdapter.getData()) {
                mark.setSelected(allSelected);
            }
            markAdapter.notifyDataSetChanged();
            tvSelectAll.setText(allSelected ? "取消全选" : "全选");
        } else if (view.getId() == R.id.tv_delete) {
            StringBuilder ids = new StringBuilder();
            for (BookMarkBean mark : markAdapter.getData()) {
                if (mark.isSelected()) {
                    // Joins the ids with commas, so marks 3 and 7 give "3,7".
                    ids.append(ids.length() > 0 ? "," : "").append(mark.getId());
                }
            }
            // Nothing is sent when no row is selected.
            if (ids.length() > 0) {
                presenter.deleteMarks(ids.toString());
            }
        }
    }

    /** A row: the book and chapter, when the mark was added, and the page's text (the mark's third "↑" field). */
    class MarkAdapter extends BaseQuickAdapter<BookMarkBean, BaseViewHolder> {
        MarkAdapter() {
            super(R.layout.item_read_mark_view);
        }

        @Override
        protected void convert(BaseViewHolder holder, BookMarkBean mark) {
            // An empty book_name gives a single empty field, so fields[0] exists below.
            String[] fields = TextUtils.isEmpty(mark.getBook_name()) ? new String[]{""} : mark.getBook_name().split("↑");
            // With three or more fields, the title is the first field, two spaces and the chapter
            // title; otherwise it is just the chapter title. For example, "A↑B↑page" with chapter
            // "Ch 1" shows "A  Ch 1".
            holder.setText(R.id.tv_title, fields.length > 2 ? fields[0] + "  " + mark.getChapter_title() : mark.getChapter_title());
            // add_time is in seconds and is turned into milliseconds for Date.
            holder.setText(R.id.tv_time, DateUtils.format(new Date(mark.getAdd_time() * 1000), "yyyy-MM-dd HH:mm"));
            // With fewer than three fields the first field is shown, which is the whole book_name
            // when it holds no "↑".
            holder.setText(R.id.tv_content, fields[fields.length > 2 ? 2 : 0]);
            holder.getView(R.id.iv_delete_select).setSelected(mark.isSelected());
            holder.itemView.setOnClickListener(v -> {
                mark.setSelected(!mark.isSelected());
                // Only this row is redrawn, found by its current adapter position.
                notifyItemChanged(holder.getAdapterPosition());
            });
        }
    }
}
