package com.jaltafen.nightreading.mvp.view;

/** The answer of an action or check; the screen tells the answers apart by their type. */
public interface ResultView {
    default void onResult(Object data) {
    }
}
