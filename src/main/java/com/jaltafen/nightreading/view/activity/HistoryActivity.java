/*
 * Shows the user's reading history as a paged list with pull-to-refresh, load-more and an edit
 * mode for deleting entries. A refresh asks the presenter for page 1 and load-more asks for the
 * next page; the results come back to onDataLoaded, onMoreDataLoaded or onLoadError. A long press
 * switches between normal and edit mode, kept in currentMode, which the adapter reads whenever it
 * binds a row. Delete requests go to the presenter with the user id, and onResult handles both
 * their reply and the read-times check that tapping a book starts.
 */
package com.jaltafen.nightreading.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltafen.nightreading.bean.book.HistoryBean;
import com.jaltafen.nightreading.bean.user.UserInfoExtend;
import com.jaltafen.nightreading.mvp.view.BaseView;
import com.jaltafen.nightreading.mvp.view.ListDataView;
import com.jaltafen.nightreading.mvp.view.ResultView;
import com.jaltafen.nightreading.utils.AppUtils;
import com.jaltafen.nightreading.utils.DateUtils;
import com.jaltafen.nightreading.utils.NumberFormatUtils;
import com.bqgread.project.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zy.core.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class HistoryActivity extends Base2Activity implements ListDataView, ResultView, BaseView, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_bottom_view)
    LinearLayout llBottomView;
    @BindView(R.id.tv_select_all)
    TextView tvSelectAll;
    @BindView(R.id.tv_delete_all)
    TextView tvDeleteAll;
    private HistoryAdapter2 adapter;
    /**
     * Rows requested per page. pageNumber is the last page requested, counted from 1, and every
     * refresh sets it back to 1.
     */
    private int pageSize = 10;
    private int pageNumber = 1;
    /**
     * Tracks only the state of the select-all button; selecting rows one at a time never changes
     * it.
     */
    private boolean allSelected;
    private final int editMode = 1;
    private final int normalMode = 2;
    /**
     * The book whose read-times check is pending. onResult opens it.
     */
    private HistoryBean pendingBook;
    /**
     * The adapter reads this at bind time and in its click handlers, so any change must be
     * followed by notifyDataSetChanged, as switchMode does.
     */
    int currentMode;

    public HistoryActivity() {
        this.currentMode = this.normalMode;
    }

    /**
     * Returns to normal mode, hides the bottom bar and sets the header's right-hand label back to
     * its normal text.
     */
    final void resetEditMode() {
        this.switchMode(this.normalMode, View.GONE, "编辑");
    }

    /**
     * Removes the selected rows from the adapter at once, then sends their source ids to the
     * presenter with flag 0. With an empty list it only leaves edit mode. Two selected rows with
     * source ids 5 and 9 build "5,9,", which is trimmed to "5,9".
     */
    final void deleteSelected() {
        List deletes = new ArrayList();
        List books = this.adapter.getData();
        if (books.size() == 0) {
            this.resetEditMode();
        } else {
            Iterator iterator = books.iterator();

            while (iterator.hasNext()) {
                HistoryBean book = (HistoryBean) iterator.next();
                if (book.isSelected()) {
                    deletes.add(book);
                }
            }

            books.removeAll(deletes);
            this.adapter.notifyDataSetChanged();
            // comma separated source ids of the removed books
            StringBuilder ids = new StringBuilder();
            Iterator deleteIterator = deletes.iterator();

            while (deleteIterator.hasNext()) {
                HistoryBean book = (HistoryBean) deleteIterator.next();
                ids.append(book.getSource_id());
                ids.append(",");
            }

            // Guards the trim: when nothing is selected the builder is empty, and deleteCharAt(-1)
            // would throw.
            if (ids.length() > 0) {
                ids.deleteCharAt(ids.length() - 1);
            }

            this.presenter.clearHistory(this.user.getId(), ids.toString(), 0);
        }
    }

    /**
     * Sets every row's selected flag to the opposite of allSelected, then flips allSelected and
     * the button label. With allSelected false, all rows become selected and allSelected becomes
     * true.
     */
    private void toggleSelectAll() {
        if (this.adapter != null) {
            List books = this.adapter.getData();
            Iterator iterator = books.iterator();

            while (iterator.hasNext()) {
                HistoryBean book = (HistoryBean) iterator.next();
                if (!this.allSelected) {
                    book.setSelected(true);
                } else {
                    book.setSelected(false);
                }
            }

            this.adapter.notifyDataSetChanged();
        }

        if (this.allSelected) {
            this.allSelected = false;
            this.tvSelectAll.setText("全选");
        } else {
            this.allSelected = true;
            this.tvSelectAll.setText("取消全选");
        }

    }

    /**
     * Asks for confirmation before deleting. The confirm and cancel buttons are handled by
     * HistoryDialogConfirmListener and HistoryDialogCancelListener, and each is given this
     * activity.
     */
    private void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("删除书籍");
        builder.setMessage("是否删除选中书籍?");
        builder.setPositiveButton("确定", new HistoryDialogConfirmListener(this));
        builder.setNegativeButton("取消", new HistoryDialogCancelListener(this));
        builder.show();
    }

    @Override
    public void onResult(Object data) {
        if (data instanceof UserInfoExtend) {
            int remaining_can_read_times = ((UserInfoExtend) data).getRemaining_can_read_times();
            if (remaining_can_read_times > 0) {
                AppUtils.openReader(this, pendingBook);
            } else {
                ToastUtil.showResShort(this, R.string.read_no_times);
            }
        } else {
            ToastUtil.showToastShort(this, "删除成功");
        }
    }

    @Override
    public void onDataLoaded(Object data) {
        List books = (List) data;
        this.adapter.setNewData(books);
        this.finishRefresh(this.adapter, this.refreshLayout, books);
    }

    @Override
    public void onMoreDataLoaded(Object data) {
        List books = (List) data;
        this.adapter.addData(books);
        this.finishLoadMore(this.adapter, this.refreshLayout, books);
    }

    @Override
    protected void initLayout() {
        this.setContentView(R.layout.activity_history);
    }

    /**
     * In edit mode, Back only leaves edit mode; the activity closes on Back only in normal mode.
     */
    public void onBackPressed() {
        if (this.editMode == this.currentMode) {
            this.resetEditMode();
        } else {
            super.onBackPressed();
        }

    }

    @OnClick({R.id.tv_select_all, R.id.tv_delete_all, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_delete:
                this.showDeleteDialog();
                break;
            case R.id.tv_delete_all:
                this.presenter.clearHistory(this.user.getId(), "0", 1);
                // The rows go at once, as deleteSelected's do.
                this.adapter.setNewData(null);
                this.resetEditMode();
                break;
            case R.id.tv_select_all:
                this.toggleSelectAll();
        }

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void loadData() {
        // autoRefresh starts the refresh and calls the refresh listener set in initViews, so the
        // first page comes through onRefresh.
        this.refreshLayout.autoRefresh();
    }

    @Override
    protected void initViews() {
        this.setHeaderTitle("阅读历史", "编辑");
        this.adapter = new HistoryAdapter2();
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.refreshLayout.setOnRefreshListener(this);
        this.refreshLayout.setOnLoadMoreListener(this);
        this.headView.setmOnRightClickListener(new HistoryHeaderListener(this));
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNumber = 1;
        this.presenter.getHistory(this.user.getId(), pageSize, pageNumber);
    }

    @Override
    public void onLoadError(Object errorMsg) {
        // Ends a refresh or load-more that failed, so that the list can be pulled again; a failed
        // load-more gives its page back.
        if (this.refreshLayout.isLoading()) {
            this.pageNumber--;
        }
        this.refreshLayout.finishRefresh(false);
        this.refreshLayout.finishLoadMore(false);
    }

    /**
     * Sets the mode, redraws every row so the select icons appear or disappear, shows or hides the
     * bottom bar and sets the header's right-hand label. It is called by resetEditMode and by the
     * adapter's long-press handler.
     */
    void switchMode(int newMode, int visibility, String right) {
        this.currentMode = newMode;
        this.adapter.notifyDataSetChanged();
        this.llBottomView.setVisibility(visibility);
        this.setHeaderTitle("阅读历史", right);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page number is increased before the request; onLoadError takes it back if the
        // request fails.
        this.pageNumber++;
        this.presenter.getMoreHistory(this.user.getId(), this.pageSize, this.pageNumber);
    }

    private void onItemClick(HistoryBean item) {
        // Items with dict id 119 first go through a read-times check. The result arrives in
        // onResult with pendingBook set. Other items open book detail by source id.
        if (119 == item.getDict_id_1()) {
            this.pendingBook = item;
            AppUtils.checkReadTimes(this, item, this.presenter);
        } else {
            AppUtils.openBookDetail(this, item.getSource_id());
        }
    }
    /**
     * Binds HistoryBean rows into item_category_list_item. Each bind installs click and long-press
     * handlers that capture that row's book.
     */
    class HistoryAdapter2 extends BaseQuickAdapter {
        public HistoryAdapter2() {
            super(R.layout.item_category_list_item);
        }

        protected void convert(BaseViewHolder helper, Object item) {
            HistoryBean book =(HistoryBean) item;
            // A book with neither a name nor an introduction is still bound, but its row is
            // collapsed to zero size.
            if (book != null && TextUtils.isEmpty(book.getBook_name()) && TextUtils.isEmpty(book.getIntroduction())) {
                this.setItemVisible(helper, false);
            } else {
                this.setItemVisible(helper, true);
            }

            AppUtils.loadImage(mContext, book.getBook_picture_url(), helper.getView(R.id.iv_cover_1));
            helper.setText(R.id.tv_name_1, book.getBook_name());

            helper.setText(R.id.tv_intro, book.getIntroduction());
            helper.setText(R.id.tv_author_1, book.getDict_name_1() + " | " + book.getAuthor());

            helper.setText(R.id.tv_read_no, NumberFormatUtils.formatCount(String.valueOf(book.getRead_times()), false) + "浏览");

            TextView tvTime = helper.getView(R.id.tv_time);
            tvTime.setVisibility(View.VISIBLE);
            // read_time is taken as seconds. Multiplying by the long 1000L gives milliseconds for
            // Date, and the multiplication is done in long arithmetic.
            tvTime.setText("阅读时间: " + DateUtils.format(new Date(book.getRead_time() * 1000L), "yyyy-MM-dd HH:mm"));

            ImageView selectIcon = helper.getView(R.id.iv_delete_select);
            // The select icon shows only in edit mode, and its selected state follows the book's
            // flag in both modes.
            if (normalMode == currentMode) {
                selectIcon.setVisibility(View.GONE);
            } else {
                selectIcon.setVisibility(View.VISIBLE);
            }
            if (book.isSelected()) {
                selectIcon.setSelected(true);
            } else {
                selectIcon.setSelected(false);
            }
            helper.itemView.setOnLongClickListener(v -> {
                if (normalMode == currentMode) {
                    switchMode(editMode, View.VISIBLE, "取消");
                } else {
                    resetEditMode();
                }

                // Returning false leaves the long press unconsumed, so on release Android also
                // delivers a click to the listener set below.
                return false;
            });
            helper.itemView.setOnClickListener(v -> {
                if (editMode == currentMode) {
                    if (book.isSelected()) {
                        book.setSelected(false);
                    } else {
                        book.setSelected(true);
                    }

                    // Only this row is redrawn, found by its current adapter position.
                    this.notifyItemChanged(helper.getAdapterPosition());
                } else {
                    HistoryActivity.this.onItemClick(book);
                }

            });
        }

        /**
         * Hiding a row sets it to GONE with zero width and height so it takes no space in the
         * list; showing it restores wrap-content height and full width. The params are cast to
         * RecyclerView.LayoutParams, so the item view must sit inside a RecyclerView.
         */
        public void setItemVisible(BaseViewHolder helper, boolean visible) {
            ViewGroup.MarginLayoutParams param = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
            if (visible) {
                param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                param.width = ViewGroup.LayoutParams.MATCH_PARENT;
                helper.itemView.setVisibility(View.VISIBLE);
            } else {
                helper.itemView.setVisibility(View.GONE);
                param.height = 0;
                param.width = 0;
            }

            helper.itemView.setLayoutParams(param);
        }
    }
}
