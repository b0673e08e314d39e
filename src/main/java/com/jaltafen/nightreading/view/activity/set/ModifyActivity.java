/*
 * Reads the title, field key and current value from the launching intent, fills the text box and
 * wires the header's right button to save. save trims the input, refuses an empty value and asks
 * for confirmation. ModifyConfirmListener gets the key and value. The reply reaches onResult,
 * which stores the new User in DataCenter and closes the screen.
 */
package com.jaltafen.nightreading.view.activity.set;

import android.text.TextUtils;
import android.widget.EditText;

import com.bqgread.project.R;
import com.jaltafen.nightreading.bean.user.DataCenter;
import com.jaltafen.nightreading.bean.user.User;
import com.jaltafen.nightreading.mvp.view.ResultView;
import com.jaltafen.nightreading.utils.AppUtils;
import com.jaltafen.nightreading.view.activity.Base2Activity;
import com.zy.core.utils.ToastUtil;

/** Edits one field of the user (extras TITLE, KEY the field's name, VALUE its value) and saves it. */
public class ModifyActivity extends Base2Activity implements ResultView {

    EditText etContent;
    /** The name of the field edited. */
    String key;
    private String title;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_modify);
    }

    @Override
    protected void initViews() {
        title = getIntent().getStringExtra("TITLE");
        key = getIntent().getStringExtra("KEY");
        setHeaderTitle(title, "保存");
        headView.setmOnRightClickListener(this::save);
        etContent = findViewById(R.id.et_content);
        etContent.setText(getIntent().getStringExtra("VALUE"));
    }

    @Override
    protected void initData() {
    }

    private void save() {
        // Trimmed, so spaces alone count as empty and are rejected below; for example "  Tom " is
        // saved as "Tom".
        String value = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(value)) {
            ToastUtil.showToastShort(this, "请输入内容");
            return;
        }
        // The value is captured now, so edits made while the dialog is open are not sent.
        AppUtils.showDialog(this, title, "确定保存吗？", new ModifyConfirmListener(this, key, value), null);
    }

    /** The updated User. */
    @Override
    public void onResult(Object data) {
        // DataCenter holds the current user, so screens that read it again, as PersonInfoActivity
        // does on resume, see the change.
        DataCenter.getInstance().setUser((User) data);
        ToastUtil.showToastShort(this, "修改成功");
        finish();
    }
}
