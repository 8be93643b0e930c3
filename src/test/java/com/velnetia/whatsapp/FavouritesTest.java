/*
 * Fills the fav table through the Hindi pager, then checks the favourites list, its pager, sharing
 * and removal.
 */
package com.velnetia.whatsapp;

import static org.junit.Assert.assertEquals;

import com.velnetia.whatsapp.activities.Hindi_last;
import com.velnetia.whatsapp.activities.fav_last;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

/** The favourites screen. */
public class FavouritesTest extends AppTest {

    @Test
    public void listsTheSavedStatusesAndRemovesOne() {
        // Saves the second Love status, moves one page on in the restarted pager and saves that
        // one too, giving two favourites in the order they were added.
        Hindi_last pager = StatusPagerTest.openSecondLoveStatus();
        click(pager, R.id.button1);
        pager = follow(pager, Hindi_last.class);
        click(pager, R.id.button4);
        click(pager, R.id.button1);

        MainActivity main = launch();
        click(main, R.id.favourites);
        FavActivity favourites = follow(main, FavActivity.class);
        assertEquals(Arrays.asList("Dil ki baat dil hi jaane.", "Pyaar ek ehsaas hai."), rows(favourites));
        // Row 1 is the second and last favourite; the pager opens on it, and button4 leaves it in
        // place, as the shared text shows.
        tap(favourites, 1);
        fav_last last = follow(favourites, fav_last.class);
        assertEquals("Pyaar ek ehsaas hai.", shown(last));
        click(last, R.id.button4);
        assertEquals("Pyaar ek ehsaas hai.", share(last));

        // Removing restarts FavActivity, whose list then shows only the favourite that remains.
        click(last, R.id.buttonf);
        assertEquals(Collections.singletonList("Dil ki baat dil hi jaane."), favourites());
        assertEquals(Collections.singletonList("Dil ki baat dil hi jaane."),
                rows(follow(last, FavActivity.class)));
    }

    @Test
    public void opensEmptyWithoutFavourites() {
        MainActivity main = launch();
        click(main, R.id.favourites);
        // With an empty fav table, the list has no rows rather than failing.
        assertEquals(Collections.emptyList(), rows(follow(main, FavActivity.class)));
    }
}
