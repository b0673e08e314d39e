/*
 * Shows the app version on the about screen and asks the presenter for about info. A result of
 * either OneConfigBean or UpdateBean yields a file URL, which downloadFile hands to an
 * AboutDownloadRunnable on a new thread; handler is an AboutHandler built around this activity.
 */
package com.jaltafen.nightreading.view.activity.set;

import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jaltafen.nightreading.bean.OneConfigBean;
import com.jaltafen.nightreading.bean.UpdateBean;
import com.jaltafen.nightreading.mvp.view.ResultView;
import com.jaltafen.nightreading.view.activity.Base2Activity;
import com.bqgread.project.R;
import com.zy.core.utils.PackageInfoUtil;

public class AboutActivity extends Base2Activity implements ResultView {
    @BindView(R.id.iv_qr)
    ImageView ivQr;
    @BindView(R.id.iv_version)
    TextView ivVersion;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_about);
    }

    @Override
    protected void initData() {
        presenter.loadAboutInfo(getString(R.string.index), "2");
    }


    @Override
    protected void initViews() {
        setHeaderTitle("关于笔趣阁");
        ivVersion.setText("V" + PackageInfoUtil.getVersionName(this));
    }

    @Override
    public void onResult(Object data) {
        // Other result types are ignored; both the config's key_value and the update's
        // version_file_path are treated as file URLs.
        if (data instanceof OneConfigBean) {
            downloadFile(((OneConfigBean) data).getKey_value());
        } else if (data instanceof UpdateBean) {
            downloadFile(((UpdateBean) data).getVersion_file_path());
        }
    }


    private void downloadFile(String fileUrl) {
        // A plain Thread keeps the download off the main thread, and every result starts another
        // one.
        Thread thread = new Thread(new AboutDownloadRunnable(this, fileUrl));
        thread.start();
    }

    Handler handler = new AboutHandler(this);

}
