/*
 * Connects SearchActivity's fields and handlers to its layout. The constructor looks up each
 * required view by id, casts it and stores it in the activity, wiring left_btn and tv_right clicks
 * to onViewClicked and et_search touches to onTouched. unbind undoes this by nulling the
 * activity's fields and detaching the three listeners, and a second call fails.
 */
package com.jaltafen.nightreading.view.activity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltafen.nightreading.view.view.ClearEditText;
import com.bqgread.project.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SearchActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private SearchActivity target;

    /**
     * The three views with listeners are kept so unbind can detach them.
     */
    private View etSearchView;
    private View tvRightView;
    private View leftBtnView;

    /**
     * The lint suppression covers the touch listener, which forwards to onTouched instead of
     * calling performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        View view;
        target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
        view = Utils.findRequiredView(source, R.id.left_btn, "field 'leftBtn' and method 'onViewClicked'");
        target.leftBtn = Utils.castView(view, R.id.left_btn, "field 'leftBtn'", LinearLayout.class);
        leftBtnView = view;
        // ButterKnife's debouncing listener drops repeated clicks that arrive together before
        // forwarding to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onTouched'");
        target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", ClearEditText.class);
        etSearchView = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View touched, MotionEvent event) {
                // onTouched's return value is passed straight back, so its false leaves the field
                // handling the touch itself.
                return target.onTouched(touched);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        tvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
        target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        SearchActivity target = this.target;
        // Guards against double unbinding, which would otherwise fail later on the already-null
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewStatus = null;
        target.leftBtn = null;
        target.ivSearch = null;
        target.etSearch = null;
        target.tvRight = null;
        target.rlHead = null;
        target.rvHistory = null;
        target.recyclerView = null;
        target.refreshLayout = null;

        // Listeners are detached so the views no longer call into the finished activity.
        leftBtnView.setOnClickListener(null);
        leftBtnView = null;
        etSearchView.setOnTouchListener(null);
        etSearchView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;
    }
}
