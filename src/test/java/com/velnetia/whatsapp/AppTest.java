/*
 * Base for the end-to-end tests. Each test gets a fresh local ad-list server, whose URL is written
 * into Constant.ad_list before any screen opens. The helpers launch MainActivity, follow the
 * intent an activity last started, tap rows, read a pager's current page, press buttons and read
 * the fav table directly. Robolectric records started activities instead of opening them, so
 * follow builds the next one from the recorded intent, and steps must run in the order a user
 * would take them.
 */
package com.velnetia.whatsapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import adlist.AdListServer;

/**
 * Drives the app as a user would, from its launcher, with the ad-list stand-in on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * One server per test, created in startAdList and stopped in stopAdList.
     */
    AdListServer server;

    @Before
    public void startAdList() throws IOException {
        // Port 0 lets the system pick a free port; url() reports the port it chose.
        server = AdListServer.start(new File("stubs/adlist"), 0);
        // Must be set before any screen that loads the ad list is created, which is why it happens
        // in the Before method.
        Constant.ad_list = server.url();
        // The more-apps list loads while its screen opens, so each test sees its answer at once.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void stopAdList() {
        server.stop();
    }

    static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Starts the activity that the given one asked for last, as Android would. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        // This consumes the recorded intent, so a second follow sees the one started after it;
        // with none recorded it returns null and the next line throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // setup drives create, start, postCreate, resume and visible, so the new activity is fully
        // shown before the test touches it.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    static void tap(Activity activity, int row) {
        // performItemClick takes an adapter position, so row 0 is always the first item.
        shadowOf((ListView) activity.findViewById(R.id.list)).performItemClick(row);
    }

    static List<String> rows(Activity activity) {
        ListView list = activity.findViewById(R.id.list);
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Assumes each row view is itself a TextView; an adapter whose rows are layouts would
            // throw ClassCastException here.
            rows.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
        }
        return rows;
    }

    /** The text of the page that the pager is on. */
    static String shown(Activity pager) {
        // Advances the main looper one simulated second so that pending page changes and their
        // posted work complete.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ViewPager viewPager = pager.findViewById(R.id.viewpager);
        viewPager.computeScroll(); // ends a smooth scroll, as the frame that Robolectric does not draw would
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            View page = viewPager.getChildAt(i);
            // The page whose left edge equals the scroll offset is the one in view; with width 480
            // and scrollX 960, the page laid out at 960 is chosen. Returns null if no page lines
            // up.
            if (page.getLeft() == viewPager.getScrollX()) {
                return ((TextView) page).getText().toString();
            }
        }
        return null;
    }

    static void click(Activity activity, int button) {
        activity.findViewById(button).performClick();
    }

    /** Presses Share and returns the text that the chooser it opens would send. */
    static String share(Activity pager) {
        // The chooser wraps the actual send intent in EXTRA_INTENT, so the text is read from that
        // inner intent.
        click(pager, R.id.button2);
        Intent chooser = shadowOf(pager).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    static boolean showing(Activity activity, int button) {
        return activity.findViewById(button).getVisibility() == View.VISIBLE;
    }

    static List<String> favourites() {
        DataBaseHelper helper = new DataBaseHelper(RuntimeEnvironment.getApplication());
        // Uses openDataBase without createDataBase, so it relies on a screen having created the
        // database and its fav table first.
        Cursor c = helper.openDataBase().rawQuery("select status from fav", null);
        List<String> favourites = new ArrayList<String>();
        while (c.moveToNext()) {
            favourites.add(c.getString(0));
        }
        c.close();
        helper.close();
        return favourites;
    }
}
