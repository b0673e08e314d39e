/*
 * Shows the book passed under BOOK_DATA and lets the user pick a star rating. Submitting sends the
 * book id, the current user's id and the score to the inherited presenter. Any reply from the
 * presenter is treated as success: a toast shows and the screen closes.
 */
package com.jaltafen.nightreading.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bqgread.project.R;
import com.jaltafen.nightreading.bean.book.BookDetail;
import com.jaltafen.nightreading.mvp.view.ResultView;
import com.zy.core.utils.ToastUtil;

/** Rates the book of BOOK_DATA with 1 to 5 stars and sends the rating. */
public class MakeScoreActivity extends BaseActivity implements ResultView {

    TextView tvBookName;
    ImageView[] stars = new ImageView[5];
    private BookDetail bookDetail;
    /**
     * 0 means no star has been chosen yet; the value is 1 to 5 once one has.
     */
    private int score;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_make_score);
    }

    @Override
    protected void initData() {
        // The caller must put a BookDetail under BOOK_DATA, because the book name is read from it
        // straight away.
        bookDetail = getIntent().getParcelableExtra("BOOK_DATA");
        tvBookName.setText(bookDetail.getBook_name());
    }

    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_submit:
                if (score == 0) {
                    ToastUtil.showToastShort(this, "请先选择星级");
                    return;
                }
                presenter.addScore(bookDetail.getId(), user.getId(), score);
                break;
            default:
                // a star: it and the stars before it light up
                for (int i = 0; i < stars.length; i++) {
                    // Clicking the third star (i = 2) sets score to 3, and the loop below then
                    // fills stars 0 to 2 and empties stars 3 and 4.
                    if (stars[i] == view) {
                        score = i + 1;
                    }
                }
                for (int i = 0; i < stars.length; i++) {
                    stars[i].setImageResource(i < score ? R.mipmap.mark_display_fill : R.mipmap.mark_display_empty);
                }
                break;
        }
    }

    @Override
    public void onResult(Object data) {
        ToastUtil.showToastShort(this, "评分成功");
        finish();
    }
}
