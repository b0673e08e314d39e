package com.jaltafen.nightreading.mvp.presenter;

import com.hwangjr.rxbus.RxBus;
import com.jaltafen.nightreading.App;
import com.jaltafen.nightreading.api.ApiClient;
import com.jaltafen.nightreading.api.ApiResult;
import com.jaltafen.nightreading.api.ApiService;
import com.jaltafen.nightreading.mvp.view.ResultView;
import com.zy.core.utils.ToastUtil;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Every server call of the screens: sends the request and hands the answer's result to the
 * screen's callback on the main thread. A failed call posts EVENT_TYPE_NETWORK_EXCEPTION.
 */
public class Presenter {

    public static final String EVENT_TYPE_NETWORK_EXCEPTION = "EVENT_TYPE_NETWORK_EXCEPTION";

    private final Object view;
    private final ApiService api = ApiClient.get();

    public Presenter(Object view) {
        this.view = view;
    }

    public void getConfig(String keyName) {
        call(api.getConfig(keyName), ((ResultView) view)::onResult);
    }

    public void loadAboutInfo(String index, String type) {
        call(api.getVersion(index, type), ((ResultView) view)::onResult);
    }

    private <T> void call(Observable<ApiResult<T>> request, Action1<T> callback) {
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(answer -> {
                    if (answer.code == ApiResult.CODE_OK) {
                        callback.call(answer.result);
                    } else {
                        fail(answer.msg);
                    }
                }, error -> fail(error.getMessage()));
    }

    private void fail(String message) {
        if (message != null) {
            ToastUtil.showToastShort(App.getInstance(), message);
        }
        RxBus.get().post(EVENT_TYPE_NETWORK_EXCEPTION, String.valueOf(message));
    }
}
