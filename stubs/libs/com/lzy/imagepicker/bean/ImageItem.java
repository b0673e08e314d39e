/*
 * Stand-in for ImagePicker's picked item (com.lzy.widget:imagepicker): the picture's file path.
 */
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String path;
}
