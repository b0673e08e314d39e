/*
 * Fills AgentWebViewActivity's four bound view fields from the inflated layout and clears them
 * again on unbind.
 */
package com.jaltafen.nightreading.view.activity.webview;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltafen.nightreading.view.view.HeaderView;
import com.bqgread.project.R;

public class AgentWebViewActivity_ViewBinding implements Unbinder {
    private AgentWebViewActivity target;

    public AgentWebViewActivity_ViewBinding(AgentWebViewActivity target, View source) {
        this.target = target;

        // The lookups throw when the id is absent from source, and the AsType form also throws
        // when the view has another class.
        target.llWeb = Utils.findRequiredViewAsType(source, R.id.ll_web, "field 'llWeb'", LinearLayout.class);
        target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
        target.headerView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headerView'", HeaderView.class);
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    }

    @Override
    public void unbind() {
        AgentWebViewActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind fail with the exception above instead of
        // repeating the work.
        this.target = null;

        target.llWeb = null;
        target.viewStatus = null;
        target.headerView = null;
        target.viewLine = null;
    }
}
