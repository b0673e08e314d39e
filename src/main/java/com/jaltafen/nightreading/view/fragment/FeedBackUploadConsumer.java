/*
 * Consumer at the end of the feedback picture chain: it keeps the question and user name captured
 * when the chain began, and once compression yields files it uploads them with the first file
 * only.
 */
package com.jaltafen.nightreading.view.fragment;

import java.io.File;
import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Sends the feedback with the compressed picture (the form holds one).
 */
class FeedBackUploadConsumer implements Consumer<List<File>> {
    final FeedBackFragment fragment;
    final String question;
    final String username;

    FeedBackUploadConsumer(FeedBackFragment fragment, String question, String username) {
        this.fragment = fragment;
        this.question = question;
        this.username = username;
    }

    @Override
    public void accept(List<File> files) {
        fragment.uploadFeedback(question, username, files.get(0));
    }
}
