/*
 * Follows one favourite through its whole life. It is starred in a solo round, shown in the
 * favourites list reached from the main menu, opened as a link, and deleted after a confirmation.
 */
package at.telnorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.ImageButton;
import android.widget.ListView;

import androidsqlite.DatabaseHandler;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import objects.Song;

public class FavouritesTest extends AppTestBase {

    @Test
    public void starredSongIsListedOpenedAndDeleted() throws Exception {
        SoloGame game = SoloGameTest.startSolo(R.id.button90);
        Song song = game.songs[0];
        SoloGameTest.answer(game, true).performClick();

        ImageButton star = game.findViewById(R.id.favouriteButton);
        // This handler opens the same database the game writes to, so it can check the table
        // directly.
        DatabaseHandler db = new DatabaseHandler(game);
        star.performClick();
        assertEquals(song.getFullText(), db.getAllFavourites().get(0).getName());
        assertEquals(android.R.drawable.star_big_on, SoloGameTest.drawableOf(star));
        // A second click removes the favourite again, and a third click stores it once more for
        // the list checked below.
        star.performClick();
        assertTrue(db.getAllFavourites().isEmpty());
        star.performClick();

        MainActivity menu = open(MainActivity.class, null);
        menu.options.performClick();
        Options options = next(menu, Options.class);
        options.findViewById(R.id.bFavourites).performClick();
        ShowAllFavourites favourites = next(options, ShowAllFavourites.class);
        ListView list = favourites.findViewById(R.id.favouriteSongs);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(song.getFullText(), list.getAdapter().getItem(0));

        // A plain item click must start a view intent whose data is the song's link.
        list.performItemClick(null, 0, 0);
        Intent view = shadowOf(favourites).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(song.getLink(), view.getDataString());

        // The long-click listener is called directly and its confirmation dialog is accepted.
        // Idling the looper then lets the deletion and the list refresh run before both are
        // checked.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getCount());
        assertTrue(db.getAllFavourites().isEmpty());
    }
}
