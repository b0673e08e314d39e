package com.jaltafen.nightreading.mvp.view;

/** A paged list: the first page, and each further page. */
public interface ListDataView {
    default void onDataLoaded(Object data) {
    }

    default void onMoreDataLoaded(Object data) {
    }
}
