/*
 * Displays one notice taken from the intent extra "NoticeBean", showing its title as plain text
 * and rendering its content as HTML.
 */
package com.jaltafen.nightreading.view.activity;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import butterknife.BindView;

import com.jaltafen.nightreading.bean.NoticeBean;
import com.bqgread.project.R;

public class NoticeDetailActivity extends Base2Activity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_notice_detail);
    }

    @Override
    protected void initData() {
        NoticeBean notice = getIntent().getParcelableExtra("NoticeBean");
        // Without the extra, both text views are left as the layout set them.
        if (notice != null) {
            tvTitle.setText(notice.getBroadcast_title());
            Spanned spanned;
            // API 24 and up use the flag-taking fromHtml, where compact mode separates block
            // elements with single line breaks. Older versions fall back to the single-argument
            // form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                spanned = Html.fromHtml(notice.getBroadcast_content(), Html.FROM_HTML_SEPARATOR_LINE_BREAK_BLOCKQUOTE | Html.FROM_HTML_MODE_COMPACT);
            } else {
                spanned = Html.fromHtml(notice.getBroadcast_content());
            }
            tvContent.setText(spanned);
        }

    }

    @Override
    protected void initTitle() {
        setHeaderTitle("内容详情");
    }

}
