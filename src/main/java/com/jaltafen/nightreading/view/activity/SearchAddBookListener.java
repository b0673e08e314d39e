/*
 * Submits a book request from the search screen's dialog: it reads the trimmed title and author,
 * rejects an empty title, and sends the request through the activity's presenter as feedback.
 */
package com.jaltafen.nightreading.view.activity;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.jaltafen.nightreading.bean.user.DataCenter;
import com.zy.core.utils.ToastUtil;

class SearchAddBookListener implements DialogInterface.OnClickListener {

  final SearchActivity activity;
  final EditText nameInput;
  final EditText authorInput;

  SearchAddBookListener(SearchActivity activity, EditText nameInput, EditText authorInput) {
    this.activity = activity;
    this.nameInput = nameInput;
    this.authorInput = authorInput;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Trimming means a title of only spaces counts as empty and is rejected below.
    String bookName = nameInput.getText().toString().trim();
    String author = authorInput.getText().toString().trim();
    if (TextUtils.isEmpty(bookName)) {
      ToastUtil.showToastShort(activity, "书名不能为空");
      // The early return skips both the submit and dismiss() below.
      return;
    }
    // The author may be empty; with title X and empty author the text ends with the author label
    // and nothing after it.
    String contents = "@求书\n书籍名称:" + bookName + "\n书籍作者:" + author;
    // The user is read again from DataCenter and stored on the activity before its id and login
    // name are used.
    activity.user = DataCenter.getInstance().getUser();
    String userName = activity.user.getLogin_name();
    activity.presenter.submitFeedback(activity.user.getId(), userName, contents);
    dialog.dismiss();
  }
}
