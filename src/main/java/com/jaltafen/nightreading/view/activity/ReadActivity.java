/*
 * Runs the reading screen for one book: the book arrives as a CollBookBean intent extra, and the
 * PageView turns it into the reader object that every page, chapter and setting action goes
 * through. Presenter callbacks turn ChapterBean2 lists into BookChapterBean lists, store them on
 * the reader's book and refresh both the reader and the chapter drawer. The top and bottom menus,
 * the settings dialog, the chapter drawer and the bookmark list share the system-bar state held in
 * immersiveMode. The brightness observer lives from onStart to onStop, progress is saved in
 * onPause for collected books, and onDestroy releases the bus, receiver, handler messages, reader
 * and timer.
 */
package com.jaltafen.nightreading.view.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import io.reactivex.disposables.Disposable;

import com.jaltafen.nightreading.adapter.ChapterListAdapter;
import com.jaltafen.nightreading.bean.BookChapterBean;
import com.jaltafen.nightreading.bean.BookRecordBean;
import com.jaltafen.nightreading.bean.ChapterPageBean;
import com.jaltafen.nightreading.bean.CollBookBean;
import com.jaltafen.nightreading.bean.ReadTimeBean;
import com.jaltafen.nightreading.bean.book.BookMarkBean;
import com.jaltafen.nightreading.bean.book.ChapterBean2;
import com.jaltafen.nightreading.bean.user.DataCenter;
import com.jaltafen.nightreading.mvp.view.ActionView;
import com.jaltafen.nightreading.mvp.view.BookShelfView;
import com.jaltafen.nightreading.mvp.view.ResultView;
import com.jaltafen.nightreading.utils.AppUtils;
import com.jaltafen.nightreading.utils.BrightnessUtil;
import com.jaltafen.nightreading.utils.ChapterTitleConverter;
import com.jaltafen.nightreading.utils.DateUtils;
import com.jaltafen.nightreading.utils.FontSizeUtils;
import com.jaltafen.nightreading.utils.SystemUiUtil;
import com.jaltafen.nightreading.view.view.dialog.ReadSettingDialog;
import com.jaltafen.nightreading.view.view.page.PageView;
import com.jaltafen.nightreading.view.view.page.ReadConfig;
import com.jaltafen.nightreading.view.view.page.ReadSettingCallback;
import com.jaltafen.nightreading.view.view.popupwindow.MoreMenuPopup;
import com.bqgread.project.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.appbar.AppBarLayout;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.zy.core.utils.LogUtils;
import com.zy.core.utils.ToastUtil;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ReadActivity extends BaseActivity implements BookShelfView, ResultView, ActionView {
    /**
     * Settings URIs that registerBrightnessObserver watches with the same observer; each one is
     * passed with notifyForDescendants false, so only that exact setting fires it.
     */
    final Uri brightnessModeUri = Settings.System.getUriFor("screen_brightness_mode"); // (自动/手动)屏幕亮度模式
    final Uri brightnessUri = Settings.System.getUriFor("screen_brightness"); // 屏幕亮度
    final Uri autoBrightnessUri = Settings.System.getUriFor("screen_auto_brightness_adj"); // 自动亮度调节
    /**
     * The two values editMode can take for the bookmark list; BookMarkAdapter compares against
     * them to show or hide the selection icon.
     */
    private final int modeEdit = 0x1;
    private final int modeNormal = 0x2;
    @BindView(R.id.read_dl_slide)
    DrawerLayout mDlSlide;
    @BindView(R.id.read_abl_top_menu)
    AppBarLayout mAblTopMenu;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;//标题栏
    @BindView(R.id.read_ll_bottom_menu)
    LinearLayout mLlBottomMenu;//底部导航栏
    @BindView(R.id.read_pv_page)
    PageView mPvPage;//内容页面显示
    @BindView(R.id.read_tv_page_tip)
    TextView mTvPageTip;//多少多少页

    @BindView(R.id.read_tv_pre_chapter)
    TextView mTvPreChapter;//上一章
    @BindView(R.id.read_sb_chapter_progress)
    SeekBar mSbChapterProgress;
    @BindView(R.id.read_tv_next_chapter)
    TextView mTvNextChapter;
    @BindView(R.id.read_tv_category)
    TextView mTvCategory;
    @BindView(R.id.ll_category)
    LinearLayout mLLCategory;

    /**
     * Posted as read time in onDestroy, but only when it is above 1 and the user is logged in.
     */
    protected int readSeconds;
    @BindView(R.id.read_iv_category)
    ListView mLvCategory;
    CollBookBean collBook;
    @BindView(R.id.iv_night_mode)
    ImageView ivNiaghtMode;
    @BindView(R.id.ll_night_mode)
    LinearLayout mLLNightMode;
    @BindView(R.id.read_tv_setting)
    TextView mTvSetting;
    @BindView(R.id.ll_setting)
    LinearLayout mLLSetting;

    // ================================= 顶部菜单栏 ==================================  -----------------
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.read_tv_brief)
    TextView mTvBrief;
    @BindView(R.id.read_tv_community)
    TextView mTvCommunity;

    /**
     * Copied from collBook in initData and sent as the BOOK_ID extra when the brief button opens
     * BookDetailActivity.
     */
    long bookId;
    // ================================= 书签列表模块 ==================================  -----------------
    @BindView(R.id.read_rv_mark)
    RecyclerView readRvMark;
    @BindView(R.id.tv_label_category)
    TextView tvLabelCategory;
    @BindView(R.id.tv_label_mark)
    TextView tvlabelMark;
    @BindView(R.id.ll_bottom_view)
    LinearLayout llBottomView;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_select_all)
    TextView tvSelectAll;
    @BindView(R.id.tv_bianji)
    TextView tvBianji;
    @BindView(R.id.tv_line_2)
    TextView tvLine2;
    @BindView(R.id.tv_line_1)
    TextView tvLine1;

    private Animation slideTopIn, slideTopOut;
    private Animation slideBottomIn, slideBottomOut;

    // ================================= 适配器模块 ================================== -----------------
    ChapterListAdapter categoryAdapter;
    private BookMarkAdapter markAdapter;
    MoreMenuPopup moreMenu;

    // ================================= 阅读器相关 ================================== -----------------
    ReadSettingCallback reader;
    ReadSettingDialog settingDialog;
    /**
     * Messages 1 and 2 are removed in onDestroy; chapterFinish sends message 2 while the reader is
     * still loading.
     */
    Handler handler = new ReadHandler(this);
    @BindView(R.id.read_tv_night_mode)
    TextView mTvNightMode;


    private Disposable requestHandle;
    /**
     * A 1-based page number: onChapterPageLoaded turns it into the first list index with
     * (currentPage - 1) * pageSize.
     */
    int currentPage;
    /**
     * When non-null, onChapterPageLoaded builds a full placeholder chapter list instead of using
     * only the page it received.
     */
    BookRecordBean bookRecord;
    /**
     * Decides whether toggleSelectAll selects or clears every bookmark next, and which label the
     * select-all button shows.
     */
    private boolean allSelected;
    private BroadcastReceiver timeReceiver = new TimeReceiver(this);
    private ContentObserver brightnessObserver = new BrightnessObserver(this, new Handler());
    private boolean nightMode = false;
    /**
     * 阅读界面沉浸式管理
     */
    private boolean immersiveMode = false;
    /**
     * Keeps the brightness observer from being registered twice or unregistered when it isn't
     * registered.
     */
    private boolean observerRegistered = false;
    /**
     * The bookmark list starts in normal mode, so rows open their bookmark on click rather than
     * toggling selection.
     */
    private int editMode = modeNormal;
    /**
     * Cleared each time the feedback dialog opens, so choices from an earlier dialog don't carry
     * into the next one.
     */
    ArrayList<Integer> selectedErrorTypes = new ArrayList<>();

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_read);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SystemUiUtil.hideStatusBar(this);
        if (requestCode == 1) {
            boolean fullscreenMode = ReadConfig.getInstance().isFullScreen();
            if (immersiveMode != fullscreenMode) {
                immersiveMode = fullscreenMode;
                updateBottomMargin();
            }
            if (immersiveMode) {
                SystemUiUtil.hideNavigationBar(this);
            } else {
                SystemUiUtil.showNavigationBar(this);
            }
        }
    }

    /**
     * 如果菜单已打开，则关闭菜单
     * 如果设置弹窗已显示，则关闭弹窗
     *
     * @return 是否已处理
     */
    final boolean dismissOverlays() {
        updateSystemUi();
        if (mAblTopMenu.getVisibility() == View.VISIBLE) {
            toggleMenu(true);
            return true;
        } else if (settingDialog.isShowing()) {
            settingDialog.dismiss();
            return true;
        }
        return false;
    }

    /**
     * The status bar is always hidden, the navigation bar only in immersive mode; restoreSystemUi
     * shows the same bars again.
     */
    private void updateSystemUi() {
        SystemUiUtil.hideStatusBar(ReadActivity.this);
        if (immersiveMode) {
            SystemUiUtil.hideNavigationBar(ReadActivity.this);
        }
    }

    @Override
    public void onBackPressed() {
        if (mAblTopMenu.getVisibility() == View.VISIBLE) {
            if (ReadConfig.getInstance().isFullScreen()) {
                finishWithResult();
                return;
            }
            toggleMenu(true);
            return;
        } else if (settingDialog.isShowing()) {
            settingDialog.dismiss();
            return;
        }
        if (mDlSlide.isDrawerOpen(GravityCompat.START)) {
            mDlSlide.closeDrawer(GravityCompat.START);
            return;
        }
        finishWithResult();
    }

    @Override
    protected void onDestroy() {
        // Read time is posted only for a logged-in user who read more than one minute.
        if (collBook != null && readSeconds > 1) {
            if (user.isLogin()) {
                RxBus.get().post("EVENT_TYPE_ADD_READ_TIME", new ReadTimeBean(collBook.getId(), readSeconds));
            }
        }
        // Stops any pending request so it can't deliver into a destroyed activity.
        if (requestHandle != null) {
            requestHandle.dispose();
        }
        super.onDestroy();
        // 反注册RxBus
        RxBus.get().unregister(this);
        // 取消注册
        unregisterReceiver(timeReceiver);
        // Drops queued handler messages so none run after the activity is gone.
        handler.removeMessages(1);
        handler.removeMessages(2);
        // 进行阅读器退出的善后处理
        reader.closeBook();
        // The reader is closed before the field is cleared, and the timer is stopped last.
        reader = null;
        releaseTimer();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean volumeFlipEnable = ReadConfig.getInstance().isVolumeTurnPage();
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (volumeFlipEnable) {
                    return reader.skipToPrePage();
                }
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (volumeFlipEnable) {
                    return reader.skipToNextPage();
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 将进度信息存入数据库
        if (collBook.isCollected()) {
            reader.saveRecord();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so brightness changes are observed only while the
        // screen is visible.
        registerBrightnessObserver();
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterBrightnessObserver();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus); //获取高度
        Log.d("ReadActivity", "onWindowFocusChanged: " + mAblTopMenu.getMeasuredHeight());
    }

    @SuppressLint("CheckResult")
    @Override
    protected void loadData() {
        if (collBook.getmCurChapterPos() <= 0) {
            if (!collBook.isLocal()) {
                if (collBook.isCollected()) {
                    new Thread(new ReadChapterTask(ReadActivity.this)).start();
                } else {
                    presenter.getChapters(collBook.getId(), 10, 1);
                }
                if (user.isLogin()) {
                    presenter.loadBookRecord(collBook.getId(), user.getId());
                }
            } else {
                handler.postDelayed(new ReadDelayTask(ReadActivity.this), 200);
            }
        }
        startTimer();
        reloadMarks();
    }

    @Override
    public void onAddMarkSuccess(Object obj) {
        reloadMarks();
        ToastUtil.showToastShort(ReadActivity.this, "添加书签成功");
    }

    @Override
    protected void initData() {
        RxBus.get().register(this);
        collBook = getIntent().getParcelableExtra("extra_coll_book");
        nightMode = ReadConfig.getInstance().isNightMode();
        immersiveMode = ReadConfig.getInstance().isFullScreen();
        bookId = collBook.getId();
        // Software layering is forced only on API levels 11 through 17.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mPvPage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        reader = mPvPage.getPageLoader(collBook);

        // 关闭滑动菜单,并隐藏
        mDlSlide.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDlSlide.setFocusableInTouchMode(false);
        settingDialog = new ReadSettingDialog(this, reader);
        // 初始化菜单
        initCategory();
        updateNightModeView();

        // 注册电池信息更新广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        registerReceiver(timeReceiver, intentFilter);

        // 初始化屏幕亮度
        if (ReadConfig.getInstance().isBrightnessAuto()) {
            BrightnessUtil.setDefaultBrightness(this);
        } else {
            BrightnessUtil.setBrightness(this, ReadConfig.getInstance().getBrightness());
        }

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // 初始化屏幕
        mPvPage.post(new Runnable() {
            @Override
            public void run() {
                updateSystemUi();
            }
        });
        // Status bar padding and the bottom margin are set once here; onActivityResult refreshes
        // only the margin.
        applyStatusBarPadding();
        updateBottomMargin();

        initListeners();
        setupActionBar(mToolbar);
        setupToolbarTitle(mToolbar);
        initMarkList();
    }


    @Override
    public void onResult(Object obj) {
        ToastUtil.showToastShort(ReadActivity.this, "反馈成功");
    }

    /**
     * Does nothing if the timer never started or is already unsubscribed.
     */
    void releaseTimer() {

        if (timerSubscription != null && !timerSubscription.isUnsubscribed()) {
            timerSubscription.unsubscribe();
        }
    }


    protected void initListeners() {
        reader.setOnPageChangeListener(new ReadStatusListener(this));
        mSbChapterProgress.setOnSeekBarChangeListener(new ReadSeekBarListener(this));
        mPvPage.setTouchListener(new ReadPageListener(this));
        // The clicked row's position is used directly as the chapter index.
        mLvCategory.setOnItemClickListener((parent, view, position, id) -> {
            mDlSlide.closeDrawer(GravityCompat.START);
            reader.skipToChapter(position);
        });
        // The list jumps to the current chapter only when it has entries; the menus are closed
        // before the drawer opens.
        mLLCategory.setOnClickListener(v -> {
            if (categoryAdapter.getCount() > 0) {
                mLvCategory.setSelection(reader.getChapterPos());
            }
            toggleMenu(true);
            mDlSlide.openDrawer(Gravity.START);
        });
        // toggleMenu(false) leaves the system bars visible while the dialog is up; the dismiss
        // listener below hides them again.
        mLLSetting.setOnClickListener(v -> {
            toggleMenu(false);
            settingDialog.show();
        });
        // The drawer's highlighted chapter changes only when the reader actually moved to another
        // chapter.
        mTvPreChapter.setOnClickListener(v -> {
            if (reader.skipPreChapter()) {
                categoryAdapter.setChapter(reader.getChapterPos());
            }
        });
        mTvNextChapter.setOnClickListener(v -> {
            if (reader.skipNextChapter()) {
                categoryAdapter.setChapter(reader.getChapterPos());
            }
        });
        // The flag is flipped, pushed to the reader, and then the button is redrawn to offer the
        // opposite mode.
        mLLNightMode.setOnClickListener(v -> {
            if (nightMode) {
                nightMode = false;
            } else {
                nightMode = true;
            }
            reader.setNightMode(nightMode);
            updateNightModeView();
        });

        mTvBrief.setOnClickListener(v -> {
            Intent intent = new Intent(ReadActivity.this, BookDetailActivity.class);
            intent.putExtra("BOOK_ID", bookId);
            startActivity(intent);
        });

        mTvCommunity.setOnClickListener(v -> {

        });
        settingDialog.setOnDismissListener(dialogInterface -> {
            updateSystemUi();
        });

        ivMore.setOnClickListener(new ReadMoreClickListener(this));
        tvLabelCategory.setOnClickListener(new ReadCategoryClickListener(this));
        tvlabelMark.setOnClickListener(new ReadMarkClickListener(this));
    }

    /**
     * Fast scroll makes long chapter lists quick to move through.
     */
    private void initCategory() {
        categoryAdapter = new ChapterListAdapter();
        mLvCategory.setAdapter(categoryAdapter);
        mLvCategory.setFastScrollEnabled(true);
    }


    /**
     * The title is set only when a book is present; the status bar is set up in either case.
     */
    protected void setupToolbarTitle(Toolbar toolbar) {
        if (collBook != null) {
            toolbar.setTitleTextAppearance(this, R.style.Toolbar_TitleText);
            getSupportActionBar().setTitle(collBook.getName());
        }
        SystemUiUtil.initStatusBar(this);
    }

    /**
     * The toolbar's navigation icon calls finish() directly, so no result intent is set on that
     * path, unlike finishWithResult.
     */
    protected ActionBar setupActionBar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        mToolbar.setNavigationOnClickListener(v -> finish());
        return actionBar;
    }

    /**
     * The book is passed under the same extra key that initData reads.
     */
    public static void start(Context context, CollBookBean collBook) {
        Intent intent = new Intent(context, ReadActivity.class).putExtra(
                "extra_coll_book", collBook
        );
        context.startActivity(intent);
    }

    @Override
    public void onAction(Object obj) {

    }

    /**
     * This always toggles the menus whatever the argument. hideSystemBars only decides whether the
     * system bars are hidden again when the menus close.
     */
    void toggleMenu(boolean hideSystemBars) {
        // Closing starts the out-animations before the views go GONE; opening makes the views
        // VISIBLE before starting the in-animations so they can be drawn. The page tip is hidden
        // on close but not shown again here.
        initAnimations();
        if (mAblTopMenu.getVisibility() == View.VISIBLE) {
            mAblTopMenu.startAnimation(slideTopOut);
            mLlBottomMenu.startAnimation(slideBottomOut);
            mAblTopMenu.setVisibility(View.GONE);
            mLlBottomMenu.setVisibility(View.GONE);
            mTvPageTip.setVisibility(View.GONE);
            if (hideSystemBars) {
                updateSystemUi();
            }
        } else {
            mAblTopMenu.setVisibility(View.VISIBLE);
            mLlBottomMenu.setVisibility(View.VISIBLE);
            mAblTopMenu.startAnimation(slideTopIn);
            mLlBottomMenu.startAnimation(slideBottomIn);
            restoreSystemUi();
        }
    }

    /**
     * slideTopIn marks whether all four animations are loaded, since they are loaded together.
     * Both slide-out animations are cut to 200 ms.
     */
    private void initAnimations() {
        if (slideTopIn != null) {
            return;
        }
        slideTopIn = AnimationUtils.loadAnimation(this, R.anim.slide_top_in);
        slideTopOut = AnimationUtils.loadAnimation(this, R.anim.slide_top_out);
        slideBottomIn = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_in);
        slideBottomOut = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_out);
        slideTopOut.setDuration(200);
        slideBottomOut.setDuration(200);
    }

    /**
     * From KitKat on, the top bar is padded by the status bar height so its content sits below the
     * status bar.
     */
    private void applyStatusBarPadding() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mAblTopMenu.setPadding(0, FontSizeUtils.getStatusBarHeight(), 0, 0);
        }
    }

    /**
     * In fullscreen mode the bottom menu is lifted by the navigation bar height, because
     * restoreSystemUi shows that bar while the menus are open. Otherwise the margin is 0.
     */
    private void updateBottomMargin() {
        if (ReadConfig.getInstance().isFullScreen()) {
            ViewGroup.MarginLayoutParams marginLp = (ViewGroup.MarginLayoutParams) mLlBottomMenu.getLayoutParams();
            marginLp.bottomMargin = FontSizeUtils.getNavigationBarHeight();
            mLlBottomMenu.setLayoutParams(marginLp);
        } else {
            ViewGroup.MarginLayoutParams marginLp = (ViewGroup.MarginLayoutParams) mLlBottomMenu.getLayoutParams();
            marginLp.bottomMargin = 0;
            mLlBottomMenu.setLayoutParams(marginLp);
        }
    }

    // status bar and navigation bar
    private void restoreSystemUi() {
        SystemUiUtil.showStatusBar(ReadActivity.this);
        if (immersiveMode) {
            SystemUiUtil.showNavigationBar(ReadActivity.this);
        }

    }

    /**
     * Any earlier registration is removed before the three URIs are registered, so one observer
     * never holds duplicate entries. If anything throws, the error is logged and
     * observerRegistered stays false, so the next onStart tries again.
     */
    private void registerBrightnessObserver() {
        try {
            if (brightnessObserver == null || observerRegistered) {
                return;
            }
            final ContentResolver resolver = getContentResolver();
            resolver.unregisterContentObserver(brightnessObserver);
            resolver.registerContentObserver(brightnessModeUri, false, brightnessObserver);
            resolver.registerContentObserver(brightnessUri, false, brightnessObserver);
            resolver.registerContentObserver(autoBrightnessUri, false, brightnessObserver);
            observerRegistered = true;
        } catch (Throwable e) {
            LogUtils.e("ReadActivity", "register mBrightObserver error! " + e);
        }
    }

    /**
     * On an exception the flag stays true and the failure is only logged.
     */
    private void unregisterBrightnessObserver() {
        try {
            if (brightnessObserver == null || !observerRegistered) {
                return;
            }
            final ContentResolver resolver = getContentResolver();
            resolver.unregisterContentObserver(brightnessObserver);
            observerRegistered = false;
        } catch (Throwable e) {
            LogUtils.e("ReadActivity", "unregister BrightnessObserver error! " + e);
        }
    }

    /**
     * 更新夜间模式布局
     */
    private void updateNightModeView() {
        if (nightMode) {
            mTvNightMode.setText(ChapterTitleConverter.getString(R.string.nb_mode_morning));
            ivNiaghtMode.setImageResource(R.mipmap.ic_read_menu_morning);
        } else {
            mTvNightMode.setText(ChapterTitleConverter.getString(R.string.nb_mode_night));
            ivNiaghtMode.setImageResource(R.mipmap.ic_read_menu_night);
        }
    }

    /**
     * Each opening starts with all four error types unchecked. The positive button's listener is
     * given the same item array the dialog displays.
     */
    final void showErrorFeedbackDialog() {
        String[] items = {
                "章节错误",
                "章节不全",
                "章节乱码",
                "章节资源丢失"
        };
        boolean[] selected = {false, false, false, false};
        selectedErrorTypes.clear();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("章节错误反馈");
        builder.setMultiChoiceItems(items, selected, new ReadMultiChoiceListener(this));
        builder.setPositiveButton("确定", new ReadShareClickListener(this, items));
        builder.show();
    }

    /**
     * The chapter list is refreshed on every event; message 2 goes to the handler only while the
     * reader is still loading.
     */
    @Subscribe(tags = {@Tag("EVENT_TYPE_CHAPTER_FINISH")})
    public void chapterFinish(String chapterId) {//刷新列表
        if(reader.getPageStatus()==ReadSettingCallback.STATUS_LOADING){
            handler.sendEmptyMessage(2);
        }
        categoryAdapter.notifyDataSetChanged();
    }

    @Subscribe(tags = {@Tag("EVENT_TYPE_CHAPTER_FROM_CHAPTER_LIST2")})
    public void chapterFinish2(CollBookBean collBookBean) {
        if (collBook == null) return;
        //刷新数据
        collBook.setBookChapterList(collBookBean.getBookChapterList());
        reader.refreshChapterList();
        categoryAdapter.notifyDataSetChanged();
        reader.skipToChapter(collBook.getmCurChapterPos());
        presenter.loadChapters(collBook.getId());
    }

    @Override
    public void onChaptersLoaded(List<ChapterBean2> chapters) {
        List<BookChapterBean> bookChapters = new ArrayList<>();
        for(ChapterBean2 chapterBean2 : chapters){
            BookChapterBean bookChapter = new BookChapterBean();
            bookChapter.setBook_id(String.valueOf(chapterBean2.getBook_id()));
            bookChapter.setId(String.valueOf(chapterBean2.getId()));
            bookChapter.setContent_url(chapterBean2.getContent_url());
            bookChapter.setChapter_title(AppUtils.formatTitle(chapterBean2.getChapter_title()));
            bookChapters.add(bookChapter);
        }
        reader.getCollBook().setBookChapterList(bookChapters);
        reader.refreshChapterList();
        categoryAdapter.notifyDataSetChanged();
    }


    @Override
    public void onChapterPageLoaded(ChapterPageBean chapterPageBean) {
        //得出总的页数，一开始可以全部填充默认值，在根据当前页获取得到的数据替换实际数据
        List<BookChapterBean> bookChapters;
        if(bookRecord!=null){
            if(requestHandle!=null){
                requestHandle.dispose();
            }
            bookChapters = new ArrayList<>();
            ChapterPageBean.ResultBean.PageDataBean pageDataBean = chapterPageBean.getResult().getPageData();
            List<ChapterBean2> chapterBean2s = chapterPageBean.getResult().getList();
            int count = pageDataBean.getTotalCount();
            for(int i=0;i<count;i++){
                BookChapterBean bookChapter = new BookChapterBean();
                bookChapter.setBook_id(String.valueOf(0));
                bookChapter.setId(String.valueOf(0));
                bookChapter.setContent_url("");
                bookChapter.setChapter_title("加载中");
                bookChapters.add(bookChapter);
            }
            int start = (currentPage-1)*pageDataBean.getPageSize();
            for(int i=0;i<chapterBean2s.size();i++){
                ChapterBean2 chapterBean2 = chapterBean2s.get(i);
                BookChapterBean bookChapter = new BookChapterBean();
                bookChapter.setBook_id(String.valueOf(chapterBean2.getBook_id()));
                bookChapter.setId(String.valueOf(chapterBean2.getId()));
                bookChapter.setContent_url(chapterBean2.getContent_url());
                bookChapter.setChapter_title(AppUtils.formatTitle(chapterBean2.getChapter_title()));
                bookChapters.set(start+i,bookChapter);
            }
            reader.getCollBook().setBookChapterList(bookChapters);
            reader.refreshChapterList();
            categoryAdapter.notifyDataSetChanged();
        }else {
            onChaptersLoaded(chapterPageBean.getResult().getList());
        }
        presenter.loadChapters(collBook.getId());
    }


    private Subscription timerSubscription;

    /**
     * The first tick comes after one minute and then one every minute. Ticks are produced on the
     * io scheduler and delivered on the main thread, and take(101) ends the stream after 101
     * ticks.
     */
    private void startTimer() {
        // 每分钟触发一次的计时器
        timerSubscription = Observable.interval(60 * 1000, 60 * 1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .take(101)
                .subscribe(new ReadTimerSubscriber(this));
    }

    /**
     * Only a logged-in user's marks are requested; otherwise the list stays as it is.
     */
    private void reloadMarks() {
        if (DataCenter.getInstance().isLogined()) {
            presenter.loadMarks(collBook.getId(), DataCenter.getInstance().getUser().getId(), 0, 0, 15, 1);
        }
    }

    @Override
    public void onDeleteMarkSuccess(Object obj) {
        reloadMarks();
        ToastUtil.showToastShort(ReadActivity.this, "删除书签成功");
    }

    @Override
    public void onBookmarksLoaded(List<BookMarkBean> marks) {
        markAdapter.setNewData(marks);
    }

    /**
     * The result tells the caller whether the book is collected. super.onBackPressed finishes the
     * activity without going through this class's back handling again.
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("result_is_collected", collBook.isCollected());
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    private void resetBottomBar() {
        setBottomBarMode(modeNormal, View.GONE, "编辑");
    }

    /**
     * An empty list just resets the bar and sends nothing. Selected marks are removed from the
     * adapter first, then their ids are joined with commas and the trailing comma is removed: ids
     * 4 and 9 become "4,9".
     */
    private void deleteSelectedMarks() {
        //获取选中的点击，调用删除接口
        List<BookMarkBean> selectedList = new ArrayList<>();
        List<BookMarkBean> allList = markAdapter.getData();
        if (allList.size() == 0) {
            resetBottomBar();
            return;
        }
        for (BookMarkBean bookMarkBean : allList) {
            if (bookMarkBean.isSelected()) {
                selectedList.add(bookMarkBean);
            }
        }
        allList.removeAll(selectedList);
        markAdapter.notifyDataSetChanged();

        StringBuilder stringBuilder = new StringBuilder();
        for (BookMarkBean bookMarkBean : selectedList) {
            stringBuilder.append(bookMarkBean.getId()).append(",");
        }
        if (stringBuilder.length() > 0) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        presenter.deleteMarks(stringBuilder.toString());
    }

    private void initMarkList() {
        markAdapter = new BookMarkAdapter();
        readRvMark.setLayoutManager(new LinearLayoutManager(this));
        readRvMark.setAdapter(markAdapter);

        //==========底部导航栏操作状态===================================
        initBottomBarListeners();
    }

    /**
     * Edit toggles between the two modes, with the button label showing the mode the next tap will
     * switch to.
     */
    private void initBottomBarListeners() {
        //编辑点击
        tvBianji.setOnClickListener(v -> {
            if (editMode == modeEdit) {
                //当前为编辑状态，点击后变为正常模式，并重置底部操作栏
                resetBottomBar();
            } else {
                //当前为正常状态，点击后变为编辑模式，并显示底部操作栏
                setBottomBarMode(modeEdit, View.VISIBLE, "取消");
            }
        });

        //全选点击
        tvSelectAll.setOnClickListener(v -> {
            toggleSelectAll();
        });

        //删除点击：删除所有被选中的书签，并重置底部操作栏
        tvDelete.setOnClickListener(v -> {
            deleteSelectedMarks();
            resetBottomBar();
        });
    }

    /**
     * Animations are loaded here too, because this can run before the menus have ever been
     * toggled. The full refresh makes convert re-run, so every row shows or hides its selection
     * icon for the new mode.
     */
    private void setBottomBarMode(int mode, int visibility, String editText) {
        initAnimations();
        editMode = mode;
        markAdapter.notifyDataSetChanged();
        llBottomView.setVisibility(visibility);
        tvBianji.setText(editText);
        if (visibility == View.VISIBLE) {
            llBottomView.startAnimation(slideBottomIn);
        } else {
            llBottomView.startAnimation(slideBottomOut);
        }
    }

    /**
     * Every mark is set to the opposite of the current allSelected value, and then the flag and
     * the label flip. For example, with allSelected false, all marks become selected and the label
     * changes to cancel.
     */
    private void toggleSelectAll() {
        if (markAdapter != null) {
            List<BookMarkBean> bookMarkBeans = markAdapter.getData();
            for (BookMarkBean bookMarkBean : bookMarkBeans) {
                if (!allSelected) {
                    bookMarkBean.setSelected(true);
                } else {
                    bookMarkBean.setSelected(false);
                }
            }
            markAdapter.notifyDataSetChanged();
        }
        if (allSelected) {
            allSelected = false;
            tvSelectAll.setText("全选");
        } else {
            allSelected = true;
            tvSelectAll.setText("取消全选");
        }
    }

    /**
     * An inner class, so its rows read editMode and use the activity's reader and drawer.
     */
    class BookMarkAdapter extends BaseQuickAdapter {
        public BookMarkAdapter() {
            super(R.layout.item_read_mark_view);
        }

        /**
         * add_time is in seconds and is multiplied by 1000 for Date. A book name containing ↑ is
         * split on it and its third part is shown, so "a↑b↑c" shows "c"; such a name needs at
         * least three parts.
         */
        @Override
        protected void convert(BaseViewHolder holder, Object item) {
            //编辑模式：显示iv_delete_select
            //正常模式：不显示iv_delete_select
            BookMarkBean bookMarkBean = (BookMarkBean) item;
            holder.setText(R.id.tv_title, bookMarkBean.getChapter_title());
            long add_time = bookMarkBean.getAdd_time();
            Date date = new Date(add_time * 1000);
            holder.setText(R.id.tv_time, DateUtils.format(date, "yyyy-MM-dd HH:mm"));
            String book_name = bookMarkBean.getBook_name();

            if (!TextUtils.isEmpty(book_name) && book_name.contains("↑")) {
                String[] split = book_name.split("↑");
                holder.setText(R.id.tv_content, split[2]);
            } else {
                holder.setText(R.id.tv_content, bookMarkBean.getBook_name());
            }


            ImageView view = holder.getView(R.id.iv_delete_select);
            if (modeNormal == editMode) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
            if (bookMarkBean.isSelected()) {
                view.setSelected(true);
            } else {
                view.setSelected(false);
            }
            //长按事件，切换为编辑模式
            holder.itemView.setOnLongClickListener(v -> {
                if (modeNormal == editMode) {
                    setBottomBarMode(modeEdit, View.VISIBLE, "取消");
                } else {
                    resetBottomBar();
                }
                return false;
            });
            // In edit mode a click toggles this mark and redraws only its row. Otherwise the
            // reader moves to the mark's chapter first, then to its page index, and the drawer
            // closes.
            holder.itemView.setOnClickListener(v -> {
                if (modeEdit == editMode) {
                    if (bookMarkBean.isSelected()) {
                        bookMarkBean.setSelected(false);
                    } else {
                        bookMarkBean.setSelected(true);
                    }
                    notifyItemChanged(holder.getAdapterPosition());
                } else {
                    reader.skipToChapter((int) bookMarkBean.getChapter_id());
                    int page_index = bookMarkBean.getPage_index();
                    reader.skipToPage(page_index);
                    mDlSlide.closeDrawer(GravityCompat.START);
                }
            });
        }
    }
}
