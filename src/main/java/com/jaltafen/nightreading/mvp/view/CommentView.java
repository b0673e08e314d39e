package com.jaltafen.nightreading.mvp.view;

/** A book's comments: the first page, and each further page. */
public interface CommentView {
    default void onCommentsRefreshed(Object data) {
    }

    default void onCommentsLoaded(Object data) {
    }
}
