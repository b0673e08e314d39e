package com.jaltafen.nightreading.mvp.view;

public interface ResultView {
    void onResult(Object data);
}
