package com.jaltafen.nightreading.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import b.c.a.a.d_2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jaltafen.nightreading.mvp.view.ResultView;
import com.jaltafen.nightreading.utils.AppUtils;
import com.jaltafen.nightreading.utils.DeviceUtils;
import com.jaltafen.nightreading.utils.KeyboardUtils;
import com.jaltafen.nightreading.view.activity.FeedBackActivity;
import com.jaltafen.nightreading.view.view.dialog.LoadingDialog;
import com.jaltafen.nightreading.view.view.loader.PickerImageLoader;
import com.bqgread.project.R;
import com.bumptech.glide.Glide;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.vanniktech.emoji.EmojiEditText;
import com.vanniktech.emoji.EmojiPopup;
import com.zy.core.utils.PackageInfoUtil;
import com.zy.core.utils.ToastUtil;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Feedback form with emoji text and one optional image. Device details are appended on submit.
 */
public class FeedBackFragment extends BaseFragment implements ResultView {

    private Unbinder unbinder;

    @BindView(R.id.et_question)
    EmojiEditText etQuestion;
    @BindView(R.id.tv_limit)
    TextView tvLimit;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.iv_feed_back)
    ImageView ivFeedBack;
    @BindView(R.id.iv_emoji)
    ImageView ivEmoji;
    ImageItem selectedImage;
    private LoadingDialog loadingDialog;
    private final int selectLimit;
    final int permissionRequestCode;
    private c.a.b.a_2 compositeDisposable;
    EmojiPopup emojiPopup;

    /**
     * selectLimit 1 allows a single image. permissionRequestCode 3 must match the 0x03 used by
     * requestPermission.
     */
    public FeedBackFragment() {
        selectLimit = 1;
        permissionRequestCode = 3;
    }

    public static FeedBackFragment newInstance() {
        return new FeedBackFragment();
    }

    private void initImagePicker() {
        // ImagePicker is a shared instance, so these settings also apply wherever else the picker
        // is opened.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new PickerImageLoader());   //设置图片加载器
        imagePicker.c(true);
        imagePicker.a(true);
        imagePicker.b(true);
        imagePicker.f(1);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);                  //裁剪框的形状
        imagePicker.c(800);
        imagePicker.b(800);
        imagePicker.d(1000);
        imagePicker.e(1000);
    }

    private void initEmoji() {
        // Registered here and unregistered in V(), once per onCreateView.
        RxBus.get().register(this);
        emojiPopup = EmojiPopup.Builder.fromRootView(ivEmoji)
                .build(etQuestion);
        initImagePicker();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_feed_back, container, false);
        // Bind first, because initEmoji and initData read etQuestion, ivEmoji and tvLimit.
        unbinder = ButterKnife.bind(this, v);
        initEmoji();
        initData();
        return v;
    }

    private void initData() {
        requestPermission();
        // V() calls a() on this, so it must exist before the fragment's view is torn down and
        // before any upload starts.
        this.compositeDisposable = new c.a.b.a_2();
        addTextWatcher();
    }

    /**
     * Once both permissions are granted, EasyPermissions calls this method again. When they are
     * already held, it does nothing.
     */
    @AfterPermissionGranted(0x03)
    private void requestPermission() {
        String[] perms = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
        if (!EasyPermissions.hasPermissions(context, perms)) {
            EasyPermissions.requestPermissions(this, a(R.string.external_storage), 0x03, perms);
        }
    }


    private void addTextWatcher() {
        etQuestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length over 200, for example "37/200" for 37 characters. The
                // 200 is only displayed here.
                tvLimit.setText(s.length()+"/200");
            }
        });
    }

    @OnClick({R.id.btn_sure, R.id.iv_feed_back, R.id.iv_emoji})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sure:
                submitFeedback();
                break;
            case R.id.iv_feed_back:
                openImagePicker();
                break;
            case R.id.iv_emoji: {
                // Runs 200 ms after the click on ivEmoji's queue, so emojiPopup's state is read
                // then, not at click time. postEmojiTask uses the same delay.
                ivEmoji.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (emojiPopup.b()) {
                            emojiPopup.a();
                        } else {
                            emojiPopup.e();
                        }
                    }
                }, 200);
            }
            break;
            default:
                break;
        }
    }

    private void openImagePicker() {
        Intent intent = new Intent(h(), ImageGridActivity.class);
        // 10086 must match the request code checked in onActivityResult.
        this.startActivityForResult(intent, 10086);
    }

    private void submitFeedback() {
        String question = etQuestion.getText().toString();
        // Null or empty text shows a toast and sends nothing.
        if (TextUtils.isEmpty(question)) {
            ToastUtil.showToastShort(h(), "输入框不能为空");
            return;
        }
        // Device details follow a "###" marker, e.g. "text###\r\n\nAndroid 手机厂商：…", then the
        // model, system version and app version.
        question+="###\r\n\n" +
                "Android 手机厂商："+DeviceUtils.getManufacturer()+" 手机型号："+DeviceUtils.getModel()+
                "系统版本:" + DeviceUtils.getSystemVersion() +
                "应用版本:" + a(R.string.index) + "-" + PackageInfoUtil.getVersionName(h());
        String username = userInfo.getLogin_name();

        // Without an image, the presenter sends the text directly. With one, the file first goes
        // through the compress and upload chain.
        if (selectedImage == null) {
            presenter.addUserQuestion(userInfo.getId(), username,question);
        } else {
            File file = new File(selectedImage.b);
            List<File> files = new ArrayList<>();
            files.add(file);
            uploadFeedbackImages(question, username, files);

        }
        // Runs as soon as the request starts, not when it finishes.
        hideKeyboard();
    }

    /**
     * Resets the form: clears the chosen image, empties the text and restores the placeholder
     * icon. The cast assumes h() is a FeedBackActivity; otherwise it throws ClassCastException.
     */
    @Override
    public void onSubmitSuccess(Object data) {
        selectedImage = null;
        ToastUtil.showToastShort(h(), "提交成功");
        ((FeedBackActivity) h()).selectPage(2);
        // Posts on the "data_update" tag for any other subscribers.
        RxBus.get().post("data_update", "data_update");
        etQuestion.setText("");
        ivFeedBack.setImageResource(R.mipmap.icon_shalf_import);
    }

    @Override
    protected void onFirstVisible() {

    }


    private <T> void uploadFeedbackImages(final String question, final String username, final java.util.List<T> important) {
        // Held in compositeDisposable. Steps run in order: FeedBackCompressFunction,
        // FeedBackLoadingConsumer, then FeedBackUploadConsumer with the question and username.
        this.compositeDisposable.b(c.a.a_2.a(important)
                .b(c.a.h.a_2.a())
                .a(new FeedBackCompressFunction(this))
                .a(c.a.a.b.b_2.a())
                .a(new FeedBackLoadingConsumer(this))
                .a(c.a.a_2.b())
                .b(new FeedBackUploadConsumer(this, question, username)));

    }

    private void uploadFeedback(String question, String username, File file) {
        // loadingDialog is first created here, so showLoading and hideLoading do nothing before an
        // upload.
        loadingDialog = new LoadingDialog(h());
        Map<String, String> paramsMap = new HashMap<>();
        // The userId, username and question form fields go along with the "file" part and the
        // headers from AppUtils.getHeaders().
        paramsMap.put("userId", String.valueOf(userInfo.getId()));
        paramsMap.put("username", username);
        paramsMap.put("question", question);
        b.c.a.a.a.c_2 requestBuilder = d_2.e();
        requestBuilder.a("http://api.example/api/my/f_my_addUserQuestion");
        b.c.a.a.a.d_2 postRequest = (b.c.a.a.a.d_2) requestBuilder;
        postRequest.b(paramsMap);
        // Requires selectedImage to be non-null. The file name joins "question", the login name,
        // selectedImage.b and ".jpe".
        postRequest.a("file", "question" + userInfo.getLogin_name() + selectedImage.b + ".jpe", file);
        postRequest.a(AppUtils.getHeaders());
        postRequest.a().b(new FeedBackUploadCallback(this));
    }


    private void hideKeyboard() {
        List<View> views = new ArrayList<>();
        views.add(etQuestion);
        KeyboardUtils.hideSoftInput(h(), views);
    }

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
    }

    @Subscribe(tags = {@Tag("EVENT_TYPE_PAGE_CHANGE")})
    public void cityStatusChange(String status) {
        // The event string is ignored, so every page change runs the same steps.
        if (this.emojiPopup.b()) {
            this.emojiPopup.a();
        }
        hideKeyboard();
    }

    @Override
    public void V() {
        // Undoes the RxBus registration made in initEmoji; a later onCreateView registers again.
        super.V();
        unbinder.unbind();
        RxBus.get().unregister(this);
        this.compositeDisposable.a();
    }

    final String getImageCacheDir() {
        // Returns the path whether or not mkdirs succeeds. mkdirs is also false when the folder
        // already exists.
        String dir = Environment.getExternalStorageDirectory() + "/Luban/image/";
        File file = new File(dir);
        if (file.mkdirs()) {
        }
        return dir;
    }


    /**
     * Null until uploadFeedback has run.
     */
    final void showLoading() {
        if (this.loadingDialog != null)
            this.loadingDialog.show();
    }

    final void hideLoading() {
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
        }
    }

    final void postEmojiTask() {
        ivEmoji.postDelayed(new FeedBackEmojiTask(this), 200L);
    }

    @Override
    public void onVisible() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1004 is handled. Any other result, such as a cancelled picker, is
        // ignored without a message.
        if (resultCode == 1004) {
            // Under 1004, absent data or another request code shows "没有数据". Only the first item is
            // used, matching selectLimit 1.
            if (data != null && requestCode == 10086) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                selectedImage = images.get(0);
                Glide.with(h()).load(selectedImage.b).into(ivFeedBack);
            } else {
                Toast.makeText(h(), "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
