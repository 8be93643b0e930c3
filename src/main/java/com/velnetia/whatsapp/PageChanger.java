/*
 * Feeds a ViewPager one inflated one_rawitem view per string. instantiateItem inflates and
 * attaches a page, and destroyItem detaches it. isViewFromObject matches the two by identity
 * because the page view itself is the key object. The typeface is loaded once in the constructor
 * and reused for every page.
 */
package com.velnetia.whatsapp;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * One status per page, shown like a list row in the font.ttf asset font. The starting page is
 * selected by the caller's ViewPager.
 */
public class PageChanger extends PagerAdapter {

    String arrlist[];
    LayoutInflater myinflater;
    Typeface typeface;

    public PageChanger(Activity page, String[] arrayList, int start) {
        arrlist = arrayList;
        myinflater = (LayoutInflater) page.getSystemService(page.LAYOUT_INFLATER_SERVICE);
        // Throws at construction if font.ttf is not among the assets.
        typeface = Typeface.createFromAsset(page.getAssets(), "font.ttf");
    }

    @Override
    public int getCount() {
        // An empty array gives a pager with no pages; a null one throws here.
        return arrlist.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View myview = myinflater.inflate(R.layout.one_rawitem, container, false);
        TextView txt = myview.findViewById(R.id.txt);
        txt.setTypeface(typeface);
        txt.setText(arrlist[position]);
        // A PagerAdapter must attach the page itself; returning it without adding would leave the
        // pager blank.
        container.addView(myview);
        return myview;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
