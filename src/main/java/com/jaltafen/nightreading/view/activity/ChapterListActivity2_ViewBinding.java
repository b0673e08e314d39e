/*
 * Butter Knife binding for ChapterListActivity2: the constructor first lets
 * Base2Activity_ViewBinding bind the base screen's views, then looks up five required views in
 * source and writes them into the activity's fields. unbind clears those fields and then calls the
 * base unbind.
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

public class ChapterListActivity2_ViewBinding extends Base2Activity_ViewBinding {
    private ChapterListActivity2 target;

    public ChapterListActivity2_ViewBinding(ChapterListActivity2 target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws IllegalStateException naming the field when the id is
        // absent or the view has another type, so a layout missing any of these ids fails here at
        // bind time.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvChapter = Utils.findRequiredViewAsType(source, R.id.tv_chapter, "field 'tvChapter'", TextView.class);
        target.viewSpinner = Utils.findRequiredViewAsType(source, R.id.view_spinner, "field 'viewSpinner'", AppCompatSpinner.class);
        target.ivGong = Utils.findRequiredViewAsType(source, R.id.iv_going, "field 'ivGong'", ImageView.class);
    }

    @Override
    public void unbind() {
        ChapterListActivity2 target = this.target;
        // The first unbind nulls target, so a second call throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
        target.tvChapter = null;
        target.viewSpinner = null;
        target.ivGong = null;

        super.unbind();
    }
}
