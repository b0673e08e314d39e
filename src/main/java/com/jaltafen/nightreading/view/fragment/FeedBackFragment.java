/*
 * Collects a written feedback message with an optional single image and sends it. submitFeedback
 * appends device and app details to the text, then either hands it to the presenter or, when an
 * image was picked, runs uploadFeedbackImages. That method compresses the file off the main thread
 * and passes the result to FeedBackUploadConsumer, while uploadFeedback performs a multipart POST
 * with one file. onResult handles success and resets the form. onCreateView sets up the binding,
 * the RxBus registration, the emoji popup, the shared ImagePicker, the permission request,
 * compositeDisposable and the text counter, and onDestroyView undoes the binding, the registration
 * and the disposable.
 */
package com.jaltafen.nightreading.view.fragment;

import android.content.Intent;
import android.os.Bundle;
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

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jaltafen.nightreading.Constants;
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

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
    /**
     * Holds the picked image, or null for a text-only submission. onActivityResult sets it and
     * onResult clears it.
     */
    ImageItem selectedImage;
    /**
     * Null until the first uploadFeedback call, which creates a new dialog on each call.
     */
    private LoadingDialog loadingDialog;
    private final int selectLimit;
    final int permissionRequestCode;
    private CompositeDisposable compositeDisposable;
    EmojiPopup emojiPopup;

    public FeedBackFragment() {
        selectLimit = 1;
        permissionRequestCode = 3;
    }

    public static FeedBackFragment newInstance() {
        return new FeedBackFragment();
    }

    private void initImagePicker() {
        // ImagePicker is a single shared instance, so these settings apply to every later use of
        // it in the app, not only to this fragment.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new PickerImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(true);
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(1);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);                  //裁剪框的形状
        // The crop box is 800 by 800 and the saved result 1000 by 1000, so the picked image comes
        // out square.
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);
    }

    private void initEmoji() {
        // Registered here and unregistered in onDestroyView, once per onCreateView.
        RxBus.get().register(this);
        // The popup is anchored to ivEmoji's root view and types into etQuestion, so it needs the
        // views bound first.
        emojiPopup = EmojiPopup.Builder.fromRootView(ivEmoji)
                .build(etQuestion);
        initImagePicker();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_feed_back, container, false);
        // Binding must come before initEmoji and initData, which both use bound views.
        unbinder = ButterKnife.bind(this, v);
        initEmoji();
        initData();
        return v;
    }

    private void initData() {
        requestPermission();
        // onDestroyView calls dispose() on this, so it must exist before the fragment's view is torn
        // down and before any upload starts.
        this.compositeDisposable = new CompositeDisposable();
        addTextWatcher();
    }

    /**
     * The 0x03 here must equal the request code passed below, which lets EasyPermissions call this
     * method again once the permissions are granted. By then hasPermissions is true and nothing
     * more is requested.
     */
    @AfterPermissionGranted(0x03)
    private void requestPermission() {
        String[] perms = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
        if (!EasyPermissions.hasPermissions(context, perms)) {
            EasyPermissions.requestPermissions(this, getString(R.string.external_storage), 0x03, perms);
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
                // For example, 37 characters show "37/200". The length counts UTF-16 units, so one
                // emoji may count as two.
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
                // then, not at click time.
                ivEmoji.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (emojiPopup.isShowing()) {
                            emojiPopup.dismiss();
                        } else {
                            emojiPopup.toggle();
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
        Intent intent = new Intent(getActivity(), ImageGridActivity.class);
        // 10086 is the request code that onActivityResult checks before reading the picked items.
        this.startActivityForResult(intent, 10086);
    }

    private void submitFeedback() {
        String question = etQuestion.getText().toString();
        // An empty field only shows a toast: no request starts and the keyboard stays open.
        if (TextUtils.isEmpty(question)) {
            ToastUtil.showToastShort(getActivity(), "输入框不能为空");
            return;
        }
        // The device maker, model, system version, and the app's index string with its version
        // name are appended after a "###" marker, so they travel inside the question text.
        question+="###\r\n\n" +
                "Android 手机厂商："+DeviceUtils.getManufacturer()+" 手机型号："+DeviceUtils.getModel()+
                "系统版本:" + DeviceUtils.getSystemVersion() +
                "应用版本:" + getString(R.string.index) + "-" + PackageInfoUtil.getVersionName(getActivity());
        String username = user.getLogin_name();

        // Without an image the presenter sends the text. With one, the chosen file goes through
        // compression first, as a one-element list.
        if (selectedImage == null) {
            presenter.submitFeedback(user.getId(), username,question);
        } else {
            File file = new File(selectedImage.path);
            List<File> files = new ArrayList<>();
            files.add(file);
            uploadFeedbackImages(question, username, files);

        }
        // The keyboard is hidden as soon as either request starts, not after it finishes.
        hideKeyboard();
    }

    /**
     * Resets the form: clears the chosen image, empties the text and restores the placeholder
     * icon. The cast assumes getActivity() is a FeedBackActivity; otherwise it throws ClassCastException.
     */
    @Override
    public void onResult(Object data) {
        selectedImage = null;
        ToastUtil.showToastShort(getActivity(), "提交成功");
        ((FeedBackActivity) getActivity()).selectPage(2);
        // Posts the string "data_update" to RxBus under the same tag, for any subscriber to that
        // tag.
        RxBus.get().post("data_update", "data_update");
        etQuestion.setText("");
        ivFeedBack.setImageResource(R.mipmap.icon_shalf_import);
    }

    @Override
    protected void onFirstVisible() {

    }


    private <T> void uploadFeedbackImages(final String question, final String username, final java.util.List<T> files) {
        // Flowable.just emits the whole list once. Compression runs on the IO scheduler and the
        // result is handled on the main thread. An error reaches FeedBackLoadingConsumer, then
        // onErrorResumeNext swaps in an empty stream, so the upload consumer never sees the error
        // and the stream simply completes. Adding the subscription to compositeDisposable lets
        // onDestroyView cancel pending work.
        this.compositeDisposable.add(Flowable.just(files)
                .subscribeOn(Schedulers.io())
                .map(new FeedBackCompressFunction(this))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new FeedBackLoadingConsumer(this))
                .onErrorResumeNext(Flowable.<List<File>>empty())
                .subscribe(new FeedBackUploadConsumer(this, question, username)));

    }

    void uploadFeedback(String question, String username, File file) {
        // A fresh dialog is made per upload, and showLoading and hideLoading act on the most
        // recent one.
        loadingDialog = new LoadingDialog(getActivity());
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", String.valueOf(user.getId()));
        paramsMap.put("username", username);
        paramsMap.put("question", question);
        PostFormBuilder postRequest = OkHttpUtils.post();
        // Sent as a multipart form: userId, username and question as fields, plus one part named
        // "file", with headers from AppUtils.
        postRequest.url(Constants.BASE_URL + "api/my/f_my_addUserQuestion");
        postRequest.params(paramsMap);
        // Requires selectedImage to be non-null. The file name joins "question", the login name,
        // selectedImage.path and ".jpe".
        postRequest.addFile("file", "question" + user.getLogin_name() + selectedImage.path + ".jpe", file);
        postRequest.headers(AppUtils.getHeaders());
        // The response goes to FeedBackUploadCallback, which is given this fragment.
        postRequest.build().execute(new FeedBackUploadCallback(this));
    }


    private void hideKeyboard() {
        List<View> views = new ArrayList<>();
        views.add(etQuestion);
        KeyboardUtils.hideKeyboard(getActivity(), views);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Subscribe(tags = {@Tag("EVENT_TYPE_PAGE_CHANGE")})
    public void pageChange(String status) {
        // The status string is ignored: any page change closes the emoji popup if it is open and
        // hides the keyboard.
        if (this.emojiPopup.isShowing()) {
            this.emojiPopup.dismiss();
        }
        hideKeyboard();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        RxBus.get().unregister(this);
        // A disposed CompositeDisposable also disposes anything added to it later. initData makes
        // a new one on each onCreateView, so a recreated view starts with a live one.
        this.compositeDisposable.dispose();
    }

    final String getImageCacheDir() {
        // The returned path ends with a slash. mkdirs returns false when the folder already exists
        // or cannot be made, and either way the same path is returned.
        String dir = context.getExternalCacheDir() + "/Luban/image/";
        File file = new File(dir);
        if (file.mkdirs()) {
        }
        return dir;
    }


    final void showLoading() {
        // Both helpers do nothing before uploadFeedback has created a dialog.
        if (this.loadingDialog != null)
            this.loadingDialog.show();
    }

    final void hideLoading() {
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
        }
    }

    @Override
    public void onVisible() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code RESULT_CODE_ITEMS is handled. Any other result, such as a cancelled
        // picker, is ignored without a message.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            // Under RESULT_CODE_ITEMS, absent data or another request code shows "没有数据". Only the
            // first item is used, matching selectLimit 1.
            if (data != null && requestCode == 10086) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                selectedImage = images.get(0);
                // Glide shows the picked file in ivFeedBack, replacing the placeholder icon that
                // onResult puts back.
                Glide.with(getActivity()).load(selectedImage.path).into(ivFeedBack);
            } else {
                Toast.makeText(getActivity(), "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
