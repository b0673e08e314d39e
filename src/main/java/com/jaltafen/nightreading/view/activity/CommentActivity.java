/*
 * Screen for writing a comment on one book. initData reads BOOK_ID, and the text field gets two
 * watchers plus an emoji popup. The sure button, after a fast-click check, sends the text with the
 * user's display name through presenter.submitComment. When the presenter answers, onResult posts
 * the EVENT_TYPE_COMMENT_UPDATE tag on RxBus, which CommentListActivity subscribes to in order to
 * reload its list, and then closes this screen.
 */
package com.jaltafen.nightreading.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltafen.nightreading.mvp.view.ResultView;
import com.jaltafen.nightreading.utils.AppUtils;
import com.jaltafen.nightreading.utils.KeyboardUtils;
import com.bqgread.project.R;
import com.hwangjr.rxbus.RxBus;
import com.vanniktech.emoji.EmojiEditText;
import com.vanniktech.emoji.EmojiPopup;
import com.zy.core.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CommentActivity extends Base2Activity implements ResultView {

    @BindView(R.id.et_question)
    EmojiEditText etQuestion;
    @BindView(R.id.tv_limit)
    TextView tvLimit;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.iv_emoji)
    ImageView ivEmoji;

    /**
     * From the BOOK_ID extra, 0 when absent; it is passed unchanged to submitComment.
     */
    private long bookId;

    EmojiPopup emojiPopup;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_comment);
    }

    @Override
    protected void initData() {
        // A missing extra yields 0L.
        bookId = this.getIntent().getLongExtra("BOOK_ID", 0L);
        // Two watchers end up on this field: this length watcher and the button watcher added in
        // initViews.
        etQuestion.addTextChangedListener(new CommentLengthWatcher(this));
    }

    @Override
    protected void initViews() {
        setHeaderTitle("填写评论");
        // The popup is built once, on ivEmoji's root view and attached to etQuestion.
        if (emojiPopup == null) {
            emojiPopup = EmojiPopup.Builder.fromRootView(ivEmoji)
                    .build(etQuestion);
        }
        addTextWatcher();
    }

    /**
     * Only the look changes: an empty field dims the button to half opacity, but it stays
     * clickable, and submitComment checks for empty text itself.
     */
    final void updateSureButton() {
        if (TextUtils.isEmpty(etQuestion.getText().toString())) {
            btnSure.setAlpha(0.5f);
        } else {
            btnSure.setAlpha(1.0f);
        }
    }

    @OnClick({R.id.btn_sure, R.id.iv_emoji})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sure:
                // Taps that AppUtils.isFastClick(1500) reports are dropped, so a quick second tap
                // does not send the comment again.
                if (!AppUtils.isFastClick(1500)) {
                    submitComment();
                }
                break;
            case R.id.iv_emoji:
                showEmojiPopup();
                break;
            default:
                break;
        }
    }

    private void submitComment() {
        String content = etQuestion.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToastShort(this, "输入框不能为空");
            return;
        }
        // The display name is the nick name when set, otherwise the phone, otherwise the login
        // name, which is used even if empty; e.g. no nick name and a phone number gives the phone
        // number.
        String username = "";
        if (!TextUtils.isEmpty(user.getNick_name())) {
            username = user.getNick_name();
        } else if (!TextUtils.isEmpty(user.getPhone())) {
            username = user.getPhone();
        } else {
            username = user.getLogin_name();
        }
        presenter.submitComment(user.getId(), username, bookId, content);
        // The keyboard is hidden as soon as the request is sent, before any reply.
        hideKeyboard();
    }

    @Override
    public void onResult(Object data) {
        // Every reply is taken as success; the tag doubles as the payload, and
        // CommentListActivity.commentUpdate answers it with a refresh.
        RxBus.get().post("EVENT_TYPE_COMMENT_UPDATE", "EVENT_TYPE_COMMENT_UPDATE");
        finish();
    }

    private void hideKeyboard() {
        List<View> views = new ArrayList<View>();
        views.add(etQuestion);
        KeyboardUtils.hideKeyboard(this, views);
    }

    private void addTextWatcher() {
        etQuestion.addTextChangedListener(new SureButtonWatcher(this));
    }

    private void showEmojiPopup() {
        // The popup work runs in CommentRefreshTask, posted on ivEmoji's queue 200 ms later.
        ivEmoji.postDelayed(new CommentRefreshTask(this), 200);
    }
}
