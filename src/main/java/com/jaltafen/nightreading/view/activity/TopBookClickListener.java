/*
 * Item click handler for one list of ranked books. The clicked position indexes the books list,
 * whose entries must be TopBean.ContentsBean, and that book's detail opens by id using the
 * adapter's context. A position outside the list throws.
 */
package com.jaltafen.nightreading.view.activity;

import android.view.View;

import com.jaltafen.nightreading.bean.TopBean;
import com.jaltafen.nightreading.utils.AppUtils;
import com.dalong.library.listener.OnItemClickListener;

import java.util.List;

class TopBookClickListener implements OnItemClickListener {
    final TopActivity.TopAdapter owner;
    final List books;

    TopBookClickListener(TopActivity.TopAdapter owner, List books) {
        this.owner = owner;
        this.books = books;
    }

    public void onItemClick(int position, View view) {
        long id = ((TopBean.ContentsBean) this.books.get(position)).getId();
        AppUtils.openBookDetail(this.owner.getContext(), id);
    }
}
