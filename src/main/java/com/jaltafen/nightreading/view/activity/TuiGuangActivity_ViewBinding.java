/*
 * Binds TuiGuangActivity's three invite text views after the base class's bindings. It gives the
 * invite button a TuiGuangClickListener holding the binding and the activity. unbind clears the
 * target's fields and the listener, then runs the base unbind.
 */
package com.jaltafen.nightreading.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.bqgread.project.R;

public class TuiGuangActivity_ViewBinding extends Base2Activity_ViewBinding {
    private TuiGuangActivity target;

    private View inviteView;

    public TuiGuangActivity_ViewBinding(TuiGuangActivity target, View source) {
        super(target, source);
        this.target = target;

        target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tvInviteCode'", TextView.class);
        target.tvInviteCount = Utils.findRequiredViewAsType(source, R.id.tv_invite_count, "field 'tvInviteCount'", TextView.class);
        target.tvInviteCoin = Utils.findRequiredViewAsType(source, R.id.tv_invite_coin, "field 'tvInviteCoin'", TextView.class);
        inviteView = Utils.findRequiredView(source, R.id.btn_invite, "method 'onViewClicked'");
        inviteView.setOnClickListener(new TuiGuangClickListener(this, target));
    }

    @Override
    public void unbind() {
        TuiGuangActivity target = this.target;
        // target is nulled on each successful call, so this check turns a second unbind into an
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvInviteCode = null;
        target.tvInviteCount = null;
        target.tvInviteCoin = null;

        inviteView.setOnClickListener(null);
        inviteView = null;

        // The base unbind runs after this subclass has released its own fields, the reverse of the
        // constructor's order.
        super.unbind();
    }
}
