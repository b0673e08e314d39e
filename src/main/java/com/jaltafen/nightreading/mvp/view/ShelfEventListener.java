/*
 * Callbacks for shelf changes. Each does nothing by default, so a screen overrides only those it
 * handles. ShelfView builds on these.
 */
package com.jaltafen.nightreading.mvp.view;

import com.jaltafen.nightreading.bean.ShelInfo;

/** Changes to the shelf and its counts. */
public interface ShelfEventListener {
    default void updateShelfInfo(ShelInfo shelInfo) {
    }

    default void onShelfFailed(Object data) {
    }

    default void onShelfOther(Object data) {
    }

    default void onShelfEmpty(Object data) {
    }

    default void onShelfUnused(Object data) {
    }
}
