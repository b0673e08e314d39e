package com.jaltafen.nightreading.view.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jaltafen.nightreading.bean.user.DataCenter;
import com.jaltafen.nightreading.bean.user.User;
import com.jaltafen.nightreading.mvp.presenter.Presenter;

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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
