package com.jaltafen.nightreading.view.fragment;

import java.io.File;
import java.util.List;

import io.reactivex.functions.Function;
import top.zibin.luban.Luban;

/**
 * Compresses the picked pictures into the fragment's picture cache folder; runs off the main
 * thread.
 */
class FeedBackCompressFunction implements Function<List<?>, List<File>> {
    final FeedBackFragment fragment;

    FeedBackCompressFunction(FeedBackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public List<File> apply(List<?> list) throws Exception {
        return Luban.with(fragment.context).load(list).setTargetDir(fragment.getImageCacheDir()).get();
    }
}
