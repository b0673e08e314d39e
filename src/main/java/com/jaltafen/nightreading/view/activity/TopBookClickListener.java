package com.jaltafen.nightreading.view.activity;

import android.view.View;

import com.jaltafen.nightreading.bean.TopBean;
import com.jaltafen.nightreading.utils.AppUtils;
import com.dalong.library.a.a_2;

import java.util.List;

/**
 * Opens book detail for a tapped entry in the top list.
 */
class TopBookClickListener implements a_2 {
    final TopActivity.TopAdapter owner;
    final List books;

    TopBookClickListener(TopActivity.TopAdapter owner, List books) {
        this.owner = owner;
        this.books = books;
    }

    public void a(int position, View view) {
        // position indexes books. Every element must be a TopBean.ContentsBean, or the cast
        // throws.
        long id = ((TopBean.ContentsBean) this.books.get(position)).getId();
        AppUtils.openBookDetail(this.owner.mContext, id);
    }
}
