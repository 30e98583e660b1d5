/*
 * Plays one round of a song quiz: songs are fetched asynchronously by GetSongs with the "key"
 * extra of the starting intent, and tapping the start button puts the right title and three wrong
 * ones on four buttons in random order, then initializes a chromeless YouTube player. Once the
 * video starts, a Timer ticks each second and fills a progress bar, not counting ticks while the
 * player is buffering, and pauses the player when the count passes 15. A pause after time is up
 * with no answer shows the solution, as does any answer tap; richtigAntwort records 0 for
 * unanswered, 1 for wrong and 2 for right. Tapping the result layout, or startNew, finishes the
 * activity and restarts it with the same intent for a new round.
 */
package at.telnorix;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayer.ErrorReason;
import com.google.android.youtube.player.YouTubePlayer.PlaybackEventListener;
import com.google.android.youtube.player.YouTubePlayer.PlayerStateChangeListener;
import com.google.android.youtube.player.YouTubePlayer.Provider;
import com.google.android.youtube.player.YouTubePlayerView;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import mysql.GetSongs;

import objects.Song;

public class MultiGame extends YouTubeBaseActivity implements
        YouTubePlayer.OnInitializedListener {


    private Button qButton1, qButton2, qButton3, qButton4, startGame;
    private TextView rightAnswer;

    /**
     * Created in onVideoStarted and cancelled on pause, on Back and in onDestroy; it stays null
     * until a video has started.
     */
    private Timer timer;
    /**
     * isTimeOver is set when the timer pauses the player, isPlaying lets that pause happen only
     * once, and isBuffering, mirrored from the playback listener, holds back the count.
     */
    private boolean isTimeOver, isPlaying, isBuffering;
    /**
     * timeGo counts played seconds for the progress bar; randomSong indexes songs and is 0 after
     * loading; randomRichtig is the 1-based button holding the right title.
     */
    private int timeGo, randomSong, richtigAntwort, randomRichtig;
    private EventListener event;
    private ProgressBar mProgressBar;
    private YouTubePlayerView youTubeView;
    private LinearLayout layout;
    private static final int RECOVERY_DIALOG_REQUEST = 1;
    private Intent starterIntent;
    /**
     * Reused for the song-list dialog and for the dialog shown while each video loads; each new
     * dialog replaces the reference.
     */
    public ProgressDialog loading;

    public Song[] songs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.multigame);

        starterIntent = getIntent();

        richtigAntwort = 0;
        youTubeView = (YouTubePlayerView) findViewById(R.id.youtube_view);
        // The player area stays invisible while the question is open; showRightAnswer makes it
        // visible.
        youTubeView.setVisibility(View.INVISIBLE);
        isBuffering = false;
        isPlaying = false;
        timeGo = 0;
        event = new EventListener();

        // The songs arrive later on the main thread; until then songs is null, and the
        // non-cancelable loading dialog stays up until the result arrives.
        loadSongs();


        mProgressBar = (ProgressBar) findViewById(R.id.progressbar);
        mProgressBar.setProgress(timeGo);

        layout = (LinearLayout) findViewById(R.id.nextGame);


        rightAnswer = (TextView) findViewById(R.id.rightAnswer);
        rightAnswer.setVisibility(View.INVISIBLE);


        startGame = (Button) findViewById(R.id.startGame);

        qButton1 = (Button) findViewById(R.id.button1);
        qButton2 = (Button) findViewById(R.id.button2);
        qButton3 = (Button) findViewById(R.id.button3);
        qButton4 = (Button) findViewById(R.id.button4);

        startGame.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                setButtonAnswers();
            }
        });

    }

    /**
     * Finishing before starting the same intent gives a fresh activity, so the next round loads
     * songs again with the same "key" extra.
     */
    public void startNew(View view) {
        finish();
        startActivity(starterIntent);

    }

    private void showRightAnswer() {
        // Disabling all four buttons lets only the first answer count.
        qButton1.setEnabled(false);
        qButton2.setEnabled(false);
        qButton3.setEnabled(false);
        qButton4.setEnabled(false);

        rightAnswer.setText(songs[randomSong].getFullText());
        rightAnswer.setVisibility(View.VISIBLE);
        youTubeView.setVisibility(View.VISIBLE);

        // From here on a tap on the layout restarts the activity for a new round.
        layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
                startActivity(starterIntent);
            }
        });

    }

    private OnClickListener rightAnswer() {

        OnClickListener rightAnswerButton = new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Toast.makeText(getApplicationContext(), "Right answer!", Toast.LENGTH_LONG).show();

                // 2 marks a right answer; onPaused checks for 0 before showing the time-over
                // message, so an answered round gets no second result.
                richtigAntwort = 2;
                showRightAnswer();
            }
        };

        return rightAnswerButton;

    }

    private OnClickListener falseAnswer() {

        OnClickListener falseAnswerButton = new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Toast.makeText(getApplicationContext(), "Wrong answer!", Toast.LENGTH_LONG).show();

                // 1 marks a wrong answer, which equally suppresses the time-over handling in
                // onPaused.
                richtigAntwort = 1;
                showRightAnswer();
            }
        };

        return falseAnswerButton;

    }

    /**
     * Reached only from onPaused after the timer's pause when no answer was given.
     */
    private void timeOver() {
        Toast.makeText(getApplicationContext(), "Time over!", Toast.LENGTH_LONG).show();
        showRightAnswer();
    }

    private void setButtonAnswers() {

        Random random = new Random();
        // nextInt(4) gives 0 to 3, so randomRichtig is 1 to 4 and names the button that gets the
        // right title. For example 3 puts getRichtig on button 3 with fail1, fail3 and fail2 on
        // buttons 1, 2 and 4, and only button 3 receives the rightAnswer listener.
        randomRichtig = random.nextInt(4) + 1;

        if (randomRichtig == 1) {
            qButton1.setText(songs[randomSong].getRichtig());
            qButton2.setText(songs[randomSong].getFail2());
            qButton3.setText(songs[randomSong].getFail3());
            qButton4.setText(songs[randomSong].getFail1());

            qButton1.setOnClickListener(rightAnswer());
            qButton2.setOnClickListener(falseAnswer());
            qButton3.setOnClickListener(falseAnswer());
            qButton4.setOnClickListener(falseAnswer());

        } else if (randomRichtig == 2) {
            qButton1.setText(songs[randomSong].getFail1());
            qButton2.setText(songs[randomSong].getRichtig());
            qButton3.setText(songs[randomSong].getFail3());
            qButton4.setText(songs[randomSong].getFail2());

            qButton2.setOnClickListener(rightAnswer());
            qButton1.setOnClickListener(falseAnswer());
            qButton3.setOnClickListener(falseAnswer());
            qButton4.setOnClickListener(falseAnswer());

        } else if (randomRichtig == 3) {
            qButton1.setText(songs[randomSong].getFail1());
            qButton2.setText(songs[randomSong].getFail3());
            qButton3.setText(songs[randomSong].getRichtig());
            qButton4.setText(songs[randomSong].getFail2());

            qButton3.setOnClickListener(rightAnswer());
            qButton2.setOnClickListener(falseAnswer());
            qButton1.setOnClickListener(falseAnswer());
            qButton4.setOnClickListener(falseAnswer());

        } else if (randomRichtig == 4) {
            qButton1.setText(songs[randomSong].getFail1());
            qButton2.setText(songs[randomSong].getFail2());
            qButton3.setText(songs[randomSong].getFail3());
            qButton4.setText(songs[randomSong].getRichtig());

            qButton4.setOnClickListener(rightAnswer());
            qButton2.setOnClickListener(falseAnswer());
            qButton3.setOnClickListener(falseAnswer());
            qButton1.setOnClickListener(falseAnswer());

        }
        // The player is initialized only after the buttons are filled, so the clip starts with the
        // choices already shown.
        startSong();
    }

    /**
     * Turns an "m:s" start time into milliseconds: "1:30" gives (1×60+30)×1000 = 90000. Parts
     * after the second are ignored; fewer than two parts or a non-number throws.
     */
    public int getMilliSeconds(String times) {

        String[] tokens = times.split(":");
        int min = Integer.parseInt(tokens[0]);
        int second = Integer.parseInt(tokens[1]);

        int sum = (min * 60) + second;
        sum = sum * 1000;

        return sum;
    }

    public void startSong() {
        youTubeView.initialize(Config.DEVELOPER_KEY, MultiGame.this);
    }

    public void loadSongs(){
        loading = ProgressDialog.show(this, "Load Song", "Please wait...", true, true);
        loading.setIndeterminate(false);
        loading.setCancelable(false);
        // Passes the intent's "key" extra to GetSongs, or -1 when it is missing.
        new GetSongs(this, getIntent().getIntExtra("key", -1)) {
            @Override
            protected void onPostExecute(Song[] result) {
                super.onPostExecute(result);
                songs = result;
                randomSong = 0;
                MultiGame.this.loading.dismiss();
                // A null first song is taken as a failed load, and the activity finishes without
                // starting a round.
                if (songs[0] == null) {
                    Toast.makeText(getApplicationContext(), "No internet-connection or other problem", Toast.LENGTH_LONG).show();
                    finish();
                }
            }
        }.execute();
    }

    @Override
    public void onInitializationFailure(Provider provider,
                                        YouTubeInitializationResult result) {

        // Recoverable errors show the library's dialog; when it returns, onActivityResult
        // initializes the player again via RECOVERY_DIALOG_REQUEST.
        if (result.isUserRecoverableError()) {
            result.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show();
        } else {
            String errorMessage = String.format(
                    getString(R.string.error_player), result.toString());
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onInitializationSuccess(Provider provider, YouTubePlayer player,
                                        boolean wasRestored) {
        // Starts playback at the song's getStartAtMin offset, converted by getMilliSeconds.
        player.loadVideo(songs[randomSong].getCode(), getMilliSeconds(songs[randomSong].getStartAtMin()));
        // CHROMELESS hides the player controls, so playback is driven only by this code.
        player.setPlayerStyle(YouTubePlayer.PlayerStyle.CHROMELESS);
        player.setPlaybackEventListener(event);

        // A final copy so the Runnable inside the TimerTask can pause this player.
        final YouTubePlayer playerFinal = player;
        player.setPlayerStateChangeListener(new PlayerStateChangeListener() {

            @Override
            public void onLoading() {
                // Replaces loading with a new dialog; onVideoStarted or onError dismisses it.
                loading = ProgressDialog.show(MultiGame.this, "Load Songs", "Please wait...", true, true);
                loading.setIndeterminate(true);
                loading.setCancelable(false);
            }

            @Override
            public void onLoaded(String arg0) {

            }

            @Override
            public void onVideoStarted() {
                loading.dismiss();
                // A new Timer on each start, since onPaused cancels the previous one and a
                // cancelled Timer cannot schedule again.
                timer = new Timer();
                // Counts the seconds of playback and pauses the player once the time is up
                timer.schedule(new TimerTask() {

                                   @Override
                                   public void run() {

                                       // Runs on the Timer thread every 1000 ms starting at once:
                                       // ticks while timeGo is 0 to 15 raise it to 16 unless
                                       // buffering, so about 16 played seconds; the first tick
                                       // with timeGo at 16 posts the pause.
                                       if (timeGo <= 15) {
                                           if (!isBuffering) {
                                               timeGo = timeGo + 1;
                                           }
                                           mProgressBar.setProgress(timeGo);
                                           isPlaying = true;
                                       } else {
                                           // The player is paused on the main thread.
                                           runOnUiThread(new Runnable() {
                                               @Override
                                               public void run() {
                                                   // isPlaying, set false here, lets only the first
                                                   // posted Runnable pause the player; ticks that still
                                                   // arrive before onPaused cancels the timer do
                                                   // nothing.
                                                   if (isPlaying) {
                                                       isPlaying = false;
                                                       isTimeOver = true;
                                                       playerFinal.pause();
                                                   }
                                               }
                                           });
                                       }
                                   }
                               }, 0, 1000
                );

            }

            @Override
            public void onVideoEnded() {
            }

            @Override
            public void onError(ErrorReason errorReason) {
                // Only closes the dialog; the round stays unanswered and no timer starts.
                loading.dismiss();
            }

            @Override
            public void onAdStarted() {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the ticks and closes a loading dialog once the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
        loading.dismiss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back cancels the timer first so no tick runs after finish; the event is reported as not
        // handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (timer != null) {
                timer.cancel();
            }

            finish();
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {

        // Only the recovery dialog's result retries initialization; resultCode and data are not
        // checked.
        if (requestCode == RECOVERY_DIALOG_REQUEST) {
            getYouTubePlayerProvider().initialize(Config.DEVELOPER_KEY, this);
        }
    }

    private YouTubePlayer.Provider getYouTubePlayerProvider() {
        return (YouTubePlayerView) findViewById(R.id.youtube_view);
    }

    private final class EventListener implements PlaybackEventListener {

        @Override
        public void onPlaying() {
            Log.e("Status", "Playing");
        }

        @Override
        public void onBuffering(boolean isBuff) {
            // Mirrors the player's buffering state into isBuffering, which holds back the tick
            // count.
            if (isBuff == true) {
                isBuffering = true;
            } else {
                isBuffering = false;
            }
        }

        @Override
        public void onPaused() {
            Log.e("Status", "Paused");
            // Any pause stops the ticks, whether the timer or the player caused it.
            if (timer != null) {
                timer.cancel();
            }

            // Both must hold: time ran out and no answer was given; isTimeOver is cleared first so
            // a later pause cannot repeat the message.
            if (isTimeOver) {
                if (richtigAntwort == 0) {
                    isTimeOver = false;
                    timeOver();
                }
            }
        }

        @Override
        public void onSeekTo(int arg0) {

        }

        @Override
        public void onStopped() {
            Log.e("Status", "Stopped");
        }
    }

}
