/*
 * Only sets the activity_fav layout; everything on the favourites screen comes from that layout.
 */
package com.velnetia.whatsapp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Hosts the favstatus fragment, which lists the fav table.
 */
public class FavActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fav);
    }
}
