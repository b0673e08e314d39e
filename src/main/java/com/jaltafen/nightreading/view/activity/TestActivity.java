/*
 * Sets up the test screen and finds the answer view. It then posts key_name=about to the getConfig
 * endpoint under Constants.BASE_URL. TestActivityCallback receives the reply, along with the
 * activity.
 */
package com.jaltafen.nightreading.view.activity;

import android.widget.TextView;

import com.bqgread.project.R;
import com.jaltafen.nightreading.Constants;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Collections;

/** Tries the server: asks it for its "about" config and shows the answer as it came. */
public class TestActivity extends Base2Activity {

    TextView tvAnswer;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_test);
    }

    @Override
    protected void initViews() {
        setHeaderTitle("测试");
        tvAnswer = findViewById(R.id.tv_answer);
    }

    @Override
    protected void initData() {
        // A single-entry map sends one form parameter. The reply goes to TestActivityCallback
        // rather than to the presenter.
        OkHttpUtils.post()
                .params(Collections.singletonMap("key_name", "about"))
                .url(Constants.BASE_URL + "api/common/f_common_getConfig")
                .build()
                .execute(new TestActivityCallback(this));
    }
}
