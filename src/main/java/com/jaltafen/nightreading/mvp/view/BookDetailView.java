package com.jaltafen.nightreading.mvp.view;

/** The book of the day. */
public interface BookDetailView {
    default void onEveryBookLoaded(Object data) {
    }
}
