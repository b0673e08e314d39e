/*
 * Each click target is looked up once and kept in its own field, because unbind must reach it
 * again to detach its listener. Unbind also nulls the activity's five bound fields and calls the
 * base unbind last, after its own cleanup.
 */
package com.jaltafen.nightreading.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.bqgread.project.R;

/** Binds ForgetActivity's fields and its four click targets on top of the header. */
public class ForgetActivity_ViewBinding extends Base2Activity_ViewBinding {
    private ForgetActivity target;

    private View clearPhoneView;
    private View sendCodeView;
    private View showPasswordView;
    private View resetView;

    public ForgetActivity_ViewBinding(ForgetActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        // Clear-phone is only a click target, so it gets no field on the activity.
        view = Utils.findRequiredView(source, R.id.tv_clear_phone, "method 'onViewClicked'");
        clearPhoneView = view;
        view.setOnClickListener(new ForgetClickListenerOne(this, target));
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        // tvSendCode is both a field and a click target, so one lookup is cast for the field and
        // reused for the listener; tvShowPassword below is handled the same way.
        view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
        target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
        sendCodeView = view;
        view.setOnClickListener(new ForgetClickListenerTwo(this, target));
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_show_password, "field 'tvShowPassword' and method 'onViewClicked'");
        target.tvShowPassword = Utils.castView(view, R.id.tv_show_password, "field 'tvShowPassword'", TextView.class);
        showPasswordView = view;
        view.setOnClickListener(new ForgetClickListenerThree(this, target));
        view = Utils.findRequiredView(source, R.id.btn_reset, "method 'onViewClicked'");
        resetView = view;
        view.setOnClickListener(new ForgetViewClickListener(this, target));
    }

    @Override
    public void unbind() {
        ForgetActivity target = this.target;
        // A second unbind throws here, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhone = null;
        target.etCode = null;
        target.tvSendCode = null;
        target.etPassword = null;
        target.tvShowPassword = null;

        // Each listener was built with this binding and the activity, so detaching it before
        // dropping the view means the view no longer refers to either.
        clearPhoneView.setOnClickListener(null);
        clearPhoneView = null;
        sendCodeView.setOnClickListener(null);
        sendCodeView = null;
        showPasswordView.setOnClickListener(null);
        showPasswordView = null;
        resetView.setOnClickListener(null);
        resetView = null;

        super.unbind();
    }
}
