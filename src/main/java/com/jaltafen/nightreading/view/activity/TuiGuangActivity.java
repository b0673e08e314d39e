package com.jaltafen.nightreading.view.activity;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bqgread.project.R;
import com.jaltafen.nightreading.bean.TuiGuangBean;
import com.jaltafen.nightreading.mvp.view.ResultView;

/**
 * The promotion page: the user's invite code, how many joined with it and the coins they brought.
 * Its one button invites more, so it opens the share screen with the invite link's QR code.
 */
public class TuiGuangActivity extends Base2Activity implements ResultView {

    @BindView(R.id.tv_invite_code)
    TextView tvInviteCode;
    @BindView(R.id.tv_invite_count)
    TextView tvInviteCount;
    @BindView(R.id.tv_invite_coin)
    TextView tvInviteCoin;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_tui_guang);
    }

    @Override
    protected void initViews() {
        setHeaderTitle("推广赚金币");
    }

    @Override
    protected void initData() {
        presenter.getTuiGuangInfo(user.getId());
    }

    @Override
    public void onResult(Object data) {
        TuiGuangBean info = (TuiGuangBean) data;
        tvInviteCode.setText(info.getInvite_code());
        tvInviteCount.setText("已邀请好友 " + info.getInvite_count() + " 人");
        tvInviteCoin.setText("邀请获得金币 " + info.getInvite_coin());
    }

    @OnClick(R.id.btn_invite)
    public void onViewClicked() {
        startActivity(new Intent(this, ShareActivity.class));
    }
}
