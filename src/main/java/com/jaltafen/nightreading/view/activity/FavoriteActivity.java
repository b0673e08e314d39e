/*
 * Keeps one mode field that every row reads when it is bound and when it is tapped, so a mode
 * switch redraws the whole list. Refresh and load-more go to two separate presenter calls. Their
 * answers arrive in onDataLoaded and onMoreDataLoaded, which replace the rows or append to them.
 * Deleting removes the selected rows at once and sends their source ids to cancelLike.
 */
package com.jaltafen.nightreading.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bqgread.project.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltafen.nightreading.bean.book.FavoriteBean;
import com.jaltafen.nightreading.mvp.view.ListDataView;
import com.jaltafen.nightreading.utils.AppUtils;
import com.jaltafen.nightreading.utils.NumberFormatUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The books the user liked, 10 a page. A row opens its book page; in the edit mode (header button
 * or long press) rows are selected and deleted, which unlikes them on the server.
 */
public class FavoriteActivity extends Base2Activity implements ListDataView, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_bottom_view)
    LinearLayout llBottomView;
    @BindView(R.id.tv_select_all)
    TextView tvSelectAll;
    /** 1 is the edit mode, 2 the normal one. */
    int mode = 2;
    /**
     * Select-all toggle state; only tv_select_all flips it, and leaving edit mode does not reset
     * it.
     */
    private boolean allSelected;
    /**
     * The page last requested: 1 on refresh, raised by one on each load-more.
     */
    private int pageIndex = 1;
    private final FavoriteAdapter adapter = new FavoriteAdapter();

    @Override
    protected void initLayout() {
        // The download list's layout: a list with its select-all and delete bar.
        setContentView(R.layout.activity_download);
    }

    @Override
    protected void initViews() {
        setHeaderTitle("我的收藏", "编辑");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // The header's right button is handled by a FavoriteHeaderClickListener built with this
        // activity.
        headView.setmOnRightClickListener(new FavoriteHeaderClickListener(this));
    }

    @Override
    protected void initData() {
        // autoRefresh runs the refresh listener, so the first page loads through onRefresh.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        pageIndex = 1;
        presenter.getLikes(user.getId(), 10, pageIndex);
    }

    @Override
    public void onLoadMore(RefreshLayout layout) {
        pageIndex++;
        presenter.getMoreLikes(user.getId(), 10, pageIndex);
    }

    @Override
    public void onDataLoaded(Object data) {
        // Replaces all rows with the first page; an empty page also turns off load-more.
        adapter.setNewData((List) data);
        finishRefresh(adapter, refreshLayout, (List) data);
    }

    @Override
    public void onMoreDataLoaded(Object data) {
        // Appends a later page; an empty one ends load-more with no more data.
        adapter.addData((List) data);
        finishLoadMore(adapter, refreshLayout, (List) data);
    }

    void setEditMode(int mode, int visibility, String rightText) {
        this.mode = mode;
        // Every row is redrawn so that convert can show or hide its select box for the new mode.
        adapter.notifyDataSetChanged();
        llBottomView.setVisibility(visibility);
        setHeaderTitle("我的收藏", rightText);
    }

    void exitEditMode() {
        // These values restore the normal mode, the hidden bottom bar and the header's 编辑 button.
        setEditMode(2, View.GONE, "编辑");
    }

    /** Takes the selected rows off the list and unlikes their books. */
    void deleteSelected() {
        // Selected rows are gathered first and removed after the loop, so the adapter's list is
        // not changed while it is being iterated.
        List<FavoriteBean> selected = new ArrayList<>();
        StringBuilder ids = new StringBuilder();
        for (FavoriteBean book : adapter.getData()) {
            if (book.isSelected()) {
                selected.add(book);
                // Source ids are joined with commas, so books 12 and 40 give "12,40".
                ids.append(ids.length() == 0 ? "" : ",").append(book.getSource_id());
            }
        }
        // With nothing selected, nothing changes and no request is sent.
        if (!selected.isEmpty()) {
            // Rows leave the list before cancelLike is sent, without waiting for its answer.
            adapter.getData().removeAll(selected);
            adapter.notifyDataSetChanged();
            presenter.cancelLike(user.getId(), ids.toString());
        }
    }

    @OnClick({R.id.tv_select_all, R.id.tv_delete})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_select_all) {
            allSelected = !allSelected;
            for (FavoriteBean book : adapter.getData()) {
                book.setSelected(allSelected);
            }
            adapter.notifyDataSetChanged();
            tvSelectAll.setText(allSelected ? "取消全选" : "全选");
        } else {
            // tv_delete only asks for confirmation here; the dialog's buttons go to the two
            // listeners built with this activity.
            new AlertDialog.Builder(this).setTitle("删除收藏").setMessage("是否删除选中书籍?")
                    .setPositiveButton("确定", new FavoriteDeleteDialogListener(this))
                    .setNegativeButton("取消", new FavoriteDialogCancelListener(this)).show();
        }
    }

    @Override
    public void onBackPressed() {
        // In edit mode, back leaves edit mode instead of closing the screen.
        if (mode == 1) {
            exitEditMode();
        } else {
            super.onBackPressed();
        }
    }

    class FavoriteAdapter extends BaseQuickAdapter<FavoriteBean, BaseViewHolder> {
        FavoriteAdapter() {
            super(R.layout.item_category_list_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, FavoriteBean book) {
            AppUtils.loadImage(mContext, book.getBook_picture_url(), helper.getView(R.id.iv_cover_1));
            helper.setText(R.id.tv_name_1, book.getBook_name());
            helper.setText(R.id.tv_intro, book.getIntroduction());
            helper.setText(R.id.tv_author_1, book.getDict_name_1() + " | " + book.getAuthor());
            // Read counts go through formatCount without rounding, so 12345 shows as 1.2万浏览.
            helper.setText(R.id.tv_read_no, NumberFormatUtils.formatCount(String.valueOf(book.getRead_times()), false) + "浏览");
            ImageView select = helper.getView(R.id.iv_delete_select);
            // The select box shows only in edit mode, and its selected state follows the book in
            // both modes.
            select.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
            select.setSelected(book.isSelected());
            helper.itemView.setOnLongClickListener(v -> {
                // A long press on any row enters edit mode, whatever the current mode is.
                setEditMode(1, View.VISIBLE, "取消");
                return false;
            });
            helper.itemView.setOnClickListener(v -> {
                // mode is read when the row is tapped, so a row bound in one mode acts by the
                // current one.
                if (mode == 1) {
                    book.setSelected(!book.isSelected());
                    // Only this row is redrawn, at its current adapter position.
                    notifyItemChanged(helper.getAdapterPosition());
                } else {
                    AppUtils.openBookDetail(FavoriteActivity.this, book.getSource_id());
                }
            });
        }
    }
}
