/*
 * Displays one question taken from the intent extra "QuestionBean" as a "Q:" line and an "A:"
 * line, and loads its picture into the answer image with Glide.
 */
package com.jaltafen.nightreading.view.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jaltafen.nightreading.Constants;
import com.jaltafen.nightreading.bean.QuestionBean;
import com.bqgread.project.R;
import com.bumptech.glide.Glide;

public class QuestionDetailActivity extends Base2Activity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_answer)
    ImageView ivAnswer;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_question_detail);
    }

    @Override
    protected void initData() {
        QuestionBean question = getIntent().getParcelableExtra("QuestionBean");
        // With no extra, nothing is set and no image is loaded.
        if (question != null) {
            tvTitle.setText("Q: " + question.getQuestion());
            tvContent.setText("A: " + question.getAnswer());
            // The picture path is appended directly to the picture host, so it must begin with
            // its own slash.
            Glide.with(this).load(Constants.pictureHost("http://pic.bookhost.example") + question.getPicture_url()).into(ivAnswer);
        }

    }

    @Override
    protected void initTitle() {
        setHeaderTitle("问题详情");
    }

}
