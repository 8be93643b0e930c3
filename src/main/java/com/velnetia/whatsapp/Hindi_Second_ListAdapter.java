/*
 * Fills a list with Hindi status strings, one font.ttf text row each. Constructing it publishes
 * the array to Constant.statuses for English_last. Row positions therefore equal indexes that
 * English_last receives as its start page.
 */
package com.velnetia.whatsapp;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velnetia.whatsapp.activities.HindiSecondActivity;

public class Hindi_Second_ListAdapter extends BaseAdapter {

	Activity act;
	String arrlist[];
	LayoutInflater myinflater;
	
	public Hindi_Second_ListAdapter(HindiSecondActivity page,
			String[] arrayList) {
		act = page;
		arrlist = arrayList;
		myinflater = (LayoutInflater) page.getSystemService(page.LAYOUT_INFLATER_SERVICE);
        // Overwrites the same Constant.statuses that the English adapter sets. The last list built
        // decides what English_last pages through.
        Constant.statuses=arrlist;
	}
	
	@Override
	public int getCount() {
		// The array must be non-null; its length fixes the row count.
		return arrlist.length;
	}

	@Override
	public Object getItem(int arg0) {
		// Returns the position rather than the string; the text is read from the array by index.
		return arg0;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {

		// Every call inflates a new row and ignores the recycled view in arg1; the typeface is
		// also created from assets on each call.
		View myview = myinflater.inflate(R.layout.one_rawitem, null);
		TextView txt = myview.findViewById(R.id.txt);
        Typeface typeface = Typeface.createFromAsset(act.getAssets(), "font.ttf");
		txt.setTypeface(typeface);
		txt.setText(arrlist[arg0]);
		
		return myview;

	}

}
