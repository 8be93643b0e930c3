/*
 * onCreate starts an interstitial ad, reads the start index from the "data2" extra, and builds a
 * PageChanger over Constant.statuses. It then reloads the fav table into Constant.fav and
 * Constant.favo and chooses between the add and remove buttons. The field page links everything:
 * the arrow buttons and the page listener update it, and add, remove and share read
 * Constant.statuses[page]. After add or remove, the activity restarts itself with page in "data2".
 * onCreate then runs again and rebuilds Constant.favo from the table.
 */
package com.velnetia.whatsapp.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.velnetia.whatsapp.Constant;
import com.velnetia.whatsapp.DataBaseHelper;
import com.velnetia.whatsapp.FlipHorizontalTransformer;
import com.velnetia.whatsapp.PageChanger;
import com.velnetia.whatsapp.R;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Pages through Constant.statuses one status per page, starting at the "data2" index. Lets the user
 * share the current status, or add it to or remove it from the fav table.
 */
public class English_last extends AppCompatActivity implements View.OnClickListener {

    /**
     * Only one of add and remove is visible at a time, depending on whether the current status is
     * in Constant.favo.
     */
    Button left, right, add, remove, share;
    ViewPager mViewPager;
    PagerAdapter adapter;
    SQLiteDatabase myDB;
    /**
     * Only read here and never assigned in this class, so it keeps 0 and the remove branch takes
     * the restart path.
     */
    int temp;
    Cursor c;
    private InterstitialAd interstitial;
    private Toolbar toolbar;
    int page = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity_hindi_last layout must supply every view id looked up below.
        setContentView(R.layout.activity_hindi_last);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Any exception during ad setup is swallowed, so the screen still opens without an ad.
        try {
            AdRequest adRequest = new AdRequest.Builder().build();

            // Prepare the Interstitial Ad
            interstitial = new InterstitialAd(English_last.this);
            // Insert the Ad Unit ID
            interstitial.setAdUnitId(Constant.INTRESTITIAL_AD_PUB_ID);

            interstitial.loadAd(adRequest);
            // Show the interstitial as soon as it has loaded
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    if (interstitial.isLoaded()) {
                        interstitial.show();
                    }
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                }
            });
        } catch (Exception e) {
        }

        // Defaults to 0. The value is used directly as an index into Constant.statuses, so it
        // must be in range.
        page = getIntent().getIntExtra("data2", 0);

        mViewPager = findViewById(R.id.viewpager);
        mViewPager.setPageTransformer(false, new FlipHorizontalTransformer());
        // Constant.statuses must already be set by a list adapter. Every button reads it as well.
        adapter = new PageChanger(English_last.this, Constant.statuses, page);
        mViewPager.setAdapter(adapter);
        // This runs before the listener is registered, so onPageSelected does not fire for the
        // opening page. The loop after the database read sets the buttons for that page instead.
        mViewPager.setCurrentItem(page);
        mViewPager.setOnPageChangeListener(new change());

        left = findViewById(R.id.button3);

        remove = findViewById(R.id.buttonf);

        right = findViewById(R.id.button4);

        share = findViewById(R.id.button2);

        add = findViewById(R.id.button1);

        left.setOnClickListener(this);
        share.setOnClickListener(this);
        add.setOnClickListener(this);
        right.setOnClickListener(this);
        remove.setOnClickListener(this);

        // The button bar fades in over 1500 ms using the anim resource.
        RelativeLayout buttonBar = findViewById(R.id.patti);
        buttonBar.setVisibility(View.VISIBLE);
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.anim);
        anim.setDuration(1500);
        buttonBar.setAnimation(anim);
        buttonBar.animate();
        anim.start();

        // Built from empty on each onCreate, so restarts after add or remove do not pile up old
        // entries.
        Constant.fav = new ArrayList<String>();
        DataBaseHelper myDbHelper = new DataBaseHelper(this);
        try {
            // An IOException is only logged, so openDataBase below still runs.
            myDbHelper.createDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            myDbHelper.close();
        }
        try {
            myDB = myDbHelper.openDataBase();
            c = myDB.rawQuery("select * from fav", null);
            // Checking the count first avoids reading from an empty cursor. The do/while then
            // takes the status column from every row in cursor order.
            if (c.getCount() > 0) {
                c.moveToFirst();
                do {
                    Constant.fav.add(c.getString(c.getColumnIndex("status")));
                } while (c.moveToNext());
            }

            // Example: three fav rows give a favo array of length 3 holding the same strings in
            // the same order.
            Constant.favo = new String[Constant.fav.size()];
            Constant.favo = Constant.fav.toArray(Constant.favo);
            c.close();
            myDB.close();
        } catch (SQLException sqle) {
            // Rethrown unchanged, so a database failure here ends onCreate.
            throw sqle;
        }
        // The loop has no break, but duplicate matches lead to the same state. With no match, the
        // buttons keep their layout visibility.
        String fav = Constant.statuses[page];
        for (int i = 0; i < Constant.favo.length; i++) {

            if (Constant.favo[i].equals(fav)) {
                remove.setVisibility(View.VISIBLE);
                add.setVisibility(View.INVISIBLE);

            }
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_custom_view_icon_text_tabs, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The market: URI opens the store app. If no activity handles it,
            // ActivityNotFoundException triggers the web URL instead.
            case R.id.rate: {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            }
            break;
            case R.id.more: {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer")));
            }
            break;

            default:
                return super.onOptionsItemSelected(item);
        }
        return true;

    }

    @Override
    public void onClick(View v) {
        // A page of -1 is reset to 0. Stepping only happens above 0, so the first page stays put:
        // for example, 3 goes to 2 and 0 stays 0.
        if (v.getId() == R.id.button3) {
            try {
                if (page == -1) {
                    page = 0;
                }
                if (page > 0) {
                    page--;
                    mViewPager.setCurrentItem(page);
                }
            } catch (Exception e) {
                if (page == -1) {
                    page = 0;
                }
            }
        } else if (v.getId() == R.id.button4) {
            try {
                if (page >= 0) {
                    // Example: with 10 statuses and page 9, page becomes 10, the pager stays at 9,
                    // and the next line sets page back to 9. Moving the pager runs onPageSelected,
                    // which also updates the buttons.
                    page++;
                    mViewPager.setCurrentItem(page);
                    // The pager stops at its last page, and page follows the one shown.
                    page = mViewPager.getCurrentItem();
                }
            } catch (Exception e) {
                if (page == Constant.start + 1) {
                    page = Constant.start - 1;
                }

            }
        } else if (v.getId() == R.id.button1) {
            DataBaseHelper myDbHelper = new DataBaseHelper(this);
            try {
                myDbHelper.createDataBase();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {

                myDbHelper.close();
            }
            myDB = myDbHelper.openDataBase();
            String fav = Constant.statuses[page];
            // The ? placeholder binds the status text, so quotes inside a status need no escaping.
            // Nothing here checks for an existing row; the add button is hidden for favourites
            // already stored.
            String query = "INSERT INTO fav (status) VALUES(?);";
            myDB.execSQL(query, new Object[]{fav});
            myDB.close();
            Toast.makeText(getApplicationContext(), "Status Added to favourites", Toast.LENGTH_LONG).show();

            // These visibility changes last only until the restart below. The new instance's
            // onCreate rebuilds Constant.favo, so the page listener sees the new row.
            remove.setVisibility(View.VISIBLE);
            add.setVisibility(View.INVISIBLE);

            // Reusing the launching intent keeps its other extras. data2 is overwritten so the
            // reopened screen starts on the same status.
            Intent intent = getIntent();
            intent.putExtra("data2", page);
            finish();
            startActivity(intent);
            // Replaces the default transition with the alfaon and alfaoff animations. It must come
            // right after startActivity to apply to it.
            overridePendingTransition(R.anim.alfaon, R.anim.alfaoff);

        } else if (v.getId() == R.id.button2) {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            // The current page's text is sent as plain text through the system chooser.
            String shareBody = Constant.statuses[page];
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(sharingIntent, "Share Via"));
        } else if (v.getId() == R.id.buttonf) {
            DataBaseHelper myDbHelper = new DataBaseHelper(this);
            try {
                myDbHelper.createDataBase();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {

                myDbHelper.close();
            }
            myDB = myDbHelper.openDataBase();
            String fav = Constant.statuses[page];
            // Deletes every row with exactly this text, so duplicates are all removed.
            String query = "DELETE FROM fav WHERE status= ?;";
            myDB.execSQL(query, new Object[]{fav});
            myDB.close();
            Toast.makeText(getApplicationContext(), "Status Deleted from favourites", Toast.LENGTH_LONG).show();
            // With temp equal to 1, the screen closes without reopening; otherwise it restarts on
            // the same page like the add branch.
            if (temp == 1) {
                finish();
                return;
            }
            remove.setVisibility(View.INVISIBLE);
            add.setVisibility(View.VISIBLE);

            Intent intent = getIntent();
            intent.putExtra("data2", page);
            finish();
            startActivity(intent);
            overridePendingTransition(R.anim.alfaon, R.anim.alfaoff);

            // The reopened instance positions itself from data2; this call acts on the instance
            // that is finishing.
            mViewPager.setCurrentItem(page);
        } else if (v.getId() == R.id.rate) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
            }

        }
    }

    /**
     * Registered after the first setCurrentItem, so it fires for swipes and arrow-button moves,
     * not for the opening page.
     */
    class change implements ViewPager.OnPageChangeListener {


        /**
         * Keeps page in step with swipes, so the buttons act on the visible page. Then recomputes
         * which favourite button shows.
         */
        @Override
        public void onPageSelected(int position) {
            page = position;

            String fav = Constant.statuses[page];
            // Starts from the add state and switches to remove at the first match in
            // Constant.favo.
            remove.setVisibility(View.INVISIBLE);
            add.setVisibility(View.VISIBLE);

            for (int ii = 0; ii < Constant.favo.length; ii++) {

                if (Constant.favo[ii].equals(fav)) {
                    remove.setVisibility(View.VISIBLE);
                    add.setVisibility(View.INVISIBLE);

                    break;
                }
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

    }


}
