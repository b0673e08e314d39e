package com.jaltafen.nightreading.mvp.view;

/** A screen told of a failed call (after the toast), with the server's message. */
public interface BaseView {
    default void onLoadError(Object message) {
    }
}
