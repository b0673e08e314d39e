/*
 * Wires ShareActivity to its layout. The constructor looks up the QR image view and stores it in
 * the activity, then gives each of the four buttons its own listener object, each holding this
 * binding and the target. unbind reverses this once: it clears the target, the image field and
 * every listener, so the views no longer reach the activity.
 */
package com.jaltafen.nightreading.view.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bqgread.project.R;

public class ShareActivity_ViewBinding implements Unbinder {
    private ShareActivity target;

    private View backView;
    private View copyView;
    private View shareView;
    private View saveView;

    public ShareActivity_ViewBinding(ShareActivity target, View source) {
        this.target = target;

        // A required lookup fails when the id is absent from source; the quoted text names the
        // field in that error.
        target.ivQr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'ivQr'", ImageView.class);
        backView = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
        backView.setOnClickListener(new ShareActivityClickListener(this, target));
        copyView = Utils.findRequiredView(source, R.id.tv_copy, "method 'onViewClicked'");
        copyView.setOnClickListener(new ShareActivityClickListener2(this, target));
        shareView = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
        shareView.setOnClickListener(new ShareActivityClickListener3(this, target));
        saveView = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
        saveView.setOnClickListener(new ShareActivityClickListener4(this, target));
    }

    @Override
    public void unbind() {
        ShareActivity target = this.target;
        // target doubles as the bound flag: it is null after the first unbind, so a second call
        // fails here before touching any view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivQr = null;

        backView.setOnClickListener(null);
        backView = null;
        copyView.setOnClickListener(null);
        copyView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
