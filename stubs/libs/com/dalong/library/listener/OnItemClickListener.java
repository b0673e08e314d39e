/*
 * Stand-in for the LoopRotarySwitch carousel library (com.dalong.library), which no registry serves:
 * the listener told of a tap on one of the carousel's views.
 */
package com.dalong.library.listener;

import android.view.View;

public interface OnItemClickListener {

    void onItemClick(int item, View view);
}
