package com.jaltafen.nightreading.view.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ImageView;

import com.jaltafen.nightreading.utils.AppUtils;

/** A picture of the server (its path) over the whole screen; a tap closes it. */
public class PicSeeDialog extends Dialog {

    public PicSeeDialog(Activity activity, String url) {
        super(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView imageView = new ImageView(activity);
        imageView.setOnClickListener(v -> dismiss());
        setContentView(imageView);
        AppUtils.loadImage(activity, url, imageView);
    }
}
