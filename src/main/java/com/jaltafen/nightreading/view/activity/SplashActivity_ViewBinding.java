/*
 * Binds SplashActivity's view fields and attaches click listeners to five views. Two of them, the
 * protocol links, have no field and are kept only for detaching. unbind works once, nulls the five
 * bound fields and removes all five listeners.
 */
package com.jaltafen.nightreading.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bqgread.project.R;

public class SplashActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run; a second unbind then throws.
     */
    private SplashActivity target;
    private View adView;
    private View countTimeView;
    private View closeView;
    private View userProtocolView;
    private View privacyProtocolView;

    public SplashActivity_ViewBinding(final SplashActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the ID is absent from source, and castView throws if the view
        // has the wrong type.
        view = Utils.findRequiredView(source, R.id.iv_ad, "field 'ivAd' and method 'onViewClicked'");
        target.ivAd = Utils.castView(view, R.id.iv_ad, "field 'ivAd'", ImageView.class);
        adView = view;
        // The ad image and close area share one listener class, while the count text and privacy
        // link share another.
        view.setOnClickListener(new SplashClickListener2(this,target));

        view = Utils.findRequiredView(source, R.id.tv_count_time, "field 'tvCountTime' and method 'onViewClicked'");
        target.tvCountTime = Utils.castView(view, R.id.tv_count_time, "field 'tvCountTime'", TextView.class);
        countTimeView = view;
        view.setOnClickListener(new SplashClickListener(this,target));

        // ivClose and tvFlag are bound without listeners.
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.fl_close, "field 'flClose' and method 'onViewClicked'");
        target.flClose = Utils.castView(view, R.id.fl_close, "field 'flClose'", FrameLayout.class);
        closeView = view;
        view.setOnClickListener(new SplashClickListener2(this,target));

        target.tvFlag = Utils.findRequiredViewAsType(source, R.id.tv_flag, "field 'tvFlag'", TextView.class);
        // Click-only view with no activity field, so the description names just the method.
        view = Utils.findRequiredView(source, R.id.tv_protocol_u, "method 'onViewClicked'");
        userProtocolView = view;
        view.setOnClickListener(new SplashViewClickListener(this,target));

        view = Utils.findRequiredView(source, R.id.tv_protocol_p, "method 'onViewClicked'");
        privacyProtocolView = view;
        view.setOnClickListener(new SplashClickListener(this,target));
    }

    @Override
    public void unbind() {
        SplashActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so any later unbind call hits the check above.
        this.target = null;

        target.ivAd = null;
        target.tvCountTime = null;
        target.ivClose = null;
        target.flClose = null;
        target.tvFlag = null;

        // Listeners are removed after the fields so no click reaches the activity through these
        // views once unbound.
        adView.setOnClickListener(null);
        adView = null;
        countTimeView.setOnClickListener(null);
        countTimeView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        userProtocolView.setOnClickListener(null);
        userProtocolView = null;
        privacyProtocolView.setOnClickListener(null);
        privacyProtocolView = null;
    }
}
