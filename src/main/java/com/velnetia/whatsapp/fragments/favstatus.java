/*
 * Shows the user's saved statuses from the local "fav" table in a list under a banner ad, and
 * opens fav_last for the tapped one. fill_category reads the table and publishes the messages
 * through the shared Constant.status_list, status_list_copy and status_array fields and through
 * Hindi_Second_array.setArr2list. The fragment must be hosted by FavActivity, whose instance the
 * adapter receives.
 */
package com.velnetia.whatsapp.fragments;

import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.velnetia.whatsapp.Constant;
import com.velnetia.whatsapp.DataBaseHelper;
import com.velnetia.whatsapp.FavActivity;
import com.velnetia.whatsapp.Hindi_First_array;
import com.velnetia.whatsapp.Hindi_Second_array;
import com.velnetia.whatsapp.R;
import com.velnetia.whatsapp.activities.fav_last;
import com.velnetia.whatsapp.fav_adapter;

import java.io.IOException;
import java.util.ArrayList;

public class favstatus extends Fragment {

    ListView list;
    int intposition = 0;

    ArrayList<Hindi_First_array> arr_c = new ArrayList<Hindi_First_array>();
    ArrayList<Hindi_Second_array> arr_t = new ArrayList<Hindi_Second_array>();
    Cursor c;
    SQLiteDatabase myDB;

    public favstatus() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment


        View rootView = inflater.inflate(R.layout.fragment_one, container,
                false);

        // A failed banner setup is ignored, and the list is still filled.
        try {
            AdView mAdView = new AdView(getActivity());
            mAdView.setAdSize(AdSize.SMART_BANNER);
            mAdView.setAdUnitId(Constant.BANNER_AD_PUB_ID);
            RelativeLayout ad = rootView.findViewById(R.id.adView);
            ad.addView(mAdView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        } catch (Exception e) {
        }

        list = rootView.findViewById(R.id.list);
        // Runs synchronously on the UI thread, so the list has its adapter before the click
        // listener is set and the view is returned.
        fill_category();
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {

                Intent i = new Intent(getActivity(), fav_last.class);
                // The position matches the order of Constant.status_array built in fill_category,
                // because rows are appended in cursor order.
                i.putExtra("data2", pos);
                i.putExtra("temp", 1);
                startActivity(i);

            }

        });
        return rootView;
    }

    /**
     * Ensures the database exists, then loads every "fav" row into Constant.status_list,
     * Constant.status_array and the shared Hindi_Second_array list before attaching the adapter.
     */
    private void fill_category() {

        // An IOException from createDataBase is only logged, so the query below still runs against
        // whatever database is present. The helper is closed here and then opened again for
        // reading.
        DataBaseHelper myDbHelper = new DataBaseHelper(getActivity());
        try {
            myDbHelper.createDataBase();

        } catch (IOException ioe) {
            ioe.printStackTrace();
        } finally {
            myDbHelper.close();

        }
        Intent in = getActivity().getIntent();
        // The host's "pos" extra, 0 when absent, must index an entry of the shared category list,
        // or get throws IndexOutOfBoundsException.
        intposition = in.getIntExtra("pos", 0);


        arr_c = Hindi_First_array.getArrlist();
        arr_c.get(intposition).getCat_id();

        Constant.status_list = new ArrayList<String>();
        arr_t = new ArrayList<Hindi_Second_array>();

        try {
            myDB = myDbHelper.openDataBase();

            c = myDB.rawQuery("select * from fav", null);

            // An empty table skips the loop, leaving status_array with length 0 and an empty list.
            if (c.getCount() > 0) {
                c.moveToFirst();
                do {

                    // Each row's "status" column goes both to the string list and, as a
                    // Hindi_Second_array, to arr_t, keeping the two lists in the same order.
                    Constant.status_list.add(c.getString(c.getColumnIndex("status")));
                    Hindi_Second_array d = new Hindi_Second_array();
                    d.setMsgs(c.getString(c.getColumnIndex("status")));
                    arr_t.add(d);

                } while (c.moveToNext());
            }
            c.close();
            myDB.close();

            Constant.status_list_copy = new ArrayList<String>();
            Constant.status_list_copy.addAll(Constant.status_list);
            // toArray fills the presized array and returns it, so 3 rows give an array of length
            // 3.
            Constant.status_array = new String[Constant.status_list_copy.size()];
            Constant.status_array = Constant.status_list_copy.toArray(Constant.status_array);
            // The cast requires the host to be FavActivity; any other host throws
            // ClassCastException.
            fav_adapter apd = new fav_adapter(((FavActivity) getActivity()),
                    Constant.status_array);
            Hindi_Second_array.setArr2list(arr_t);
            list.setAdapter(apd);

        } catch (SQLException sqle) {
            // SQL errors are rethrown unchanged and leave onCreateView without returning a view.
            throw sqle;
        }

    }


}
