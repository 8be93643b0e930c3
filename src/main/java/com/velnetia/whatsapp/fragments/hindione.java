/*
 * Lists the status messages of one category, chosen by the host activity's "pos" extra, under a
 * banner ad and an interstitial, and opens Hindi_last for the tapped message. fill_category looks
 * up that category's id in the shared Hindi_First_array list and queries the status table for rows
 * with a matching msgtype. It publishes the messages through the Constant status fields and
 * Hindi_Second_array.setArr2list. The host must be HindiSecondActivity, which the adapter
 * receives.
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

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.velnetia.whatsapp.Constant;
import com.velnetia.whatsapp.DataBaseHelper;
import com.velnetia.whatsapp.Hindi_First_array;
import com.velnetia.whatsapp.Hindi_Second_ListAdapter;
import com.velnetia.whatsapp.Hindi_Second_array;
import com.velnetia.whatsapp.R;
import com.velnetia.whatsapp.activities.HindiSecondActivity;
import com.velnetia.whatsapp.activities.Hindi_last;

import java.io.IOException;
import java.util.ArrayList;

public class hindione extends Fragment {

    ListView list;
    int intposition = 0;
    private InterstitialAd interstitial;

    ArrayList<Hindi_First_array> arr_c = new ArrayList<Hindi_First_array>();
    ArrayList<Hindi_Second_array> arr_t = new ArrayList<Hindi_Second_array>();
    Cursor c;
    SQLiteDatabase myDB;

    public hindione() {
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

        // If anything in the ad setup throws, the error is ignored and ads set up after that point
        // do not load. The list setup below still runs.
        try {
            AdView mAdView = new AdView(getActivity());
            mAdView.setAdSize(AdSize.SMART_BANNER);
            mAdView.setAdUnitId(Constant.BANNER_AD_PUB_ID);
            RelativeLayout ad = rootView.findViewById(R.id.adView);
            ad.addView(mAdView);

            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);

            interstitial = new InterstitialAd(getActivity());
            // Insert the Ad Unit ID
            interstitial.setAdUnitId(Constant.INTRESTITIAL_AD_PUB_ID);
            // The interstitial reuses the banner's AdRequest.
            interstitial.loadAd(adRequest);

            // Prepare an Interstitial Ad Listener
            interstitial.setAdListener(new AdListener() {
                public void onAdLoaded() {
                    // Show the interstitial as soon as it has loaded
                    if (interstitial.isLoaded()) {
                        interstitial.show();
                    }
                }

                // Load failures are ignored, so the user simply sees no interstitial.
                public void onAdFailedToLoad(int errorCode) {}
            });
        } catch (Exception e) {
        }

        list = rootView.findViewById(R.id.list);
        // Fills the list synchronously before the click listener is attached.
        fill_category();
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {

                Intent i = new Intent(getActivity(), Hindi_last.class);
                i.putExtra("data2", pos);
                // Only the position is passed, without the "temp" extra that the favourites list
                // adds.
                startActivity(i);

            }

        });
        return rootView;
    }

    private void fill_category() {

        // A failed createDataBase is only logged. The helper is closed here and opened again below
        // for the query.
        DataBaseHelper myDbHelper = new DataBaseHelper(getActivity());
        try {
            myDbHelper.createDataBase();

        } catch (IOException ioe) {
            ioe.printStackTrace();
        } finally {
            myDbHelper.close();

        }
        Intent in = getActivity().getIntent();
        intposition = in.getIntExtra("pos", 0);


        arr_c = Hindi_First_array.getArrlist();
        // The "pos" extra, 0 if absent, indexes the shared category list. For example, pos 2 takes
        // the third category's cat_id, say 5, which becomes the filter msgtype=5. A pos past the
        // end of the list throws.
        int cid = arr_c.get(intposition).getCat_id();

        Constant.status_list = new ArrayList<String>();
        arr_t = new ArrayList<Hindi_Second_array>();

        try {
            myDB = myDbHelper.openDataBase();

            // cid is an int, so the concatenated filter value consists only of digits.
            c = myDB.rawQuery("select * from status where msgtype=" + cid + "", null);

            // No matching rows leaves status_array empty and the list blank.
            if (c.getCount() > 0) {
                c.moveToFirst();
                do {

                    // The "msgs" column feeds both the string list and arr_t, in cursor order.
                    Constant.status_list.add(c.getString(c.getColumnIndex("msgs")));
                    Hindi_Second_array d = new Hindi_Second_array();
                    d.setMsgs(c.getString(c.getColumnIndex("msgs")));
                    arr_t.add(d);

                } while (c.moveToNext());
            }
            c.close();
            myDB.close();

            Constant.status_list_copy = new ArrayList<String>();
            Constant.status_list_copy.addAll(Constant.status_list);
            // toArray fills the presized array and returns it, so status_array holds one entry per
            // matching row.
            Constant.status_array = new String[Constant.status_list_copy.size()];
            Constant.status_array = Constant.status_list_copy.toArray(Constant.status_array);
            // The cast requires HindiSecondActivity as the host; any other host throws
            // ClassCastException.
            Hindi_Second_ListAdapter apd = new Hindi_Second_ListAdapter(
                    ((HindiSecondActivity) getActivity()), Constant.status_array);
            // arr_t is filled in the same order as status_array, so the "data2" position refers to
            // the same message in both.
            Hindi_Second_array.setArr2list(arr_t);
            list.setAdapter(apd);

        } catch (SQLException sqle) {
            // An SQLException propagates out of onCreateView unchanged.
            throw sqle;
        }

    }


}
