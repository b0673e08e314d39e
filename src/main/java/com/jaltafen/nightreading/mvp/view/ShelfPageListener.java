package com.jaltafen.nightreading.mvp.view;

/** Pages of the shelf, and the sign-in state. */
public interface ShelfPageListener {
    default void onShelfLoaded(Object data) {
    }

    default void onMoreShelfLoaded(Object data) {
    }

    default void showSignInfo(Object data) {
    }

    default void onSignUpdated(Object data) {
    }
}
