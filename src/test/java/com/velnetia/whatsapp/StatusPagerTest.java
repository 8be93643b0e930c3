/*
 * Tests a category's status list and the Hindi_last pager reached from it. openSecondLoveStatus,
 * which FavouritesTest also uses, taps category 1, Love, and then status 1, so the pager starts on
 * the second of Love's three statuses. The tests check that button4 moves forward and button3
 * back, both stopping at the ends, and that Share sends the page in view. They also check that the
 * favourite buttons follow each page's saved state and what the toolbar items start.
 */
package com.velnetia.whatsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.NavUtils;
import android.support.v4.view.ViewPager;

import com.velnetia.whatsapp.activities.HindiSecondActivity;
import com.velnetia.whatsapp.activities.Hindi_last;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

/** A category's statuses, the status pager, and favourites from it. */
public class StatusPagerTest extends AppTest {

    static Hindi_last openSecondLoveStatus() {
        MainActivity main = launch();
        tap(main, 1);
        HindiSecondActivity list = follow(main, HindiSecondActivity.class);
        tap(list, 1);
        return follow(list, Hindi_last.class);
    }

    @Test
    public void tappingACategoryListsExactlyItsStatuses() {
        MainActivity main = launch();
        // Row 3 is Motivation; the list must show its three statuses and none from other
        // categories.
        tap(main, 3);
        assertEquals(Arrays.asList("Haar mat maano, koshish karo.", "Sapne dekho, poore karo.",
                "Mehnat ka phal meetha hota hai."), rows(follow(main, HindiSecondActivity.class)));
    }

    @Test
    public void pagerOpensOnTheTappedStatusMovesAndShares() {
        Hindi_last pager = openSecondLoveStatus();
        assertEquals("Dil ki baat dil hi jaane.", shown(pager));
        click(pager, R.id.button4);
        assertEquals("Pyaar ek ehsaas hai.", shown(pager));
        // From index 2, two presses reach index 0 and the third stays there, so the first status
        // shows.
        click(pager, R.id.button3);
        click(pager, R.id.button3);
        click(pager, R.id.button3);
        assertEquals("Tum ho to sab kuch hai.", shown(pager));
        ((ViewPager) pager.findViewById(R.id.viewpager)).setCurrentItem(2);
        // Index 2 is the last of the three Love statuses, so the next press of button4 cannot move
        // past it.
        assertEquals("Pyaar ek ehsaas hai.", shown(pager));
        click(pager, R.id.button4);
        assertEquals("Pyaar ek ehsaas hai.", shown(pager));
        assertEquals("Pyaar ek ehsaas hai.", share(pager));
    }

    @Test
    public void addAndRemoveFavourite() {
        Hindi_last pager = openSecondLoveStatus();
        assertTrue(showing(pager, R.id.button1));
        assertFalse(showing(pager, R.id.buttonf));

        // Saving stores the status in fav and restarts Hindi_last on the same page, where buttonf
        // now replaces button1.
        click(pager, R.id.button1);
        assertEquals(Collections.singletonList("Dil ki baat dil hi jaane."), favourites());
        pager = follow(pager, Hindi_last.class);
        assertEquals("Dil ki baat dil hi jaane.", shown(pager));
        assertTrue(showing(pager, R.id.buttonf));
        assertFalse(showing(pager, R.id.button1));

        // The buttons follow the page shown: one page on, an unsaved status shows button1; one
        // back, buttonf returns.
        click(pager, R.id.button4);
        assertTrue(showing(pager, R.id.button1));
        click(pager, R.id.button3);
        assertTrue(showing(pager, R.id.buttonf));

        // Removing deletes the row and restarts the pager with button1 shown again.
        click(pager, R.id.buttonf);
        assertEquals(Collections.emptyList(), favourites());
        pager = follow(pager, Hindi_last.class);
        assertTrue(showing(pager, R.id.button1));
        assertFalse(showing(pager, R.id.buttonf));
    }

    @Test
    public void toolbarOpensStorePagesAndGoesUpToTheCategoryList() {
        Hindi_last pager = openSecondLoveStatus();
        // rate must open this app's own store page; for more, only the VIEW action is checked.
        shadowOf(pager).clickMenuItem(R.id.rate);
        assertEquals("market://details?id=com.velnetia.whatsapp",
                shadowOf(pager).getNextStartedActivity().getDataString());
        shadowOf(pager).clickMenuItem(R.id.more);
        assertEquals(Intent.ACTION_VIEW, shadowOf(pager).getNextStartedActivity().getAction());

        // clickMenuItem reports whether the activity handled the item, so a home press that
        // nothing handles fails here.
        assertTrue(shadowOf(pager).clickMenuItem(android.R.id.home));
        // Robolectric does not carry out navigateUpTo itself: the target is the manifest's parent,
        // which is singleTop, so the list comes back with the category it had.
        assertEquals(HindiSecondActivity.class.getName(),
                NavUtils.getParentActivityIntent(pager).getComponent().getClassName());
    }
}
