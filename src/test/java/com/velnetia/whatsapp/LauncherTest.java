/*
 * Checks MainActivity's category rows and the three ways it leaves: a tapped row, the English
 * button and the favourites button.
 */
package com.velnetia.whatsapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.velnetia.whatsapp.activities.EnglishSecondActivity;

import org.junit.Test;

import java.util.Arrays;

/** The launcher. */
public class LauncherTest extends AppTest {

    @Test
    public void listsTheCategoriesAndOpensTheTappedOne() {
        MainActivity main = launch();
        assertEquals(Arrays.asList("Attitude", "Love", "Friendship", "Motivation"), rows(main));
        tap(main, 2);
        // Inspects the intent instead of following it, since this test is about what the launcher
        // sends: row 2 must arrive as pos 2.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals("com.velnetia.whatsapp.activities.HindiSecondActivity", next.getComponent().getClassName());
        // -1 is the fallback when pos is missing, so a missing extra fails here.
        assertEquals(2, next.getIntExtra("pos", -1));

        click(main, R.id.english);
        assertEquals(EnglishSecondActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main, R.id.favourites);
        assertEquals(FavActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
