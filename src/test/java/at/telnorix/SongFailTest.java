/*
 * Runs a solo round whose first song cannot play, then checks that the song is reported to the
 * quiz server and skipped. The broken round closes itself and its report is read from the server's
 * fail list. The round that follows must start at the next song and offer that song's title as the
 * right answer.
 */
package at.telnorix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import objects.Song;
import quizserver.QuizServer;

public class SongFailTest extends AppTestBase {

    @Test
    public void unplayableSongIsReportedAndSkipped() throws Exception {
        installVideoApp();
        Song[] songs = new Song[10];
        // Its video id "gone" is not 11 characters long, so the player's loadVideo answers
        // NOT_PLAYABLE.
        songs[0] = new Song("901", "https://video.example/watch?v=gone", "0:10", "A", "B", "C", "Lost Tune",
                "gone", "Nobody - Lost Tune");
        for (int i = 1; i < songs.length; i++) {
            songs[i] = new Song("902", "https://video.example/watch?v=Kq2wEr5Ty8u", "0:10", "D", "E", "F",
                    "Found Tune", "Kq2wEr5Ty8u", "Somebody - Found Tune");
        }
        Intent round = new Intent(RuntimeEnvironment.getApplication(), SoloGame.class)
                .putExtra("key", 1).putExtra("Songs", songs);
        final SoloGame broken = open(SoloGame.class, round);

        waitFor(() -> broken.isFinishing());
        // The fail list is static and kept across tests, so only its newest entry belongs to this
        // round.
        assertArrayEquals(new String[]{"901", "NOT_PLAYABLE"}, QuizServer.fails.get(QuizServer.fails.size() - 1));

        SoloGame game = SoloGameTest.answersShown(next(broken, SoloGame.class));
        // Song 902 was at index 1, so the new round has moved every song up one place.
        assertEquals("902", game.songs[0].getSongId());
        // A full list loses its last slot too, so no song is played twice.
        assertNull(game.songs[9]);
        Button right = SoloGameTest.answer(game, true);
        assertEquals("Found Tune", right.getText().toString());
    }
}
