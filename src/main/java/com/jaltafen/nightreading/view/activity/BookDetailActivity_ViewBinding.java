/*
 * Looks up BookDetailActivity's views by id inside source and stores each one in the activity's
 * fields. It also gives nine views a click listener built with this binding and the activity.
 * unbind undoes both steps: it nulls every field it set and takes the listeners off the nine
 * views. The layout given as source must hold all these ids, and unbind may run only once.
 */
package com.jaltafen.nightreading.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bqgread.project.R;
import com.jaltafen.nightreading.view.view.MyScrollView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds BookDetailActivity's views by id; the nine clickable views send their clicks to
 * onViewClicked.
 */
public class BookDetailActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, and a null target marks the binding as already cleared.
     */
    private BookDetailActivity target;

    /**
     * Kept so that unbind can reach the same views again to remove their listeners.
     */
    private View[] clickViews;

    /**
     * An id missing from source makes the lookup throw at once, and the error names the field or
     * method given in the text argument.
     */
    public BookDetailActivity_ViewBinding(BookDetailActivity target, View source) {
        this.target = target;

        // ivTitle is looked up as a TextView, so the activity's field must accept that type.
        target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
        // iv_store, tv_add_shelf, tv_read_for_free, iv_down and tv_percent are bound to fields
        // here and are also click targets below, so each of these views is looked up twice.
        target.ivStore = Utils.findRequiredViewAsType(source, R.id.iv_store, "field 'ivStore'", ImageView.class);
        target.ivBookCover = Utils.findRequiredViewAsType(source, R.id.iv_book_cover, "field 'ivBookCover'", ImageView.class);
        target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
        target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
        target.tvBookTextSum = Utils.findRequiredViewAsType(source, R.id.tv_book_text_sum, "field 'tvBookTextSum'", TextView.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        // The five star images are bound one field each, from iv_start_1 to iv_start_5.
        target.ivStart1 = Utils.findRequiredViewAsType(source, R.id.iv_start_1, "field 'ivStart1'", ImageView.class);
        target.ivStart2 = Utils.findRequiredViewAsType(source, R.id.iv_start_2, "field 'ivStart2'", ImageView.class);
        target.ivStart3 = Utils.findRequiredViewAsType(source, R.id.iv_start_3, "field 'ivStart3'", ImageView.class);
        target.ivStart4 = Utils.findRequiredViewAsType(source, R.id.iv_start_4, "field 'ivStart4'", ImageView.class);
        target.ivStart5 = Utils.findRequiredViewAsType(source, R.id.iv_start_5, "field 'ivStart5'", ImageView.class);
        target.tvShujiaV = Utils.findRequiredViewAsType(source, R.id.tv_shujia_v, "field 'tvShujiaV'", TextView.class);
        target.tvDownV = Utils.findRequiredViewAsType(source, R.id.tv_down_v, "field 'tvDownV'", TextView.class);
        target.tvReadV = Utils.findRequiredViewAsType(source, R.id.tv_read_v, "field 'tvReadV'", TextView.class);
        target.tvReadForFree = Utils.findRequiredViewAsType(source, R.id.tv_read_for_free, "field 'tvReadForFree'", TextView.class);
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
        target.tvGengxin = Utils.findRequiredViewAsType(source, R.id.tv_gengxin, "field 'tvGengxin'", TextView.class);
        target.tvJianjie = Utils.findRequiredViewAsType(source, R.id.tv_jianjie, "field 'tvJianjie'", TextView.class);
        target.tvFlag = Utils.findRequiredViewAsType(source, R.id.tv_flag, "field 'tvFlag'", TextView.class);
        target.tvChaptersCount = Utils.findRequiredViewAsType(source, R.id.tv_chapters_count, "field 'tvChaptersCount'", TextView.class);
        target.tvChakanmulu = Utils.findRequiredViewAsType(source, R.id.tv_chakanmulu, "field 'tvChakanmulu'", TextView.class);
        target.rvAlsoLike = Utils.findRequiredViewAsType(source, R.id.rv_also_like, "field 'rvAlsoLike'", RecyclerView.class);
        target.rvComments = Utils.findRequiredViewAsType(source, R.id.rv_comments, "field 'rvComments'", RecyclerView.class);
        target.tvAddShelf = Utils.findRequiredViewAsType(source, R.id.tv_add_shelf, "field 'tvAddShelf'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.llAuthor = Utils.findRequiredViewAsType(source, R.id.ll_author, "field 'llAuthor'", LinearLayout.class);
        // Taken as a plain View, so no type check is made.
        target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
        target.ivDown = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'ivDown'", ImageView.class);
        target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", TextView.class);
        // The sv_view id goes to the field named scrollView.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.sv_view, "field 'scrollView'", MyScrollView.class);
        // Four of these views, iv_list_type, rl_chakanmulu, rl_comment and ll_go_to_make_score,
        // are click targets only and get no field.
        clickViews = new View[]{Utils.findRequiredView(source, R.id.iv_list_type, "method 'onViewClicked'"),
                Utils.findRequiredView(source, R.id.iv_store, "method 'onViewClicked'"),
                Utils.findRequiredView(source, R.id.tv_add_shelf, "method 'onViewClicked'"),
                Utils.findRequiredView(source, R.id.tv_read_for_free, "method 'onViewClicked'"),
                Utils.findRequiredView(source, R.id.rl_chakanmulu, "method 'onViewClicked'"),
                Utils.findRequiredView(source, R.id.rl_comment, "method 'onViewClicked'"),
                Utils.findRequiredView(source, R.id.ll_go_to_make_score, "method 'onViewClicked'"),
                Utils.findRequiredView(source, R.id.iv_down, "method 'onViewClicked'"),
                Utils.findRequiredView(source, R.id.tv_percent, "method 'onViewClicked'")};
        for (View view : clickViews) {
            // Each view gets its own listener, built with this binding and the target. The
            // constructor is not given the view, so which view was tapped can only come from the
            // click's own argument.
            view.setOnClickListener(new BookDetailClickListener(this, target));
        }
    }

    /**
     * Must run only once on a binding; afterwards every field it bound on the activity is null.
     */
    @Override
    public void unbind() {
        BookDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field lets the views go along with the activity's old layout, and any later
        // use of them fails at once with a NullPointerException.
        target.ivTitle = null;
        target.ivStore = null;
        target.ivBookCover = null;
        target.tvBookName = null;
        target.tvAuthor = null;
        target.tvBookTextSum = null;
        target.tvScore = null;
        target.ivStart1 = null;
        target.ivStart2 = null;
        target.ivStart3 = null;
        target.ivStart4 = null;
        target.ivStart5 = null;
        target.tvShujiaV = null;
        target.tvDownV = null;
        target.tvReadV = null;
        target.tvReadForFree = null;
        target.ivArrow = null;
        target.tvGengxin = null;
        target.tvJianjie = null;
        target.tvFlag = null;
        target.tvChaptersCount = null;
        target.tvChakanmulu = null;
        target.rvAlsoLike = null;
        target.rvComments = null;
        target.tvAddShelf = null;
        target.refreshLayout = null;
        target.rlTitle = null;
        target.llAuthor = null;
        target.viewStatus = null;
        target.ivDown = null;
        target.tvPercent = null;
        target.scrollView = null;

        // Removing the listeners drops the views' references to this binding and to the activity.
        for (View view : clickViews) {
            view.setOnClickListener(null);
        }
        // Dropped so that the array no longer holds the views.
        clickViews = null;
    }
}
