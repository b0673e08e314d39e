/*
 * Tests the feedback screen's pages, chosen with the WHICH_PAGE extra: 0 for questions, 1 for the
 * form and 2 for the records. Before each test, logInUser1 starts the server, keeps its
 * user_questions array as records, logs in and grants storage permissions. The tests then check
 * both the screen and what the server stored. page finds a page's fragment by type, and text reads
 * a TextView out of a list row.
 */
package com.jaltafen.nightreading.view.fragment;

import static com.jaltafen.nightreading.Stand.logIn;
import static com.jaltafen.nightreading.Stand.click;
import static com.jaltafen.nightreading.Stand.row;
import static com.jaltafen.nightreading.Stand.showsPicture;
import static com.jaltafen.nightreading.Stand.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bqgread.project.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jaltafen.nightreading.Constants;
import com.jaltafen.nightreading.Stand;
import com.jaltafen.nightreading.view.activity.FeedBackActivity;
import com.jaltafen.nightreading.view.activity.QuestionDetailActivity;
import com.jaltafen.nightreading.view.view.dialog.PicSeeDialog;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import bookserver.BookServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

/** The help and feedback screen's pages: common questions, the form, the user's records. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedBackPagesTest {

    /**
     * The server's user_questions array, seeded with three records, two of them user 1's; a sent
     * form appends a fourth.
     */
    private JsonArray records;

    @Before
    public void logInUser1() {
        BookServer server = Stand.server();
        records = server.data.getAsJsonArray("user_questions");
        logIn(server);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private static FeedBackActivity open(int page) {
        return Robolectric.buildActivity(FeedBackActivity.class, new Intent().putExtra("WHICH_PAGE", page)).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T page(FeedBackActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return (T) fragment;
            }
        }
        throw new AssertionError(type);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheQuestionsAndOpensOne() throws Exception {
        FeedBackActivity activity = open(0);
        RecyclerView list = page(activity, QuestionFragment.class).recyclerView;
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("Q:如何把书加入书架？", text(row(list, 0), R.id.tv_book_name));
        // Opening the third question starts QuestionDetailActivity; its intent is replayed to
        // check the title, the answer and the answer picture.
        row(list, 2).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        QuestionDetailActivity detail = Robolectric.buildActivity(QuestionDetailActivity.class, intent).setup().get();
        assertEquals("Q: 如何修改字体大小？", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("A: 阅读时点击屏幕中间，在设置里调整字号。", ((TextView) detail.findViewById(R.id.tv_content)).getText().toString());
        showsPicture(detail.findViewById(R.id.iv_answer), "/images/question/3.png");
    }

    @Test
    public void sendsTextFeedbackThenShowsItInTheRecords() {
        FeedBackActivity activity = open(1);
        FeedBackFragment form = page(activity, FeedBackFragment.class);
        form.etQuestion.setText("能加个书单吗");
        click(form.btnSure);

        waitFor(() -> records.size() == 4);
        // The new record is appended at index 3 with user id 1, and its stored question begins
        // with the typed text followed by ###.
        JsonObject sent = records.get(3).getAsJsonObject();
        assertEquals(1, sent.get("user_id").getAsInt());
        assertTrue(sent.get("question").getAsString().startsWith("能加个书单吗###"));
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // On success the pager moves to page 2, the records, and the input is cleared.
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals("", form.etQuestion.getText().toString());
        RecyclerView list = page(activity, FeedBackRecordFragment.class).recyclerView;
        // The records page now lists 3 rows, with the new record first.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("能加个书单吗", text(row(list, 0), R.id.tv_my_question));
    }

    @Test
    public void uploadsThePickedPictureAndTheRecordShowsIt() throws Exception {
        // Writes a 40×30 PNG that the picker result will point to.
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        FeedBackActivity activity = open(1);
        FeedBackFragment form = page(activity, FeedBackFragment.class);
        click(form.ivFeedBack);
        // The picture view starts ImageGridActivity for a result; the test answers it with result
        // code 1004 and one ImageItem under extra_result_items.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ImageGridActivity.class.getName(), picker.intent.getComponent().getClassName());
        ImageItem item = new ImageItem();
        item.path = picked.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        shadowOf(activity).receiveResult(picker.intent, 1004, new Intent().putExtra("extra_result_items", items));
        form.etQuestion.setText("封面显示不全");
        click(form.btnSure);

        waitFor(() -> records.size() == 4);
        String picture = records.get(3).getAsJsonObject().get("picture_url").getAsString();
        // The upload is first compressed into Luban/image under the external cache. The bytes the
        // server serves at picture_url must equal the first file found there.
        File[] compressed = new File(activity.getExternalCacheDir(), "Luban/image").listFiles();
        try (InputStream served = new URL(Constants.BASE_URL + picture.substring(1)).openStream()) {
            assertTrue(Arrays.equals(Files.readAllBytes(compressed[0].toPath()), served.readAllBytes()));
        }
        RecyclerView list = page(activity, FeedBackRecordFragment.class).recyclerView;
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        ImageView image = row(list, 0).findViewById(R.id.iv_question);
        // A record with a picture shows iv_question, displays the uploaded image and opens a
        // PicSeeDialog when tapped.
        assertEquals(View.VISIBLE, image.getVisibility());
        showsPicture(image, picture);
        image.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PicSeeDialog);
    }

    @Test
    public void showsTheUsersRecordsWithTheirAnswers() {
        RecyclerView list = page(open(2), FeedBackRecordFragment.class).recyclerView;
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        View unanswered = row(list, 0);
        assertEquals("下载速度很慢。", text(unanswered, R.id.tv_my_question));
        // An unanswered record hides tv_answer; an answered one shows who replied (客服, support)
        // and the reply.
        assertEquals(View.GONE, unanswered.findViewById(R.id.tv_answer).getVisibility());
        View answered = row(list, 1);
        assertEquals("能否增加夜间模式？", text(answered, R.id.tv_my_question));
        assertEquals("客服", text(answered, R.id.tv_answer_by));
        assertEquals("已经有了，在阅读设置里切换。", text(answered, R.id.tv_answer));
    }

    @Test
    public void countsTheTextAndRefusesAnEmptyForm() {
        FeedBackFragment form = page(open(1), FeedBackFragment.class);
        form.etQuestion.setText("书找不到");
        // tvLimit shows the characters typed out of 200: 书找不到 counts 4.
        assertEquals("4/200", form.tvLimit.getText().toString());
        form.etQuestion.setText(new String(new char[250]).replace('\0', '字'));
        // 250 characters are typed, yet the count reads 200/200.
        assertEquals("200/200", form.tvLimit.getText().toString());

        form.etQuestion.setText("");
        click(form.btnSure);
        // An empty question is refused on the screen with 输入框不能为空 (input can't be empty), and no
        // record reaches the server, so there are still 3.
        assertEquals("输入框不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(3, records.size());
    }
}
