package com.jaltafen.nightreading.mvp.view;

/** A paged list: the first page, and each further page. */
public interface PageListView {
    default void hideLoading() {
    }

    default void showData(Object data) {
    }

    default void showMoreData(Object data) {
    }
}
