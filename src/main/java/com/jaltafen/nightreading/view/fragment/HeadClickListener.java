package com.jaltafen.nightreading.view.fragment;

import android.view.View;

import com.jaltafen.nightreading.view.activity.MainActivity;

/** The avatar of the discover header switches the host to the user centre (tab 3). */
class HeadClickListener implements View.OnClickListener {
    final FindFragment.FindAdapter adapter;

    HeadClickListener(FindFragment.FindAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        ((MainActivity) adapter.fragment.activity).selectTab(3);
    }
}
