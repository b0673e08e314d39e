package com.jaltafen.nightreading.mvp.view;

/** The start screen's config chain: the flag value, the ad pictures, the ad links. */
public interface ConfigView {
    default void onSexyConfigReceived(Object data) {
    }

    default void onAdConfigReceived(Object data) {
    }

    default void onAdLinkConfigReceived(Object data) {
    }
}
