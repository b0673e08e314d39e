/*
 * Row model for the discover list. getItemType tells the multi-type adapter which layout to use.
 * Either icon or bookBean carries the row's data, depending on that type.
 */
package com.jaltafen.nightreading.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jaltafen.nightreading.bean.book.BookBean;

/** A row of the discover screen: 1 the header with the avatar, 2 a book. */
public class DiscoverBean implements MultiItemEntity {
    /**
     * Defaults to 0, which is neither row kind, until setItemType runs.
     */
    private int itemType;
    private int icon;
    private BookBean bookBean;

    public DiscoverBean() {
    }

    /**
     * Leaves itemType at 0, so the caller still has to set it.
     */
    public DiscoverBean(int icon) {
        this.icon = icon;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public BookBean getBookBean() {
        return bookBean;
    }

    public void setBookBean(BookBean bookBean) {
        this.bookBean = bookBean;
    }
}
