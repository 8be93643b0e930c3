/*
 * Reads the english_status array from resources each time the activity is created and hands it
 * straight to English_Second_ListAdapter. Nothing is kept, and only the tapped position, not the
 * text, goes to the next screen.
 */
package com.velnetia.whatsapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.velnetia.whatsapp.English_Second_ListAdapter;
import com.velnetia.whatsapp.R;

/**
 * Lists the English statuses of the english_status array. Tapping one opens English_last on it.
 */
public class EnglishSecondActivity extends AppCompatActivity {

    ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_one);

        list = findViewById(R.id.list);
        list.setAdapter(new English_Second_ListAdapter(this,
                getResources().getStringArray(R.array.english_status)));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
                Intent i = new Intent(EnglishSecondActivity.this, English_last.class);
                // The key here is data2, not the pos key that MainActivity uses; tapping row 3
                // sends 3, which the tests see open on the fourth status.
                i.putExtra("data2", pos);
                startActivity(i);
            }
        });
    }
}
