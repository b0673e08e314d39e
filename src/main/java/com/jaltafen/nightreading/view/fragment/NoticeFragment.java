/*
 * Shows a paged, pull-to-refresh list of notices, each with a title, a formatted send time and
 * HTML content. onCreateView binds the views and wires the adapter and the refresh layout's
 * listeners to this fragment. loadData then starts a refresh, whose callback asks the inherited
 * presenter for page 1, while each load-more asks for the next page. The presenter answers through
 * showData, which replaces the list, or showMoreData, which appends. pageIndex is the state that
 * both request paths share.
 */
package com.jaltafen.nightreading.view.fragment;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jaltafen.nightreading.bean.NoticeBean;
import com.jaltafen.nightreading.mvp.view.PageListView;
import com.jaltafen.nightreading.utils.DateUtils;
import com.bqgread.project.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.Date;
import java.util.List;

public class NoticeFragment extends BaseFragment implements PageListView, com.scwang.smart.refresh.layout.listener.OnRefreshListener,
        OnLoadMoreListener{



    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    /**
     * Returned by ButterKnife.bind and released in onDestroyView; unbinding nulls the two bound
     * view fields.
     */
    private Unbinder unbinder;

    private NoticeAdapter adapter;


    public static NoticeFragment newInstance(){
        return new NoticeFragment();
    }


    @Override
    public void hideLoading() {

    }

    @Override
    protected void loadData() {
        // Needs onCreateView to have run first, because refreshLayout is bound there and its
        // refresh listener, which is what reaches onRefresh, is set there.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Called once per bind; a second unbind on the same binder throws IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_notice,container,false);
        unbinder= ButterKnife.bind(this,view);

        initViews();
        initData();
        return view;
    }

    private void initData() {
    }

    private void initViews() {

        adapter=new NoticeAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

    }

    private int pageSize=10;
    /**
     * Holds the page last requested. Refresh resets it to 1 and each load-more raises it before
     * the request, so a refresh followed by two load-mores asks for pages 1, 2 and 3, each with
     * pageSize 10.
     */
    private int pageIndex=1;
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

        pageIndex=1;
        presenter.loadNotices(pageSize,pageIndex);

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

        pageIndex++;
        presenter.loadMoreNotices(pageSize,pageIndex);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void showData(Object data) {
        // data must be a List of NoticeBean; the list is replaced rather than appended to, so
        // everything shown before the refresh is dropped.
        List<NoticeBean> list= (List<NoticeBean>) data;
        adapter.setNewData(list);
        finishRefresh(adapter,refreshLayout,list);
    }

    @Override
    public void showMoreData(Object data) {
        List<NoticeBean> list= (List<NoticeBean>) data;
        // Appends the new page after the rows already shown, so the earlier pages stay in place.
        adapter.addData(list);
        finishLoadMore(adapter,refreshLayout,list);
    }

    class NoticeAdapter extends BaseQuickAdapter<NoticeBean,BaseViewHolder>{

        public NoticeAdapter() {
            super(R.layout.item_notice_view);
        }

        @Override
        protected void convert(BaseViewHolder holder, NoticeBean item) {
            // The row shows the title, then add_time converted to milliseconds, then the HTML
            // content in tv_author. The 1000L factor keeps the product in long arithmetic, so a
            // value such as 1,600,000,000 seconds does not overflow int.
            holder.setText(R.id.tv_book_name,item.getBroadcast_title());

            // add_time is in seconds
            holder.setText(R.id.tv_time, DateUtils.format(new Date(item.getAdd_time()*1000L),"yyyy-MM-dd HH:mm:ss"));

            TextView contentTxt=holder.getView(R.id.tv_author);

            // Android N and later take the FROM_HTML_MODE_COMPACT flag; earlier versions only
            // offer the one-argument fromHtml.
            contentTxt.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                    Html.fromHtml(item.getBroadcast_content(),Html.FROM_HTML_MODE_COMPACT):Html.fromHtml(item.getBroadcast_content()));


            // Each bind sets a new listener holding this adapter and the row's current item, and
            // it replaces the listener left from the view's previous item.
            holder.itemView.setOnClickListener(new NoticeItemClickListener(this,item));

        }
    }
}
