/*
 * Pages through Constant.statuses in a ViewPager, starting at the index passed in the "data2"
 * extra, under a button bar that steps left and right, shares the text, and adds or removes the
 * current status in the fav table. onCreate reloads every fav row into Constant.fav and
 * Constant.favo. The start-up check and the swipe listener read that snapshot to choose which of
 * add or remove is shown. The page field is the one shared cursor: swipes and arrow buttons move
 * it, and add, remove and share all index Constant.statuses with it. An interstitial ad is also
 * requested and shown as soon as it loads.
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
 * Pages through Constant.statuses, one status per ViewPager page. The add button inserts
 * the current status into the fav table and remove deletes it. Only one of the two is visible, and
 * which one shows whether the current status is already a favourite.
 */
public class Hindi_last extends AppCompatActivity implements View.OnClickListener
{

    /**
     * Built as a PageChanger over Constant.statuses.
     */
    PagerAdapter adapter;
    Button left, right, share, add, remove;
    /**
     * c and myDB are reassigned on each database use and closed after it, so they hold nothing
     * open between calls.
     */
    Cursor c;
    SQLiteDatabase myDB;
    private Toolbar toolbar;
    /**
     * Index into Constant.statuses of the status on screen; starts from the "data2" extra and is
     * kept in step by the listener and the arrow buttons.
     */
    int page = 0;
    ViewPager mViewPager;
    /**
     * Value of the "temp" extra; when it is 1, removing a favourite just finishes the activity
     * instead of relaunching it.
     */
    int temp;
    /**
     * Shown from its own onAdLoaded callback, so the ad appears whenever loading finishes.
     */
    private InterstitialAd interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hindi_last);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Any exception from building or loading the ad is swallowed by the empty catch, so the
        // screen opens without an ad.
        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId(Constant.INTRESTITIAL_AD_PUB_ID);
            interstitial.loadAd(adRequest);
            interstitial.setAdListener(new AdListener() {

                public void onAdLoaded() {
                    // isLoaded is checked again before show.
                    if (interstitial.isLoaded()) {
                        interstitial.show();
                    }
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {

                }

            });
        } catch (Exception e)
        {
        }








        // Default 0; page must be a valid index into Constant.statuses, because
        // Constant.statuses[page] is read directly below and by every button.
        page = getIntent().getIntExtra("data2", 0);
        temp = getIntent().getIntExtra("temp", 0);

        mViewPager = findViewById(R.id.viewpager);
        mViewPager.setPageTransformer(false, new FlipHorizontalTransformer());

        // The adapter also gets the start index, and setCurrentItem then jumps to it.
        adapter = new PageChanger(Hindi_last.this, Constant.statuses, page);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(page);
        // Without this listener, swipes would change the shown page but not page, and the buttons
        // would act on the wrong status.
        mViewPager.setOnPageChangeListener(new change());

        left = findViewById(R.id.button3);
        right = findViewById(R.id.button4);
        share = findViewById(R.id.button2);
        add = findViewById(R.id.button1);
        remove = findViewById(R.id.buttonf);

        left.setOnClickListener(this);
        share.setOnClickListener(this);
        add.setOnClickListener(this);
        right.setOnClickListener(this);
        remove.setOnClickListener(this);

        // Runs the anim animation on the bar over 1500 ms, replacing the duration in the resource.
        RelativeLayout buttonBar = findViewById(R.id.patti);
        buttonBar.setVisibility(View.VISIBLE);
        Animation anim_in = AnimationUtils.loadAnimation(this, R.anim.anim);
        anim_in.setDuration(1500);
        buttonBar.setAnimation(anim_in);
        buttonBar.animate();
        anim_in.start();


        // A new list each time, so relaunches replace the snapshot rather than adding to it.
        Constant.fav = new ArrayList<String>();
        DataBaseHelper myDbHelper = new DataBaseHelper(this);
        try {

            // createDataBase runs and the helper is closed before openDataBase; an IOException is
            // only logged, so the query below is still tried.
            myDbHelper.createDataBase();

        } catch (IOException ioe) {

            ioe.printStackTrace();

        } finally {
            myDbHelper.close();
        }
        try {

            myDB = myDbHelper.openDataBase();
            c = myDB.rawQuery("select * from fav", null);
            // The count check matters: on an empty table moveToFirst fails, and the do-while would
            // read a row that is not there.
            if(c.getCount()>0)
            {
                c.moveToFirst();
                do
                {
                   Constant.fav.add(c.getString(c.getColumnIndex("status")));
                }while (c.moveToNext());
            }
            // Constant.favo becomes an array copy of the list, in table order; with no rows its
            // length is 0 and no status counts as a favourite.
            Constant.favo=new String[Constant.fav.size()];
            Constant.favo = Constant.fav.toArray(Constant.favo);
            c.close();
            myDB.close();

        } catch (SQLException sqle) {
            // An SQLException is rethrown, so onCreate stops there.
            throw sqle;
        }
        // Without a match, the buttons keep their layout visibility; the loop does not break, so a
        // duplicate row only sets the same state again.
        String fav = Constant.statuses[page];
        for (int i=0;i<Constant.favo.length;i++)
        {
            if (Constant.favo[i].equals(fav))
            {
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
        // True for the rate and more items; any other item falls through to the superclass.
        boolean retValue = true;

        switch (item.getItemId()) {
            case R.id.rate:

                try {
                    // Tries the store app's market: URI first; if no activity handles it, the same
                    // details page opens as a web URL.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }


                break;

            case R.id.more:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Publisher")));
              break;
            default:
                retValue = super.onOptionsItemSelected(item);
                break;
        }

        return retValue;
    }

    @Override
    public void onClick(View v) {
        // page is reset from -1 to 0 and only decremented while above 0, so the left button never
        // moves it below 0.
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
                    page++;
                    mViewPager.setCurrentItem(page);
                    // The pager stops at its last page, and page follows the one shown.
                    page = mViewPager.getCurrentItem();
                }
            } catch (Exception e) {
                // If page is at Constant.start + 1 when an exception is thrown, it is set back to
                // Constant.start - 1.
                if (page == Constant.start + 1) {
                    page = Constant.start - 1;
                }
            }

        } else if (v.getId() == R.id.button1) {

            // Same create, close, then open sequence as in onCreate.
            DataBaseHelper myDbHelper = new DataBaseHelper(this);
            try
            {

                myDbHelper.createDataBase();

            } catch (IOException ioe)
            {

                ioe.printStackTrace();

            } finally {
                myDbHelper.close();
            }

            myDB = myDbHelper.openDataBase();

            String fav = Constant.statuses[page];
            // The status is passed as a bound argument, so quotes or other SQL characters in it
            // are stored as plain text.
            String query = "INSERT INTO fav (status) VALUES(?);";
            myDB.execSQL(query, new Object[]{fav});
            myDB.close();
            Toast.makeText(getApplicationContext(), "Status Added to favourites", Toast.LENGTH_LONG).show();
            remove.setVisibility(View.VISIBLE);
            add.setVisibility(View.INVISIBLE);
            // Relaunching the same intent with the current page reruns onCreate, which reloads
            // Constant.favo and reopens this page.
            Intent in = getIntent();
            in.putExtra("data2", page);
            finish();
            startActivity(in);


            // Called right after startActivity, so the relaunch uses the alfaon and alfaoff
            // animations instead of the default transition.
            overridePendingTransition(R.anim.alfaon, R.anim.alfaoff);


        } else if (v.getId() == R.id.buttonf){

            DataBaseHelper myDbHelper = new DataBaseHelper(this);
            try {

                myDbHelper.createDataBase();

            } catch (IOException ioe) {

                ioe.printStackTrace();

            } finally {
                myDbHelper.close();
            }

            myDB = myDbHelper.openDataBase();

            String fav = Constant.statuses[page];

            // Deletes every row whose status equals this exact text, duplicates included.
            String query = "DELETE FROM fav WHERE status= ?;";

            myDB.execSQL(query, new Object[]{fav});
            myDB.close();
            Toast.makeText(getApplicationContext(), "Status Deleted from favourites", Toast.LENGTH_LONG).show();
            // With temp 1 the activity just closes, and the screen it came back to is shown
            // instead of relaunching this one.
            if (temp == 1)
            {
                finish();
                return;
            }
            remove.setVisibility(View.INVISIBLE);
            add.setVisibility(View.VISIBLE);


            // Relaunch as after add, so Constant.favo is rebuilt without the deleted status.
            Intent in = getIntent();
            in.putExtra("data2", page);
            finish();
            startActivity(in);
            overridePendingTransition(R.anim.alfaon, R.anim.alfaoff);
            mViewPager.setCurrentItem(page);

        } else if (v.getId() == R.id.button2) {

            // Sends the current status as plain text through the system chooser titled "Share
            // Via".
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            String shareBody = Constant.statuses[page];
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(sharingIntent, "Share Via"));

        } else if (v.getId() == R.id.rate){

            // Same market-then-web fallback as the rate menu item.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        }
    }

    /**
     * Only onPageSelected does work; the scroll callbacks are left empty.
     */
    class change implements ViewPager.OnPageChangeListener {


        @Override
        public void onPageScrollStateChanged(int pos) {
        }

        @Override
        public void onPageScrolled(int pos, float position, int positionoffset) {
        }

        @Override
        public void onPageSelected(int position) {

            // Keeps page in step with swipes. The buttons are reset to "not saved" first, then
            // flipped on the first match in Constant.favo.
            page = position;
            String fav = Constant.statuses[page];
            remove.setVisibility(View.INVISIBLE);
            add.setVisibility(View.VISIBLE);

            for (int i=0;i<Constant.favo.length;i++)
            {
                if (Constant.favo[i].equals(fav))
                {
                    remove.setVisibility(View.VISIBLE);
                    add.setVisibility(View.INVISIBLE);
                    break;

                }

            }

        }

    }
}
