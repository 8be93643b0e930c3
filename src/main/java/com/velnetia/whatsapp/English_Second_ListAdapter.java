/*
 * Fills a list with one text row per status string, each drawn in the font.ttf asset. Building the
 * adapter also publishes its array as Constant.statuses, which English_last pages through. It must
 * therefore be constructed before that screen opens, and its positions match indexes in
 * Constant.statuses.
 */
package com.velnetia.whatsapp;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velnetia.whatsapp.activities.EnglishSecondActivity;

public class English_Second_ListAdapter extends BaseAdapter {

    Activity act;
    String arrlist[];
    LayoutInflater myinflater;

    public English_Second_ListAdapter(EnglishSecondActivity page,
                                      String[] arrayList) {
        act = page;
        arrlist = arrayList;
        myinflater = (LayoutInflater) page.getSystemService(page.LAYOUT_INFLATER_SERVICE);
        Constant.statuses=arrlist;
    }

    @Override
    public int getCount() {
        // The array must be non-null; an empty array gives an empty list.
        return arrlist.length;
    }

    @Override
    public Object getItem(int arg0) {
        // Returns the position, not the text; callers needing the string read it by index from the
        // array.
        return arg0;
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int arg0, View arg1, ViewGroup arg2) {

        // A new row is inflated on every call and arg1, the recycled view, is not reused; the font
        // is loaded from assets each time.
        View myview = myinflater.inflate(R.layout.one_rawitem, null);
        TextView txt = myview.findViewById(R.id.txt);
        Typeface typeface = Typeface.createFromAsset(act.getAssets(), "font.ttf");
        txt.setTypeface(typeface);
        txt.setText(arrlist[arg0]);

        return myview;

    }
}
