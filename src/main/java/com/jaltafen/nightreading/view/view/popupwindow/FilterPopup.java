/*
 * Builds a full-width drop-down holding two status views and a four-column grid of types whose
 * adapter the caller supplies. One click listener serves both status views, and the caller passes
 * the clicked view to updateSelection to mark it. toggle shows or hides the popup under an anchor.
 */
package com.jaltafen.nightreading.view.view.popupwindow;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bqgread.project.R;
import com.chad.library.adapter.base.BaseQuickAdapter;

/** The category screen's drop-down: the status choices 连载/完结 and the category's types. */
public class FilterPopup extends PopupWindow {

    private final View lianzai;
    private final View wanjie;

    public FilterPopup(Activity activity, BaseQuickAdapter typeAdapter, View.OnClickListener statusListener) {
        super(View.inflate(activity, R.layout.popup_filter, null), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        lianzai = getContentView().findViewById(R.id.tv_status_lianzai);
        wanjie = getContentView().findViewById(R.id.tv_status_wanjie);
        lianzai.setOnClickListener(statusListener);
        wanjie.setOnClickListener(statusListener);
        RecyclerView types = getContentView().findViewById(R.id.rv_type);
        types.setLayoutManager(new GridLayoutManager(activity, 4));
        types.setAdapter(typeAdapter);
    }

    public void show(View anchor) {
        showAsDropDown(anchor);
    }

    /** Marks the clicked status as the chosen one. */
    public void updateSelection(View clicked) {
        // Exactly one status is marked when the clicked view is one of the two; any other view
        // clears both marks.
        lianzai.setSelected(clicked == lianzai);
        wanjie.setSelected(clicked == wanjie);
    }

    /**
     * Repeated calls with the same anchor alternate between showing and dismissing.
     */
    public void toggle(View anchor) {
        if (isShowing()) {
            dismiss();
        } else {
            show(anchor);
        }
    }
}
