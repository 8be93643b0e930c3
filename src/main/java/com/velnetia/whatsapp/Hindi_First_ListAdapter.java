/*
 * Lists Hindi_First_array items as text rows, showing each item's getCat_name() value in the
 * font.ttf asset. Unlike the string-array adapters it writes nothing to Constant.
 */
package com.velnetia.whatsapp;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class Hindi_First_ListAdapter extends BaseAdapter {

	Context ctx;
	ArrayList<Hindi_First_array> ar_list;
	LayoutInflater myInflater;
	
	public Hindi_First_ListAdapter(Context context,
			ArrayList<Hindi_First_array> arr_list) {
		ctx = context;
		ar_list = arr_list;
		myInflater = (LayoutInflater) context.getSystemService(ctx.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		// Count follows the list size, so the list must be non-null; later changes to it show only
		// after the list view refreshes.
		return ar_list.size();
	}

	@Override
	public Object getItem(int arg0) {
		// Returns the element itself, unlike the string adapters, which return the position.
		return ar_list.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {

		// A fresh row is inflated per call, ignoring arg1, and the font asset is loaded again each
		// time.
		View myView = myInflater.inflate(R.layout.one_rawitem, null);
		TextView txt = myView.findViewById(R.id.txt);

        Typeface typeface = Typeface.createFromAsset(ctx.getAssets(), "font.ttf");
		txt.setTypeface(typeface);
		
		txt.setText(ar_list.get(arg0).getCat_name());
		
		return myView;
	}

}
