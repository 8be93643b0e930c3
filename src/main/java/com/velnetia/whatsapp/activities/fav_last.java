/*
 * Pages through the saved favourites with the same layout, button bar and database steps as the
 * statuses screen, but shows no ad. The adapter is built from Constant.favo as it stands when the
 * activity starts. onCreate then reloads the fav table into new Constant.fav and Constant.favo
 * objects, and add, remove and share read that reloaded array at page. Add and remove change only
 * the table and the two buttons, without relaunching. With "temp" set to 1, remove also closes
 * this screen and opens FavActivity.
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
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.velnetia.whatsapp.Constant;
import com.velnetia.whatsapp.DataBaseHelper;
import com.velnetia.whatsapp.FavActivity;
import com.velnetia.whatsapp.FlipHorizontalTransformer;
import com.velnetia.whatsapp.PageChanger;
import com.velnetia.whatsapp.R;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Same pager screen, but its pages come from Constant.favo instead of Constant.statuses, so every
 * page starts out as a saved favourite.
 */
public class fav_last extends AppCompatActivity implements View.OnClickListener
{

    PagerAdapter adapter;
    Button left, right, share, add, remove;
    Cursor c;
    SQLiteDatabase myDB;
    private Toolbar toolbar;
    int page = 0;
    ViewPager mViewPager;
    /**
     * Value of the "temp" extra; 1 makes remove return to FavActivity.
     */
    int temp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hindi_last);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // Default 0; page must also be a valid index into the reloaded Constant.favo, since
        // Constant.favo[page] is read at the end of onCreate.
        page = getIntent().getIntExtra("data2", 0);
        temp = getIntent().getIntExtra("temp", 0);

        mViewPager = findViewById(R.id.viewpager);
        mViewPager.setPageTransformer(false, new FlipHorizontalTransformer());

        // Receives Constant.favo before the reload below replaces that static field with a new
        // array.
        adapter = new PageChanger(fav_last.this, Constant.favo, page);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(page);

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

        RelativeLayout buttonBar = findViewById(R.id.patti);
        buttonBar.setVisibility(View.VISIBLE);
        Animation anim_in = AnimationUtils.loadAnimation(this, R.anim.anim);
        anim_in.setDuration(1500);
        buttonBar.setAnimation(anim_in);
        buttonBar.animate();
        anim_in.start();


        // Rebuilt from the fav table so the button and share lookups match the current rows.
        Constant.fav = new ArrayList<String>();
        DataBaseHelper myDbHelper = new DataBaseHelper(this);
        try {

            myDbHelper.createDataBase();

        } catch (IOException ioe) {

            ioe.printStackTrace();

        } finally {
            myDbHelper.close();
        }
        try {

            myDB = myDbHelper.openDataBase();
            c = myDB.rawQuery("select * from fav", null);
            // The count check keeps the do-while from reading when the table is empty.
            if(c.getCount()>0)
            {
                c.moveToFirst();
                do
                {
                    Constant.fav.add(c.getString(c.getColumnIndex("status")));
                }while (c.moveToNext());
            }
            Constant.favo=new String[Constant.fav.size()];
            Constant.favo = Constant.fav.toArray(Constant.favo);
            c.close();
            myDB.close();

        } catch (SQLException sqle) {
            // An SQLException is rethrown, so onCreate stops there.
            throw sqle;
        }
        // fav is taken from Constant.favo itself, so whenever page is in range the loop finds a
        // match and opens with remove shown and add hidden.
        String fav = Constant.favo[page];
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
    public void onClick(View v) {
        if (v.getId() == R.id.button3) {
            try {
                if (page == -1) {
                    page = 0;
                }
                if (page > 0) {
                    page--;
                    // Same lower bound as the left button elsewhere: page never goes below 0 here.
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

            // After remove on this page, Constant.favo still holds the text, so this inserts it
            // back; no toast or relaunch follows, only the buttons flip.
            String fav = Constant.favo[page];
            String query = "INSERT INTO fav (status) VALUES(?);";
            myDB.execSQL(query, new Object[]{fav});
            myDB.close();
            remove.setVisibility(View.VISIBLE);
            add.setVisibility(View.INVISIBLE);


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

            String fav = Constant.favo[page];

            // Removes every row with this exact text; Constant.favo and the pager are not rebuilt,
            // so the page stays visible with add shown.
            String query = "DELETE FROM fav WHERE status= ?;";

            myDB.execSQL(query, new Object[]{fav});
            myDB.close();
            Toast.makeText(getApplicationContext(), "Status Deleted from favourites", Toast.LENGTH_LONG).show();
            // There is no return here, so the visibility lines below still run on the finishing
            // activity after FavActivity is started.
            if (temp == 1)
            {
                finish();
                Intent pr = new Intent(this, FavActivity.class);

                startActivity(pr);
            }
            remove.setVisibility(View.INVISIBLE);
            add.setVisibility(View.VISIBLE);

        } else if (v.getId() == R.id.button2) {

            // Shares the favourite text at page from Constant.favo as plain text through the
            // chooser.
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            String shareBody = Constant.favo[page];
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(sharingIntent, "Share Via"));

        } else if (v.getId() == R.id.rate){

            // Falls back to the web store page when no app handles the market: URI.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        }
    }

    class change implements ViewPager.OnPageChangeListener {


        @Override
        public void onPageScrollStateChanged(int pos) {
        }

        @Override
        public void onPageScrolled(int pos, float position, int positionoffset) {
        }

        @Override
        public void onPageSelected(int position) {

            // Only page is tracked. The buttons are not rechecked on a swipe, because every page
            // comes from the favourites snapshot.
            page = position;
        }
    }
}
