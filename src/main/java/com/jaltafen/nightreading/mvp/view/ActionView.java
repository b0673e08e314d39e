package com.jaltafen.nightreading.mvp.view;

/** The reader's actions: its reading record, adding and deleting bookmarks. */
public interface ActionView {
    default void onAction(Object data) {
    }

    default void onAddMarkSuccess(Object data) {
    }

    default void onDeleteMarkSuccess(Object data) {
    }
}
