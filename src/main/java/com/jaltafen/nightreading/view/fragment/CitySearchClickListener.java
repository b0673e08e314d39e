/*
 * Click listener holding a city fragment; each click asks AppUtils to open search from that
 * fragment's activity, which is looked up at click time rather than at construction.
 */
package com.jaltafen.nightreading.view.fragment;

import android.view.View;

import com.jaltafen.nightreading.utils.AppUtils;

/** Opens the search screen from the book city. */
class CitySearchClickListener implements View.OnClickListener {
    final CityFragment fragment;

    CitySearchClickListener(CityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AppUtils.openSearch(fragment.getActivity());
    }
}
