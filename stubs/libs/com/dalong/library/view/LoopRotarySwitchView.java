/*
 * Stand-in for the LoopRotarySwitch carousel library (com.dalong.library), which no registry serves:
 * the carousel shows its child views side by side in a row (no rotation) and reports a tap on a
 * child, with the child's index, to its OnItemClickListener.
 */
package com.dalong.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dalong.library.listener.OnItemClickListener;

public class LoopRotarySwitchView extends LinearLayout {

    private OnItemClickListener listener;

    public LoopRotarySwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(indexOfChild(view), view);
            }
        });
    }
}
