package com.jaltafen.nightreading.view.fragment;

import com.zy.core.utils.ToastUtil;

import io.reactivex.functions.Consumer;

/**
 * The picture could not be compressed: nothing is sent, the loading dialog goes and the user is
 * told.
 */
class FeedBackLoadingConsumer implements Consumer<Throwable> {
    final FeedBackFragment fragment;

    FeedBackLoadingConsumer(FeedBackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Throwable throwable) {
        fragment.hideLoading();
        ToastUtil.showToastShort(fragment.getActivity(), "图片压缩失败");
    }
}
