/*
 * Binds a LoginActivity to its inflated layout without a base binding, since it implements
 * Unbinder directly. The constructor walks the layout in order, storing the two inputs and the
 * show-password text on the activity and giving each of the eight click targets its own listener,
 * with each target kept in a field. Unbind reverses this: it nulls the three activity fields,
 * detaches and drops all eight listeners, and has no base unbind to call.
 */
package com.jaltafen.nightreading.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bqgread.project.R;

/** Binds LoginActivity's fields and its eight click targets. */
public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    private View backView;
    private View clearPhoneView;
    private View showPasswordView;
    private View loginView;
    private View registerView;
    private View forgetView;
    private View protocolUView;
    private View protocolPView;

    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        // The local view is reused for each lookup, so each click target is copied into its own
        // field before the next lookup replaces it.
        View view;
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new LoginActionListener(this, target));
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_clear_phone, "method 'onViewClicked'");
        clearPhoneView = view;
        view.setOnClickListener(new LoginDebounceListener(this, target));
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        // tvShowPassword is the only view that is both a field and a click target, so the one
        // lookup is cast for the field and then given a listener.
        view = Utils.findRequiredView(source, R.id.tv_show_password, "field 'tvShowPassword' and method 'onViewClicked'");
        target.tvShowPassword = Utils.castView(view, R.id.tv_show_password, "field 'tvShowPassword'", TextView.class);
        showPasswordView = view;
        view.setOnClickListener(new LoginPressListener(this, target));
        view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
        loginView = view;
        view.setOnClickListener(new LoginClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
        registerView = view;
        view.setOnClickListener(new LoginSingleClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_forget, "method 'onViewClicked'");
        forgetView = view;
        view.setOnClickListener(new LoginTapListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_protocol_u, "method 'onViewClicked'");
        protocolUView = view;
        view.setOnClickListener(new LoginTouchClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_protocol_p, "method 'onViewClicked'");
        protocolPView = view;
        view.setOnClickListener(new LoginViewClickListener(this, target));
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // Clearing target first makes a repeated unbind throw instead of nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhone = null;
        target.etPassword = null;
        target.tvShowPassword = null;

        // Each listener was built with this binding and the activity, so it is detached before its
        // view reference is dropped.
        backView.setOnClickListener(null);
        backView = null;
        clearPhoneView.setOnClickListener(null);
        clearPhoneView = null;
        showPasswordView.setOnClickListener(null);
        showPasswordView = null;
        loginView.setOnClickListener(null);
        loginView = null;
        registerView.setOnClickListener(null);
        registerView = null;
        forgetView.setOnClickListener(null);
        forgetView = null;
        protocolUView.setOnClickListener(null);
        protocolUView = null;
        protocolPView.setOnClickListener(null);
        protocolPView = null;
    }
}
