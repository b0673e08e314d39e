/*
 * One row of a multi-type list, where getItemType returns whatever setItemType stored and the list
 * adapter picks the row's layout from that value. Which of the other fields a row uses depends on
 * its type.
 */
package com.jaltafen.nightreading.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/** A row of the search screen: the title row, the hot words, or a recommended book. */
public class SearchBean implements MultiItemEntity {
    /**
     * Stays 0 until setItemType is called, so a row left unset reports type 0.
     */
    private int itemType;
    /**
     * The setter keeps the caller's list itself, not a copy; it is null until set.
     */
    private List<String> dajiaSearchBeanList;
    private YouLikeBean youLikeBean;
    /**
     * Set only on the title row; false by default.
     */
    private boolean tiTle;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public List<String> getDajiaSearchBeanList() {
        return dajiaSearchBeanList;
    }

    public void setDajiaSearchBeanList(List<String> dajiaSearchBeanList) {
        this.dajiaSearchBeanList = dajiaSearchBeanList;
    }

    public YouLikeBean getYouLikeBean() {
        return youLikeBean;
    }

    public void setYouLikeBean(YouLikeBean youLikeBean) {
        this.youLikeBean = youLikeBean;
    }

    public boolean isTiTle() {
        return tiTle;
    }

    public void setTiTle(boolean tiTle) {
        this.tiTle = tiTle;
    }
}
