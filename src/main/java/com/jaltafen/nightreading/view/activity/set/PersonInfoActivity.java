package com.jaltafen.nightreading.view.activity.set;

import android.content.Intent;
import android.widget.TextView;

import com.bqgread.project.R;
import com.jaltafen.nightreading.bean.user.DataCenter;
import com.jaltafen.nightreading.bean.user.User;
import com.jaltafen.nightreading.mvp.view.ResultView;
import com.jaltafen.nightreading.utils.AppUtils;
import com.jaltafen.nightreading.view.activity.Base2Activity;
import com.zy.core.utils.ToastUtil;

import me.shaohui.bottomdialog.BottomDialog;

/** The user's nickname and sex: the nickname is edited in ModifyActivity, the sex picked from a bottom dialog. */
public class PersonInfoActivity extends Base2Activity implements ResultView {

    /** A user's sex: 0 not given, 1 male, 2 female, 3 kept private. */
    private static final String[] SEXES = {"未设置", "男", "女", "保密"};

    TextView tvNick;
    TextView tvSex;
    int sex;
    BottomDialog sexDialog;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_person_info);
    }

    @Override
    protected void initViews() {
        setHeaderTitle("个人信息");
        tvNick = findViewById(R.id.tv_nick);
        tvSex = findViewById(R.id.tv_sex);
        findViewById(R.id.rl_nick).setOnClickListener(v -> startActivity(new Intent(this, ModifyActivity.class)
                .putExtra("TITLE", "修改昵称").putExtra("KEY", "nick_name").putExtra("VALUE", user.getNick_name())));
        findViewById(R.id.rl_sex).setOnClickListener(v -> sexDialog = BottomDialog.create(getSupportFragmentManager())
                .setViewListener(new SexPickerListener(this)).setLayoutRes(R.layout.dialog_sex).show());
    }

    @Override
    protected void initData() {
    }

    /** Back from ModifyActivity too: shows the user as kept now. */
    @Override
    protected void onResume() {
        super.onResume();
        showUser();
    }

    private void showUser() {
        user = DataCenter.getInstance().getUser();
        tvNick.setText(user.getNick_name());
        tvSex.setText(SEXES[user.getSex()]);
    }

    /** Asks before the field is saved. */
    void setLoginData(String title, String key, String value) {
        AppUtils.showDialog(this, title, "确定修改吗？", new PersonInfoConfirmListener(this, key, value), null);
    }

    /** The updated User. */
    @Override
    public void onResult(Object data) {
        DataCenter.getInstance().setUser((User) data);
        ToastUtil.showToastShort(this, "修改成功");
        showUser();
    }
}
