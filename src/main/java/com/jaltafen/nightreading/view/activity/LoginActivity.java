/*
 * Handles the login screen's clicks and, for login, checks the phone and password before passing
 * them to the inherited presenter. The presenter's reply arrives in onResult: a User is stored in
 * DataCenter and announced on RxBus as EVENT_TYPE_USER_LOGINED, and then the screen closes. The
 * protocol links open pages bundled in the app's assets.
 */
package com.jaltafen.nightreading.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bqgread.project.R;
import com.hwangjr.rxbus.RxBus;
import com.jaltafen.nightreading.bean.user.DataCenter;
import com.jaltafen.nightreading.bean.user.User;
import com.jaltafen.nightreading.mvp.view.ResultView;
import com.jaltafen.nightreading.utils.AppUtils;
import com.zy.core.utils.ToastUtil;

/** Logs in by phone and password; links to registering, the forgotten password and the protocols. */
public class LoginActivity extends BaseActivity implements ResultView {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_show_password)
    TextView tvShowPassword;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void initData() {
    }

    /**
     * One handler serves all eight targets by switching on the clicked view's id.
     */
    @OnClick({R.id.tv_back, R.id.tv_clear_phone, R.id.tv_show_password, R.id.btn_login, R.id.tv_register,
            R.id.tv_forget, R.id.tv_protocol_u, R.id.tv_protocol_p})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_clear_phone:
                etPhone.setText("");
                break;
            case R.id.tv_show_password:
                AppUtils.togglePassword(etPassword, tvShowPassword);
                break;
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_register:
                startActivity(new Intent(this, RegisterActivity.class));
                // Registering ends by opening a new login screen.
                finish();
                break;
            case R.id.tv_forget:
                startActivity(new Intent(this, ForgetActivity.class));
                break;
            case R.id.tv_protocol_u:
                AppUtils.openWebPage(this, "file:///android_asset/html/register_protocol.html", "用户协议");
                break;
            case R.id.tv_protocol_p:
                AppUtils.openWebPage(this, "file:///android_asset/html/privacy.html", "隐私协议");
                break;
        }
    }

    private void login() {
        // The phone is trimmed but the password is taken as typed. The phone is checked first, so
        // when both are empty only the phone toast shows.
        String phone = etPhone.getText().toString().trim();
        String password = etPassword.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToastShort(this, "请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showToastShort(this, "请输入密码");
            return;
        }
        presenter.login(phone, password);
    }

    @Override
    public void onResult(Object data) {
        // Any reply that is not a User is ignored, and the screen stays open.
        if (data instanceof User) {
            // The user is stored before the event is posted, so subscribers that read DataCenter
            // on the event already find the user there.
            DataCenter.getInstance().setUser((User) data);
            RxBus.get().post("EVENT_TYPE_USER_LOGINED", "EVENT_TYPE_USER_LOGINED");
            finish();
        }
    }
}
