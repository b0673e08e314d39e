/*
 * User-centre page: it inflates and binds its views, registers on RxBus for the login event, and
 * redraws the picture and name on creation, on each visible return and after login. Every tap on
 * the row or an entry reaches onViewClicked, which routes by view id. Plain screens open directly,
 * while the user's own records go through openOwn and its login check. The bus registration in
 * onCreateView and the release in onDestroyView pair up once per view lifetime.
 */
package com.jaltafen.nightreading.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bqgread.project.R;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.jaltafen.nightreading.bean.user.DataCenter;
import com.jaltafen.nightreading.utils.AppUtils;
import com.jaltafen.nightreading.view.activity.BookMarkActivity;
import com.jaltafen.nightreading.view.activity.CsActivity;
import com.jaltafen.nightreading.view.activity.DownloadActivity;
import com.jaltafen.nightreading.view.activity.FavoriteActivity;
import com.jaltafen.nightreading.view.activity.FeedBackActivity;
import com.jaltafen.nightreading.view.activity.HistoryActivity;
import com.jaltafen.nightreading.view.activity.SignActivity;
import com.jaltafen.nightreading.view.activity.TuiGuangActivity;
import com.jaltafen.nightreading.view.activity.WithdrawListActivity;
import com.jaltafen.nightreading.view.activity.NoticeActivity;
import com.jaltafen.nightreading.view.activity.TestActivity;
import com.jaltafen.nightreading.view.activity.set.AboutActivity;
import com.jaltafen.nightreading.view.activity.set.AccountActivity;
import com.jaltafen.nightreading.view.activity.set.CacheActivity;
import com.jaltafen.nightreading.view.activity.set.PersonInfoActivity;

/** The user centre: the user's picture and name, or a prompt to log in, and the entries to the user's screens. */
public class MineFragment extends BaseFragment {

    /**
     * Non-private so MineFragment_ViewBinding can assign it on bind and null it on unbind.
     */
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;

    private Unbinder unbinder;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // Binding must come before showUser below, which writes to ivHead and tvName; the Unbinder
        // is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        // Registering only once the views exist means logined can safely redraw them;
        // onDestroyView undoes it.
        RxBus.get().register(this);
        showUser();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering before unbind keeps a late login event from reaching showUser after the
        // views are cleared.
        RxBus.get().unregister(this);
        unbinder.unbind();
    }

    /**
     * The event string is not used; the current user is read again from DataCenter before the
     * redraw.
     */
    @Subscribe(tags = {@Tag("EVENT_TYPE_USER_LOGINED")})
    public void logined(String event) {
        user = DataCenter.getInstance().getUser();
        showUser();
    }

    /** Back from another screen, e.g. after the nickname changed. */
    @Override
    public void onVisible() {
        // BaseFragment reloads user from DataCenter just before calling this, so the redraw picks
        // up changes made while the page was away.
        showUser();
    }

    private void showUser() {
        // A guest's picture 0 falls back to the first one.
        ivHead.setImageResource(AppUtils.getHeadResId(String.valueOf(user.getIco_picture())));
        // A guest sees the login prompt. A logged-in user sees the nickname, or the login name
        // when the nickname is null or empty.
        if (!user.isLogin()) {
            tvName.setText("点击登录");
        } else {
            tvName.setText(TextUtils.isEmpty(user.getNick_name()) ? user.getLogin_name() : user.getNick_name());
        }
    }

    @OnClick({R.id.ll_user, R.id.tv_feedback, R.id.tv_download, R.id.tv_cs, R.id.tv_about, R.id.tv_sign, R.id.tv_tuiguang,
            R.id.tv_withdraw, R.id.tv_history, R.id.tv_favorite, R.id.tv_bookmark, R.id.tv_notice, R.id.tv_person_info,
            R.id.tv_account, R.id.tv_cache, R.id.tv_test})
    public void onViewClicked(View view) {
        // Every id listed in @OnClick has a case here; an id added to one list needs a case in the
        // other or its tap does nothing.
        switch (view.getId()) {
            case R.id.ll_user:
                // The result of checkLogin is not used here, unlike in openOwn.
                AppUtils.checkLogin(context);
                break;
            case R.id.tv_feedback:
                startActivity(new Intent(context, FeedBackActivity.class));
                break;
            case R.id.tv_download:
                startActivity(new Intent(context, DownloadActivity.class));
                break;
            case R.id.tv_cs:
                startActivity(new Intent(context, CsActivity.class));
                break;
            case R.id.tv_about:
                startActivity(new Intent(context, AboutActivity.class));
                break;
            case R.id.tv_sign:
                openOwn(SignActivity.class);
                break;
            case R.id.tv_tuiguang:
                openOwn(TuiGuangActivity.class);
                break;
            case R.id.tv_withdraw:
                openOwn(WithdrawListActivity.class);
                break;
            case R.id.tv_history:
                openOwn(HistoryActivity.class);
                break;
            case R.id.tv_favorite:
                openOwn(FavoriteActivity.class);
                break;
            case R.id.tv_bookmark:
                openOwn(BookMarkActivity.class);
                break;
            case R.id.tv_notice:
                openOwn(NoticeActivity.class);
                break;
            case R.id.tv_person_info:
                openOwn(PersonInfoActivity.class);
                break;
            case R.id.tv_account:
                openOwn(AccountActivity.class);
                break;
            case R.id.tv_cache:
                // The cache and test entries share the binding's listener with the owned entries
                // but open without the login check.
                startActivity(new Intent(context, CacheActivity.class));
                break;
            case R.id.tv_test:
                startActivity(new Intent(context, TestActivity.class));
                break;
        }
    }

    /** A screen of the user's own records: a guest is sent to log in instead. */
    private void openOwn(Class<?> screen) {
        // The screen starts only when checkLogin returns true; on false this method does nothing
        // more.
        if (AppUtils.checkLogin(context)) {
            startActivity(new Intent(context, screen));
        }
    }
}
