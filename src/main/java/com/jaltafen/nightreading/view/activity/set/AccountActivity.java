/*
 * Shows the phone number of the user held by DataCenter and sends the two rows to
 * PhoneUpdateActivity and PwdUpdateActivity; clicks reach onViewClicked through the generated
 * binding.
 */
package com.jaltafen.nightreading.view.activity.set;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltafen.nightreading.bean.user.DataCenter;
import com.jaltafen.nightreading.bean.user.User;
import com.jaltafen.nightreading.view.activity.Base2Activity;
import com.jaltafen.nightreading.view.view.HeaderView;
import com.bqgread.project.R;

public class AccountActivity extends Base2Activity {
    @BindView(R.id.view_status)
    View viewStatus;
    @BindView(R.id.head_view)
    HeaderView headView;
    @BindView(R.id.rl_clear)
    RelativeLayout rlClear;
    @BindView(R.id.rl_guanyu)
    RelativeLayout rlGuanyu;
    @BindView(R.id.tv_phone_no)
    TextView tvPhoneNo;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_account);
    }

    @Override
    protected void initData() {
        // DataCenter must hold a user here; a null user throws on getPhone, both on first load and
        // on every restart.
        User user = DataCenter.getInstance().getUser();
        tvPhoneNo.setText(user.getPhone());
    }

    @Override
    protected void initViews() {
        setHeaderTitle("帐号安全");
    }

    /** Back from changing the phone number, it is read again. */
    @Override
    protected void onRestart() {
        super.onRestart();
        initData();
    }

    @OnClick({R.id.rl_clear, R.id.rl_guanyu})
    public void onViewClicked(View view) {
        // rl_clear opens the phone update screen and rl_guanyu the password one; any other id
        // falls through and does nothing.
        switch (view.getId()) {
            case R.id.rl_clear:
                startActivity(new Intent(this, PhoneUpdateActivity.class));
                break;
            case R.id.rl_guanyu:
                startActivity(new Intent(this, PwdUpdateActivity.class));
                break;
        }
    }
}
