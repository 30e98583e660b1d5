/*
 * Plays solo games from the main menu against the quiz server and checks scoring, the answer and
 * link shown after a guess, the button colours, the time limit and the closing summary. The
 * helpers walk from the menu to a category to SoloGame, and wait until the answer buttons are
 * enabled, which marks the round as loaded. Points are read from the shared preferences file that
 * the game writes.
 */
package at.telnorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import objects.Song;

public class SoloGameTest extends AppTestBase {

    /** Opens the solo game from the main menu in the category of the given button. */
    static SoloGame openSolo(int categoryButton) {
        installVideoApp();
        MainActivity menu = open(MainActivity.class, null);
        menu.startSoloGame.performClick();
        SongOptions options = next(menu, SongOptions.class);
        options.findViewById(categoryButton).performClick();
        return next(options, SoloGame.class);
    }

    static SoloGame startSolo(int categoryButton) throws Exception {
        return answersShown(openSolo(categoryButton));
    }

    static SoloGame answersShown(final SoloGame game) throws Exception {
        waitFor(() -> game.findViewById(R.id.button1).isEnabled());
        return game;
    }

    /** The answer button that holds the current song's title, or with right false one that doesn't. */
    static Button answer(SoloGame game, boolean right) {
        for (int id : new int[]{R.id.button1, R.id.button2, R.id.button3, R.id.button4}) {
            Button button = game.findViewById(id);
            // Comparing the match against the flag lets one loop return either the right button or
            // the first wrong one.
            if (button.getText().toString().equals(game.songs[0].getRichtig()) == right) {
                return button;
            }
        }
        throw new AssertionError("no such answer");
    }

    static int drawableOf(View view) {
        // Reads the resource id the background was built from, which is how the test tells the
        // colour of an answer button.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void wholeGameScoresRightAnswersAndEndsWithItsSummary() throws Exception {
        SoloGame game = startSolo(R.id.button80);
        Song first = game.songs[0];
        assertEquals("2", first.getSongId().substring(0, 1));

        answer(game, true).performClick();
        assertEquals(1, game.getSharedPreferences("TelnoRix", Context.MODE_PRIVATE).getInt("points", 0));
        assertEquals(first.getFullText(), ((TextView) game.findViewById(R.id.rightAnswer)).getText().toString());
        TextView link = game.findViewById(R.id.songLink);
        assertEquals(View.VISIBLE, link.getVisibility());
        // The link view must hold a clickable span whose URL is the song's link.
        assertEquals(first.getLink(), ((Spanned) link.getText()).getSpans(0, link.length(), URLSpan.class)[0].getURL());

        int rounds = 1;
        // Rounds go on until songs[0] comes back null. Each of them is answered wrongly, so the
        // score stays at the single point from the first round.
        while (game.songs[0] != null) {
            game.findViewById(R.id.clickNext).performClick();
            game = answersShown(next(game, SoloGame.class));
            rounds++;
            Button wrong = answer(game, false);
            wrong.performClick();
            assertEquals(R.drawable.redbutton, drawableOf(wrong));
        }
        assertEquals(1, game.getSharedPreferences("TelnoRix", Context.MODE_PRIVATE).getInt("points", 0));

        game.findViewById(R.id.nextGame).performClick();
        SoloGame end = next(game, SoloGame.class);
        Dialog waiting = ShadowDialog.getLatestDialog();
        assertTrue(waiting instanceof ProgressDialog);
        // Cancelling the waiting dialog and then idling the looper is what brings up the summary.
        waiting.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog summary = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Game ended!", shadowOf(summary).getTitle().toString());
        // For example, after five rounds the message reads Songs played: 5, then Guess correctly:
        // 1 on a new line.
        assertEquals("Songs played: " + rounds + "\nGuess correctly: 1", shadowOf(summary).getMessage().toString());
        summary.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(end.isFinishing());
    }

    @Test
    public void noAnswerInTimeIsTimeOver() throws Exception {
        SoloGame game = startSolo(R.id.button2010);
        Button right = answer(game, true);
        // Leaving the question unanswered until the timer runs out must turn the right button
        // green and add no points.
        waitFor(() -> "Time over!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.greenbutton, drawableOf(right));
        assertEquals(0, game.getSharedPreferences("TelnoRix", Context.MODE_PRIVATE).getInt("points", 0));
    }
}
