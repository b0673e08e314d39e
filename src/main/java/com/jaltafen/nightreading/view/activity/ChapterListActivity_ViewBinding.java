/*
 * Butter Knife binding for ChapterListActivity: after the base class binding runs, it fills
 * refreshLayout, recyclerView, tvChapter, viewSpinner and ivGong from the inflated source view.
 * unbind nulls the same five fields before handing over to Base2Activity_ViewBinding.
 */
package com.jaltafen.nightreading.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.bqgread.project.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ChapterListActivity_ViewBinding extends Base2Activity_ViewBinding {
    private ChapterListActivity target;

    public ChapterListActivity_ViewBinding(ChapterListActivity target, View source) {
        super(target, source);

        this.target = target;

        // Every lookup is required: a missing id or a view of another class throws
        // IllegalStateException with the quoted field description.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvChapter = Utils.findRequiredViewAsType(source, R.id.tv_chapter, "field 'tvChapter'", TextView.class);
        target.viewSpinner = Utils.findRequiredViewAsType(source, R.id.view_spinner, "field 'viewSpinner'", AppCompatSpinner.class);
        target.ivGong = Utils.findRequiredViewAsType(source, R.id.iv_going, "field 'ivGong'", ImageView.class);
    }

    @Override
    public void unbind() {
        ChapterListActivity target = this.target;
        // A cleared binding cannot be unbound again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
        target.tvChapter = null;
        target.viewSpinner = null;
        target.ivGong = null;

        // This class's fields are cleared first, then the base class clears its own, the reverse
        // of the construction order.
        super.unbind();
    }
}
