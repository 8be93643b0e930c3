/*
 * Only sets activity_hindi_second; this class itself never reads the pos extra.
 */
package com.velnetia.whatsapp.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.velnetia.whatsapp.R;

/**
 * Hosts the statuses of the category in the "pos" extra (hindione) above the maker's other apps
 * (TwoFragment).
 */
public class HindiSecondActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hindi_second);
    }
}
