package com.jaltafen.nightreading.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bqgread.project.R;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jaltafen.nightreading.App;
import com.jaltafen.nightreading.Constants;
import com.jaltafen.nightreading.bean.BookChapterBean;
import com.jaltafen.nightreading.bean.BookRecordBean;
import com.jaltafen.nightreading.bean.CollBookBean;
import com.jaltafen.nightreading.bean.book.BookDetail;
import com.jaltafen.nightreading.bean.book.ChapterBean2;
import com.jaltafen.nightreading.bean.book.DownloadBean;
import com.jaltafen.nightreading.bean.book.MyShelfBean;
import com.jaltafen.nightreading.bean.user.DataCenter;
import com.jaltafen.nightreading.db.AppDatabase;
import com.jaltafen.nightreading.mvp.presenter.Presenter;
import com.jaltafen.nightreading.view.activity.BookDetailActivity;
import com.jaltafen.nightreading.view.activity.LoginActivity;
import com.jaltafen.nightreading.view.activity.ReadActivity;
import com.jaltafen.nightreading.view.activity.SearchActivity;
import com.jaltafen.nightreading.view.activity.webview.AgentWebViewActivity;
import com.zy.core.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** The app's shared steps: opening screens, the login and read checks, the local shelf and downloads. */
public class AppUtils {

    private static final Gson GSON = new Gson();
    private static final String KEY_LOCAL_SHELF = "LOCAL_SHELF";
    private static final String KEY_LOCAL_DOWNLOADS = "LOCAL_DOWNLOADS";
    /** How many books a guest's local shelf holds. */
    private static final int LOCAL_SHELF_LIMIT = 50;
    private static long lastClickTime;

    /** True when a user is logged in; otherwise opens the login screen. */
    public static boolean checkLogin(Context context) {
        if (DataCenter.getInstance().isLogined()) {
            return true;
        }
        context.startActivity(new Intent(context, LoginActivity.class));
        return false;
    }

    /**
     * Asks the server how many reads the user has left today, counting this one; the answer, a
     * UserInfoExtend, comes back through the screen's ResultView.
     */
    public static void checkReadTimes(Context context, Object book, Presenter presenter) {
        presenter.getUserInfo(DataCenter.getInstance().getUser().getId(), true);
    }

    /** Opens the reader on a book of any of the beans that name one; a downloaded book is read from its file. */
    public static void openReader(Context context, Object book) {
        JsonObject json = GSON.toJsonTree(book).getAsJsonObject();
        JsonObject coll = new JsonObject();
        coll.add("id", json.has("source_id") ? json.get("source_id") : json.get("id"));
        coll.add("name", json.get("book_name"));
        coll.add("author", json.get("author"));
        coll.add("photoPath", json.get("book_picture_url"));
        coll.addProperty("collected", true);
        coll.addProperty("local", book instanceof DownloadBean);
        if (book instanceof BookDetail) {
            coll.addProperty("mCurChapterPos", ((BookDetail) book).getCurrentIndex());
            coll.add("bookChapterList", GSON.toJsonTree(getCatalogueChapters((BookDetail) book)));
        }
        ReadActivity.start(context, GSON.fromJson(coll, CollBookBean.class));
    }

    public static void openBookDetail(Context context, long bookId) {
        context.startActivity(new Intent(context, BookDetailActivity.class).putExtra("BOOK_ID", bookId));
    }

    public static void openSearch(Context context) {
        context.startActivity(new Intent(context, SearchActivity.class));
    }

    public static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void openWebPage(Context context, String url, String title) {
        context.startActivity(new Intent(context, AgentWebViewActivity.class)
                .putExtra("WEBVIEW_URL", url)
                .putExtra("WEBVIEW_HEAD_NAME", title));
    }

    public static void showDialog(Context context, String title, String message,
                                  DialogInterface.OnClickListener confirm, DialogInterface.OnClickListener cancel) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.dialog_btn_confirm_text, confirm)
                .setNegativeButton(R.string.dialog_btn_cancel_text, cancel)
                .show();
    }

    /** True when the last click was less than the given milliseconds ago. */
    public static boolean isFastClick(int millis) {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClickTime < millis;
        lastClickTime = now;
        return fast;
    }

    /** Loads a picture of the server (a path on it, or a whole address) into the view. */
    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(getDownloadUrl(url)).placeholder(R.mipmap.def_gb).error(R.mipmap.def_gb).into(imageView);
    }

    /** Whether the adult channel is shown, as the start screen's config set it. */
    public static boolean isSexyEnabled() {
        return "1".equals(PrefsUtils.getInstance().getString("IS_SEXY_CONFIG"));
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // ---- the local shelf (guests) ----

    public static MyShelfBean getLocalShelf(Context context) {
        MyShelfBean shelf = GSON.fromJson(PrefsUtils.getInstance().getString(KEY_LOCAL_SHELF), MyShelfBean.class);
        if (shelf == null) {
            shelf = new MyShelfBean();
        }
        if (shelf.getList() == null) {
            shelf.setList(new ArrayList<>());
        }
        shelf.setLimit(String.valueOf(LOCAL_SHELF_LIMIT));
        shelf.setBookSum(shelf.getList().size());
        return shelf;
    }

    public static void saveLocalShelf(Context context, MyShelfBean shelf) {
        PrefsUtils.getInstance().putString(KEY_LOCAL_SHELF, GSON.toJson(shelf));
    }

    public static boolean isInShelf(Context context, BookDetail book) {
        for (MyShelfBean.ListBean bean : getLocalShelf(context).getList()) {
            if (bean.getSource_id() == book.getId()) {
                return true;
            }
        }
        return false;
    }

    public static void addToShelf(Context context, BookDetail book) {
        if (isInShelf(context, book)) {
            return;
        }
        MyShelfBean shelf = getLocalShelf(context);
        MyShelfBean.ListBean bean = new MyShelfBean.ListBean();
        bean.setSource_id(book.getId());
        bean.setBook_name(book.getBook_name());
        bean.setAuthor(book.getAuthor());
        bean.setBook_picture_url(book.getBook_picture_url());
        bean.setChapter_time(book.getUpdate_time());
        bean.setItemType(2);
        shelf.getList().add(0, bean);
        saveLocalShelf(context, shelf);
    }

    public static void removeFromShelf(Context context, BookDetail book) {
        MyShelfBean shelf = getLocalShelf(context);
        Iterator<MyShelfBean.ListBean> it = shelf.getList().iterator();
        while (it.hasNext()) {
            if (it.next().getSource_id() == book.getId()) {
                it.remove();
            }
        }
        saveLocalShelf(context, shelf);
    }

    public static void removeLocalBooks(Context context, List<MyShelfBean.ListBean> books) {
        MyShelfBean shelf = getLocalShelf(context);
        Iterator<MyShelfBean.ListBean> it = shelf.getList().iterator();
        while (it.hasNext()) {
            long id = it.next().getSource_id();
            for (MyShelfBean.ListBean book : books) {
                if (book.getSource_id() == id) {
                    it.remove();
                    break;
                }
            }
        }
        saveLocalShelf(context, shelf);
    }

    // ---- downloads ----

    /** The whole address of a book's file on the server, or "" without one. */
    public static String getDownloadUrl(String resourceUrl) {
        if (TextUtils.isEmpty(resourceUrl) || resourceUrl.startsWith("http")) {
            return resourceUrl == null ? "" : resourceUrl;
        }
        return Constants.BASE_URL + resourceUrl.replaceFirst("^/", "");
    }

    public static String getDownloadDir() {
        return new File(App.getInstance().getFilesDir(), "download").getPath();
    }

    public static String getBookFileName(long bookId) {
        return bookId + ".txt";
    }

    public static String getBookFilePath(long bookId) {
        return new File(getDownloadDir(), getBookFileName(bookId)).getPath();
    }

    public static void saveDownloads(Context context, List<DownloadBean> downloads) {
        PrefsUtils.getInstance().putString(KEY_LOCAL_DOWNLOADS, GSON.toJson(downloads));
    }

    public static List<DownloadBean> getLocalDownloads(Context context) {
        List<DownloadBean> downloads = GSON.fromJson(PrefsUtils.getInstance().getString(KEY_LOCAL_DOWNLOADS),
                new TypeToken<List<DownloadBean>>() {
                }.getType());
        return downloads == null ? new ArrayList<>() : downloads;
    }

    /** The headers of the app's uploads: who sends them, from which app. */
    public static Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("user_id", String.valueOf(DataCenter.getInstance().getUser().getId()));
        headers.put("app_index", App.getInstance().getString(R.string.index));
        return headers;
    }

    // ---- feedback ----

    /** The picture of an avatar number (a user's ico_picture): mipmap icon_head_<n>, else the first. */
    public static int getHeadResId(String index) {
        int id = App.getInstance().getResources().getIdentifier("icon_head_" + index, "mipmap", App.getInstance().getPackageName());
        return id == 0 ? R.mipmap.icon_head_1 : id;
    }

    // ---- reader ----

    /** A chapter title as the reader shows it: trimmed, its runs of blanks made one space. */
    public static String formatTitle(String title) {
        return title == null ? "" : title.trim().replaceAll("\\s+", " ");
    }

    /**
     * A bookmark's content: book name, author and the page's text, "↑"-separated; lists show the
     * third, so a page with no text yet gives a blank one rather than none.
     */
    public static String buildBookmarkContent(String name, String author, String pageText) {
        return name + "↑" + author + "↑" + (TextUtils.isEmpty(pageText) ? " " : pageText);
    }

    /** Keeps the chapter a catalogue chose for a book (a BookDetail) as its reading record. */
    public static void saveObject(Context context, Object book) {
        AppDatabase.getInstance(context).bookRecordDao().save(
                new BookRecordBean(String.valueOf(((BookDetail) book).getId()), ((BookDetail) book).getCurrentIndex(), 0));
    }

    /**
     * The chapter list of a book opened from a catalogue page, null without one: a "加载中" placeholder
     * for each of the book's chapters, the page's chapters in their slots (page_no counts from 1).
     */
    private static List<BookChapterBean> getCatalogueChapters(BookDetail book) {
        if (book.getChapterBean2List() == null) {
            return null;
        }
        int count = Math.max(book.getChapter_count(), book.getCurrentIndex() + 1);
        for (ChapterBean2 chapter : book.getChapterBean2List()) {
            count = Math.max(count, chapter.getPage_no());
        }
        List<BookChapterBean> chapters = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            chapters.add(newChapter("0", "0", "", "加载中"));
        }
        for (ChapterBean2 chapter : book.getChapterBean2List()) {
            chapters.set(chapter.getPage_no() - 1, newChapter(String.valueOf(chapter.getBook_id()), String.valueOf(chapter.getId()),
                    chapter.getContent_url(), formatTitle(chapter.getChapter_title())));
        }
        return chapters;
    }

    private static BookChapterBean newChapter(String bookId, String id, String contentUrl, String title) {
        BookChapterBean chapter = new BookChapterBean();
        chapter.setBook_id(bookId);
        chapter.setId(id);
        chapter.setContent_url(contentUrl);
        chapter.setChapter_title(title);
        return chapter;
    }

    // ---- book page ----

    /** A download waits while the downloader is busy with as many as it runs at once. */
    public static void handleDownloadWait() {
        ToastUtil.showToastShort(App.getInstance(), "等待下载...");
    }

    // ---- main, start and account ----

    /** Shows or hides the password; the toggle names what its next tap does. */
    public static void togglePassword(EditText password, TextView toggle) {
        boolean hidden = password.getTransformationMethod() instanceof PasswordTransformationMethod;
        password.setTransformationMethod(hidden ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        password.setSelection(password.length());
        toggle.setText(hidden ? "隐藏" : "显示");
    }

    /** After a code is sent, its button counts down 60 seconds before it can send again. */
    public static CountDownTimer startCodeCountDown(TextView button) {
        button.setEnabled(false);
        return new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                button.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                button.setEnabled(true);
                button.setText("获取验证码");
            }
        }.start();
    }
}
