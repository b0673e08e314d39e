/*
 * Callbacks for a book page's loaded results. Extending CommentView lets the same screen also
 * receive comment pages. Every method does nothing by default, so an implementer overrides only
 * those it handles.
 */
package com.jaltafen.nightreading.mvp.view;

import com.jaltafen.nightreading.bean.book.BookDetail;

import java.util.List;

/** A book's page and its neighbours: detail, counts, tags, recommendations. */
public interface DataView extends CommentView {
    default void onBookDetailLoaded(Object data) {
    }

    default void onDetailLoaded(Object data) {
    }

    default void onBookDetailsLoaded(List<BookDetail> books) {
    }

    default void onAlsoLikeLoaded(List<BookDetail> details) {
    }

    default void onMoreAlsoLikeLoaded(List<BookDetail> details) {
    }

    /**
     * The count is a boxed Integer, so it may be null; check before unboxing.
     */
    default void onCountLoaded(Integer count) {
    }

    default void onTagsLoaded(Object data) {
    }

    default void onRecommendLoaded(Object data) {
    }

    default void onEmptyResult(Object data) {
    }

    default void onItemLoaded(Object data) {
    }

    default void onActionDone(Object data) {
    }
}
