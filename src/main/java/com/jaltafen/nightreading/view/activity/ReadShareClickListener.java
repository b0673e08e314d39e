/*
 * When the dialog button is pressed, sends a feedback report for the chapter being read, built
 * from the book and chapter names, the error types picked in the multi-choice dialog, and device
 * details.
 */
package com.jaltafen.nightreading.view.activity;

import android.content.DialogInterface;

import com.jaltafen.nightreading.bean.BookChapterBean;
import com.jaltafen.nightreading.bean.user.DataCenter;
import com.jaltafen.nightreading.utils.DeviceUtils;

class ReadShareClickListener implements DialogInterface.OnClickListener {
	final ReadActivity activity;

	final String[] items;

	ReadShareClickListener(ReadActivity activity, String[] items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		int size = activity.selectedErrorTypes.size();
		// The chapter is looked up at the reader's current position in its book's chapter list, so
		// that position must be a valid index there.
		BookChapterBean bookChapterBean = activity.reader.getCollBook().getBookChapterList()
			.get(activity.reader.getChapterPos());
		String content = "书籍：" + activity.collBook.getName() + " 章节："
			+ bookChapterBean.getChapter_title() + " ";
		// Labels follow the order they were picked, not row order: checking rows 2 then 0 appends
		// items[2] then items[0], and with no picks only the book and chapter come before the
		// separator.
		for (int i = 0; i < size; i++) {
			content = content + items[activity.selectedErrorTypes.get(i)] + " ";
		}
		content = content + "###\r\n\nAndroid 手机厂商：" + DeviceUtils.getManufacturer() + " 手机型号："
			+ DeviceUtils.getModel() + "系统版本:" + DeviceUtils.getSystemVersion();
		// The user is reloaded from DataCenter just before sending, and its id and login name go
		// to submitFeedback.
		activity.user = DataCenter.getInstance().getUser();
		String loginName = activity.user.getLogin_name();
		activity.presenter.submitFeedback(activity.user.getId(), loginName, content);
	}
}
