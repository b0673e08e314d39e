/*
 * Paged message list: loadData, which BaseFragment runs on first visibility, starts an auto
 * refresh. onRefresh goes back to page 1 and onLoadMore advances the page, and each asks the
 * presenter for pageSize rows of the user's messages. The presenter answers through showData,
 * which replaces the list, or showMoreData, which appends to it, and both end the matching refresh
 * state.
 */
package com.jaltafen.nightreading.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltafen.nightreading.bean.MessageBean;
import com.jaltafen.nightreading.mvp.view.PageListView;
import com.jaltafen.nightreading.utils.DateUtils;
import com.bqgread.project.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.Date;
import java.util.List;

/**
 * The logged-in user's messages, a page at a time; a row says whether it is read, and tapping it
 * opens the message and marks it read.
 */
public class MsgFragment extends BaseFragment implements PageListView, OnRefreshListener, OnLoadMoreListener {

    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    private MsgAdapter adapter;
    private final int pageSize = 10;
    private int pageIndex = 1;

    public static MsgFragment newInstance() {
        return new MsgFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notice, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        adapter = new MsgAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        return view;
    }

    @Override
    protected void loadData() {
        // autoRefresh shows the header and calls onRefresh, so the first load takes the same path
        // as a pull-down.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageIndex = 1;
        presenter.loadMessages(user.getId(), pageSize, pageIndex);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Incremented before the request, so the first load-more after a refresh asks for page 2.
        pageIndex++;
        presenter.loadMoreMessages(user.getId(), pageSize, pageIndex);
    }

    @Override
    public void showData(Object data) {
        // The presenter is expected to deliver a List of MessageBean; an empty or null list makes
        // finishRefresh mark that no more data exists.
        List<MessageBean> list = (List<MessageBean>) data;
        adapter.setNewData(list);
        finishRefresh(adapter, refreshLayout, list);
    }

    @Override
    public void showMoreData(Object data) {
        List<MessageBean> list = (List<MessageBean>) data;
        // An empty page appends nothing, and finishLoadMore then stops loading until a refresh
        // that returns rows resets it.
        adapter.addData(list);
        finishLoadMore(adapter, refreshLayout, list);
    }

    class MsgAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {
        final MsgFragment fragment = MsgFragment.this;

        MsgAdapter() {
            super(R.layout.item_message_view);
        }

        @Override
        protected void convert(BaseViewHolder holder, MessageBean item) {
            holder.setText(R.id.tv_title, item.getTitle());
            // add_time is treated as seconds; multiplying by 1000L in long arithmetic gives the
            // milliseconds Date expects, e.g. 90 becomes 90000 with no int overflow.
            holder.setText(R.id.tv_time, DateUtils.format(new Date(item.getAdd_time() * 1000L), "yyyy-MM-dd HH:mm:ss"));
            // Only is_read 1 counts as read; any other value shows the unread label in light red.
            holder.setText(R.id.tv_state, item.getIs_read() == 1 ? "已读" : "未读");
            holder.setTextColorRes(R.id.tv_state, item.getIs_read() == 1 ? R.color.color_gray_999999 : R.color.light_red);
            holder.itemView.setOnClickListener(new MsgItemClickListener(this, item, holder));
        }
    }
}
