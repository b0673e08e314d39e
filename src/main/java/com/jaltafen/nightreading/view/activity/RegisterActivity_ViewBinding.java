/*
 * Extends the header binding: the superclass constructor runs first, then this one binds six
 * fields and five click targets. A view that is both a field and a click target is found once and
 * cast, so the stored view and the field are the same object. Each target is kept in its own field
 * so unbind can detach its listener; unbind clears this class's part and then calls the
 * superclass.
 */
package com.jaltafen.nightreading.view.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.bqgread.project.R;

/** Binds RegisterActivity's fields and its five click targets on top of the header. */
public class RegisterActivity_ViewBinding extends Base2Activity_ViewBinding {
    /**
     * Set until this class's unbind runs; a second call throws at the check.
     */
    private RegisterActivity target;

    private View sendCodeView;
    private View showPasswordView;
    private View protocolUView;
    private View protocolPView;
    private View registerView;

    public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        // The description string names both the field and the method, so a failure message tells
        // which binding broke.
        view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
        target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
        sendCodeView = view;
        // Each of the five targets gets a listener class of its own, built with this binder and
        // the activity.
        view.setOnClickListener(new RegisterClickListenerOne(this, target));
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_show_password, "field 'tvShowPassword' and method 'onViewClicked'");
        target.tvShowPassword = Utils.castView(view, R.id.tv_show_password, "field 'tvShowPassword'", TextView.class);
        showPasswordView = view;
        view.setOnClickListener(new RegisterClickListenerTwo(this, target));
        target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
        // The two protocol links and the register button are click targets only; no field is set
        // for them.
        view = Utils.findRequiredView(source, R.id.tv_protocol_u, "method 'onViewClicked'");
        protocolUView = view;
        view.setOnClickListener(new RegisterClickListenerThree(this, target));
        view = Utils.findRequiredView(source, R.id.tv_protocol_p, "method 'onViewClicked'");
        protocolPView = view;
        view.setOnClickListener(new RegisterClickListenerFour(this, target));
        view = Utils.findRequiredView(source, R.id.btn_register, "method 'onViewClicked'");
        registerView = view;
        view.setOnClickListener(new RegisterClickListenerFive(this, target));
    }

    @Override
    public void unbind() {
        RegisterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhone = null;
        target.etCode = null;
        target.tvSendCode = null;
        target.etPassword = null;
        target.tvShowPassword = null;
        target.cbAgree = null;

        // Each stored view loses its listener before the reference is dropped.
        sendCodeView.setOnClickListener(null);
        sendCodeView = null;
        showPasswordView.setOnClickListener(null);
        showPasswordView = null;
        protocolUView.setOnClickListener(null);
        protocolUView = null;
        protocolPView.setOnClickListener(null);
        protocolPView = null;
        registerView.setOnClickListener(null);
        registerView = null;

        // Called last, after this class's own fields and listeners are cleared.
        super.unbind();
    }
}
