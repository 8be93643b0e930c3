/*
 * Shows a list of other apps fetched from a remote endpoint, with a banner ad above it, and opens
 * the store page of the tapped app. onCreateView starts AppListTask, which posts this app's
 * package name, parses the JSON reply into Listdata rows and publishes them through the static
 * Listdata.backlist. When the task finishes, onPostExecute builds a fresh AppListAdapter that
 * reads that static list. Row clicks then look up the package of the tapped row in the adapter's
 * list and hand it to gotostore. The static list is the only channel between task and adapter, so
 * every instance of this fragment shares it.
 */
package com.velnetia.whatsapp.fragments;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;
import com.velnetia.whatsapp.Constant;
import com.velnetia.whatsapp.R;

import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.client.ClientProtocolException;
import cz.msebera.android.httpclient.client.HttpClient;
import cz.msebera.android.httpclient.client.entity.UrlEncodedFormEntity;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.message.BasicNameValuePair;
import cz.msebera.android.httpclient.util.EntityUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TwoFragment extends Fragment {

    /**
     * Found in onCreateView after the first task is started. This still works because
     * onPostExecute is delivered on the UI thread and cannot run until onCreateView has returned.
     */
    ListView listview;
    /**
     * Replaced by each finished AppListTask and null until the first one completes. Rows, and
     * therefore clicks, exist only once an adapter has been set.
     */
    AppListAdapter adapter;


    public TwoFragment() {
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

        View rootView = inflater.inflate(R.layout.fragment_two, container,
                false);

        // Any failure while building or loading the banner is swallowed, leaving the ad container
        // empty while the list setup below still runs.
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



        if (isNetworkOnline()) {
            new AppListTask().execute(getActivity().getPackageName());

        }

        listview = rootView.findViewById(R.id.list);
        new AppListTask().execute(getActivity().getPackageName());
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int pos, long arg3) {
                // The row position indexes the list of the adapter set last, the one shown, even
                // while another load is replacing the shared static list.
                gotostore(adapter.arr_data.get(pos).getLPackage());

            }
        });








        return rootView;
    }

    /**
     * Returns true only when the mobile or the Wi-Fi network reports CONNECTED. Any exception,
     * such as no attached context, yields false.
     */
    public boolean isNetworkOnline() {
        boolean status = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (netInfo != null && netInfo.getState() == NetworkInfo.State.CONNECTED) {
                status = true;
            } else {
                netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (netInfo != null && netInfo.getState() == NetworkInfo.State.CONNECTED)
                    status = true;
            }
        } catch (Exception e) {
            e.printStackTrace();

            return status;
        }
        return status;

    }
    /**
     * Tries the market: scheme first. If no activity can handle it, ActivityNotFoundException
     * falls back to the store's web page. A failure of the fallback start propagates to the click
     * handler.
     */
    private void gotostore(final String packagename) {

        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packagename)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packagename)));
        }

    }

    /**
     * Fetches the app list off the UI thread and publishes it through Listdata.backlist.
     * doInBackground returns null, so onPostExecute depends only on completion, not on the result.
     */
    public class AppListTask extends AsyncTask<String, Void, Bitmap> {
        /**
         * Holds the reply's "success" field and stays 0 when the request or parse fails before
         * that field is read.
         */
        int success = 0;
        /**
         * Filled in reply order, and it becomes the static backlist as soon as its first row is
         * added.
         */
        ArrayList<Listdata> backList = new ArrayList<Listdata>();

        @Override
        protected Bitmap doInBackground(String... p_name) {

            // p_name[0] is this app's package, sent as form field "pid". The reply is expected to
            // carry "success" and an "app_list" array of objects with app_name, package_name and
            // icon_url.
            String app_package = p_name[0];
            String json_url = Constant.ad_list;
            String jsonResult = null;
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(json_url);
            try {
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
                nameValuePairs.add(new BasicNameValuePair("pid", app_package));
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse response = httpclient.execute(httppost);
                jsonResult = EntityUtils.toString(response.getEntity());
                JSONObject jsonObject = new JSONObject(jsonResult);
                success = jsonObject.getInt("success");
                // Any success value other than 1 leaves backList unpublished, so the static list
                // keeps its earlier rows, which are empty at first.
                if (success == 1) {
                    JSONArray jsonArray = jsonObject.getJSONArray("app_list");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                        String app_name = jsonObject2.getString("app_name");
                        String package_name = jsonObject2.getString("package_name");
                        String icon_url = jsonObject2.getString("icon_url");

                        Listdata app = new Listdata();
                        app.setLname(app_name);
                        app.setLpackage(package_name);
                        app.setLicon(icon_url);
                        backList.add(app);

                        // Because publishing happens inside the loop, a JSONException on a later
                        // entry still leaves the earlier ones visible. For example, if the third
                        // entry lacks icon_url, getString throws and the first two stay in the
                        // static list.
                        app.setBacklist(backList);
                    }
                }
            } catch (ClientProtocolException e) {
            } catch (IOException | JSONException e) {
            }


            // The exceptions above are swallowed, so onPostExecute runs even after a network or
            // parse failure and shows whatever the static list holds.
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap result) {

            // Runs on the UI thread. A new adapter re-reads the static list, so it shows whatever
            // was last published, which may be from an earlier load. The list's own context
            // stays set after the fragment has left its activity.
            adapter = new AppListAdapter(listview.getContext());
            listview.setAdapter(adapter);


        }
    }

    /**
     * Binds rows from the list captured at construction. It holds the same list object that
     * getBacklist returned, so a later task that publishes a new list does not change this
     * adapter.
     */
    public static class AppListAdapter extends BaseAdapter {
        Context context;
        LayoutInflater inflater;

        /**
         * Three drawables for the rating icon, indexed by a random value from min to max
         * inclusive.
         */
        int[] rateimg = new int[]{
                R.drawable.ic_tab_favourite,
                R.drawable.ic_tab_favourite, R.drawable.ic_tab_favourite};
        int min = 0;
        int max = 2;

        ArrayList<Listdata> arr_data = new ArrayList<Listdata>();

        public AppListAdapter(Context context1) {
            context = context1;
            inflater = (LayoutInflater) context1.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            arr_data = Listdata.getBacklist();

        }

        @Override
        public int getCount() {
            return arr_data.size();
        }

        @Override
        public Object getItem(int arg0) {
            return arg0;
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(final int position, View vi, final ViewGroup parent) {
            ViewHolder holder;
            // Rows are inflated once and then reused. The ViewHolder stored as the view's tag
            // avoids repeated findViewById calls on recycled rows.
            if (vi == null) {
                vi = inflater.inflate(R.layout.row, null);
                holder = new ViewHolder();
                holder.ltxt = vi.findViewById(R.id.ltxt);
                holder.licon = vi.findViewById(R.id.licon);
                holder.rate = vi.findViewById(R.id.rate);

                vi.setTag(holder);
            } else {
                holder = (ViewHolder) vi.getTag();
            }

            holder.licon.setTag(arr_data.get(position).getLicon());
            // Picasso loads the icon URL asynchronously into the possibly reused image view.
            Picasso.with(context)
                    .load(arr_data.get(position).getLicon())
                    .into(holder.licon);

            Random r = new Random();
            // nextInt(3) + 0 gives 0, 1 or 2, matching the three entries of rateimg; a draw of 2
            // selects rateimg[2]. A fresh pick on every bind means a row's icon can change when it
            // is recycled and redrawn.
            int img = r.nextInt(max - min + 1) + min;

            holder.ltxt.setText(arr_data.get(position).getLname());
            holder.rate.setImageResource(rateimg[img]);

            return vi;
        }

        public static class ViewHolder {
            public ImageView licon, rate;
            public TextView ltxt;


        }
    }

    /**
     * One app entry holding a name, a package and an icon URL, with fields starting as empty
     * strings. The static backlist is the list that newly built adapters read.
     */
    public static class Listdata {
        String lname = "", lpackage = "", licon = "";

        public static ArrayList<Listdata> backlist = new ArrayList<Listdata>();

        public String getLname() {
            return lname;
        }

        public void setLname(String lname) {
            this.lname = lname;
        }

        public String getLPackage() {
            return lpackage;
        }

        public void setLpackage(String lpackage) {
            this.lpackage = lpackage;
        }

        public String getLicon() {
            return licon;
        }

        public void setLicon(String licon) {
            this.licon = licon;
        }

        public static ArrayList<Listdata> getBacklist() {
            return backlist;
        }

        /**
         * Although this is an instance method, it replaces the static list for every caller.
         */
        public void setBacklist(ArrayList<Listdata> backlist) {
            Listdata.backlist = backlist;
        }

    }

    }
