/*
 * Tests the other-apps list that HindiSecondActivity shows in its more_apps view, fed by the local
 * ad-list server. startAdList makes the load run at once, so after openCategory idles the main
 * looper, the list is filled. The third test instead holds the load back and runs it after the
 * screen has been destroyed.
 */
package com.velnetia.whatsapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.velnetia.whatsapp.activities.HindiSecondActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The maker's other apps, below a category's statuses. */
public class MoreAppsTest extends AppTest {

    static ListView moreApps(Activity list) {
        // Searches inside more_apps first, because the screen's top-level list id belongs to the
        // statuses list.
        return list.findViewById(R.id.more_apps).findViewById(R.id.list);
    }

    static List<String> names(ListView apps) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < apps.getAdapter().getCount(); i++) {
            // Rows here are layouts, so the name is read from their ltxt child rather than from
            // the row itself.
            names.add(((TextView) apps.getAdapter().getView(i, null, apps).findViewById(R.id.ltxt))
                    .getText().toString());
        }
        return names;
    }

    static HindiSecondActivity openCategory() {
        MainActivity main = launch();
        tap(main, 0);
        HindiSecondActivity list = follow(main, HindiSecondActivity.class);
        // Lets posted results, such as the loaded app list, reach the views before the test reads
        // them.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return list;
    }

    @Test
    public void listsTheOtherAppsAndOpensTheTappedOnesStorePage() {
        HindiSecondActivity list = openCategory();
        ListView apps = moreApps(list);
        assertEquals(Arrays.asList("Daily Shayari", "Good Morning Wishes", "Funny Jokes"), names(apps));
        shadowOf(apps).performItemClick(1);
        // Row 1 must open a store page for that app's package.
        assertEquals("market://details?id=com.velnetia.goodmorning",
                shadowOf(list).getNextStartedActivity().getDataString());
    }

    @Test
    public void keepsTheListWhenTheServerFailsOrIsGone() throws Exception {
        openCategory();
        // A second server that always answers success 0, to see what a screen shows when the load
        // fails.
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        failing.createContext("/", exchange -> {
            byte[] body = "{\"success\":0}".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        failing.start();
        // New screens now load from the failing server; its root context serves any path.
        Constant.ad_list = "http://127.0.0.1:" + failing.getAddress().getPort() + "/";
        List<String> before = Arrays.asList("Daily Shayari", "Good Morning Wishes", "Funny Jokes");
        // Each openCategory builds a new screen, yet the names from the earlier successful load
        // are expected, both when the server answers success 0 and, after it stops, when nothing
        // answers.
        assertEquals(before, names(moreApps(openCategory())));
        failing.stop(0);
        assertEquals(before, names(moreApps(openCategory())));
    }

    @Test
    public void leavingBeforeTheListArrivesIsNoCrash() {
        List<Runnable> loads = new ArrayList<Runnable>();
        // Queues the loads instead of running them, so that they can be run after the screen is
        // gone.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        MainActivity main = launch();
        tap(main, 0);
        ActivityController<HindiSecondActivity> list = Robolectric.buildActivity(
                HindiSecondActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        // Destroys the screen first; the queued load and its main-thread result then run against a
        // destroyed activity and must not throw.
        list.pause().stop().destroy();
        loads.forEach(Runnable::run);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Three rows still appear, so the result reaches the list even after destroy.
        assertEquals(3, moreApps(list.get()).getAdapter().getCount());
    }
}
