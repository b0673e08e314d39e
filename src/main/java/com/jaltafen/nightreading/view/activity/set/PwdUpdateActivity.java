/*
 * Lets the user change the password: submit reads both fields, stops with a toast at the first
 * empty one, and otherwise hands the user id and both passwords to the presenter. The presenter's
 * success comes back through onResult, which toasts and closes the screen.
 */
package com.jaltafen.nightreading.view.activity.set;

import android.text.TextUtils;
import android.widget.EditText;

import com.bqgread.project.R;
import com.jaltafen.nightreading.mvp.view.ResultView;
import com.jaltafen.nightreading.view.activity.Base2Activity;
import com.zy.core.utils.ToastUtil;

/** Changes the password: the old one, then the new one. */
public class PwdUpdateActivity extends Base2Activity implements ResultView {

    EditText etOldPassword;
    EditText etPassword;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_pwd_update);
    }

    @Override
    protected void initViews() {
        setHeaderTitle("修改密码");
        etOldPassword = findViewById(R.id.et_old_password);
        etPassword = findViewById(R.id.et_password);
        findViewById(R.id.btn_submit).setOnClickListener(v -> submit());
    }

    @Override
    protected void initData() {
    }

    private void submit() {
        String oldPassword = etOldPassword.getText().toString();
        String password = etPassword.getText().toString();
        // The old password is checked first, so with both fields empty only its prompt shows. A
        // field holding only spaces counts as filled, since isEmpty tests only for null or length
        // zero.
        if (TextUtils.isEmpty(oldPassword)) {
            ToastUtil.showToastShort(this, "请输入原密码");
        } else if (TextUtils.isEmpty(password)) {
            ToastUtil.showToastShort(this, "请输入新密码");
        } else {
            presenter.updatePassword(user.getId(), oldPassword, password);
        }
    }

    @Override
    public void onResult(Object data) {
        ToastUtil.showToastShort(this, "密码已修改");
        finish();
    }
}
