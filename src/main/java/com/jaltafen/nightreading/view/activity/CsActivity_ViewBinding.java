/*
 * Butter Knife binding for CsActivity: after the base binding it fills tvRemark and tvValue, and
 * unbind nulls both before the base unbind.
 */
package com.jaltafen.nightreading.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.bqgread.project.R;

public class CsActivity_ViewBinding extends Base2Activity_ViewBinding {
    private CsActivity target;

    public CsActivity_ViewBinding(CsActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
        target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    }

    @Override
    public void unbind() {
        CsActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRemark = null;
        target.tvValue = null;

        super.unbind();
    }
}
