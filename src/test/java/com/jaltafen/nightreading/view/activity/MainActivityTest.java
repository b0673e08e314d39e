/*
 * Checks that the main screen's four bottom tabs each show their own page, starting with
 * `CityFragment`, and that the tapped tab becomes selected. The two public helpers are static so
 * other tests can use them: `texts` flattens the visible text of a view tree, and `shown` finds
 * the fragment that is not hidden.
 */
package com.jaltafen.nightreading.view.activity;

import static com.jaltafen.nightreading.Stand.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jaltafen.nightreading.Stand;
import com.jaltafen.nightreading.view.fragment.CityFragment;
import com.jaltafen.nightreading.view.fragment.FindFragment;
import com.jaltafen.nightreading.view.fragment.MineFragment;
import com.jaltafen.nightreading.view.fragment.ShelfFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The texts a user sees under the view, in order, one per line. */
    public static String texts(View view) {
        // Invisible and gone views give nothing, and so do all their children, matching what a
        // user can see.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        // Any `TextView`, including subclasses such as `Button`, contributes its text and one
        // newline.
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder texts = new StringBuilder();
        // The loop condition also checks for `ViewGroup`, so a visible view that is neither text
        // nor a group gives an empty string without a failed cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    /** The page the main screen shows. */
    public static Fragment shown(MainActivity activity) {
        // The first fragment in the manager's list that is not hidden is returned; the result is
        // null if there are none or all are hidden.
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (!page.isHidden()) {
                return page;
            }
        }
        return null;
    }

    @Test
    public void theBottomTabsShowTheirPages() {
        Stand.server();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(CityFragment.class, shown(activity).getClass());
        click(activity.tvTabFind);
        assertEquals(FindFragment.class, shown(activity).getClass());
        click(activity.tvTabShelf);
        assertEquals(ShelfFragment.class, shown(activity).getClass());
        click(activity.tvTabMine);
        assertEquals(MineFragment.class, shown(activity).getClass());
        // Selection moves with the tab: Mine is now selected and City, selected before, no longer
        // is.
        assertTrue(activity.tvTabMine.isSelected() && !activity.tvTabCity.isSelected());
        click(activity.tvTabCity);
        assertEquals(CityFragment.class, shown(activity).getClass());
    }
}
