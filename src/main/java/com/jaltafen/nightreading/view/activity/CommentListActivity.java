/*
 * Lists one book's comments in pages of 10. autoRefresh reaches onRefresh, which resets to page 1
 * and calls presenter.getComments; the result replaces the adapter's data in onCommentsRefreshed.
 * A pull-up raises pageNumber and calls loadMoreComments, whose result is appended in
 * onCommentsLoaded, and onLoadError undoes that step on failure. The activity registers with RxBus
 * in initViews and unregisters in onDestroy; between them an EVENT_TYPE_COMMENT_UPDATE post from
 * CommentActivity triggers a fresh page-1 load.
 */
package com.jaltafen.nightreading.view.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltafen.nightreading.adapter.CommentAdapter;
import com.jaltafen.nightreading.mvp.view.BaseView;
import com.jaltafen.nightreading.mvp.view.CommentView;
import com.jaltafen.nightreading.utils.AppUtils;
import com.bqgread.project.R;
import com.gyf.immersionbar.ImmersionBar;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class CommentListActivity extends BaseActivity implements
        OnRefreshListener, OnLoadMoreListener
        , CommentView, BaseView
{
    @BindView(R.id.view_status)
    View viewStatus;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * From the BOOK_ID extra, 0 when missing; it is sent with every request and forwarded to
     * CommentActivity.
     */
    private long bookId;
    private CommentAdapter commentAdapter;
    /**
     * One-based page last requested.
     */
    private int pageNumber = 1;
    private int pageSize = 10;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_comment_list);
    }

    @Override
    protected void initData() {
        bookId = this.getIntent().getLongExtra("BOOK_ID", 0L);
        // autoRefresh calls onRefresh through the listener set in initViews.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initViews() {
        // Registration lets commentUpdate receive tagged events; onDestroy undoes it.
        RxBus.get().register(this);
        commentAdapter = new CommentAdapter();
        recyclerView.setAdapter(commentAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.tab_bg);
        // viewStatus is the view ImmersionBar treats as the status-bar area, coloured tab_bg with
        // dark status-bar text.
        immersionBar.statusBarView(viewStatus);
        immersionBar.statusBarDarkFont(true);
        immersionBar.init();
    }

    @OnClick({R.id.fl_back, R.id.fl_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.fl_comment:
                // CommentActivity opens only when AppUtils.checkLogin returns true, and gets the
                // same BOOK_ID.
                if (AppUtils.checkLogin(this)) {
                    Intent intent = new Intent(this, CommentActivity.class);
                    intent.putExtra("BOOK_ID", bookId);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCommentsLoaded(Object data) {
        // Unchecked cast: any data that is not a List throws ClassCastException here.
        List list = (List) data;
        commentAdapter.addData(list);
        finishLoadMore(commentAdapter, refreshLayout, list);
    }

    @Override
    public void onCommentsRefreshed(Object data) {
        List list = (List) data;
        // A refresh replaces the whole list rather than appending.
        commentAdapter.setNewData(list);
        finishRefresh(commentAdapter, refreshLayout, list);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is advanced before the request; onLoadError takes it back when the request fails.
        pageNumber++;
        presenter.loadMoreComments(bookId, pageSize, pageNumber);
    }

    @Override
    public void onLoadError(Object message) {
        // A failed load-more gives its page back, and both spinners end, so the list can be pulled again.
        if (refreshLayout.isLoading()) {
            // Only a failing load-more was counted forward, so only then is the page stepped back,
            // e.g. a failed page 3 leaves pageNumber at 2 and the next pull asks for 3 again.
            pageNumber--;
        }
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting here makes the next load-more ask for page 2.
        pageNumber = 1;
        presenter.getComments(bookId, pageSize, pageNumber);
    }

    @Subscribe(tags = {
            @Tag("EVENT_TYPE_COMMENT_UPDATE")
    })
    public void commentUpdate(String data) {
        // Going through autoRefresh reloads page 1, so the comment just submitted appears in the
        // list.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

}
