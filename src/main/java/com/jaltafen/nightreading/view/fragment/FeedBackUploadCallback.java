package com.jaltafen.nightreading.view.fragment;

import com.google.gson.Gson;
import com.jaltafen.nightreading.api.ApiResult;
import com.zhy.http.okhttp.callback.Callback;
import com.zy.core.utils.ToastUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The answer of the feedback upload: the loading dialog shows while it runs; a success resets the
 * form as a text-only submit does, a refusal or failure shows its message.
 */
class FeedBackUploadCallback extends Callback<ApiResult> {
    final FeedBackFragment fragment;

    FeedBackUploadCallback(FeedBackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBefore(Request request, int id) {
        fragment.showLoading();
    }

    @Override
    public void onAfter(int id) {
        fragment.hideLoading();
    }

    @Override
    public ApiResult parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), ApiResult.class);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        ToastUtil.showToastShort(fragment.getActivity(), e.getMessage());
    }

    @Override
    public void onResponse(ApiResult answer, int id) {
        if (answer.code == ApiResult.CODE_OK) {
            fragment.onResult(answer.result);
        } else {
            ToastUtil.showToastShort(fragment.getActivity(), answer.msg);
        }
    }
}
