/*
 * Binds TopActivity's RecyclerView and gives the back and search frames each a listener holding
 * the binding and the activity. unbind may run once: it nulls the target, the activity's
 * recyclerView and both listeners.
 */
package com.jaltafen.nightreading.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bqgread.project.R;

public class TopActivity_ViewBinding implements Unbinder {
    private TopActivity target;
    private View backView;
    private View searchView;

    public TopActivity_ViewBinding(TopActivity target, View source) {
        this.target = target;
        // The description string only appears in the error raised when the view is missing.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        backView = Utils.findRequiredView(source, R.id.fl_back, "method 'onViewClicked'");
        backView.setOnClickListener(new TopActivityBindingClickListener(this, target));
        searchView = Utils.findRequiredView(source, R.id.fl_search, "method 'onViewClicked'");
        searchView.setOnClickListener(new TopActivityBindingClickListener2(this, target));
    }

    @Override
    public void unbind() {
        TopActivity target = this.target;
        // A null target means unbind already ran, so the exception stops a second release.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        backView.setOnClickListener(null);
        backView = null;
        searchView.setOnClickListener(null);
        searchView = null;
    }
}
