/*
 * Stand-in for ImagePicker's image loader (com.lzy.widget:imagepicker): how the picker shows a
 * picture file.
 */
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
