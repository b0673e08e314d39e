package com.jaltafen.nightreading;

import android.app.Application;

import com.hwangjr.rxbus.RxBus;
import com.jaltafen.nightreading.utils.ReadTimeRecorder;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.google.GoogleEmojiProvider;

/**
 * The application: sets up the libraries once (the lists' refresh header and footer, the emoji
 * set), registers the read-time recorder on the bus, and keeps itself reachable for the helpers
 * that need a Context without being handed one.
 */
public class App extends Application {

    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
        EmojiManager.install(new GoogleEmojiProvider());
        RxBus.get().register(new ReadTimeRecorder());
    }
}
