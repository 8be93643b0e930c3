/*
 * Builds the launcher screen. It makes sure the database exists, reads every category row into
 * Hindi_First_array objects, publishes that list through the static setter and shows it in a
 * ListView. A tapped row's list position is what gets passed on, so the receiving screen depends
 * on the list keeping the query's order. The English and favourites buttons only start their
 * activities.
 */
package com.velnetia.whatsapp;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.velnetia.whatsapp.activities.EnglishSecondActivity;
import com.velnetia.whatsapp.activities.HindiSecondActivity;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The launcher: lists the status categories from the category table. Tapping one opens its
 * statuses; the two buttons open the English statuses and the favourites.
 */
public class MainActivity extends AppCompatActivity {

    ListView list;
    /**
     * The same object that setArrlist publishes and the adapter shows, so both see any change made
     * to it.
     */
    ArrayList<Hindi_First_array> arr_c = new ArrayList<Hindi_First_array>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        DataBaseHelper myDbHelper = new DataBaseHelper(this);
        // A failed asset read is only logged; the query below then runs on whatever database
        // exists and throws if it has no category table.
        try {
            myDbHelper.createDataBase();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
        // Without ORDER BY, the rows come in whatever order SQLite returns them, and that order
        // defines the positions sent on.
        Cursor c = myDbHelper.openDataBase().rawQuery("select * from category", null);
        while (c.moveToNext()) {
            Hindi_First_array d = new Hindi_First_array();
            d.setCat_id(c.getInt(c.getColumnIndex("cat_id")));
            d.setCat_name(c.getString(c.getColumnIndex("cat_name")));
            arr_c.add(d);
        }
        c.close();
        // The rows are copied into objects before the cursor and helper close, so nothing here
        // reads the database afterwards.
        myDbHelper.close();
        Hindi_First_array.setArrlist(arr_c);

        list = findViewById(R.id.list);
        list.setAdapter(new Hindi_First_ListAdapter(this, arr_c));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
                Intent i = new Intent(MainActivity.this, HindiSecondActivity.class);
                // Sends the list position, not cat_id; for example, row 2 of the tests' list,
                // Friendship, arrives as pos 2.
                i.putExtra("pos", pos);
                startActivity(i);
            }
        });

        findViewById(R.id.english).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, EnglishSecondActivity.class));
            }
        });
        findViewById(R.id.favourites).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, FavActivity.class));
            }
        });
    }
}
