/*
 * A header bar inflated from a layout holding back, title and right-hand text views. Tapping back
 * casts the context to Activity and finishes it, so the view must live in an Activity.
 */
package com.jaltafen.nightreading.view.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bqgread.project.R;

/** The header bar: back (finishes the screen), title and a right-hand action. */
public class HeaderView extends LinearLayout {

    private final TextView backView;
    private final TextView titleView;
    private final TextView rightView;

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_header, this);
        backView = findViewById(R.id.header_back);
        titleView = findViewById(R.id.header_title);
        rightView = findViewById(R.id.header_right);
        backView.setOnClickListener(v -> ((Activity) getContext()).finish());
    }

    public void setTitle(String title, boolean showBack) {
        titleView.setText(title);
        // INVISIBLE rather than GONE keeps the back slot's space in the LinearLayout, so the title
        // stays put when back is hidden.
        backView.setVisibility(showBack ? VISIBLE : INVISIBLE);
    }

    public void setRightText(String text) {
        rightView.setText(text);
    }

    public void setRightTextColor(int color) {
        rightView.setTextColor(color);
    }

    public void setmOnRightClickListener(HeaderActionListener listener) {
        // Each call replaces the right view's click listener. Every tap on it calls onRightClick
        // with no argument.
        rightView.setOnClickListener(v -> listener.onRightClick());
    }

    public interface HeaderActionListener {
        void onRightClick();
    }
}
