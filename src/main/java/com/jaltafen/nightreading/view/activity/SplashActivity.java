/*
 * Runs the launch screen: a version label, a randomly chosen launch ad, and a close area that
 * opens MainActivity. onSexyConfigReceived saves its value and requests the ad-picture config.
 * onAdConfigReceived then picks an image and index, requests the link config and starts a
 * repeating ticker, and onAdLinkConfigReceived keeps the link at that same index. A
 * network-exception event on RxBus starts a six-second countdown, and onDestroy stops the timers,
 * the countdown and the RxBus subscription.
 */
package com.jaltafen.nightreading.view.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltafen.nightreading.mvp.view.ResultView;
import com.jaltafen.nightreading.mvp.view.ConfigView;
import com.jaltafen.nightreading.bean.OneConfigBean;
import com.jaltafen.nightreading.utils.AppUtils;
import com.jaltafen.nightreading.utils.PrefsUtils;
import com.bqgread.project.R;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.zy.core.utils.PackageInfoUtil;

import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends BaseActivity implements ResultView, ConfigView {
    @BindView(R.id.iv_ad)
    ImageView ivAd;
    @BindView(R.id.tv_count_time)
    TextView tvCountTime;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.fl_close)
    FrameLayout flClose;
    /**
     * Empty until onAdLinkConfigReceived runs, so an ad tap before then does nothing.
     */
    private String adLink;
    private String adImage;

    @BindView(R.id.tv_flag)
    TextView tvFlag;

    private TimerTask timerTask;
    private Timer timer;
    private Handler handler;
    /**
     * Shared between the picture and link callbacks so the link matches the chosen image.
     */
    private int adIndex;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_splash);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelTimers();
        if (skipCountDown != null) {
            skipCountDown.cancel();
        }
        RxBus.get().unregister(this);
    }

    @OnClick({R.id.iv_ad, R.id.tv_count_time, R.id.fl_close, R.id.tv_protocol_u, R.id.tv_protocol_p})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Stops the ad ticker before leaving so its task does not keep running after finish.
            case R.id.fl_close:
                cancelTimers();
                goToMain();
                break;
            case R.id.iv_ad:
                if (TextUtils.isEmpty(adLink)) return;
                AppUtils.openUrl(this, adLink);
                break;
            case R.id.tv_protocol_p:
                // The titles read "privacy policy" here and "user agreement" below; both pages
                // load from app assets.
                AppUtils.openWebPage(this, "file:///android_asset/html/privacy.html", "隐私协议");
                break;
            case R.id.tv_protocol_u:
                AppUtils.openWebPage(this, "file:///android_asset/html/register_protocol.html", "用户协议");
                break;
        }
    }

    /**
     * size must be positive, or nextInt throws IllegalArgumentException; the result lies in
     * 0..size-1.
     */
    private int randomIndex(int size) {
        Random rand = new Random();
        return rand.nextInt(size);
    }

    /**
     * Can run any number of times because each field is nulled after cancelling; a cancelled Timer
     * cannot be rescheduled, so startAdTicker builds fresh ones.
     */
    private void cancelTimers() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


    SkipCountDown skipCountDown;
    int splashDelay = 3000;
    int tickInterval = 1000;

    /**
     * Replaces any running countdown so two never write to the same text view at once.
     */
    private void startCountDown() {
        if (skipCountDown == null) {
            skipCountDown = new SkipCountDown(6000L, 1000L);
        } else {
            skipCountDown.cancel();
            skipCountDown = new SkipCountDown(6000L, 1000L);
        }
        skipCountDown.start();
    }


    @Override
    public void onSexyConfigReceived(Object data) {
        if (!(data instanceof OneConfigBean)) return;
        String value = ((OneConfigBean) data).getKey_value();
        if (TextUtils.isEmpty(value)) return;
        PrefsUtils.getInstance().putString("IS_SEXY_CONFIG", value);
        presenter.loadAdPictureConfig("ad_picture_url");
    }

    @Override
    public void onAdConfigReceived(Object data) {
        if (!(data instanceof OneConfigBean)) return;
        String value = ((OneConfigBean) data).getKey_value();
        if (TextUtils.isEmpty(value)) return;
        // Example: "a,b,c" splits into three entries, adIndex falls in 0..2, and index 1 picks b.
        // A value of only commas splits to nothing, and randomIndex(0) throws.
        String[] images = value.split(",");
        List<String> imgList = Arrays.asList(images);
        adIndex = randomIndex(imgList.size());
        adImage = imgList.get(adIndex);
        AppUtils.loadImage(this, adImage, ivAd);
        PrefsUtils.getInstance().putString("launch_ad", adImage);
        presenter.loadAdLinkConfig("ad_link_url");
        startAdTicker();
    }

    @Override
    public void onAdLinkConfigReceived(Object data) {
        if (!(data instanceof OneConfigBean)) return;
        String value = ((OneConfigBean) data).getKey_value();
        if (TextUtils.isEmpty(value)) return;
        String[] links = value.split(",");
        // The link list must have more than adIndex entries, or get throws
        // IndexOutOfBoundsException.
        adLink = Arrays.asList(links).get(adIndex);
    }


    @Subscribe(tags = {
            @Tag("EVENT_TYPE_NETWORK_EXCEPTION")
    })
    public void netWorkException(String codeMsg) {
        startCountDown();
    }

    @Override
    protected void initData() {
        RxBus.get().register(this);
        // handler is created in initViews, so initViews must run before initData; SplashModeTask
        // runs on this thread after 200 ms.
        handler.postDelayed(new SplashModeTask(this), 200);
    }

    @Override
    protected void initViews() {
        handler = new Handler();
        tvFlag.setVisibility(View.VISIBLE);
        tvFlag.setText("版本:" + PackageInfoUtil.getVersionName(this) + " Q:" + getString(R.string.type));
        tvCountTime.setVisibility(View.VISIBLE);
        flClose.setVisibility(View.VISIBLE);
    }


    class SkipCountDown extends CountDownTimer {
        public SkipCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds left, rounded down: 5999 ms remaining shows 5.
            tvCountTime.setText(millisUntilFinished / 1000 + "");

        }

        @Override
        public void onFinish() {
            // On finish the number is hidden and the close area, which leads to MainActivity, is
            // shown.
            tvCountTime.setVisibility(View.GONE);
            flClose.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The first run is immediate, then one every tickInterval ms on the Timer's own thread. View
     * work from there has to go through showCountOnUiThread.
     */
    public void startAdTicker() {
        timerTask = new SplashCountdownTask(this);
        timer = new Timer();
        timer.scheduleAtFixedRate(timerTask, 0, tickInterval);
    }

    final void goToMain() {
        // finish removes the splash so going back from MainActivity does not return here.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    final void showCountOnUiThread() {
        // runOnUiThread runs the task at once when already on the main thread, otherwise queues it
        // there.
        runOnUiThread(new SplashCountdownTextTask(this));
    }
}
