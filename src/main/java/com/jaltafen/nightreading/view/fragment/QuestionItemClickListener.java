/*
 * Opens QuestionDetailActivity for a tapped question, passing the QuestionBean as an extra under
 * the key "QuestionBean", the key the receiving activity must use to read it.
 */
package com.jaltafen.nightreading.view.fragment;

import android.content.Intent;
import android.view.View;

import com.jaltafen.nightreading.bean.QuestionBean;
import com.jaltafen.nightreading.view.activity.QuestionDetailActivity;

class QuestionItemClickListener implements View.OnClickListener {
  final QuestionFragment.QuestionAdapter adapter;

  final QuestionBean question;

  QuestionItemClickListener(QuestionFragment.QuestionAdapter adapter, QuestionBean question) {
    this.adapter = adapter;
    this.question = question;
  }

  @Override
  public void onClick(View view) {
    Intent intent = new Intent(this.adapter.getContext(), QuestionDetailActivity.class);
    intent.putExtra("QuestionBean", this.question);
    this.adapter.getContext().startActivity(intent);
  }
}
