/*
 * Shows a paged, pull-to-refresh list of question-and-answer pairs. Binding and listener wiring
 * happen in onCreateView. loadData triggers a refresh that requests page 1 from the inherited
 * presenter, and each load-more requests the following page. The presenter's replies arrive in
 * showData, which replaces the list, or in showMoreData, which appends to it, and pageIndex is
 * shared between both request paths.
 */
package com.jaltafen.nightreading.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jaltafen.nightreading.bean.QuestionBean;
import com.jaltafen.nightreading.mvp.view.PageListView;
import com.bqgread.project.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.List;

public class QuestionFragment extends BaseFragment implements PageListView, com.scwang.smart.refresh.layout.listener.OnRefreshListener,
        OnLoadMoreListener{



    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    private Unbinder unbinder;

    private QuestionAdapter adapter;


    public static QuestionFragment newInstance(){
        return new QuestionFragment();
    }


    @Override
    public void hideLoading() {

    }

    @Override
    protected void loadData() {
        // Works only after onCreateView, which binds refreshLayout and registers this fragment as
        // its refresh listener; onRefresh runs through that listener.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls recyclerView and refreshLayout; the binder throws if it is unbound twice.
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_question,container,false);
        unbinder= ButterKnife.bind(this,view);

        initViews();
        initData();
        return view;
    }

    private void initData() {
    }

    private void initViews() {

        adapter=new QuestionAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

    }

    private int pageSize=10;
    /**
     * Starts at 1. onRefresh resets it and onLoadMore increments it before requesting, so the
     * second load-more after a refresh asks for page 3.
     */
    private int pageIndex=1;
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

        pageIndex=1;
        presenter.loadQuestions(pageSize,pageIndex);

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

        pageIndex++;
        presenter.loadMoreQuestions(pageSize,pageIndex);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void showData(Object data) {
        List<QuestionBean> list= (List<QuestionBean>) data;
        // Expects a List of QuestionBean; the whole list is replaced, so any pages loaded earlier
        // are dropped.
        adapter.setNewData(list);
        finishRefresh(adapter,refreshLayout,list);
    }

    @Override
    public void showMoreData(Object data) {
        List<QuestionBean> list= (List<QuestionBean>) data;
        // Appends after the rows already shown, so the rows keep the order in which the replies
        // arrive.
        adapter.addData(list);
        finishLoadMore(adapter,refreshLayout,list);
    }

    class QuestionAdapter extends BaseQuickAdapter<QuestionBean,BaseViewHolder>{

        public QuestionAdapter() {
            super(R.layout.item_question_view);
        }

        @Override
        protected void convert(BaseViewHolder holder, QuestionBean item) {
            // Prefixes Q: and A: to the texts; the answer goes into the view named tv_author.
            holder.setText(R.id.tv_book_name,"Q:"+item.getQuestion());
            holder.setText(R.id.tv_author,"A:"+item.getAnswer());

            // Each bind attaches a fresh listener holding this adapter and the row's current item,
            // and it replaces the one from the view's previous item.
            holder.itemView.setOnClickListener(new QuestionItemClickListener(this,item));

        }
    }
}
