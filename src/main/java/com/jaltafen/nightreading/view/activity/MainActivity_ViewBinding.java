/*
 * Binds a MainActivity's two bars and four tab texts, then gathers the seven click targets into
 * one array so that unbind can detach their listeners in a loop. Because it implements Unbinder
 * itself, it has no base binding to unbind.
 */
package com.jaltafen.nightreading.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bqgread.project.R;

/** Binds MainActivity's bars and its seven click targets: the four tabs and the three edit actions. */
public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;
    private View[] clickViews;

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.llTabs = Utils.findRequiredViewAsType(source, R.id.ll_tabs, "field 'llTabs'", LinearLayout.class);
        target.llBottomEdit = Utils.findRequiredViewAsType(source, R.id.ll_bottom_edit, "field 'llBottomEdit'", LinearLayout.class);
        target.tvTabCity = Utils.findRequiredViewAsType(source, R.id.tv_tab_city, "field 'tvTabCity'", TextView.class);
        target.tvTabFind = Utils.findRequiredViewAsType(source, R.id.tv_tab_find, "field 'tvTabFind'", TextView.class);
        target.tvTabShelf = Utils.findRequiredViewAsType(source, R.id.tv_tab_shelf, "field 'tvTabShelf'", TextView.class);
        target.tvTabMine = Utils.findRequiredViewAsType(source, R.id.tv_tab_mine, "field 'tvTabMine'", TextView.class);
        // The first four entries reuse the tab views just stored on the activity, while the three
        // edit actions are looked up only as click targets and get no field.
        clickViews = new View[]{target.tvTabCity, target.tvTabFind, target.tvTabShelf, target.tvTabMine,
                Utils.findRequiredView(source, R.id.tv_select_all, "method 'onViewClicked'"),
                Utils.findRequiredView(source, R.id.tv_clear, "method 'onViewClicked'"),
                Utils.findRequiredView(source, R.id.tv_delete, "method 'onViewClicked'")};
        // Each listener is placed by array index, so the order of clickViews and these indexes
        // must change together.
        clickViews[0].setOnClickListener(new MainActivityClickListener(this, target));
        clickViews[1].setOnClickListener(new MainActivityClickListener2(this, target));
        clickViews[2].setOnClickListener(new MainActivityClickListener3(this, target));
        clickViews[3].setOnClickListener(new MainActivityClickListener4(this, target));
        clickViews[4].setOnClickListener(new MainActionListener(this, target));
        clickViews[5].setOnClickListener(new MainClickListener(this, target));
        clickViews[6].setOnClickListener(new MainDebounceListener(this, target));
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind throws here, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llTabs = null;
        target.llBottomEdit = null;
        target.tvTabCity = null;
        target.tvTabFind = null;
        target.tvTabShelf = null;
        target.tvTabMine = null;
        // The tab texts are among clickViews, so their listeners are detached here even though
        // their fields were nulled above.
        for (View view : clickViews) {
            view.setOnClickListener(null);
        }
        clickViews = null;
    }
}
