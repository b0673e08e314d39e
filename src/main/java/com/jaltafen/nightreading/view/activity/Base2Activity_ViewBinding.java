/*
 * Finds the header bar by id in the given view and stores it in the activity's headView field;
 * unbind clears it again.
 */
package com.jaltafen.nightreading.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltafen.nightreading.view.view.HeaderView;
import com.bqgread.project.R;

public class Base2Activity_ViewBinding implements Unbinder {
    private Base2Activity target;

    public Base2Activity_ViewBinding(Base2Activity target, View source) {
        this.target = target;

        target.headView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headView'", HeaderView.class);
    }

    @Override
    public void unbind() {
        Base2Activity target = this.target;
        // A second unbind fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headView = null;
    }
}
