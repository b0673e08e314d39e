/*
 * The send-code link and the submit button both call onViewClicked, which checks the inputs and
 * calls the presenter's sendCode or updatePhone. Replies arrive at onResult. A User means the
 * number has changed: it is stored and the screen closes. Any other result is taken to mean the
 * code was sent, and a countdown starts on the send link. onDestroy cancels that countdown.
 */
package com.jaltafen.nightreading.view.activity.set;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bqgread.project.R;
import com.jaltafen.nightreading.bean.user.DataCenter;
import com.jaltafen.nightreading.bean.user.User;
import com.jaltafen.nightreading.mvp.view.ResultView;
import com.jaltafen.nightreading.utils.AppUtils;
import com.jaltafen.nightreading.view.activity.Base2Activity;
import com.zy.core.utils.ToastUtil;

/** Moves the account to a new phone number with the code the server texts to it. */
public class PhoneUpdateActivity extends Base2Activity implements ResultView {

    EditText etPhone;
    EditText etCode;
    TextView tvSendCode;

    /**
     * Null until the first code is sent.
     */
    private CountDownTimer countDown;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_phone_update);
    }

    @Override
    protected void initViews() {
        setHeaderTitle("修改手机号");
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        tvSendCode = findViewById(R.id.tv_send_code);
        tvSendCode.setOnClickListener(this::onViewClicked);
        findViewById(R.id.btn_submit).setOnClickListener(this::onViewClicked);
    }

    @Override
    protected void initData() {
    }

    void onViewClicked(View view) {
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        // The phone is checked first for both buttons, so an empty number only shows a toast; the
        // code is checked only on submit.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToastShort(this, "请输入新手机号");
        } else if (view == tvSendCode) {
            presenter.sendCode(phone, 3);
        } else if (TextUtils.isEmpty(code)) {
            ToastUtil.showToastShort(this, "请输入验证码");
        } else {
            presenter.updatePhone(user.getId(), phone, code);
        }
    }

    /** A User when the phone is changed; otherwise the code was sent. */
    @Override
    public void onResult(Object data) {
        // The result's type alone tells the two requests apart.
        if (data instanceof User) {
            DataCenter.getInstance().setUser((User) data);
            ToastUtil.showToastShort(this, "手机号已修改");
            finish();
        } else {
            // The reference is kept so onDestroy can cancel the timer; a later result replaces it
            // with a new one.
            countDown = AppUtils.startCodeCountDown(tvSendCode);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the timer from updating tvSendCode after the activity is gone.
        if (countDown != null) {
            countDown.cancel();
        }
        super.onDestroy();
    }
}
