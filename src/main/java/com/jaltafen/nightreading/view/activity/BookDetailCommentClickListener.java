/*
 * Opens the comment list screen for the owning book detail activity's book when the bound view is
 * clicked.
 */
package com.jaltafen.nightreading.view.activity;

import android.content.Intent;
import android.view.View;

class BookDetailCommentClickListener implements View.OnClickListener {
  final BookDetailActivity activity;

  BookDetailCommentClickListener(BookDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(activity, CommentListActivity.class);
    // The id is read at click time, so it matches the activity's current bookId.
    intent.putExtra("BOOK_ID", activity.bookId);
    activity.startActivity(intent);
  }
}
