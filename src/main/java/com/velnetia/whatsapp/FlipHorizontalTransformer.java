/*
 * Gives a ViewPager a flip animation; transformPage is called for every attached page on each
 * scroll step.
 */
package com.velnetia.whatsapp;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Turns each page about its vertical axis as it is swiped: the page stays in place, the outgoing
 * one is hidden once it has turned half way, and the incoming one shows from then on.
 */
public class FlipHorizontalTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        // A page in view has position between -1 and 1, so rotation spans -180 to 180; at 0.6 it
        // is 108, past 90, so the page hides.
        float rotation = 180f * position;
        page.setVisibility(Math.abs(rotation) > 90f ? View.INVISIBLE : View.VISIBLE);
        // Cancels the pager's own sliding so the page stays centred while it turns.
        page.setTranslationX(-position * page.getWidth());
        page.setPivotX(page.getWidth() * 0.5f);
        page.setPivotY(page.getHeight() * 0.5f);
        page.setRotationY(rotation);
    }
}
