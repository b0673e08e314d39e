/*
 * Asks the presenter for the user's invite link. When onResult delivers it, the activity keeps the
 * link and starts QrCodeGenerateTask on a new thread. The back button always works. Copy, share
 * and save do nothing while ivQr has no drawable, so they wait for the QR code and not only for
 * the link. Save writes the drawable's bitmap to MediaStore. Below Android 10 it first asks for
 * the storage permission, and EasyPermissions calls saveQrCode again through RC_SAVE_QR once the
 * permission is granted.
 */
package com.jaltafen.nightreading.view.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bqgread.project.R;
import com.jaltafen.nightreading.mvp.view.ResultView;
import com.zy.core.utils.ToastUtil;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * The user's invite link from the server, shown as a QR code made off the main thread; the link
 * can be copied or shared, and the QR code saved to the gallery.
 */
public class ShareActivity extends BaseActivity implements ResultView {

    private static final int RC_SAVE_QR = 4;

    @BindView(R.id.iv_qr)
    ImageView ivQr;

    Handler handler = new QrCodeHandler(this);
    private String inviteUrl;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_share);
    }

    @Override
    protected void initData() {
        presenter.getInviteUrl(user.getId());
    }

    @Override
    public void onResult(Object data) {
        // The presenter's result is taken to be a String; any other type throws ClassCastException
        // here.
        inviteUrl = (String) data;
        // Each result starts a fresh thread that is handed the activity and the link.
        new Thread(new QrCodeGenerateTask(this, inviteUrl)).start();
    }

    @OnClick({R.id.tv_back, R.id.tv_copy, R.id.tv_share, R.id.tv_save})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_back) {
            finish();
            return;
        }
        // Nothing to pass on until the QR code of the link shows.
        if (ivQr.getDrawable() == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_copy:
                // The label "invite" only describes the clip; inviteUrl is the text that is
                // copied.
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("invite", inviteUrl));
                ToastUtil.showToastShort(this, "邀请链接已复制");
                break;
            case R.id.tv_share:
                // A plain-text send intent wrapped in a chooser, so the user picks the receiving
                // app each time.
                Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, "邀请你来夜读看小说：" + inviteUrl);
                startActivity(Intent.createChooser(send, "分享到"));
                break;
            case R.id.tv_save:
                saveQrCode();
                break;
        }
    }

    /** Android 10 and later add a picture to the gallery without the storage permission. */
    @AfterPermissionGranted(RC_SAVE_QR)
    private void saveQrCode() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // When a request is made, the method returns at once; the annotation brings control back
        // here after the grant, and this time the check passes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && !EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, getString(R.string.external_storage), RC_SAVE_QR, perms);
            return;
        }
        // insertImage returns the new image's URI string, or null when the insert fails, and that
        // choice drives the toast below. The cast assumes ivQr holds a BitmapDrawable.
        String saved = MediaStore.Images.Media.insertImage(getContentResolver(),
                ((BitmapDrawable) ivQr.getDrawable()).getBitmap(), "invite", null);
        ToastUtil.showToastShort(this, saved == null ? "保存失败" : "二维码已保存到相册");
    }
}
