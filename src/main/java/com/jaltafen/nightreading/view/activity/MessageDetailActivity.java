/*
 * Shows one message in the notice-detail layout under the header 消息详情.
 */
package com.jaltafen.nightreading.view.activity;

import android.widget.TextView;

import com.jaltafen.nightreading.bean.MessageBean;
import com.bqgread.project.R;

/** One of the user's messages, passed as the extra "MessageBean": its title and text. */
public class MessageDetailActivity extends Base2Activity {

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_notice_detail);
    }

    @Override
    protected void initTitle() {
        setHeaderTitle("消息详情");
    }

    @Override
    protected void initData() {
        // The intent must carry a Parcelable under the key "MessageBean"; without it message is
        // null and the next line throws.
        MessageBean message = getIntent().getParcelableExtra("MessageBean");
        ((TextView) findViewById(R.id.tv_title)).setText(message.getTitle());
        ((TextView) findViewById(R.id.tv_content)).setText(message.getContent());
    }
}
