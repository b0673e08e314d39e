/*
 * Drives the sign-up screen through the shared presenter. The send-code button checks only the
 * phone field before asking for a code, and the register button checks phone, code, password and
 * the agreement box in that order, toasting the first that fails. Both requests answer through
 * onResult: a User opens a dialog that leads to login, and any other result starts the resend
 * countdown on the send-code label, whose timer is cancelled when the screen is destroyed.
 */
package com.jaltafen.nightreading.view.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.bqgread.project.R;
import com.jaltafen.nightreading.bean.user.User;
import com.jaltafen.nightreading.mvp.view.ResultView;
import com.jaltafen.nightreading.utils.AppUtils;
import com.zy.core.utils.ToastUtil;

/** Registers a phone with the code the server texts to it and a password. */
public class RegisterActivity extends Base2Activity implements ResultView {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_show_password)
    TextView tvShowPassword;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;

    /**
     * Null until the first non-User result; kept only so onDestroy can cancel the countdown.
     */
    private CountDownTimer countDown;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_register);
    }

    @Override
    protected void initViews() {
        setHeaderTitle("注册");
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.tv_send_code, R.id.tv_show_password, R.id.tv_protocol_u, R.id.tv_protocol_p, R.id.btn_register})
    public void onViewClicked(View view) {
        // Read and trimmed for every click, so a phone of only spaces counts as empty for both
        // checks.
        String phone = etPhone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.tv_send_code:
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToastShort(this, "请输入手机号");
                    return;
                }
                presenter.sendCode(phone, 1);
                break;
            case R.id.tv_show_password:
                AppUtils.togglePassword(etPassword, tvShowPassword);
                break;
            case R.id.tv_protocol_u:
                AppUtils.openWebPage(this, "file:///android_asset/html/register_protocol.html", "用户协议");
                break;
            case R.id.tv_protocol_p:
                AppUtils.openWebPage(this, "file:///android_asset/html/privacy.html", "隐私协议");
                break;
            case R.id.btn_register:
                String code = etCode.getText().toString().trim();
                // Unlike phone and code, the password is not trimmed, so leading or trailing
                // spaces become part of it.
                String password = etPassword.getText().toString();
                // Example: phone filled, code empty and box unchecked shows only 请输入验证码, because
                // the agreement is checked last.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToastShort(this, "请输入手机号");
                } else if (TextUtils.isEmpty(code)) {
                    ToastUtil.showToastShort(this, "请输入验证码");
                } else if (TextUtils.isEmpty(password)) {
                    ToastUtil.showToastShort(this, "请输入密码");
                } else if (!cbAgree.isChecked()) {
                    ToastUtil.showToastShort(this, "请先同意用户协议和隐私协议");
                } else {
                    presenter.register(phone, code, password);
                }
                break;
        }
    }

    /** A User when registered; otherwise the code was sent. */
    @Override
    public void onResult(Object data) {
        // Any non-User value, including null, takes the countdown branch.
        if (data instanceof User) {
            new AlertDialog.Builder(this)
                    .setMessage("注册成功，请登录")
                    .setPositiveButton("去登录", new RegisterDismissListener(this))
                    .show();
        } else {
            countDown = AppUtils.startCodeCountDown(tvSendCode);
        }
    }

    @Override
    protected void onDestroy() {
        // Null when no code was ever sent from this screen.
        if (countDown != null) {
            countDown.cancel();
        }
        super.onDestroy();
    }
}
