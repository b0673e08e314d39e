package com.jaltafen.nightreading.view.view.popupwindow;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bqgread.project.R;

/** The reader's "more" menu under its top bar: chapter error, book detail, add a bookmark. */
public class MoreMenuPopup extends PopupWindow {

    public MoreMenuPopup(Activity activity, View.OnClickListener listener) {
        super(View.inflate(activity, R.layout.popup_read_more, null), ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        getContentView().findViewById(R.id.tv_child_chapter_error).setOnClickListener(listener);
        getContentView().findViewById(R.id.tv_child_detail).setOnClickListener(listener);
        getContentView().findViewById(R.id.tv_child_mark).setOnClickListener(listener);
    }

    /** Shows the menu under the anchor, or closes it when it is shown. */
    public void toggle(View anchor) {
        if (isShowing()) {
            dismiss();
        } else {
            showAsDropDown(anchor);
        }
    }
}
