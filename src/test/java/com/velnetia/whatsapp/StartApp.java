/*
 * Finds the launcher through the package manager instead of naming MainActivity, so it follows
 * whatever the manifest marks as launcher, and builds it with that intent. The server is stopped
 * in finally even if launching throws.
 */
package com.velnetia.whatsapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import adlist.AdListServer;

/**
 * The app's start in Robolectric, its host here (README): starts the ad-list stand-in on loopback,
 * points Constant.ad_list at it, launches the manifest's launcher activity and prints the rows
 * that its first screen shows. Not one of the tests: run it with mvn test -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        AdListServer server = AdListServer.start(new File("stubs/adlist"), 0);
        try {
            Constant.ad_list = server.url();
            Context context = RuntimeEnvironment.getApplication();
            // Gives null when the manifest declares no launcher, making the next line throw.
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // asSubclass throws ClassCastException if the launcher class is not an Activity.
            Activity activity = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                    .setup().get();
            System.out.println("Started " + activity.getClass().getName());
            ListAdapter rows = ((ListView) activity.findViewById(R.id.list)).getAdapter();
            for (int i = 0; i < rows.getCount(); i++) {
                // Each row must contain a txt view; a row that is itself that TextView is returned
                // by its own findViewById. getView gets no parent here.
                TextView row = rows.getView(i, null, null).findViewById(R.id.txt);
                System.out.println(row.getText());
            }
        } finally {
            server.stop();
        }
    }
}
