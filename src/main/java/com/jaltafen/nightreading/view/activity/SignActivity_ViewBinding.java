/*
 * Connects SignActivity's view fields and click handling to a given layout, then undoes it in
 * unbind. The constructor looks each view up by ID in the source view and assigns it straight into
 * the activity's fields. It attaches a separate listener object to each of the three clickable
 * views: the sign button, the rule row and the back icon. Those three views are also kept here so
 * unbind can detach their listeners after nulling every bound field. unbind works once per
 * binding, and the target reference doubles as the flag that says it has not run yet.
 */
package com.jaltafen.nightreading.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bqgread.project.R;

public class SignActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; a null value means the bindings are already
     * cleared.
     */
    private SignActivity target;

    /**
     * Views that hold a listener from this binding, kept only so unbind can remove it.
     */
    private View signView;
    private View ruleView;
    private View backView;

    public SignActivity_ViewBinding(final SignActivity target, View source) {
        this.target = target;

        // Scratch reference reused for each view that is both a field and a click source.
        View view;
        // findRequiredView throws IllegalStateException if the ID is missing from source; the
        // quoted text names the member in that message.
        target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
        target.ivTopImg = Utils.findRequiredViewAsType(source, R.id.iv_top_img, "field 'ivTopImg'", ImageView.class);
        target.tvSignTitle = Utils.findRequiredViewAsType(source, R.id.tv_sign_title, "field 'tvSignTitle'", TextView.class);
        target.tvDay1 = Utils.findRequiredViewAsType(source, R.id.tv_day1, "field 'tvDay1'", TextView.class);
        target.tvDay2 = Utils.findRequiredViewAsType(source, R.id.tv_day2, "field 'tvDay2'", TextView.class);
        target.tvDay3 = Utils.findRequiredViewAsType(source, R.id.tv_day3, "field 'tvDay3'", TextView.class);
        target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
        target.llGoldLabel = Utils.findRequiredViewAsType(source, R.id.ll_gold_label, "field 'llGoldLabel'", LinearLayout.class);
        target.tvGold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'tvGold'", TextView.class);
        // Looked up as a plain View first so the same reference can be cast to the field type and
        // then given a listener.
        view = Utils.findRequiredView(source, R.id.btn_sign, "field 'btnSign' and method 'onViewClicked'");
        target.btnSign = Utils.castView(view, R.id.btn_sign, "field 'btnSign'", Button.class);
        signView = view;
        // Each clickable view gets its own listener class, built from this binding and the target.
        view.setOnClickListener(new SignActivityClickListener(this,target));

        // Only rlRule gets a listener; ivRule is bound as a field alone.
        target.ivRule = Utils.findRequiredViewAsType(source, R.id.iv_rule, "field 'ivRule'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_rule, "field 'rlRule' and method 'onViewClicked'");
        target.rlRule = Utils.castView(view, R.id.rl_rule, "field 'rlRule'", RelativeLayout.class);
        ruleView = view;
        view.setOnClickListener(new SignClickListener(this,target));

        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        backView = view;
        view.setOnClickListener(new SignClickListenerB(this,target));

        target.scView = Utils.findRequiredViewAsType(source, R.id.sc_view, "field 'scView'", SwitchCompat.class);
        target.ivX1 = Utils.findRequiredViewAsType(source, R.id.iv_x_1, "field 'ivX1'", ImageView.class);
        target.tvX1 = Utils.findRequiredViewAsType(source, R.id.tv_x_1, "field 'tvX1'", TextView.class);
        target.ivX2 = Utils.findRequiredViewAsType(source, R.id.iv_x_2, "field 'ivX2'", ImageView.class);
        target.tvX2 = Utils.findRequiredViewAsType(source, R.id.tv_x_2, "field 'tvX2'", TextView.class);
        target.ivX3 = Utils.findRequiredViewAsType(source, R.id.iv_x_3, "field 'ivX3'", ImageView.class);
        target.tvX3 = Utils.findRequiredViewAsType(source, R.id.tv_x_3, "field 'tvX3'", TextView.class);
        target.ivX4 = Utils.findRequiredViewAsType(source, R.id.iv_x_4, "field 'ivX4'", ImageView.class);
        target.tvX4 = Utils.findRequiredViewAsType(source, R.id.tv_x_4, "field 'tvX4'", TextView.class);
        target.ivX5 = Utils.findRequiredViewAsType(source, R.id.iv_x_5, "field 'ivX5'", ImageView.class);
        target.tvX5 = Utils.findRequiredViewAsType(source, R.id.tv_x_5, "field 'tvX5'", TextView.class);
        target.ivX6 = Utils.findRequiredViewAsType(source, R.id.iv_x_6, "field 'ivX6'", ImageView.class);
        target.tvX6 = Utils.findRequiredViewAsType(source, R.id.tv_x_6, "field 'tvX6'", TextView.class);
        target.ivX7 = Utils.findRequiredViewAsType(source, R.id.iv_x_7, "field 'ivX7'", ImageView.class);
        target.tvX7 = Utils.findRequiredViewAsType(source, R.id.tv_x_7, "field 'tvX7'", TextView.class);
    }

    @Override
    public void unbind() {
        SignActivity target = this.target;
        // A second unbind fails here instead of nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the work below, so the binding is marked spent even if a later step
        // throws.
        this.target = null;

        target.viewStatus = null;
        target.ivTopImg = null;
        target.tvSignTitle = null;
        target.tvDay1 = null;
        target.tvDay2 = null;
        target.tvDay3 = null;
        target.cardView = null;
        target.llGoldLabel = null;
        target.tvGold = null;
        target.btnSign = null;
        target.ivRule = null;
        target.rlRule = null;
        target.ivBack = null;
        target.scView = null;
        target.ivX1 = null;
        target.tvX1 = null;
        target.ivX2 = null;
        target.tvX2 = null;
        target.ivX3 = null;
        target.tvX3 = null;
        target.ivX4 = null;
        target.tvX4 = null;
        target.ivX5 = null;
        target.tvX5 = null;
        target.ivX6 = null;
        target.tvX6 = null;
        target.ivX7 = null;
        target.tvX7 = null;

        // Listeners are detached so the views stop calling into the activity; the view references
        // are dropped afterwards.
        signView.setOnClickListener(null);
        signView = null;
        ruleView.setOnClickListener(null);
        ruleView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
