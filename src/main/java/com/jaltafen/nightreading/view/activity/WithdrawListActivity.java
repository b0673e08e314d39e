/*
 * Shows the user's withdrawal records as a paged list plus a total. A pull to refresh resets to
 * page one and asks the presenter for both the first page and the sum. Loading more asks for the
 * next page. The presenter's answers come back through onResult for the sum, onDataLoaded for a
 * fresh page that replaces the list, and onMoreDataLoaded for a page that is appended.
 */
package com.jaltafen.nightreading.view.activity;

import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jaltafen.nightreading.mvp.view.ListDataView;
import com.jaltafen.nightreading.mvp.view.ResultView;
import com.jaltafen.nightreading.bean.WithdrawBean;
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

public class WithdrawListActivity extends Base2Activity implements ResultView,  ListDataView, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.tv_sum)
    TextView tvSum;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private String title;
    private WithdrawAdapter adapter;

    /**
     * Every request asks for this many records per page.
     */
    private int pageSize = 10;
    /**
     * Page counter shared by onRefresh and onLoadMore; it starts at 1.
     */
    private int pageNumber = 1;

    // Loads the next page of withdraw records
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The counter is raised before the request, so after a refresh the first load-more asks
        // for page 2 with 10 records.
        this.pageNumber ++;
        presenter.getMoreWithdrawList(user.getId(),pageSize,pageNumber);
    }

    // Reloads the first page and the withdraw total
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reset before the request so a refresh always fetches page 1, however far the user had
        // scrolled.
        this.pageNumber = 1;
        presenter.getWithdrawList(user.getId(),pageSize,pageNumber);
        presenter.getWithdrawSum(user.getId());
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_withdraw_list);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void loadData() {
        // autoRefresh reaches onRefresh only through the listener registered in initViews, so that
        // registration must already have run.
        refreshLayout.autoRefresh();

    }

    @Override
    protected void initViews() {
        title = "提现记录";
        setHeaderTitle(title);
        adapter = new WithdrawAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

    }

    @Override
    public void onResult(Object data) {
        // Only an Integer is treated as the total; any other object passed to onResult is ignored.
        if(data instanceof Integer){
            tvSum.setText(String.valueOf(data));
            headView.setRightTextColor(ContextCompat.getColor(this, R.color.light_red));
        }
    }

    @Override
    public void onDataLoaded(Object data) {
        if(data instanceof WithdrawBean){
            WithdrawBean withdrawBean = (WithdrawBean) data;
            List<WithdrawBean.ResultBean.ListBean> beans = withdrawBean.getResult().getList();
            // setNewData replaces all rows, so a refresh drops pages loaded earlier.
            adapter.setNewData(beans);
            finishRefresh(adapter,refreshLayout,beans);
        }
    }

    @Override
    public void onMoreDataLoaded(Object data) {
        if(data instanceof WithdrawBean){
            WithdrawBean withdrawBean = (WithdrawBean) data;
            List<WithdrawBean.ResultBean.ListBean> beans = withdrawBean.getResult().getList();
            // addData appends, keeping earlier pages above the new records.
            adapter.addData(beans);
            finishLoadMore(adapter,refreshLayout,beans);
        }
    }


    /**
     * Raw adapter; every item must be a withdrawal list record, since convert casts without
     * checking.
     */
    class WithdrawAdapter extends BaseQuickAdapter {


        public WithdrawAdapter() {
            super(R.layout.item_withdraw_list_item_view);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            // A non-record item here would throw ClassCastException.
            WithdrawBean.ResultBean.ListBean record = (WithdrawBean.ResultBean.ListBean) item;
            helper.setText(R.id.tv_gold, String.valueOf(record.getWithdraw_count()));
            // The time is taken as seconds and scaled to milliseconds; the long literal keeps the
            // product in long arithmetic, so a value like 1,700,000,000 times 1000 does not wrap
            // around as an int product would.
            helper.setText(R.id.tv_time, DateUtils.format(new Date(record.getWithdraw_time() * 1000L), "yyyy-MM-dd HH:mm"));
            helper.setText(R.id.tv_remark,record.getRemark());
        }
    }
}
