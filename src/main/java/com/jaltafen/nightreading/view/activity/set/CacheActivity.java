/*
 * Shows the image and book cache sizes and clears them on request. A row click opens a confirm
 * dialog carrying a type (1 for images, 2 for the 30-day row, 3 for all books); selectClearType
 * stores 1 or 3 in clearType and calls requestStoragePermission, which clears at once if storage
 * permissions are held and asks for them otherwise. Clearing shows a progress dialog that can't be
 * dismissed and starts a worker thread; handler is a CacheHandler built around this activity, and
 * the two refresh methods rewrite the size labels.
 */
package com.jaltafen.nightreading.view.activity.set;

import android.Manifest;
import android.app.ProgressDialog;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltafen.nightreading.Constants;
import com.jaltafen.nightreading.view.activity.Base2Activity;
import com.bqgread.project.R;
import com.bumptech.glide.Glide;
import com.zy.core.utils.ClearCacheManager;

import java.io.File;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class CacheActivity extends Base2Activity
        implements EasyPermissions.PermissionCallbacks {
    @BindView(R.id.tv_cache_img)
    TextView tvCacheImg;
    @BindView(R.id.tv_cache_book_30)
    TextView tvCacheBook30;
    @BindView(R.id.tv_cache_book_all)
    TextView tvCacheBookAll;
    ProgressDialog progressDialog;


    /**
     * clearType
     * <p>
     * 1 清理图片缓存
     * <p>
     * 3 清理全部书籍缓存
     */
    private int clearType;


    /**
     * 只处理 1（图片缓存）和 3（全部书籍缓存），其他值不做任何操作
     */
    final void selectClearType(int type) {
        switch (type) {
            case 1:
                clearType = type;
                requestStoragePermission();
                break;
            case 3:
                /**
                 * 3. clear all book data
                 */
                clearType = type;
                requestStoragePermission();
                break;
        }
    }

    /**
     * Must stay a compile-time constant because the annotation below uses it; it tags the
     * permission request so a grant can be matched back to that method.
     */
    final int requestCode = 3;

    @AfterPermissionGranted(requestCode)
    private void requestStoragePermission() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // Both read and write storage must be granted; even then, a clearType other than 1 or 3
        // runs nothing.
        if (EasyPermissions.hasPermissions(this, perms)) {
            if (1 == clearType) {
                clearImageCache();
            } else if (3 == clearType) {
                clearBookCache();
            }
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, getString(R.string.external_storage),
                    requestCode, perms);
        }
    }


    /**
     * 清除本地书籍缓存
     */
    private synchronized void clearBookCache() {
        // The dialog is shown on the calling thread before BookCacheClearThread starts.
        showProgressDialog();
        new BookCacheClearThread(this).start();
    }

    private synchronized void clearImageCache() {
        showProgressDialog();
        // Glide requires its memory cache to be cleared on the main thread, so that happens here
        // before ImageCacheClearThread starts.
        Glide.get(this).clearMemory();
        new ImageCacheClearThread(this).start();
    }

    final void refreshBookCacheSize() {
        try {
            // Any failure while measuring is printed and the label keeps its previous text.
            File file = new File(Constants.BOOK_CACHE_PATH);
            String cacheSizeStr = ClearCacheManager.getCacheSize(file);
            tvCacheBookAll.setText(cacheSizeStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void refreshImageCacheSize() {
        // Measures Glide's photo cache directory; on failure the label keeps its old text.
        File file = Glide.getPhotoCacheDir(this);
        try {
            String cacheSizeStr = ClearCacheManager.getCacheSize(file);
            tvCacheImg.setText(cacheSizeStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开加载框
     */

    private void showProgressDialog() {
        // Created once and reused for later clears; with setCancelable(false) a back press can't
        // dismiss it, so it stays up until code hides it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setTitle("清理缓存");
            progressDialog.setMessage("正在清理中...");
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_cache);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions, final int[] grantResults) {
        // The base forwards to EasyPermissions, which calls back onPermissionsDenied or
        // onPermissionsGranted and reruns the annotated method on a grant.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Requests this screen tags with 3 never reach this toast; it fires only for the settings
        // dialog's own code.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            Toast.makeText(this, R.string.external_storage, Toast.LENGTH_SHORT)
                    .show();

        }
    }

    @OnClick({R.id.rl_cache_images, R.id.rl_cache_book_30, R.id.rl_cache_book_all})
    public void onViewClicked(View view) {
        // Each row passes the clear type that the confirm dialog's listener receives: 1 for
        // images, 2 for the 30-day row, 3 for all books.
        switch (view.getId()) {
            case R.id.rl_cache_images:
                showConfirmDialog("是否清理图片缓存?", 1);
                break;
            case R.id.rl_cache_book_30:
                showConfirmDialog("是否清理30天未读书籍缓存?", 2);
                break;
            case R.id.rl_cache_book_all:
                showConfirmDialog("是否清理全部书籍缓存?\n清除缓存后，已下载的书集需要重新下载哦!", 3);
                break;
        }
    }

    @Override
    protected void initData() {
        // Only the image and all-books labels are measured, both on the calling thread.
        refreshImageCacheSize();
        refreshBookCacheSize();
    }

    @Override
    protected void initViews() {
        setHeaderTitle("清理缓存");
    }

    private void showConfirmDialog(String message, int clearType) {
        AlertDialog.Builder builder =
                new AlertDialog.Builder(this);

        builder.setTitle("删除缓存");
        builder.setMessage(message);
        // Each dialog gets its own ClearConfirmListener holding the type, so the value is fixed
        // when the dialog is built.
        builder.setPositiveButton("确定", new ClearConfirmListener(this, clearType));
        builder.setNegativeButton("取消", new ClearCancelListener(this));
        builder.show();
    }

    /**
     * Field initializers run while the activity is constructed, so handler exists before any
     * clearing can start.
     */
    Handler handler = new CacheHandler(this);

    @Override
    public void onPermissionsDenied(final int requestCode, final List<String> perms) {
        // Only a permanent denial opens the app settings dialog; after an ordinary denial the
        // caches stay untouched and the user can tap again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            final AppSettingsDialog dialog = new AppSettingsDialog.Builder(this).build();
            dialog.show();
        }
    }

    @Override
    public void onPermissionsGranted(final int requestCode, final List<String> perms) {

    }
}
