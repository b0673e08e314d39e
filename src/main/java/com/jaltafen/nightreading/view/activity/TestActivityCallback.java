package com.jaltafen.nightreading.view.activity;

import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;

/**
 * The answer's text is read on the worker thread and shown on the screen; an error is ignored.
 */
class TestActivityCallback extends Callback {
  final TestActivity activity;

  TestActivityCallback(TestActivity activity) {
    this.activity = activity;
  }

  @Override
  public Object parseNetworkResponse(okhttp3.Response response, int id) throws Exception {
    return response.body().string();
  }

  @Override
  public void onError(Call call, Exception e, int id) {

  }

  @Override
  public void onResponse(Object response, int id) {
    activity.tvAnswer.setText((String) response);
  }
}
