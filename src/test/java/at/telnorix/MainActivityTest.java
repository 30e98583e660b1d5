/*
 * Checks the labels on the main menu's buttons. It also checks that the menu refuses the screens
 * it can't start, with a toast and no new activity: multiplayer is switched off, and solo can't
 * start without the video app.
 */
package at.telnorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTestBase {

    @Test
    public void menuOpensWithItsButtonsAndRefusesWhatItCantStart() {
        MainActivity menu = open(MainActivity.class, null);
        assertEquals("Solo", menu.startSoloGame.getText().toString());
        assertEquals("Options", menu.options.getText().toString());

        menu.bMulti.performClick();
        assertEquals("Multiplayer is not available!!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(menu).getNextStartedActivity());

        // The video app isn't installed here.
        menu.startSoloGame.performClick();
        assertEquals("You need to install YoutubeApp!", ShadowToast.getTextOfLatestToast());
        ((Button) menu.findViewById(R.id.offlinemulti)).performClick();
        // Offline multiplayer starts nothing either while the video app is missing.
        assertNull(shadowOf(menu).getNextStartedActivity());
    }
}
