package com.jaltafen.nightreading.mvp.view;

/** A book added to or removed from the user's shelf. */
public interface ShelfView extends ShelfEventListener {
    default void onAddedToShelf(Object data) {
    }

    default void onRemovedFromShelf(Object data) {
    }
}
