/*
 * Plays offline multiplayer rounds through MultiGame and checks its loading dialog. Songs load in
 * the background, so loaded waits until the songs array is set before a test touches the round.
 * The second test swaps in a song whose video fails, and then points the server address at a
 * socket that never answers, to check that the dialog closes in both cases.
 */
package at.telnorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.net.ServerSocket;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import objects.Song;

public class MultiGameTest extends AppTestBase {

    static MultiGame loaded(final MultiGame game) throws Exception {
        waitFor(() -> game.songs != null);
        return game;
    }

    @Test
    public void offlineRoundsPlayOneAfterAnother() throws Exception {
        installVideoApp();
        MainActivity menu = open(MainActivity.class, null);
        // A leftover score is stored first, so the test can see that opening the category screen
        // resets it to 0.
        menu.getSharedPreferences("TelnoRix", Context.MODE_PRIVATE).edit().putString("player1", "3").commit();
        menu.offlinemulti.performClick();
        SongOptionsOfflineMulti categories = next(menu, SongOptionsOfflineMulti.class);
        assertEquals("0", menu.getSharedPreferences("TelnoRix", Context.MODE_PRIVATE).getString("player1", null));
        categories.findViewById(R.id.bContact).performClick();
        MultiGame game = loaded(next(categories, MultiGame.class));
        Song song = game.songs[0];
        // The category behind bContact is expected to give song ids that start with 1.
        assertEquals("1", song.getSongId().substring(0, 1));

        game.findViewById(R.id.startGame).performClick();
        Button right = null;
        HashSet<String> shown = new HashSet<String>();
        for (int id : new int[]{R.id.button1, R.id.button2, R.id.button3, R.id.button4}) {
            Button button = game.findViewById(id);
            shown.add(button.getText().toString());
            if (button.getText().toString().equals(song.getRichtig())) {
                right = button;
            }
        }
        // Together the four buttons must show exactly the right title and the three wrong ones, in
        // any order.
        assertEquals(new HashSet<String>(Arrays.asList(song.getRichtig(), song.getFail1(), song.getFail2(),
                song.getFail3())), shown);
        // Waits until the loading dialog has closed before answering.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        right.performClick();
        assertEquals("Right answer!", ShadowToast.getTextOfLatestToast());
        TextView title = game.findViewById(R.id.rightAnswer);
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals(song.getFullText(), title.getText().toString());

        game.findViewById(R.id.nextGame).performClick();
        // Next round must start a fresh MultiGame that also loads its songs and starts.
        loaded(next(game, MultiGame.class)).findViewById(R.id.startGame).performClick();
    }

    @Test
    public void loadingDialogClosesWhenTheVideoFailsOrTheScreenCloses() throws Exception {
        installVideoApp();
        Intent round = new Intent(RuntimeEnvironment.getApplication(), MultiGame.class).putExtra("key", 1);
        MultiGame game = loaded(open(MultiGame.class, round));
        // Replaces the first song with one whose video fails, so starting the round must close the
        // dialog.
        game.songs[0] = new Song("901", "https://video.example/watch?v=gone", "0:10", "A", "B", "C", "Lost Tune",
                "gone", "Nobody - Lost Tune");
        game.findViewById(R.id.startGame).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // A server that takes the request and never answers keeps the songs loading.
        String served = Config.SERVER_URL;
        // Port 0 lets the system pick a free port. The socket stays open but never accepts or
        // answers, so the song request hangs.
        ServerSocket silent = new ServerSocket(0);
        Config.SERVER_URL = "http://127.0.0.1:" + silent.getLocalPort() + "/quiz/";
        ActivityController<MultiGame> closed = Robolectric.buildActivity(MultiGame.class, round).setup();
        // Destroying the screen while the load is still waiting must close its dialog.
        closed.pause().stop().destroy();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        silent.close();
        // Restores the server address so that later steps reach the working server.
        Config.SERVER_URL = served;
    }
}
