/*
 * Shows the signed-in user's feedback questions, with any answers, in a paged pull-to-refresh
 * list. onCreateView binds the views, sets up the adapter and refresh callbacks, and registers for
 * bus events. The first time the page is visible, or when a "data_update" event arrives,
 * autoRefresh starts a refresh that ends up in onRefresh. onRefresh and onLoadMore ask the
 * presenter for a page. Its answer comes back through onDataLoaded, which replaces the rows, or
 * through onMoreDataLoaded, which appends them. onDestroyView undoes the binding and the bus
 * registration made in onCreateView.
 */
package com.jaltafen.nightreading.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jaltafen.nightreading.Constants;
import com.jaltafen.nightreading.bean.MyQuestion;
import com.jaltafen.nightreading.mvp.view.ListDataView;
import com.jaltafen.nightreading.utils.AppUtils;
import com.jaltafen.nightreading.utils.DateUtils;
import com.jaltafen.nightreading.view.view.dialog.PicSeeDialog;
import com.bqgread.project.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.Date;
import java.util.List;

/**
 * @description 反馈界面---反馈记录界面
 */

public class FeedBackRecordFragment extends BaseFragment implements ListDataView,OnRefreshListener,OnLoadMoreListener {

    /**
     * Created in initViews, so it exists only after onCreateView has run.
     */
    private FeedBackRecordAdapter adapter;

    /**
     * Page numbers start at 1. onRefresh resets to page 1, and onLoadMore moves to the next page
     * before asking the presenter.
     */
    private int pageSize = 10;
    private int pageIndex = 1;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, where unbinding sets
     * the bound view fields back to null.
     */
    private Unbinder unbinder;

    public static FeedBackRecordFragment newInstance() {

        return new FeedBackRecordFragment();
    }

    private void initViews() {

        // Registering lets dataUpdate receive "data_update" events, and it must be paired with the
        // unregister in onDestroyView.
        RxBus.get().register(this);

        adapter = new FeedBackRecordFragment.FeedBackRecordAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();

        // Unregistering stops bus events such as "data_update" from calling autoRefresh on a
        // refreshLayout that unbind has just cleared.
        RxBus.get().unregister(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Restart at page 1 so that a later onLoadMore continues from page 2.
        pageIndex=1;
        presenter.getMyQuestions(user.getId(),pageSize,pageIndex);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Any "data_update" post, whatever its message text, reloads the list from page 1 through the
     * refresh callback.
     */
    @Subscribe(tags = {@Tag("data_update")})
    public void dataUpdate(String msg) {
        refreshLayout.autoRefresh();
    }

    /**
     * Answer to getMyQuestions, and the unchecked cast assumes the data is a list of MyQuestion.
     * The rows are replaced rather than appended, so pages loaded earlier are dropped, and
     * finishRefresh is given the adapter, layout and new list.
     */
    @Override
    public void onDataLoaded(Object data) {
        List<MyQuestion> list = (List<MyQuestion>)data;
        adapter.setNewData(list);
        finishRefresh(adapter,refreshLayout,list);

    }

    /**
     * Answer to getMoreMyQuestions: the new page goes after the rows already shown, so with
     * pageSize 10 a second page takes the list from 10 rows to at most 20.
     */
    @Override
    public void onMoreDataLoaded(Object data) {

        List<MyQuestion> list = (List<MyQuestion>)data;
        adapter.addData(list);
        finishLoadMore(adapter,refreshLayout,list);


    }

    /**
     * autoRefresh plays the refresh animation and calls onRefresh, so the first page loads without
     * the user pulling down.
     */
    @Override
    protected void onFirstVisible() {
        refreshLayout.autoRefresh();

    }



    @Override
    public void initImmersionBar() {

    }

    private void initState() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_notice_record, container, false);
        // Binding must come before initViews, which uses recyclerView and refreshLayout.
        unbinder = ButterKnife.bind(this, view);
        initViews();

        initState();

        return view;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The index is raised before the request, so the first load-more after a refresh asks for
        // page 2.
        pageIndex+=1;
        presenter.getMoreMyQuestions(user.getId(), pageSize, pageIndex);
    }
    /**
     * Binds each MyQuestion to one item_feed_back_record_view row, and as an inner class it reads
     * the fragment's user and context.
     */
    class FeedBackRecordAdapter extends BaseQuickAdapter {
        final FeedBackRecordFragment fragment = FeedBackRecordFragment.this;

        public FeedBackRecordAdapter() {
            super(R.layout.item_feed_back_record_view);
        }


        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            MyQuestion myQuestion = (MyQuestion) item;
            // Multiplying by 1000L treats the stored value as seconds, turns it into the
            // milliseconds Date expects, and makes the product a long.
            helper.setText(R.id.tv_time, DateUtils.format(new Date(myQuestion.getAdd_time() * 1000L), "yyyy-MM-dd HH:mm"));

            // Every row shows the current user's avatar, not one stored with the question.
            helper.setImageResource(R.id.iv_head, AppUtils.getHeadResId(String.valueOf(user.getIco_picture())));

            if(!TextUtils.isEmpty(myQuestion.getQuestion())) {
                String question = myQuestion.getQuestion();
                // only the text before "###" is shown
                if(question.contains("###")) {
                    // A question that starts with "###" becomes empty text.
                    question = question.substring(0,question.indexOf("###"));
                }

                helper.setText(R.id.tv_my_question, question);
            } else {
                // A reused row keeps no other record's question.
                helper.setText(R.id.tv_my_question, "");
            }

            helper.setText(R.id.tv_answer_by, myQuestion.getAnswer_by() );
            helper.setText(R.id.tv_answer, myQuestion.getAnswer());

            // The answer time gets the same seconds-to-milliseconds conversion and format as the
            // add time.
            helper.setText(R.id.tv_answer_time, DateUtils.format(new Date(myQuestion.getAnswer_time() * 1000L), "yyyy-MM-dd HH:mm"));

            String pictureUrl = myQuestion.getPicture_url();
            ImageView ivQuestion = helper.getView(R.id.iv_question);
            // A null or empty URL hides the picture, and so does any URL of five characters or
            // fewer, such as the 5-character "a.png".
            if (!TextUtils.isEmpty(pictureUrl) && pictureUrl.length()>5) {
                ivQuestion.setVisibility(View.VISIBLE);
                // The image loads from the configured host joined with the relative URL, while the
                // click listener gets only the relative URL.
                Glide.with(getContext()).load(Constants.pictureHost("http://images.example")+pictureUrl).into(ivQuestion);

                ivQuestion.setOnClickListener(new PicClickListener(this,pictureUrl));
            } else {
                // GONE is needed here because rows are reused, and without it a row that once
                // showed a picture would keep it.
                ivQuestion.setVisibility(View.GONE);
            }

            // An empty answer hides the answer icon, author, text and time together. Both branches
            // set all four, so a reused row never keeps the state of another record.
            if (!TextUtils.isEmpty(myQuestion.getAnswer())) {
                helper.getView(R.id.iv_amd).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_answer_by).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_answer).setVisibility(View.VISIBLE);
                helper.getView(R.id.ll_answer_time).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.iv_amd).setVisibility(View.GONE);
                helper.getView(R.id.tv_answer_by).setVisibility(View.GONE);
                helper.getView(R.id.tv_answer).setVisibility(View.GONE);
                helper.getView(R.id.ll_answer_time).setVisibility(View.GONE);
            }

        }
    }
    /**
     * Opens a PicSeeDialog over the host activity for the given picture URL.
     */
    void showPicDialog(String url) {

        PicSeeDialog dialog = new PicSeeDialog(activity,url);
        dialog.show();
    }

}
