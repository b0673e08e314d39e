/*
 * Shows a paged list of the user's downloaded books. Each row can start or resume that book's file
 * download, open the file in the reader, or be marked for deletion. Refresh loads page one from
 * the presenter when the user is logged in and online, and otherwise from the local cache. Both
 * refresh and load-more pass through updateDownloadProgress, so rows show progress from the
 * downloader's stored records. The header button, a long press and the back key all switch the
 * shared mode field, which the adapter reads on every bind. initData builds the downloader before
 * requesting autoRefresh, because updateDownloadProgress dereferences it.
 */
package com.jaltafen.nightreading.view.activity;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltafen.nightreading.mvp.view.DataView;
import com.jaltafen.nightreading.mvp.view.ListDataView;
import com.jaltafen.nightreading.mvp.view.ResultView;
import com.jaltafen.nightreading.bean.book.BookDetail;
import com.jaltafen.nightreading.bean.book.DownloadBean;
import com.jaltafen.nightreading.bean.user.DataCenter;
import com.jaltafen.nightreading.utils.AppUtils;
import com.jaltafen.nightreading.utils.DateUtils;
import com.jaltafen.nightreading.utils.FileUtil;
import com.jaltafen.nightreading.utils.NumberFormatUtils;
import com.jaltafen.nightreading.utils.PrefsUtils;
import com.jaltafen.nightreading.view.view.HeaderView;
import com.bqgread.project.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.othershe.dutil.data.DownloadData;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.zy.core.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DownloadActivity extends Base2Activity implements ListDataView, ResultView, com.scwang.smart.refresh.layout.listener.OnRefreshListener, com.scwang.smart.refresh.layout.listener.OnLoadMoreListener, DataView {
  /**
   * Replaced by 20 in initData, so requests use 20 per page.
   */
  private int pageSize = 10;
  /**
   * One-based page number: reset to 1 on refresh and incremented before each load-more request.
   */
  private int pageIndex = 1;
  private DownloadAdapter adapter;
  @BindView(R.id.recyclerView) RecyclerView recyclerView;
  @BindView(R.id.refreshLayout) com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
  @BindView(R.id.ll_bottom_view) LinearLayout llBottomView;
  @BindView(R.id.tv_select_all) TextView tvSelectAll;
  /**
   * Remembers the last select-all action, so the button alternates between selecting and clearing
   * every row.
   */
  private boolean allSelected;
  // list modes: selecting items for deletion, or plain browsing
  private final int MODE_SELECT = 1;
  private final int MODE_NORMAL = 2;
  /**
   * Read by the adapter on every bind and by every click handler to decide between selecting and
   * opening or downloading.
   */
  int mode = MODE_NORMAL;
  /**
   * Replaced by each startDownload call; onDestroy uses whichever downloader was built last.
   */
  private com.othershe.dutil.download.DownloadManger downloader;
  /**
   * Every URL started on this screen, in order; a URL started twice appears twice.
   */
  private List<String> downloadUrls = new ArrayList<>();

  /**
   * Listeners are attached on each bind and capture that bind's bean, so a recycled row always
   * acts on its current book.
   */
  class DownloadAdapter extends BaseQuickAdapter<DownloadBean, BaseViewHolder> {

    public DownloadAdapter() {
      super(R.layout.item_download_list_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, DownloadBean bean) {
      // Captured at bind time and used only by the missing-file branch; the select branch asks for
      // the position when it is clicked.
      int pos = holder.getAdapterPosition();

      AppUtils.loadImage(mContext, bean.getBook_picture_url(), holder.getView(R.id.iv_cover_1));
      holder.setText(R.id.tv_name_1, bean.getBook_name());
      holder.setText(R.id.tv_intro, bean.getIntroduction());
      holder.setText(R.id.tv_author_1, bean.getDict_name_1() + " | " + bean.getAuthor());
      holder.setText(R.id.tv_read_no, NumberFormatUtils.formatCount(String.valueOf(bean.getRead_times()), false) + "浏览");
      TextView tvTime = holder.getView(R.id.tv_time);
      tvTime.setVisibility(View.VISIBLE);
      // download_time is in seconds; multiplying by 1000L gives milliseconds for Date in long
      // arithmetic, e.g. 60 becomes 60000.
      tvTime.setText("下载时间: " + DateUtils.format(new Date(bean.getDownload_time() * 1000L), "yyyy-MM-dd HH:mm"));
      LinearLayout llDownload = holder.getView(R.id.ll_download);
      llDownload.setVisibility(View.VISIBLE);
      // Before the progress check, the download area shows only for a book whose file was found
      // missing.
      if (bean.isNotExist()) {
        llDownload.setVisibility(View.VISIBLE);
      } else {
        llDownload.setVisibility(View.GONE);
      }
      // A value from 1 to 99 forces the area visible with, e.g., "42%". At 100 the percent is
      // shown but visibility stays as the missing-file check set it. Any other value shows the
      // download prompt.
      if (bean.getProgress() > 0 && bean.getProgress() < 100) {
        llDownload.setVisibility(View.VISIBLE);
        holder.setText(R.id.tv_percent, bean.getProgress() + "%");
      } else if (bean.getProgress() == 100) {
        holder.setText(R.id.tv_percent, bean.getProgress() + "%");
      } else {
        holder.setText(R.id.tv_percent, "点击下载");
      }

      ImageView checkBox = holder.getView(R.id.iv_delete_select);

      if (MODE_NORMAL == mode) {
        checkBox.setVisibility(View.GONE);
      } else {
        checkBox.setVisibility(View.VISIBLE);
      }

      // Recycled rows must have their check state reset from the bean every time.
      if (bean.isSelected()) {
        checkBox.setSelected(true);
      } else {
        checkBox.setSelected(false);
      }

      // Long press toggles selection mode. Returning false leaves the event unconsumed, so the
      // view's click handling can still run afterwards.
      holder.itemView.setOnLongClickListener((v) -> {
        if (MODE_NORMAL == mode) {
          setEditMode(MODE_SELECT, View.VISIBLE, "取消");
        } else {
          exitEditMode();
        }
        return false;
      });

      holder.itemView.setOnClickListener((v) -> {
        if (MODE_SELECT == mode) {
          if (bean.isSelected()) {
            bean.setSelected(false);
          } else {
            bean.setSelected(true);
          }
          this.notifyItemChanged(holder.getAdapterPosition());
        } else {
          // Before opening, the file is checked on disk; if it is gone, the bean is flagged so the
          // next bind shows the download area.
          String filePath = AppUtils.getBookFilePath(bean.getSource_id());
          if (TextUtils.isEmpty(filePath) || !new File(filePath).exists()) {
            ToastUtil.showToastShort(DownloadActivity.this, "文件不存在，请重新下");
            bean.setNotExist(true);
            this.notifyItemChanged(pos);
            return;
          }
          AppUtils.openReader(mContext, bean);
        }
      });
      // Downloads when the file is absent or progress is under 100. Otherwise it opens the reader;
      // e.g. a present file at 100 opens directly.
      llDownload.setOnClickListener((v) -> {
        String filePath = AppUtils.getBookFilePath(bean.getSource_id());
        if (TextUtils.isEmpty(filePath) || !new File(filePath).exists() || bean.getProgress() < 100) {
          DownloadActivity.this.startDownload(AppUtils.getDownloadUrl(bean.getBook_resource_url()), bean.getSource_id(), bean);
        } else {
          AppUtils.openReader(mContext, bean);
        }
      });
    }
  }

  final void exitEditMode() {
    setEditMode(MODE_NORMAL, View.GONE, "编辑");
  }

  /**
   * Takes the selected beans out of the adapter's own list and redraws at once. It then deletes
   * each book's file, clears its "book_is_download" flag and sends the ids joined by commas, e.g.
   * 7 and 9 give "7,9". With nothing selected, an empty string is still sent.
   */
  final void deleteSelected() {
    List<DownloadBean> deleteList = new ArrayList<>();
    List<DownloadBean> allList = adapter.getData();
    // An empty list just leaves selection mode, and no request is made.
    if (allList.size() == 0) {
      exitEditMode();
      return;
    }

    for (DownloadBean bean : allList) {
      if (bean.isSelected()) {
        deleteList.add(bean);
      }
    }
    allList.removeAll(deleteList);
    adapter.notifyDataSetChanged();
    StringBuilder ids = new StringBuilder();
    for (DownloadBean bean : deleteList) {
      ids.append(bean.getSource_id()).append(",");
      FileUtil.deleteFile(AppUtils.getBookFilePath(bean.getSource_id()));
      PrefsUtils.getInstance().putBoolean("book_is_download" + bean.getSource_id(), false);
    }
    // Drops the trailing comma left by the loop.
    if (ids.length() > 0) {
      ids.deleteCharAt(ids.length() - 1);
    }

    presenter.deleteDownloads(user.getId(), ids.toString());
  }

  @Override
  public void onResult(Object result) {
    ToastUtil.showToastShort(this, "删除成功");
  }

  @Override
  public void onBookDetailLoaded(Object result) {
    boolean isBookDetail = result instanceof BookDetail;
  }

  @Override
  public void onBookDetailsLoaded(List<BookDetail> books) {

  }

  /**
   * First page: cache the list locally, merge in any in-progress download state, then show it. A
   * null result is still passed to finishRefresh.
   */
  @Override
  public void onDataLoaded(Object result) {
    List<DownloadBean> list = (List<DownloadBean>) result;

    if (result != null) {
      // This cached list is what onRefresh reads back when the user is offline or logged out.
      AppUtils.saveDownloads(this, list);
      updateDownloadProgress(list);
      adapter.setNewData(list);
    }

    finishRefresh(adapter, refreshLayout, list);
  }

  @Override
  protected void initLayout() {
    setContentView(R.layout.activity_download);
  }

  @Override
  public void onCountLoaded(Integer count) {

  }

  @Override
  public void onTagsLoaded(Object result) {

  }


  @Override
  public void onCommentsLoaded(Object result) {

  }

  @Override
  public void onMoreDataLoaded(Object result) {
    List<DownloadBean> list = (List<DownloadBean>) result;

    if (result != null) {
      updateDownloadProgress(list);
      adapter.addData(list);
    }

    finishLoadMore(adapter, refreshLayout, list);
  }

  /**
   * Confirming deletes the selected rows and then returns to normal mode; cancelling only closes
   * the dialog.
   */
  private void showDeleteDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle("删除书籍");
    builder.setMessage("是否删除选中书籍?");
    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

      @Override
      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        dialog.cancel();

        deleteSelected();
        exitEditMode();
      }
    });
    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

      @Override
      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        dialog.cancel();
      }
    });
    builder.show();
  }

  @Override
  public void onBackPressed() {
    // In selection mode, back leaves the mode instead of closing the screen.
    if (MODE_SELECT == mode) {
      exitEditMode();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (null != downloader && downloadUrls.size() > 0) {
      StringBuilder urls = new StringBuilder();
      for (String url: downloadUrls) {
        urls.append(url).append(",");
      }
      if (urls.length() > 0) {
        urls.deleteCharAt(urls.length() - 1);
      }
      downloader.destroy(urls.toString());
    }
  }

  /**
   * Bound to one book id and bean; progress events write into the bean and rebind the whole list.
   */
  class DownloadCallback implements com.othershe.dutil.callback.DownloadCallback {

    private final long bookId;
    private final DownloadBean bean;

    public DownloadCallback(long bookId, DownloadBean bean) {
      this.bookId = bookId;
      this.bean = bean;
    }

    // waiting for the download to begin
    @Override
    public void onWait() {

    }

    // download started
    @Override
    public void onStart(long fileSize, long downloadedSize, float downloadPercent) {
      if (null != bean) {
        bean.setProgress(0);
        adapter.notifyDataSetChanged();
      }
      ToastUtil.showToastShort(DownloadActivity.this, "开始下载");
    }

    // download progress
    @Override
    public void onProgress(long fileSize, long downloadedSize, float downloadPercent) {
      if (null != bean) {
        // The float percentage is truncated, e.g. 57.9 becomes 57.
        bean.setProgress((int) downloadPercent);
        adapter.notifyDataSetChanged();
      }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onError(String error) {
      String oldPath = AppUtils.getBookFilePath(bookId);
      if (!TextUtils.isEmpty(oldPath) && new File(oldPath).exists()) {
        FileUtil.deleteFile(AppUtils.getBookFilePath(bookId));
      }
      ToastUtil.showToastShort(DownloadActivity.this, "下载失败, 请检查状况");
    }

    // download finished
    @Override
    public void onFinish(File file) {
      // The download flag is stored only while a user and presenter are present.
      if (null != user && null != presenter) {
        PrefsUtils.getInstance().putBoolean("book_is_download" + bookId, true);
        ToastUtil.showToastShort(DownloadActivity.this, "下载完成");
      }
    }

    @Override
    public void onCancel() {
    }
  }
  
  /**
   * Acts on the old allSelected value before flipping it: the first press selects every row, the
   * next clears them, and the label follows.
   */
  private void toggleSelectAll() {
    if (null != adapter) {
      List<DownloadBean> beans = adapter.getData();

      for (DownloadBean bean : beans) {
        if (!allSelected) {
          bean.setSelected(true);
        } else {
          bean.setSelected(false);
        }
      }
      adapter.notifyDataSetChanged();
    }

    if (allSelected == true) {
      allSelected = false;
      tvSelectAll.setText("全选");
    } else {
      allSelected = true;
      tvSelectAll.setText("取消全选");
    }
  }

  @Override
  protected void initData() {
    // Set before the first refresh, so even page one uses 20.
    pageSize = 20;
    downloader = com.othershe.dutil.DUtil.init(this).build();
    refreshLayout.autoRefresh();
  }

  @Override
  protected void initViews() {
    if (DataCenter.getInstance().isLogined()) {
      setHeaderTitle("离线下载", "编辑");
      refreshLayout.setEnableLoadMore(true);
    } else {
      headView.setTitle("离线下载", true);
      refreshLayout.setEnableLoadMore(false);
    }

    adapter = new DownloadAdapter();
    recyclerView.setAdapter(adapter);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    refreshLayout.setOnRefreshListener(this);
    refreshLayout.setOnLoadMoreListener(this);

    // The header's right button enters selection mode, or leaves it if already selecting.
    headView.setmOnRightClickListener(new HeaderView.HeaderActionListener() {

      @Override
      public void onRightClick() {
        if (MODE_SELECT == mode) {
          exitEditMode();
        } else {
          setEditMode(MODE_SELECT, View.VISIBLE, "取消");
        }
      }
    });
  }

  // refresh: reload the first page, or the local list when offline or logged out
  @Override
  public void onRefresh(RefreshLayout refreshLayout) {
    pageIndex = 1;
    // Without login or network, the cached list goes straight into onDataLoaded, the same path a
    // server result takes.
    if (DataCenter.getInstance().isLogined() && AppUtils.isNetworkAvailable(this)) {
      presenter.requestDownloads(user.getId(), pageSize, pageIndex);
    } else {
      onDataLoaded(AppUtils.getLocalDownloads(this));
    }
  }

  // load the next page
  @Override
  public void onLoadMore(RefreshLayout refreshLayout) {
    // Incremented before requesting, e.g. after a refresh the first load-more asks for page 2.
    pageIndex++;

    presenter.requestMoreDownloads(user.getId(), pageSize, pageIndex);
  }

  /**
   * Stores the mode and then rebinds every row so the check boxes appear or disappear. It also
   * toggles the bottom bar and sets the header title with the given right-button text.
   */
  void setEditMode(int newMode, int visibility, String rightText) {
    mode = newMode;
    adapter.notifyDataSetChanged();
    llBottomView.setVisibility(visibility);
    setHeaderTitle("我的下载", rightText);
  }

  @OnClick({R.id.tv_delete, R.id.tv_select_all})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_delete:
        showDeleteDialog();
        break;
      case R.id.tv_select_all:
        toggleSelectAll();
        break;
      default:
        break;
    }
  }

  /**
   * Looks up each book's download URL in the downloader's stored records. Beans with no record
   * keep their progress, and the same list is updated in place and returned.
   */
  private List<DownloadBean> updateDownloadProgress(List<DownloadBean> downloads) {
    for (DownloadBean bean: downloads) {
      DownloadData data = downloader.getDbData(AppUtils.getDownloadUrl(bean.getBook_resource_url()));
      if (null != data) {
        bean.setProgress((int) data.getPercentage());
      }
    }
    return downloads;
  }

  /**
   * Stops if the download directory can't be created. The bean's progress is reset to 0 before the
   * URL check, so an empty URL still redraws the row at 0.
   */
  protected void startDownload(String downloadUrl, long bookId, DownloadBean bean) {
    File file = FileUtil.createDir(AppUtils.getDownloadDir());
    if (!file.exists()) {
      return;
    }

    if (null != bean) {
      bean.setProgress(0);
      adapter.notifyDataSetChanged();
    }
    if (TextUtils.isEmpty(downloadUrl)) {
      ToastUtil.showToastShort(this, "下载链接缺失，请联系管理员...");
      return;
    }
    // Recorded before building so onDestroy can destroy this task.
    downloadUrls.add(downloadUrl);

    com.othershe.dutil.download.DBuilder taskBuilder = com.othershe.dutil.DUtil.init(this);
    taskBuilder.url(downloadUrl);
    taskBuilder.path(file.getAbsolutePath());
    taskBuilder.name(AppUtils.getBookFileName(bookId));
    // Requests five child tasks for this download.
    taskBuilder.childTaskCount(5);
    downloader = taskBuilder.build();

    DownloadData data = downloader.getDbData(downloadUrl);
    com.othershe.dutil.callback.DownloadCallback callback = new DownloadCallback(bookId, bean);
    // With no stored record the download starts fresh. Otherwise the callback is attached to the
    // stored record and the task is started by URL.
    if (data == null) {
      downloader.start(callback);
    } else {
      downloader.setOnDownloadCallback(data, callback);
      downloader.start(downloadUrl);
    }
  }

  @Override
  public void onRecommendLoaded(Object books) {

  }

}
