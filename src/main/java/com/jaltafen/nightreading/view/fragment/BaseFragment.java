package com.jaltafen.nightreading.view.fragment;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.jaltafen.nightreading.bean.user.DataCenter;
import com.jaltafen.nightreading.bean.user.User;
import com.jaltafen.nightreading.mvp.presenter.Presenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * A page with lazy hooks: the first time it becomes visible it gets onFirstVisible and loadData,
 * and every time it becomes visible onVisible and initImmersionBar. A page becomes visible when
 * it is resumed while neither hidden nor a pager's unselected page.
 */
public class BaseFragment extends Fragment {

    public Presenter presenter;
    public User user;
    protected Activity activity;
    protected Context context;
    private boolean firstVisible = true;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        activity = getActivity();
        presenter = new Presenter(this);
        user = DataCenter.getInstance().getUser();
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatchVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        dispatchVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        dispatchVisible();
    }

    private void dispatchVisible() {
        if (!isResumed() || isHidden() || !getUserVisibleHint()) {
            return;
        }
        user = DataCenter.getInstance().getUser();
        if (firstVisible) {
            firstVisible = false;
            onFirstVisible();
            loadData();
        }
        onVisible();
        initImmersionBar();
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

    protected void onFirstVisible() {
    }

    protected void loadData() {
    }

    public void onVisible() {
    }

    public void initImmersionBar() {
    }
}
