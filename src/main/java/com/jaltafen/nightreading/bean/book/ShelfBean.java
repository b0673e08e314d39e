package com.jaltafen.nightreading.bean.book;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/** A row of the shelf screen: 0 the book of the day, 1 the count, 2 the books. */
public class ShelfBean implements MultiItemEntity {
    private int itemType;
    private EveryBook everyBook;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public EveryBook getEveryBook() {
        return everyBook;
    }

    public void setEveryBook(EveryBook everyBook) {
        this.everyBook = everyBook;
    }
}
