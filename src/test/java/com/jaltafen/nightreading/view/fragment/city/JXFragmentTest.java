/*
 * Tests the book city's channel pages (JXFragment) inside MainActivity. The page helper selects a
 * tab of the city's tab layout and finds the child JXFragment whose "type" argument matches that
 * tab, waiting until its view shows a given text. The first test checks the featured page's
 * contents and the men's channel's book ids. It also checks that the city header turns opaque
 * white on scroll and that a category tap opens the category list. The second test sets the
 * server's daily read quota to 1 and checks that a category-119 book opens once, then only shows a
 * toast.
 */
package com.jaltafen.nightreading.view.fragment.city;

import static com.jaltafen.nightreading.Stand.waitFor;
import static com.jaltafen.nightreading.view.activity.MainActivityTest.shown;
import static com.jaltafen.nightreading.Stand.click;
import static com.jaltafen.nightreading.view.activity.MainActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bqgread.project.R;
import com.google.android.material.tabs.TabLayout;
import com.jaltafen.nightreading.Stand;
import com.jaltafen.nightreading.bean.book.SearchParam;
import com.jaltafen.nightreading.view.activity.CategoryListActivity;
import com.jaltafen.nightreading.view.activity.MainActivity;
import com.jaltafen.nightreading.view.activity.ReadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import bookserver.BookServer;

@RunWith(RobolectricTestRunner.class)
public class JXFragmentTest {

    private MainActivity activity;

    /** The book city's page of the channel (1 精选, 2 男频, 3 女频), once its books are shown. */
    private JXFragment page(int type, String shows) {
        Fragment city = shown(activity);
        ((TabLayout) city.getView().findViewById(R.id.tab_layout)).getTabAt(type - 1).select();
        for (Fragment page : city.getChildFragmentManager().getFragments()) {
            if (page instanceof JXFragment && page.getArguments().getInt("type") == type) {
                waitFor(() -> texts(page.getView()).contains(shows));
                return (JXFragment) page;
            }
        }
        // Reached only when no child page has that type; callers then fail on the null.
        return null;
    }

    @Test
    public void theCityPagesShowTheirChannelsBooksAndTheCategories() {
        Stand.server();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        JXFragment featured = page(1, "青云山记");
        // The page text begins with the four category labels, then the first book's name, blurb
        // and genre line.
        assertTrue(texts(featured.getView()).startsWith("玄幻\n都市\n言情\n精品\n青云山记\n少年林川误入青云山，自此踏上问道之路。\n玄幻 | 林默\n"));
        assertEquals(4, featured.adapter.getData().size());

        JXFragment men = page(2, "星海归途");
        assertEquals("[1, 2, 4, 7, 8]", ids(men));
        RecyclerView list = men.getView().findViewById(R.id.recyclerView);
        // Scrolling the list by 200 px should make the city's top bar background an opaque white
        // ColorDrawable (0xFFFFFFFF).
        list.scrollBy(0, 200);
        View top = shown(activity).getView().findViewById(R.id.ll_top);
        waitFor(() -> top.getBackground() instanceof ColorDrawable && ((ColorDrawable) top.getBackground()).getColor() == 0xFFFFFFFF);

        waitFor(() -> men.llCategories.getChildCount() > 1);
        // Child 1 is the second category, which the intent must carry as title 都市 and dict id 102.
        click(men.llCategories.getChildAt(1));
        Intent category = shadowOf(activity).getNextStartedActivity();
        assertEquals(CategoryListActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("都市", category.getStringExtra("ACTIVITY_TITLE_NAME"));
        assertEquals(102, category.<SearchParam>getParcelableExtra("SEARCH_PARAM").getDict_id_1());
    }

    @Test
    public void booksOfCategory119OpenOnlyWhileTheDailyReadsLast() {
        BookServer server = Stand.server();
        // A read quota of "1" allows a single read, so the second tap below is refused.
        server.data.getAsJsonObject("config").getAsJsonObject("read_quota").addProperty("key_value", "1");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        JXFragment featured = page(1, "青云山记");
        RecyclerView list = featured.getView().findViewById(R.id.recyclerView);
        // Scrolls until position 4 is laid out; the last laid-out child is then the book 剑来天外.
        list.scrollToPosition(4);
        waitFor(() -> texts(list.getChildAt(list.getChildCount() - 1)).startsWith("剑来天外"));
        View book = list.getChildAt(list.getChildCount() - 1);
        click(book);
        // peekNextStartedActivity leaves the intent queued, so the next line can still take and
        // check it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(ReadActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(book);
        waitFor(() -> activity.getString(R.string.read_no_times).equals(ShadowToast.getTextOfLatestToast()));
        // Null means the refused tap started no screen at all.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    private static String ids(JXFragment page) {
        StringBuilder ids = new StringBuilder();
        // A separator goes in only when the builder already holds an id, so [1, 2] has none before
        // the first id, and an empty adapter gives "[]".
        page.adapter.getData().forEach(book -> ids.append(ids.length() == 0 ? "" : ", ").append(book.getId()));
        return "[" + ids + "]";
    }
}
