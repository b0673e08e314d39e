/*
 * Adapter that lets the image picker library load its local picture files through Glide.
 */
package com.jaltafen.nightreading.view.view.loader;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

/** Shows the image picker's picture files through Glide. */
public class PickerImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // The path is wrapped in File so Glide reads it from disk. override asks for the picker's
        // cell size and centerCrop fills the cell, cutting off the overflow.
        Glide.with(activity).load(new File(path)).override(width, height).centerCrop().into(imageView);
    }
}
