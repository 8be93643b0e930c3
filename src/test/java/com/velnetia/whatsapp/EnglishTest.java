/*
 * Walks the English path end to end: the list against the resource array, the pager opened on the
 * fourth row, moving forward twice, sharing, and then saving and removing the shown status as a
 * favourite.
 */
package com.velnetia.whatsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velnetia.whatsapp.activities.EnglishSecondActivity;
import com.velnetia.whatsapp.activities.English_last;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

/** The English statuses. */
public class EnglishTest extends AppTest {

    @Test
    public void listsTheStatusesAndPagesSharesAndSavesThem() {
        MainActivity main = launch();
        click(main, R.id.english);
        EnglishSecondActivity list = follow(main, EnglishSecondActivity.class);
        assertEquals(Arrays.asList(list.getResources().getStringArray(R.array.english_status)), rows(list));
        // Row 3 is the fourth status; two presses of button4 then move the pager two statuses
        // further on.
        tap(list, 3);
        English_last pager = follow(list, English_last.class);
        assertEquals("Do what you love, love what you do.", shown(pager));
        click(pager, R.id.button4);
        click(pager, R.id.button4);
        assertEquals("Silence is the best answer to a fool.", shown(pager));
        assertEquals("Silence is the best answer to a fool.", share(pager));

        click(pager, R.id.button1);
        assertEquals(Collections.singletonList("Silence is the best answer to a fool."), favourites());
        // Saving restarts English_last, so the test follows that intent and checks that the new
        // instance offers the remove button.
        pager = follow(pager, English_last.class);
        assertTrue(showing(pager, R.id.buttonf));
        click(pager, R.id.buttonf);
        assertEquals(Collections.emptyList(), favourites());
    }
}
