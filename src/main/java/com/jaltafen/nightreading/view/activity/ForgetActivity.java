/*
 * Runs the password reset screen as a view that hands work to the inherited presenter and gets
 * replies through onResult. Clicks clear the phone field, ask for a code, toggle the password's
 * visibility or submit the reset, and each checks its inputs first. A reply that is a User ends in
 * a dialog that leads to login; any other reply starts the resend countdown on the send-code text,
 * and that timer is kept so onDestroy can cancel it.
 */
package com.jaltafen.nightreading.view.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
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

/** Sets a new password with the code the server texts to the phone. */
public class ForgetActivity extends Base2Activity implements ResultView {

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

    private CountDownTimer countDown;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_forget);
    }

    @Override
    protected void initViews() {
        setHeaderTitle("忘记密码");
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.tv_clear_phone, R.id.tv_send_code, R.id.tv_show_password, R.id.btn_reset})
    public void onViewClicked(View view) {
        // The phone is read and trimmed on every click, though only sending a code and resetting
        // use it.
        String phone = etPhone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.tv_clear_phone:
                etPhone.setText("");
                break;
            case R.id.tv_send_code:
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToastShort(this, "请输入手机号");
                    return;
                }
                // Nothing is sent with an empty phone, and the countdown starts only when the
                // presenter replies.
                presenter.sendCode(phone, 2);
                break;
            case R.id.tv_show_password:
                AppUtils.togglePassword(etPassword, tvShowPassword);
                break;
            case R.id.btn_reset:
                String code = etCode.getText().toString().trim();
                // Unlike the phone and the code, the password is not trimmed, so any spaces in it
                // are kept.
                String password = etPassword.getText().toString();
                // Only the first missing field is reported, checked in the order phone, then code,
                // then password.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToastShort(this, "请输入手机号");
                } else if (TextUtils.isEmpty(code)) {
                    ToastUtil.showToastShort(this, "请输入验证码");
                } else if (TextUtils.isEmpty(password)) {
                    ToastUtil.showToastShort(this, "请输入新密码");
                } else {
                    presenter.resetPassword(phone, code, password);
                }
                break;
        }
    }

    /** A User when the password is reset; otherwise the code was sent. */
    @Override
    public void onResult(Object data) {
        if (data instanceof User) {
            new AlertDialog.Builder(this)
                    .setMessage("密码已重置，请用新密码登录")
                    .setPositiveButton("去登录", new ForgetLoginDialogListener(this))
                    .show();
        } else {
            countDown = AppUtils.startCodeCountDown(tvSendCode);
        }
    }

    @Override
    protected void onDestroy() {
        // countDown is null until a code has been sent; cancelling it stops the timer from
        // updating the text view after the screen is gone.
        if (countDown != null) {
            countDown.cancel();
        }
        super.onDestroy();
    }
}
