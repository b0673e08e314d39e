/*
 * Extends the base binding. super binds Base2Activity's views first, then this class adds the
 * RecyclerView. unbind clears this class's field before handing over to the base unbind, and a
 * second call throws.
 */
package com.jaltafen.nightreading.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.bqgread.project.R;

public class TopListActivity_ViewBinding extends Base2Activity_ViewBinding {
    private TopListActivity target;

    public TopListActivity_ViewBinding(TopListActivity target, View source) {
        super(target, source);
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TopListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        // Runs last, so the base class releases its bindings only after this subclass has cleared
        // its own.
        super.unbind();
    }
}
