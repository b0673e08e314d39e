/*
 * Drives a book's detail screen: each pull-to-refresh asks the presenter for the book, its
 * comments (logged-in users only), its chapters and a page of related books, and the replies
 * arrive through the view-interface callbacks below. bindBookDetail fills the views from a
 * BookDetail, and until the first one arrives most click handlers return early because bookDetail
 * is null. Reading, opening the catalog and downloading first store a pendingAction, then request
 * user info, and onResult carries out the stored action only if reads remain. A download then
 * passes through the EasyPermissions storage check into DUtil, whose DownloadCallback updates
 * tvPercent and writes shelf and download records on finish. The activity registers with RxBus in
 * initViews and unregisters in onDestroy.
 */
package com.jaltafen.nightreading.view.activity;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltafen.nightreading.adapter.CommentAdapter;
import com.jaltafen.nightreading.bean.ChapterPageBean;
import com.jaltafen.nightreading.bean.ShelInfo;
import com.jaltafen.nightreading.bean.book.BookDetail;
import com.jaltafen.nightreading.bean.book.BookMarkBean;
import com.jaltafen.nightreading.bean.book.ChapterBean2;
import com.jaltafen.nightreading.bean.book.SearchParam;
import com.jaltafen.nightreading.bean.user.DataCenter;
import com.jaltafen.nightreading.bean.user.UserInfoExtend;
import com.jaltafen.nightreading.mvp.view.BookShelfView;
import com.jaltafen.nightreading.mvp.view.CommentView;
import com.jaltafen.nightreading.mvp.view.DataView;
import com.jaltafen.nightreading.mvp.view.ShelfView;
import com.jaltafen.nightreading.mvp.view.ResultView;
import com.jaltafen.nightreading.utils.AppUtils;
import com.jaltafen.nightreading.utils.DateFormatter;
import com.jaltafen.nightreading.utils.FileUtil;
import com.jaltafen.nightreading.utils.NumberFormatUtils;
import com.jaltafen.nightreading.utils.PrefsUtils;
import com.jaltafen.nightreading.utils.TrialUtil;
import com.jaltafen.nightreading.view.view.MyScrollView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.othershe.dutil.data.DownloadData;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zy.core.utils.ToastUtil;

import java.io.File;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements several presenter view interfaces, so the inherited presenter reports each request's
 * result back through the matching callback method of this activity; many of those callbacks are
 * intentionally empty here.
 */
public class BookDetailActivity extends BaseActivity
        implements DataView, BookShelfView, ShelfView, OnRefreshListener,
        com.scwang.smart.refresh.layout.listener.OnLoadMoreListener, CommentView,
        ResultView, EasyPermissions.PermissionCallbacks {
    @BindView(com.bqgread.project.R.id.iv_title)
    TextView ivTitle;
    @BindView(com.bqgread.project.R.id.iv_store)
    ImageView ivStore;
    @BindView(com.bqgread.project.R.id.iv_book_cover)
    ImageView ivBookCover;
    @BindView(com.bqgread.project.R.id.tv_book_name)
    TextView tvBookName;
    @BindView(com.bqgread.project.R.id.tv_author)
    TextView tvAuthor;
    @BindView(com.bqgread.project.R.id.tv_book_text_sum)
    TextView tvBookTextSum;
    @BindView(com.bqgread.project.R.id.tv_score)
    TextView tvScore;
    @BindView(com.bqgread.project.R.id.iv_start_1)
    ImageView ivStart1;
    @BindView(com.bqgread.project.R.id.iv_start_2)
    ImageView ivStart2;
    @BindView(com.bqgread.project.R.id.iv_start_3)
    ImageView ivStart3;
    @BindView(com.bqgread.project.R.id.iv_start_4)
    ImageView ivStart4;
    @BindView(com.bqgread.project.R.id.iv_start_5)
    ImageView ivStart5;
    @BindView(com.bqgread.project.R.id.tv_shujia_v)
    TextView tvShujiaV;
    @BindView(com.bqgread.project.R.id.tv_down_v)
    TextView tvDownV;
    @BindView(com.bqgread.project.R.id.tv_read_v)
    TextView tvReadV;
    @BindView(com.bqgread.project.R.id.tv_read_for_free)
    TextView tvReadForFree;
    @BindView(com.bqgread.project.R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(com.bqgread.project.R.id.tv_gengxin)
    TextView tvGengxin;
    @BindView(com.bqgread.project.R.id.tv_jianjie)
    TextView tvJianjie;
    @BindView(com.bqgread.project.R.id.tv_flag)
    TextView tvFlag;
    @BindView(com.bqgread.project.R.id.tv_chapters_count)
    TextView tvChaptersCount;
    @BindView(com.bqgread.project.R.id.tv_chakanmulu)
    TextView tvChakanmulu;
    @BindView(com.bqgread.project.R.id.rv_also_like)
    RecyclerView rvAlsoLike;
    @BindView(com.bqgread.project.R.id.rv_comments)
    RecyclerView rvComments;
    @BindView(com.bqgread.project.R.id.tv_add_shelf)
    TextView tvAddShelf;
    @BindView(com.bqgread.project.R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(com.bqgread.project.R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(com.bqgread.project.R.id.ll_author)
    LinearLayout llAuthor;
    @BindView(com.bqgread.project.R.id.view_status)
    View viewStatus;
    @BindView(com.bqgread.project.R.id.iv_down)
    ImageView ivDown;
    @BindView(com.bqgread.project.R.id.tv_percent)
    TextView tvPercent;
    @BindView(com.bqgread.project.R.id.sv_view)
    MyScrollView scrollView;
    /**
     * Read from the BOOK_ID intent extra, falling back to 0 when absent; every presenter request,
     * the download file name and the preference key in onFinish use it.
     */
    long bookId;
    private AlsoLikeAdapter alsoLikeAdapter;
    private CommentAdapter commentAdapter;
    /**
     * Null until the first detail reply is bound; the click handlers for reading, catalog, shelf
     * and download return early while it is null.
     */
    private BookDetail bookDetail;
    /**
     * Seeded from like_sum on every bind, then moved by one on each like toggle so the shown count
     * changes before the server answers.
     */
    private int likeCount;
    /**
     * Copied from bookDetail in onResult because requestStoragePermission takes no arguments,
     * which EasyPermissions needs in order to call it again after a grant.
     */
    private String bookResourceUrl;
    private SearchParam searchParam;
    /**
     * Built once in initData and replaced by each downloadBook call; onDestroy destroys the task
     * for the current book's download URL through whichever instance is held at that time.
     */
    private com.othershe.dutil.download.DownloadManger downloader;
    /**
     * Stored download record found by bindBookDetail; when non-null, downloadBook resumes through
     * this record instead of starting a fresh task.
     */
    private DownloadData downloadData;
    /**
     * Guards against starting a second download while the DownloadCallback reports one in
     * progress.
     */
    boolean downloading;
    private final int ACTION_READ = 1;
    private final int ACTION_DOWNLOAD = 2;
    private final int ACTION_CATALOG = 3;
    /**
     * Records which action to take once the asynchronous user-info reply arrives. It must be set
     * before each getUserInfo or checkReadTimes call, because onResult reads it then.
     */
    private int pendingAction = ACTION_READ;
    final int RC_WRITE_EXTERNAL_STORAGE = 3;

    @Override
    protected void initLayout() {
        setContentView(com.bqgread.project.R.layout.activity_book_detail);
    }


    @Override
    protected void initViews() {
        // Without this registration the @Subscribe methods below never receive events; it must be
        // paired with the unregister in onDestroy.
        RxBus.get().register(this);

        alsoLikeAdapter = new AlsoLikeAdapter();

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        // Three columns with a page size of 9 means each also-like page fills three rows.
        rvAlsoLike.setLayoutManager(new GridLayoutManager(this, 3));
        rvAlsoLike.setAdapter(alsoLikeAdapter);
        rvAlsoLike.setHasFixedSize(true);
        // Nested scrolling is turned off on both lists so they scroll together with the enclosing
        // MyScrollView rather than on their own.
        rvAlsoLike.setNestedScrollingEnabled(false);

        commentAdapter = new CommentAdapter();
        // The footer is inflated with no parent and gets a click listener built with this
        // activity; the adapter then shows it after the last comment.
        View footer = View.inflate(this, com.bqgread.project.R.layout.item_video_you_like_footer, null);
        footer.setOnClickListener(new BookDetailCommentClickListener(this));

        commentAdapter.setFooterView(footer);
        rvComments.setAdapter(commentAdapter);
        rvComments.setLayoutManager(new LinearLayoutManager(this));
        rvComments.setHasFixedSize(true);

        rvComments.setNestedScrollingEnabled(false);

        setScrollListener();
    }


    private void setScrollListener() {
        // The listener is built with this activity, giving it access to the activity's views as
        // the outer MyScrollView scrolls.
        scrollView.setOnScrollistener(new BookDetailScrollListener(this));
    }


    @Subscribe(tags = {@Tag("EVENT_TYPE_COMMENT_UPDATE")})
    public void commentUpdate(String result) {
        loadComments();
    }

    @Subscribe(tags = {@Tag("EVENT_TYPE_NETWORK_EXCEPTION")})
    public void dissmissDialog(String result) {
        if (null != refreshLayout) {
            refreshLayout.finishRefresh(false);
        }
    }


    @Override
    protected void initData() {
        // A missing extra yields 0, which later requests still send and which skips the records in
        // DownloadCallback.onFinish.
        bookId = getIntent().getLongExtra("BOOK_ID", 0L);
        searchParam = new SearchParam();
        // autoRefresh fires onRefresh, so the first load runs through the same path as a manual
        // pull-to-refresh.
        refreshLayout.autoRefresh();
        // A downloader exists before any download starts, so onDestroy always has an instance to
        // call destroy on.
        downloader = com.othershe.dutil.DUtil.init(this).build();
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true);
        immersionBar.statusBarView(viewStatus);
        immersionBar.init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
        if (null != downloader) {
            // Destroys by the same getDownloadUrl transformation that downloadBook uses, so the
            // key matches the running task.
            if (null != bookDetail && !TextUtils.isEmpty(bookDetail.getBook_resource_url())) {
                downloader.destroy(AppUtils.getDownloadUrl(bookDetail.getBook_resource_url()));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This code comes back from the settings screen opened in onPermissionsDenied; only a
        // toast is shown and the download is not retried.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            Toast.makeText(this, com.bqgread.project.R.string.external_storage, Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick({com.bqgread.project.R.id.iv_list_type, com.bqgread.project.R.id.iv_store, com.bqgread.project.R.id.tv_add_shelf,
            com.bqgread.project.R.id.tv_read_for_free,
            com.bqgread.project.R.id.rl_chakanmulu, com.bqgread.project.R.id.rl_comment, com.bqgread.project.R.id.ll_go_to_make_score,
            com.bqgread.project.R.id.iv_down, com.bqgread.project.R.id.tv_percent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.bqgread.project.R.id.iv_list_type:
                finish();
                break;
            case com.bqgread.project.R.id.iv_store:
                if (!AppUtils.checkLogin(this)) {
                    return;
                }
                // The selected state of ivStore is what decides like or unlike, and the count
                // shown is updated locally before the request completes.
                if (ivStore.isSelected()) {
                    ivStore.setSelected(false);
                    presenter.cancelLike(user.getId(), String.valueOf(bookId));
                    if (null != bookDetail) {
                        // For example a likeCount of 10 shows 9 right after the unlike, and a
                        // later bind resets it from like_sum.
                        likeCount--;
                        tvShujiaV.setText(NumberFormatUtils.formatCount(String.valueOf(likeCount), false));
                    }
                } else {
                    ivStore.setSelected(true);
                    presenter.addLike(bookId, user.getId());
                    if (null != bookDetail) {
                        likeCount++;
                        tvShujiaV.setText(NumberFormatUtils.formatCount(String.valueOf(likeCount), false));
                    }
                }
                break;
            case com.bqgread.project.R.id.tv_read_for_free:
                if (null == bookDetail) {
                    return;
                }
                //免费试读
                startFreeRead();
                break;
            case com.bqgread.project.R.id.rl_chakanmulu:
                if (null == bookDetail) {
                    return;
                }
                //查看目录
                checkCatalogAccess();
                break;
            case com.bqgread.project.R.id.tv_add_shelf:
                if (null == bookDetail) {
                    return;
                }
                // Logged-in users update both the local shelf and the server, while guests only
                // change the local shelf.
                if (DataCenter.getInstance().isLogined()) {
                    //加入书架
                    if (tvAddShelf.getText().equals("加入书架")) {
                        AppUtils.addToShelf(this, bookDetail);
                        // For logged-in users the label changes only when onAddedToShelf is called
                        // back, not here.
                        presenter.addToShelf(user.getId(), bookId);
                    } else {
                        AppUtils.removeFromShelf(this, bookDetail);
                        presenter.removeFromShelf(user.getId(), String.valueOf(bookId));
                        // Removal sets the label at once; onRemovedFromShelf sets the same text
                        // again when the server replies.
                        tvAddShelf.setText("加入书架");
                    }
                } else {
                    if (tvAddShelf.getText().equals("加入书架")) {
                        AppUtils.addToShelf(this, bookDetail);
                        tvAddShelf.setText("已加入书架");
                    } else {
                        AppUtils.removeFromShelf(this, bookDetail);
                        tvAddShelf.setText("加入书架");
                    }
                }
                // Posted after both add and remove and for both login states, so other screens
                // subscribed to this tag can reload their shelf.
                RxBus.get().post("EVENT_TYPE_BOOK_ADD_DELETE", "EVENT_TYPE_BOOK_ADD_DELETE");
                break;
            case com.bqgread.project.R.id.ll_go_to_make_score:
                if (!AppUtils.checkLogin(this)) {
                    return;
                }
                //给本书打分
                Intent intent = new Intent(BookDetailActivity.this, MakeScoreActivity.class);
                intent.putExtra("BOOK_DATA", bookDetail);
                startActivity(intent);
                break;
            case com.bqgread.project.R.id.rl_comment:
                if (!AppUtils.checkLogin(this)) {
                    return;
                }
                //评论
                Intent commentIntent = new Intent(this, CommentActivity.class);
                commentIntent.putExtra("BOOK_ID", bookId);
                startActivity(commentIntent);
                break;
            case com.bqgread.project.R.id.iv_down:
            case com.bqgread.project.R.id.tv_percent:
                if (null == bookDetail) {
                    return;
                }
                // checkLogin returning false leaves pendingAction unchanged and sends no request.
                if (AppUtils.checkLogin(this)) {
                    // The download starts only from onResult, after the remaining-read check
                    // passes. If the login check fails, nothing is requested.
                    pendingAction = ACTION_DOWNLOAD;
                    presenter.getUserInfo(user.getId(), true);
                }


                break;
        }
    }

    private void startFreeRead() {

        // Must be set before the check is handed off, so a UserInfoExtend reply reaching onResult
        // opens the reader.
        pendingAction = ACTION_READ;

        AppUtils.checkReadTimes(this, bookDetail, presenter);
    }

    @Override
    public void onResult(Object data) {
        // Replies of any other type are ignored; the branch taken depends on whichever
        // pendingAction was stored last.
        if (data instanceof UserInfoExtend) {
            // Zero or fewer remaining reads shows the read_no_times toast, and none of the three
            // actions runs.
            if (((UserInfoExtend) data).getRemaining_can_read_times() > 0) {
                if (pendingAction == ACTION_READ) {
                    AppUtils.openReader(this, bookDetail);
                    // The read count shown goes up locally right after the reader opens.
                    increaseReadCount();
                } else if (pendingAction == ACTION_DOWNLOAD) {
                    // The raw resource URL is stored here and only turned into a download URL
                    // inside requestStoragePermission.
                    bookResourceUrl = bookDetail.getBook_resource_url();
                    requestStoragePermission();
                } else if (pendingAction == ACTION_CATALOG) {
                    openChapterList();
                }
            } else {
                ToastUtil.showResShort(this, com.bqgread.project.R.string.read_no_times);
            }
        }
    }

    private void showTrialLimitDialog() {
        // Shown when a guest has no trial uses left today; the positive button runs
        // AppUtils.checkLogin before dismissing, and cancelling is handled by
        // BookDetailCancelListener.
        AppUtils.showDialog(this,
                "提示",
                "您今天的体验次数已经用完，请先注册或明天继续体验(每天可体验10次)",
                (dialog, which) -> {
                    AppUtils.checkLogin(BookDetailActivity.this);
                    dialog.dismiss();
                },
                new BookDetailCancelListener(this));
    }

    private void checkCatalogAccess() {
        // Set before either branch, so a logged-in user's UserInfoExtend reply opens the chapter
        // list through onResult.
        pendingAction = ACTION_CATALOG;
        if (!DataCenter.getInstance().isLogined()) {
            // 未登录时按每日体验次数限制
            int[] remainingTimes = {TrialUtil.getRemainingTimes(this)};
            if (remainingTimes[0] > 0) {
                AppUtils.showDialog(this, "提示",
                        "今天体验剩余次数：" + remainingTimes[0],
                        new BookDetailCountListener(this, remainingTimes),
                        new BookDetailDismissListener(this));
            } else {
                showTrialLimitDialog();
            }
        } else {
            // Logged-in users skip the guest daily limit but still go through the remaining-read
            // check in onResult.
            presenter.getUserInfo(user.getId(), true);
        }
    }


    @AfterPermissionGranted(RC_WRITE_EXTERNAL_STORAGE)
    private void requestStoragePermission() {

        // Both read and write storage are requested together; hasPermissions is true only when
        // every entry is granted.
        String[] perms = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
        if (EasyPermissions.hasPermissions(this, perms)) {
            // With permissions already held, the download starts at once with the URL derived from
            // bookResourceUrl.
            downloadBook(AppUtils.getDownloadUrl(this.bookResourceUrl));

        } else {
            // The external_storage string is used as the rationale, and the outcome arrives in
            // onPermissionsGranted or onPermissionsDenied.
            EasyPermissions.requestPermissions(this,
                    getString(com.bqgread.project.R.string.external_storage),
                    RC_WRITE_EXTERNAL_STORAGE,
                    perms);
        }

    }


    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        // Only a permanent denial opens the app settings dialog; an ordinary denial just leaves
        // the download unstarted.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
    }

    @Override
    public void onDetailLoaded(Object data) {
        refreshLayout.finishRefresh();
        bindBookDetail((BookDetail) data);
    }

    /**
     * Stores the detail first so later steps and click handlers can read bookDetail, then fills
     * every view and finally starts the also-like search.
     */
    private void bindBookDetail(BookDetail detail) {
        this.bookDetail = detail;
        AppUtils.loadImage(this, detail.getBook_picture_url(), this.ivBookCover);
        if (TextUtils.isEmpty(detail.getAuthor())) {
            // INVISIBLE rather than GONE keeps the author row's space, so the layout does not
            // shift when the author is empty.
            llAuthor.setVisibility(View.INVISIBLE);
        } else {
            llAuthor.setVisibility(View.VISIBLE);
        }
        ivTitle.setText(detail.getBook_name());
        tvBookName.setText(detail.getBook_name());
        tvAuthor.setText(detail.getAuthor());
        String textSum = NumberFormatUtils.formatCount(String.valueOf(detail.getText_sum()), false) + "字";
        tvBookTextSum.setText(textSum);

        // The like button only shows for logged-in users, but its selected state is set from
        // is_user_like_already either way.
        if (DataCenter.getInstance().isLogined()) {
            ivStore.setVisibility(View.VISIBLE);
        } else {
            ivStore.setVisibility(View.GONE);
        }
        ivStore.setSelected(detail.getIs_user_like_already() == 1);


        // Logged-in users take the shelf state from the server flag, guests from the local shelf
        // via AppUtils.isInShelf.
        if (DataCenter.getInstance().isLogined()) {
            if (1 == detail.getIs_user_shelf_already()) {
                tvAddShelf.setText("已加入书架");
            } else {
                tvAddShelf.setText("加入书架");
            }
        } else {
            if (AppUtils.isInShelf(this, bookDetail)) {
                tvAddShelf.setText("已加入书架");
            } else {
                tvAddShelf.setText("加入书架");
            }
        }

        // Weights the five rating counts as 2, 4, 6, 8 and 10 points; for counts 0, 0, 1, 1, 2 the
        // sum is 6 + 8 + 20 = 34 over 4 raters.
        int sum = detail.getScore_1() * 2 + detail.getScore_2() * 4 + detail.getScore_3() * 6 + detail.getScore_4() * 8 + detail.getScore_5() * 10;
        int personCount = detail.getScore_1() + detail.getScore_2() + detail.getScore_3() + detail.getScore_4() + detail.getScore_5();

        // With no ratings the divisor becomes 1, so the sum of 0 yields 0.0 instead of dividing by
        // zero; otherwise 34 / 4 gives 8.5.
        double score = 1.0d * sum / (personCount == 0 ? 1 : personCount);

        BigDecimal b = new BigDecimal(score);
        // Rounds half up to one decimal place, so an average of 7.25 shows as 7.3.
        score = b.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();

        tvScore.setText(String.valueOf(score));

        // The star routine works in tenths of a point, so 8.5 is passed as 85.
        setScoreStars((int) (score * 10));

        // likeCount is re-seeded on every bind, discarding any local adjustment from earlier like
        // toggles.
        likeCount = detail.getLike_sum();
        tvShujiaV.setText(NumberFormatUtils.formatCount(String.valueOf(detail.getLike_sum()), false));
        tvDownV.setText(NumberFormatUtils.formatCount(String.valueOf(detail.getDownload_times()), false));
        tvReadV.setText(NumberFormatUtils.formatCount(String.valueOf(detail.getRead_times()), false));
        tvJianjie.setText(detail.getIntroduction());
        // update_time is taken as seconds and multiplied by 1000 to give the milliseconds that
        // Date expects.
        tvGengxin.setText(DateFormatter.format(new Date(detail.getUpdate_time() * 1000L)) + "更新");
        if (1 == detail.getIs_finished()) {
            tvFlag.setText("已完结");
        } else {
            tvFlag.setText("连载中");
        }

        //已下载的处理
        if (DataCenter.getInstance().isLogined()) {
            if (!TextUtils.isEmpty(bookDetail.getBook_resource_url())) {
                // A separate DUtil instance is built just to look up the stored record; the result
                // is kept in downloadData for downloadBook to resume.
                downloadData = com.othershe.dutil.DUtil.init(this).build().getDbData(AppUtils.getDownloadUrl(bookDetail.getBook_resource_url()));
                if (null != downloadData) {
                    tvPercent.setText(downloadData.getPercentage() + "%");
                } else {
                    // With no stored record, an existing file at the book's path counts as already
                    // downloaded.
                    String downloadedPath = AppUtils.getBookFilePath(detail.getId());
                    if (!TextUtils.isEmpty(downloadedPath) && new File(downloadedPath).exists()) {
                        tvPercent.setText("已下载");
                    } else {
                        tvPercent.setText("下载");
                    }
                }
            }
        }

        // Binding finishes by requesting related books filtered from this book's attributes.
        loadAlsoLikeBooks(detail);
    }

    /**
     * 加载看了本书的人还看过作品（书籍）
     */
    private void loadAlsoLikeBooks(BookDetail detail) {
        // Only these five fields come from the book; every other filter sent below keeps the value
        // the SearchParam created in initData holds.
        searchParam.setIs_featured(detail.getIs_featured());
        searchParam.setIs_man(detail.getIs_man());
        searchParam.setIs_woman(detail.getIs_woman());
        searchParam.setIs_sexy(detail.getIs_sexy());
        searchParam.setDict_id_1(detail.getDict_id_1());

        // pageIndex is 1 here after a refresh, so this fetches the first page of pageSize books.
        presenter.searchAlsoLike(bookId, searchParam.getDict_id_1(), searchParam.getDict_id_2(), searchParam.getBook_name_author(), searchParam.getIs_sexy(),
                searchParam.getIs_featured(), searchParam.getIs_man(), searchParam.getIs_woman(), searchParam.getIs_day_update(),
                searchParam.getIs_vip(), searchParam.getIs_up_already(), searchParam.getIs_hot(), searchParam.getIs_finished(),
                searchParam.getOrder_by(), pageSize, pageIndex);
    }

    /**
     * Maps a score in tenths to five star images; thresholds are strict, so 95 shows four and a
     * half stars and only values above 95 show five. A value of 0 or below matches no branch and
     * leaves the images as they were.
     */
    private void setScoreStars(int score) {
        if (95 < score) {
            //五星
            ivStart1.setImageResource(com.bqgread.project.R.mipmap.mark_display_fill);
            ivStart2.setImageResource(com.bqgread.project.R.mipmap.mark_display_fill);
            ivStart3.setImageResource(com.bqgread.project.R.mipmap.mark_display_fill);
            ivStart4.setImageResource(com.bqgread.project.R.mipmap.mark_display_fill);
            ivStart5.setImageResource(com.bqgread.project.R.mipmap.mark_display_fill);
        } else if (90 < score) {
            //4半星
            ivStart1.setImageResource(com.bqgread.project.R.mipmap.mark_display_fill);
            ivStart2.setImageResource(com.bqgread.project.R.mipmap.mark_display_fill);
            ivStart3.setImageResource(com.bqgread.project.R.mipmap.mark_display_fill);
            ivStart4.setImageResource(com.bqgread.project.R.mipmap.mark_display_fill);
            ivStart5.setImageResource(com.bqgread.project.R.mipmap.mark_display_half);
        } else if (80 < score) {
           //四星
            ivStart1.setImageResource(com.bqgread.project.R.mipmap.mark_display_fill);
            ivStart2.setImageResource(com.bqgread.project.R.mipmap.mark_display_fill);
            ivStart3.setImageResource(com.bqgread.project.R.mipmap.mark_display_fill);
            ivStart4.setImageResource(com.bqgread.project.R.mipmap.mark_display_fill);
            ivStart5.setImageResource(com.bqgread.project.R.mipmap.mark_display_empty);
        } else if (70 < score) {
            //3半星
            ivStart1.setImageResource(com.bqgread.project.R.mipmap.mark_display_fill);
            ivStart2.setImageResource(com.bqgread.project.R.mipmap.mark_display_fill);
            ivStart3.setImageResource(com.bqgread.project.R.mipmap.mark_display_fill);
            ivStart4.setImageResource(com.bqgread.project.R.mipmap.mark_display_half);
            ivStart5.setImageResource(com.bqgread.project.R.mipmap.mark_display_empty);
        } else if (60 < score) {
            //三星
            ivStart1.setImageResource(com.bqgread.project.R.mipmap.mark_display_fill);
            ivStart2.setImageResource(com.bqgread.project.R.mipmap.mark_display_fill);
            ivStart3.setImageResource(com.bqgread.project.R.mipmap.mark_display_fill);
            ivStart4.setImageResource(com.bqgread.project.R.mipmap.mark_display_empty);
            ivStart5.setImageResource(com.bqgread.project.R.mipmap.mark_display_empty);
        } else if (50 < score) {
            //2半
            ivStart1.setImageResource(com.bqgread.project.R.mipmap.mark_display_fill);
            ivStart2.setImageResource(com.bqgread.project.R.mipmap.mark_display_fill);
            ivStart3.setImageResource(com.bqgread.project.R.mipmap.mark_display_half);
            ivStart4.setImageResource(com.bqgread.project.R.mipmap.mark_display_empty);
            ivStart5.setImageResource(com.bqgread.project.R.mipmap.mark_display_empty);
        } else if (40 < score) {
            //2星
            ivStart1.setImageResource(com.bqgread.project.R.mipmap.mark_display_fill);
            ivStart2.setImageResource(com.bqgread.project.R.mipmap.mark_display_fill);
            ivStart3.setImageResource(com.bqgread.project.R.mipmap.mark_display_empty);
            ivStart4.setImageResource(com.bqgread.project.R.mipmap.mark_display_empty);
            ivStart5.setImageResource(com.bqgread.project.R.mipmap.mark_display_empty);
        } else if (30 < score) {
            //1半
            ivStart1.setImageResource(com.bqgread.project.R.mipmap.mark_display_fill);
            ivStart2.setImageResource(com.bqgread.project.R.mipmap.mark_display_half);
            ivStart3.setImageResource(com.bqgread.project.R.mipmap.mark_display_empty);
            ivStart4.setImageResource(com.bqgread.project.R.mipmap.mark_display_empty);
            ivStart5.setImageResource(com.bqgread.project.R.mipmap.mark_display_empty);
        } else if (20 < score) {
            //1星
            ivStart1.setImageResource(com.bqgread.project.R.mipmap.mark_display_fill);
            ivStart2.setImageResource(com.bqgread.project.R.mipmap.mark_display_empty);
            ivStart3.setImageResource(com.bqgread.project.R.mipmap.mark_display_empty);
            ivStart4.setImageResource(com.bqgread.project.R.mipmap.mark_display_empty);
            ivStart5.setImageResource(com.bqgread.project.R.mipmap.mark_display_empty);
        } else if (10 < score) {
            //半星
            ivStart1.setImageResource(com.bqgread.project.R.mipmap.mark_display_half);
            ivStart2.setImageResource(com.bqgread.project.R.mipmap.mark_display_empty);
            ivStart3.setImageResource(com.bqgread.project.R.mipmap.mark_display_empty);
            ivStart4.setImageResource(com.bqgread.project.R.mipmap.mark_display_empty);
            ivStart5.setImageResource(com.bqgread.project.R.mipmap.mark_display_empty);
        } else if (0 < score) {
            //空星
            ivStart1.setImageResource(com.bqgread.project.R.mipmap.mark_display_empty);
            ivStart2.setImageResource(com.bqgread.project.R.mipmap.mark_display_empty);
            ivStart3.setImageResource(com.bqgread.project.R.mipmap.mark_display_empty);
            ivStart4.setImageResource(com.bqgread.project.R.mipmap.mark_display_empty);
            ivStart5.setImageResource(com.bqgread.project.R.mipmap.mark_display_empty);
        }
    }

    @Override
    public void onAlsoLikeLoaded(List<BookDetail> details) {
        // Replaces the whole list, which is how each refresh's first page starts over.
        alsoLikeAdapter.setNewData(details);
    }

    @Override
    public void onMoreAlsoLikeLoaded(List<BookDetail> list) {
        // Appends the new page to the adapter's current data, then hands the new page to the
        // inherited finishLoadMore.
        List data = alsoLikeAdapter.getData();
        data.addAll(list);
        alsoLikeAdapter.setList(data);
        finishLoadMore(alsoLikeAdapter, refreshLayout, list);
    }

    /**
     * Shows the server count plus a local counter incremented before display: with download_times
     * at 120 the first call shows 121 and the second 122.
     */
    public void increaseDownloadCount() {
        if (null == bookDetail) {
            return;
        }
        if (null == tvDownV) {
            return;
        }
        tvDownV.setText(NumberFormatUtils.formatCount(String.valueOf(bookDetail.getDownload_times() + (++downloadCount)), false));
    }

    /**
     * Works like increaseDownloadCount with read_times and readCount; the null checks allow a call
     * when the book or view is not there.
     */
    public void increaseReadCount() {
        if (null == bookDetail) {
            return;
        }
        if (null == tvReadV) {
            return;
        }
        tvReadV.setText(NumberFormatUtils.formatCount(String.valueOf(bookDetail.getRead_times() + (++readCount)), false));
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resets paging so the next also-like search after this detail reply asks for page 1.
        pageIndex = 1;
        // Only logged-in users get the user-specific detail (like and shelf flags) and a comment
        // reload; guests get the plain detail.
        if (user.isLogin()) {
            presenter.getBookDetail(bookId, user.getId());
            loadComments();
        } else {
            presenter.getBookDetailAsGuest(bookId);
        }
        // Chapters are requested for every user; the count arrives in onCountLoaded and the list
        // in onChaptersLoaded.
        presenter.loadChapters(bookId);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Moves to the next page and repeats the search with the same filters that
        // loadAlsoLikeBooks stored in searchParam.
        pageIndex++;
        presenter.loadMoreAlsoLike(bookId, searchParam.getDict_id_1(), searchParam.getDict_id_2(), searchParam.getBook_name_author(), searchParam.getIs_sexy(),
                searchParam.getIs_featured(), searchParam.getIs_man(), searchParam.getIs_woman(), searchParam.getIs_day_update(),
                searchParam.getIs_vip(), searchParam.getIs_up_already(), searchParam.getIs_hot(), searchParam.getIs_finished(),
                searchParam.getOrder_by(), pageSize, pageIndex);
    }

    @Override
    public void onBookDetailLoaded(Object data) {
        refreshLayout.finishRefresh();
        if (data instanceof BookDetail) {
            bindBookDetail((BookDetail) data);
        }
    }

    final void openChapterList() {
        // Passes the current bookDetail as BOOK_DATA; reached only from onResult after the
        // remaining-read check passes.
        Intent intent = new Intent(this, ChapterListActivity2.class);
        intent.putExtra("BOOK_DATA", bookDetail);
        startActivity(intent);
    }

    @Override
    public void onCountLoaded(Integer data) {
        // Shows the total as 共N章; for example 120 shows 共120章.
        tvChaptersCount.setText("共" + data + "章");
    }

    @Override
    public void onChaptersLoaded(List<ChapterBean2> chapterList) {
        // Rewrites each chapter title in place through AppUtils.formatTitle.
        for (ChapterBean2 chapter : chapterList) {
            chapter.setChapter_title(AppUtils.formatTitle(chapter.getChapter_title()));
        }
    }

    @Override
    public void onBookmarksLoaded(List<BookMarkBean> list) {

    }

    @Override
    public void onCommentsRefreshed(Object data) {
        // Replies that are not a List leave the current comments on screen.
        if (data instanceof List) {
            List comments = (List) data;
            commentAdapter.setNewData(comments);
        }
    }

    @Override
    public void onTagsLoaded(Object data) {

    }


    @Override
    public void onRemovedFromShelf(Object data) {
        // Sets the label to the not-on-shelf text that onViewClicked compares against.
        tvAddShelf.setText("加入书架");
    }

    @Override
    public void onAddedToShelf(Object data) {
        // For logged-in users this is the only place the label changes to the on-shelf text after
        // adding.
        tvAddShelf.setText("已加入书架");
    }

    @Override
public void onChapterPageLoaded(ChapterPageBean chapterPageBean) {

}

    @Override
    public void updateShelfInfo(ShelInfo shelInfo) {

    }

    @Override
    public void onItemLoaded(Object data) {

    }

    @Override
    public void onActionDone(Object data) {

    }

    /**
     * Nine books per page, so each page fills three rows of the three-column grid.
     */
    private int pageSize = 9;
    private int pageIndex = 1;
    private int downloadCount = 0;
    private int readCount = 0;
    boolean titleBarShown = false;

    /**
     * 喜欢此书的人也喜欢
     */
    class AlsoLikeAdapter extends BaseQuickAdapter {


        /**
         * Binds each also-like item to the item_book_detail_also_like layout.
         */
        public AlsoLikeAdapter() {
            super(com.bqgread.project.R.layout.item_book_detail_also_like);
        }


        @Override
        protected void convert(BaseViewHolder holder, Object data) {
            // Items are cast to BookDetail, so the list must only ever hold BookDetail objects.
            BookDetail item = (BookDetail) data;
            AppUtils.loadImage(mContext, item.getBook_picture_url(), holder.getView(com.bqgread.project.R.id.iv_also_cover));
            holder.setText(com.bqgread.project.R.id.tv_book_name, item.getBook_name());
            holder.setText(com.bqgread.project.R.id.tv_book_author, item.getAuthor());

            // A new listener built with this adapter and the bound item is set each time a row is
            // bound, replacing the one from any earlier item in that recycled view.
            holder.itemView.setOnClickListener(new BookDetailItemClickListener(this, item));
        }
    }

    private void loadComments() {
        // Always the first page with 10 comments; the footer leads elsewhere for more.
        presenter.getComments(bookId, 10, 1);
    }

    protected void downloadBook(String bookUrl) {
        // Passed to the builder as the child task count for this download.
        int childTaskCount = 5;
        downloadStatus = -1;
        // If the download directory cannot be created, the method returns without any message to
        // the user.
        File downloadDir = FileUtil.createDir(AppUtils.getDownloadDir());
        if (!downloadDir.exists()) {
            return;
        }
        // downloading becomes true only in DownloadCallback.onStart and false again on finish or error.
        // Until then, a second call passes this check.
        if (downloading) {
            ToastUtil.showToastShort(this, "正在下载中...");
            return;
        }
        if (TextUtils.isEmpty(bookUrl)) {
            tvPercent.setText("资源缺失");
            ToastUtil.showToastShort(this, "下载链接缺失，请联系管理员...");
            return;
        }
        if (null != tvPercent) {
            tvPercent.setText("准备中");
        }
        // Each call builds a new downloader in the book's download directory, named by
        // AppUtils.getBookFileName for bookId, and stores it for onDestroy.
        com.othershe.dutil.download.DBuilder builder = com.othershe.dutil.DUtil.init(this);
        builder.url(bookUrl);
        builder.path(downloadDir.getAbsolutePath());
        builder.name(AppUtils.getBookFileName(bookId));
        builder.childTaskCount(childTaskCount);
        downloader = builder.build();
        DownloadCallback callback = new DownloadCallback();

        // A stored record from bindBookDetail makes the task resume through setOnDownloadCallback
        // and start(url); otherwise a fresh task starts with the callback.
        if (null == downloadData) {
            downloader.start(callback);
        } else {
            downloader.setOnDownloadCallback(downloadData, callback);
            downloader.start(bookUrl);
        }
    }


    private int downloadStatus = -1;

    /**
     * Receives DUtil's progress events on this activity's behalf; onStart, onFinish and onError
     * are the only places that change the downloading flag.
     */
    class DownloadCallback implements com.othershe.dutil.callback.DownloadCallback {


        @Override
        public void onWait() {
            Log.e(BookDetailActivity.class.getSimpleName(), "onWait");
            AppUtils.handleDownloadWait();
        }

        @Override
        public void onProgress(long fileSize, long downloadSize, float progress) {
            Log.e(BookDetailActivity.class.getSimpleName(), "inProgress" + progress);

            if (null != tvPercent) {
                // Progress is shown with its float value, for example 42.5%.
                tvPercent.setText(progress + "%");
            }
        }

        @Override
        public void onStart(long fileSize, long downloadSize, float progress) {
            Log.e(BookDetailActivity.class.getSimpleName(), "onStart");
            downloading = true;
            ToastUtil.showToastShort(BookDetailActivity.this, "开始下载");
        }

        @Override
        public void onFinish(File file) {
            Log.e(BookDetailActivity.class.getSimpleName(), "onFinish");
            // Shelf, preference and download records are written only when a user and presenter
            // exist and bookId is positive. The flag is reset in every case.
            if (null != user && null != presenter && bookId > 0L) {
                // The user is re-read from DataCenter before its id is used for the shelf and
                // download records.
                user = DataCenter.getInstance().getUser();
                //下载书籍之后不管该书有没有加入书架，都要自动加入书架
                presenter.addToShelf(user.getId(), bookId);
                // The key joins a prefix and the id, so bookId 42 stores book_is_download42 as
                // true.
                PrefsUtils.getInstance().putBoolean("book_is_download" + bookId, true);
                presenter.addDownloadRecord(bookId, user.getId());

                ToastUtil.showToastShort(BookDetailActivity.this, "下载完成");

                increaseDownloadCount();

                // After the records are sent, DownloadActivity opens with the finished book.
                startActivity(new Intent(BookDetailActivity.this, DownloadActivity.class));
            }
            downloading = false;
        }

        @Override
        public void onError(String msg) {
            Log.e(BookDetailActivity.class.getSimpleName(), "onError");
            // Cleared first so a retry is possible even if the cleanup below fails.
            downloading = false;
            // Deletes any partial file at the book's path so a broken file is not later shown as
            // 已下载 by bindBookDetail.
            String path = AppUtils.getBookFilePath(bookDetail.getId());
            if (!TextUtils.isEmpty(path)) {
                if (new File(path).exists()) {
                    FileUtil.deleteFile(AppUtils.getBookFilePath(bookDetail.getId()));
                }
            }
            ToastUtil.showToastShort(BookDetailActivity.this, "下载失败, 请检查状况");
        }

        @Override
        public void onCancel() {
            // Cancel and pause only log; they leave the downloading flag and tvPercent as they
            // are.
            Log.e(BookDetailActivity.class.getSimpleName(), "onCancel");
        }

        @Override
        public void onPause() {
            Log.e(BookDetailActivity.class.getSimpleName(), "onPause");
        }
    }


}
