/*
 * Customer-service screen: initData asks the presenter for the contact_us config, and onResult
 * shows its remark, with key_value split on "|" into one line per part. An empty key_value only
 * shows a toast and leaves both text views unchanged.
 */
package com.jaltafen.nightreading.view.activity;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.jaltafen.nightreading.mvp.view.ResultView;
import com.jaltafen.nightreading.bean.OneConfigBean;
import com.bqgread.project.R;
import com.zy.core.utils.ToastUtil;

public class CsActivity extends Base2Activity implements ResultView {

    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_value)
    TextView tvValue;

    @Override
    public void onResult(Object data) {
        // Results of any other type are ignored.
        if (data instanceof OneConfigBean) {
            OneConfigBean bean = (OneConfigBean) data;
            if (TextUtils.isEmpty(bean.getKey_value())) {
                ToastUtil.showToastShort(this, "请先配置客服地址");
                return;
            }
            tvRemark.setText(bean.getRemark());
            // The pipe is escaped because split takes a regex; e.g. "a|b" becomes "a\nb\n", and
            // trailing empty parts are dropped by split.
            String[] values = bean.getKey_value().split("\\|");
            StringBuilder sb = new StringBuilder();
            for (String value : values) {
                sb.append(value);
                sb.append("\n");
            }
            tvValue.setText(sb.toString());
        }
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_cs);
    }

    @Override
    protected void initData() {
        presenter.getConfig("contact_us");
    }

    @Override
    protected void initViews() {
        setHeaderTitle("在线客服");
    }
}
