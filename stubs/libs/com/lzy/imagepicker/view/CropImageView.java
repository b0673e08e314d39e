/*
 * Stand-in for ImagePicker's crop view (com.lzy.widget:imagepicker): only the crop shapes.
 */
package com.lzy.imagepicker.view;

public class CropImageView {

    public enum Style {
        RECTANGLE
    }
}
