/*
 * Looks up each of ReadActivity's view fields in the given source view and stores it straight into
 * the activity, with no listeners attached. Every lookup is required: a missing id or a view of
 * another type makes ButterKnife throw during construction, naming the field in the message.
 * unbind nulls the same twenty-nine fields, so a field added to one list must be added to the
 * other.
 */
package com.jaltafen.nightreading.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bqgread.project.R;
import com.google.android.material.appbar.AppBarLayout;
import com.jaltafen.nightreading.view.view.page.PageView;

/**
 * Binds the reader's views: the page, its top and bottom menus and the drawer with the chapter and
 * bookmark lists.
 */
public class ReadActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; it doubles as the already-unbound flag.
     */
    private ReadActivity target;

    /**
     * The source must contain every id looked up below.
     */
    public ReadActivity_ViewBinding(ReadActivity target, View source) {
        this.target = target;

        target.mDlSlide = Utils.findRequiredViewAsType(source, R.id.read_dl_slide, "field 'mDlSlide'", DrawerLayout.class);
        target.mAblTopMenu = Utils.findRequiredViewAsType(source, R.id.read_abl_top_menu, "field 'mAblTopMenu'", AppBarLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mLlBottomMenu = Utils.findRequiredViewAsType(source, R.id.read_ll_bottom_menu, "field 'mLlBottomMenu'", LinearLayout.class);
        target.mPvPage = Utils.findRequiredViewAsType(source, R.id.read_pv_page, "field 'mPvPage'", PageView.class);
        target.mTvPageTip = Utils.findRequiredViewAsType(source, R.id.read_tv_page_tip, "field 'mTvPageTip'", TextView.class);
        target.mTvPreChapter = Utils.findRequiredViewAsType(source, R.id.read_tv_pre_chapter, "field 'mTvPreChapter'", TextView.class);
        // ReadStatusListener keeps this seek bar in step with the page: a chapter of 12 pages sets
        // its max to 11 and its progress to the current page index.
        target.mSbChapterProgress = Utils.findRequiredViewAsType(source, R.id.read_sb_chapter_progress, "field 'mSbChapterProgress'", SeekBar.class);
        target.mTvNextChapter = Utils.findRequiredViewAsType(source, R.id.read_tv_next_chapter, "field 'mTvNextChapter'", TextView.class);
        target.mTvCategory = Utils.findRequiredViewAsType(source, R.id.read_tv_category, "field 'mTvCategory'", TextView.class);
        target.mLLCategory = Utils.findRequiredViewAsType(source, R.id.ll_category, "field 'mLLCategory'", LinearLayout.class);
        target.mLvCategory = Utils.findRequiredViewAsType(source, R.id.read_iv_category, "field 'mLvCategory'", ListView.class);
        // ivNiaghtMode and mTvNightMode are distinct views, the first an image under iv_night_mode
        // and the second a label under read_tv_night_mode, bound last.
        target.ivNiaghtMode = Utils.findRequiredViewAsType(source, R.id.iv_night_mode, "field 'ivNiaghtMode'", ImageView.class);
        target.mLLNightMode = Utils.findRequiredViewAsType(source, R.id.ll_night_mode, "field 'mLLNightMode'", LinearLayout.class);
        target.mTvSetting = Utils.findRequiredViewAsType(source, R.id.read_tv_setting, "field 'mTvSetting'", TextView.class);
        target.mLLSetting = Utils.findRequiredViewAsType(source, R.id.ll_setting, "field 'mLLSetting'", LinearLayout.class);
        target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
        target.mTvBrief = Utils.findRequiredViewAsType(source, R.id.read_tv_brief, "field 'mTvBrief'", TextView.class);
        target.mTvCommunity = Utils.findRequiredViewAsType(source, R.id.read_tv_community, "field 'mTvCommunity'", TextView.class);
        // The drawer's bookmark list is a RecyclerView, unlike the chapter list, which is bound as
        // a ListView.
        target.readRvMark = Utils.findRequiredViewAsType(source, R.id.read_rv_mark, "field 'readRvMark'", RecyclerView.class);
        target.tvLabelCategory = Utils.findRequiredViewAsType(source, R.id.tv_label_category, "field 'tvLabelCategory'", TextView.class);
        target.tvlabelMark = Utils.findRequiredViewAsType(source, R.id.tv_label_mark, "field 'tvlabelMark'", TextView.class);
        // The bottom bar and its delete, select-all and tvBianji controls are bound here but given
        // no click handling by this binder.
        target.llBottomView = Utils.findRequiredViewAsType(source, R.id.ll_bottom_view, "field 'llBottomView'", LinearLayout.class);
        target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        target.tvSelectAll = Utils.findRequiredViewAsType(source, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
        target.tvBianji = Utils.findRequiredViewAsType(source, R.id.tv_bianji, "field 'tvBianji'", TextView.class);
        target.tvLine2 = Utils.findRequiredViewAsType(source, R.id.tv_line_2, "field 'tvLine2'", TextView.class);
        target.tvLine1 = Utils.findRequiredViewAsType(source, R.id.tv_line_1, "field 'tvLine1'", TextView.class);
        target.mTvNightMode = Utils.findRequiredViewAsType(source, R.id.read_tv_night_mode, "field 'mTvNightMode'", TextView.class);
    }

    @Override
    public void unbind() {
        ReadActivity target = this.target;
        // Reads the field into a local first so the check and the clearing below work on one
        // reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so a second call fails at the check above instead of nulling
        // again.
        this.target = null;

        // Nulls every field set in the constructor, in the same order, so the activity no longer
        // holds its views after unbinding.
        target.mDlSlide = null;
        target.mAblTopMenu = null;
        target.mToolbar = null;
        target.mLlBottomMenu = null;
        // mPvPage is nulled like the rest, so code that runs on the page after unbind must not
        // reach it through the activity.
        target.mPvPage = null;
        target.mTvPageTip = null;
        target.mTvPreChapter = null;
        target.mSbChapterProgress = null;
        target.mTvNextChapter = null;
        target.mTvCategory = null;
        target.mLLCategory = null;
        target.mLvCategory = null;
        target.ivNiaghtMode = null;
        target.mLLNightMode = null;
        target.mTvSetting = null;
        target.mLLSetting = null;
        target.ivMore = null;
        target.mTvBrief = null;
        target.mTvCommunity = null;
        target.readRvMark = null;
        target.tvLabelCategory = null;
        target.tvlabelMark = null;
        target.llBottomView = null;
        target.tvDelete = null;
        target.tvSelectAll = null;
        target.tvBianji = null;
        target.tvLine2 = null;
        target.tvLine1 = null;
        target.mTvNightMode = null;
    }
}
