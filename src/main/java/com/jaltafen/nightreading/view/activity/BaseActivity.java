package com.jaltafen.nightreading.view.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jaltafen.nightreading.bean.user.DataCenter;
import com.jaltafen.nightreading.bean.user.User;
import com.jaltafen.nightreading.mvp.presenter.Presenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Runs the screen's hooks in order: layout, view binding, status bar, title, views, data, first
 * load.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public Presenter presenter;
    public User user;
    protected Context mContext;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        presenter = new Presenter(this);
        user = DataCenter.getInstance().getUser();
        initLayout();
        unbinder = ButterKnife.bind(this);
        initImmersionBar();
        initTitle();
        initViews();
        initData();
        loadData();
    }

    protected abstract void initLayout();

    protected void initImmersionBar() {
    }

    protected void initTitle() {
    }

    protected void initViews() {
    }

    protected abstract void initData();

    protected void loadData() {
    }

    /** Back at the front, the screen acts for whoever is logged in now: a login may have come in between. */
    @Override
    protected void onResume() {
        super.onResume();
        user = DataCenter.getInstance().getUser();
    }

    /** A screen's own hook for wiring its listeners; the base does not call it. */
    protected void initListeners() {
    }

    /** Ends a refresh whose first page the adapter already shows; an empty page means there is no more. */
    protected void finishRefresh(BaseQuickAdapter adapter, SmartRefreshLayout refreshLayout, List list) {
        refreshLayout.finishRefresh();
        refreshLayout.setNoMoreData(list == null || list.isEmpty());
    }

    /** Ends a load-more whose page the adapter already shows; an empty page means there is no more. */
    protected void finishLoadMore(BaseQuickAdapter adapter, SmartRefreshLayout refreshLayout, List list) {
        if (list == null || list.isEmpty()) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
