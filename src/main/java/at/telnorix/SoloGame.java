/*
 * Runs one round of a single-player song quiz per activity instance: it loads a batch of songs,
 * plays the first one in a nearly invisible YouTube player, and offers four answer buttons against
 * a countdown. Each move to the next round finishes this activity and relaunches it with the same
 * intent, carrying the song array in the "Songs" extra after the played entry has been shifted
 * out, so each new instance plays index 0. A round runs from loadSongs through startSong,
 * onInitializationSuccess and onVideoStarted to an answer handler or the timeout path, and both of
 * those end in showRightAnswer. When the array arrives with a null first slot, an interstitial ad
 * and a summary dialog end the game.
 */
package at.telnorix;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidsqlite.DatabaseHandler;
import androidsqlite.SongFavourite;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import mysql.GetSongs;
import mysql.sendfail;

import objects.Song;

public class SoloGame extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {
    /**
     * Request code passed to the player's recovery dialog; onActivityResult matches it to retry
     * initialization.
     */
    private final static int RECOVERY_DIALOG_REQUEST = 1;
    public Song[] songs;
    public ProgressDialog loading;
    /**
     * randomRichtig is the 1-based button (1..4) holding the correct text; richtigAntwort is 0
     * while unanswered, 1 after a wrong click, 2 after a right click and 3 after a timeout; timeGo
     * counts countdown seconds from -1 and ends the round once it passes 15.
     */
    private int randomRichtig, randomSong, musicOption, richtigAntwort, countTimeOut, countRequests, timeGo;
    /**
     * isBuffering freezes the countdown, isPlaying lets the timeout pause the player only once,
     * and isTimeOver tells onPaused that the pause came from the countdown.
     */
    private boolean songFavourite, isCanceled,isBuffering,isPlaying,isTimeOver;
    /**
     * Blink phase flag flipped on every 500 ms tick in blinkButton.
     */
    private boolean blackColor;
    /**
     * The intent this instance was started with; it is reused to relaunch the activity, so extras
     * put on it carry over to the next round.
     */
    private Intent starterIntent;
    private YouTubePlayerView youTubeView;
    private Button qButton1,qButton2,qButton3,qButton4;
    private EventListener event;
    private TextView rightAnswer,songLink;
    private LinearLayout layout,layout2;
    private ProgressBar mProgressBar;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    /**
     * timer drives the round countdown and the answer blinking; timerOut is the watchdog that
     * restarts the activity if no video starts while loading.
     */
    private Timer timer,timerOut;
    private ImageView clickNext;
    private ImageButton favouriteButton;
    private DatabaseHandler db;
    private List<SongFavourite> favourites;
    private InterstitialAd mInterstitialAd;

    /**
     * Sets up a fullscreen layout, reads the category and any song array passed from the previous
     * round, and starts loading.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);
        setContentView(R.layout.sologame);
        preferences = getApplicationContext().getSharedPreferences("TelnoRix", MODE_PRIVATE);
        editor = preferences.edit();
        db = new DatabaseHandler(this);

        starterIntent = getIntent();

        songFavourite = false;
        countTimeOut = 0;
        countRequests = 0;
        richtigAntwort = 0;
        youTubeView = (YouTubePlayerView) findViewById(R.id.youtube_view);
        // Alpha 0.01 keeps the player in the layout, where it can initialize and play, while
        // hiding the video until showRightAnswer raises it to 1.0.
        youTubeView.setAlpha((float) 0.01);
        isBuffering = false;
        isPlaying = false;
        timeGo = -1;
        mProgressBar = (ProgressBar) findViewById(R.id.progressbar);
        mProgressBar.setProgress(timeGo);
        layout = (LinearLayout) findViewById(R.id.nextGame);
        layout2 = (LinearLayout) findViewById(R.id.nextGame2);
        rightAnswer = (TextView) findViewById(R.id.rightAnswer);
        clickNext = (ImageView) findViewById(R.id.clickNext);
        songLink = (TextView) findViewById(R.id.songLink);
        songLink.setVisibility(View.INVISIBLE);
        qButton1 = (Button) findViewById(R.id.button1);
        qButton2 = (Button) findViewById(R.id.button2);
        qButton3 = (Button) findViewById(R.id.button3);
        qButton4 = (Button) findViewById(R.id.button4);
        favouriteButton = (ImageButton) findViewById(R.id.favouriteButton);


        favourites = db.getAllFavourites();

            // Touching the player relaunches the round with the current array; before an answer
            // this replays the same song, after showRightAnswer it moves to the next one.
            youTubeView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Toast.makeText(getApplicationContext(), "Holy!", Toast.LENGTH_LONG).show();
                starterIntent.putExtra("Songs", songs);
                finish();
                startActivity(starterIntent);
                return true;
            }
        });

        // Clears and locks the answers until onVideoStarted fills them, so nothing can be tapped
        // while loading.
        buttonDisable();

        Bundle extras = getIntent().getExtras();
        // -1 is the category when no extras exist; otherwise the "key" int is passed on to
        // GetSongs.
        musicOption = -1;
        if (extras != null) {
            musicOption = extras.getInt("key");
        }

        event = new EventListener();
        // Present on every relaunch after the first round; null on the first start, which makes
        // loadSongs fetch a new batch.
        if (getIntent().getSerializableExtra("Songs") != null) {
            songs = (Song[])getIntent().getSerializableExtra("Songs");
        }

        loadSongs();
    }

    /**
     * Relaunches without storing the current songs array, so the next instance gets whatever
     * "Songs" extra the intent already carries.
     */
    public void startNew(View view){
            finish();
            startActivity(starterIntent);
    }

        /**
         * Empties the button texts as well as disabling them, so no answer from a previous state
         * stays visible.
         */
        private void buttonDisable() {
        qButton1.setEnabled(false);
        qButton2.setEnabled(false);
        qButton3.setEnabled(false);
        qButton4.setEnabled(false);
        qButton1.setText("");
        qButton2.setText("");
        qButton3.setText("");
        qButton4.setText("");
    }

    private void buttonEnable() {
        qButton1.setEnabled(true);
        qButton2.setEnabled(true);
        qButton3.setEnabled(true);
        qButton4.setEnabled(true);
    }

    /**
     * Shared end of a round for right, wrong and timed-out answers: it marks the correct button,
     * sets up the favourite star, reveals the video and link, removes the played song from the
     * array, and turns every clickable area into a "next round" trigger.
     */
    private void showRightAnswer() {
        if(randomRichtig==1){
            qButton1.setBackground(getDrawable(R.drawable.greenbutton));
            blinkButton(qButton1);
        }else if(randomRichtig==2)
        {qButton2.setBackground(getDrawable(R.drawable.greenbutton));
            blinkButton(qButton2);

        }else if(randomRichtig==3)
        {qButton3.setBackground(getDrawable(R.drawable.greenbutton));
            blinkButton(qButton3);}
        else if(randomRichtig==4)
        {qButton4.setBackground(getDrawable(R.drawable.greenbutton));
            blinkButton(qButton4);}

        // Stops at the first favourite whose name equals the song text and turns the star on; each
        // non-matching entry before it sets the star off, and with no favourites at all the star
        // background is left untouched.
        for (SongFavourite favourite : favourites) {
            if(songs[randomSong].getFullText().equals(favourite.getName())){
                favouriteButton.setBackground(getDrawable(android.R.drawable.star_big_on));
                songFavourite=true;
                break;
            }
            else{
                favouriteButton.setBackground(getDrawable(android.R.drawable.star_big_off));
            }
        }

        // The id, text and link are captured before the array shift below, so the favourite
        // listener keeps working on the song just played rather than the next one.
        final int songId = Integer.parseInt(songs[randomSong].getSongId());
        final String fullText = songs[randomSong].getFullText();
        final String linkSong = songs[randomSong].getLink();

        // Toggles between adding and deleting by the songFavourite flag, which the loop above
        // initializes for this song.
        favouriteButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(songFavourite){
                    Toast.makeText(getApplicationContext(), "Song deleted from favourites", Toast.LENGTH_LONG).show();
                    db.deleteFavouriteName(fullText);
                    favouriteButton.setBackground(getDrawable(android.R.drawable.star_big_off));
                    songFavourite=false;
                }else{
                    Toast.makeText(getApplicationContext(), "Song saved to favourites", Toast.LENGTH_LONG).show();
                    db.addFavourite(new SongFavourite(songId,fullText,linkSong));
                    favouriteButton.setBackground(getDrawable(android.R.drawable.star_big_on));
                    songFavourite=true;
                }
            }
        });
            rightAnswer.setText(songs[randomSong].getFullText());
            // Full opacity makes the video visible now that the answer is revealed.
            youTubeView.setAlpha((float) 1.0);
            // Builds an HTML anchor around the song's link; LinkMovementMethod below makes it
            // tappable.
            songLink.setText(Html.fromHtml("<a href=\""+songs[randomSong].getLink()+"\">Song-Link</a> "));
            songLink.setVisibility(View.VISIBLE);
            songLink.setMovementMethod(LinkMovementMethod.getInstance());
            // Shifts every song down one slot and nulls the last, e.g. [A, B, C] becomes [B, C,
            // null]; the next instance plays index 0, and after the last song the null in slot 0
            // triggers the end-of-game branch of loadSongs.
            for(int i=0;i<songs.length-1;i++)
            {
                songs[i]=songs[i+1];
            }

            songs[songs.length-1]=null;

            // These areas, the next icon and the four answer buttons all relaunch with the shifted
            // array; replacing the button listeners also stops a second answer from reaching
            // showRightAnswer again.
            layout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    starterIntent.putExtra("Songs", songs);
                    finish();
                    startActivity(starterIntent);
                }
            });
            layout2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    starterIntent.putExtra("Songs", songs);
                    finish();
                    startActivity(starterIntent);
                }
            });
            clickNext.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    starterIntent.putExtra("Songs", songs);
                    finish();
                    startActivity(starterIntent);
                }
            });
            qButton1.setOnClickListener(nextGameOnClick());
            qButton2.setOnClickListener(nextGameOnClick());
            qButton3.setOnClickListener(nextGameOnClick());
            qButton4.setOnClickListener(nextGameOnClick());
    }

    /**
     * Returns a fresh listener that starts the next round with the current, already shifted,
     * array.
     */
    private View.OnClickListener nextGameOnClick() {
        View.OnClickListener nextGame = new View.OnClickListener() {

            public void onClick(View v) {
                starterIntent.putExtra("Songs", songs);
                finish();
                startActivity(starterIntent);
            }
        };
        return nextGame;
    }

    /**
     * Builds the listener for the correct button: it records state 2, adds one to the stored
     * "points" counter and reveals the answer.
     */
    private View.OnClickListener rightAnswer()
    {
        View.OnClickListener rightAnswerButton = new View.OnClickListener() {
            public void onClick(View v) {
                richtigAntwort = 2;
               // The counter lives in shared preferences across rounds and games; this class only
               // ever increments it, and the summary dialog reads it back.
               int counter = preferences.getInt("points", 0);
                editor.putInt("points",counter+1);
               editor.commit();
                showRightAnswer();
            }
        };
        return rightAnswerButton;
    }

    /**
     * Marks a wrong answer on button 1 in red before showRightAnswer paints the correct one green;
     * falseAnswer2 to falseAnswer4 do the same for their buttons.
     */
    private View.OnClickListener falseAnswer1()
    {
        View.OnClickListener falseAnswerButton = new View.OnClickListener() {
            public void onClick(View v) {
                richtigAntwort = 1;
                qButton1.setBackground(getDrawable(R.drawable.redbutton));
                showRightAnswer();

            }
        };
        return falseAnswerButton;
    }

    private View.OnClickListener falseAnswer2()
    {
        View.OnClickListener falseAnswerButton = new View.OnClickListener() {
            public void onClick(View v) {
                richtigAntwort = 1;
                qButton2.setBackground(getDrawable(R.drawable.redbutton));
                showRightAnswer();

            }
        };
        return falseAnswerButton;
    }

    private View.OnClickListener falseAnswer3()
    {
        View.OnClickListener falseAnswerButton = new View.OnClickListener() {
            public void onClick(View v) {
                richtigAntwort = 1;
                qButton3.setBackground(getDrawable(R.drawable.redbutton));
                showRightAnswer();

            }
        };
        return falseAnswerButton;
    }

    /**
     * Blinks the correct button between green and the normal drawable every 500 ms after a wrong
     * answer or a timeout; after a right answer (state 2) it stays plain green.
     */
    private void blinkButton(final Button btn){
        if(richtigAntwort==1){
            blackColor = true;
            // For a wrong answer the blink task is added to the round countdown timer still
            // running, so cancelling that timer in onPaused, on back or in onDestroy also stops
            // the blinking.
            timer.schedule(new TimerTask() {

                @Override
                public void run() {
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            if (blackColor) {
                                btn.setBackground(ContextCompat.getDrawable(getApplicationContext(),
                                        R.drawable.greenbutton));
                                blackColor = false;

                            } else {
                                btn.setBackground(ContextCompat.getDrawable(getApplicationContext(),
                                        R.drawable.answerbutton));
                                blackColor = true;
                            }
                        }
                    });
                }
            }, 0, 500);

        }else if(richtigAntwort==3) {
            blackColor = true;
            // On timeout onPaused has already cancelled the round timer, and a cancelled Timer
            // cannot schedule again, so a new one is created and stored in timer where onDestroy
            // can cancel it.
            timer = new Timer();
            timer.schedule(new TimerTask() {

                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (blackColor) {
                                btn.setBackground(ContextCompat.getDrawable(getApplicationContext(),
                                        R.drawable.greenbutton));
                                blackColor = false;

                            } else {
                                btn.setBackground(ContextCompat.getDrawable(getApplicationContext(),
                                        R.drawable.answerbutton));
                                blackColor = true;
                            }
                        }
                    });
                }
            }, 0, 500);
        }
    }

    /**
     * Wrong-answer listener for button 4, same pattern as the other three.
     */
    private View.OnClickListener falseAnswer4()
    {
        View.OnClickListener falseAnswerButton = new View.OnClickListener() {
            public void onClick(View v) {
                richtigAntwort = 1;
                qButton4.setBackground(getDrawable(R.drawable.redbutton));
                showRightAnswer();

            }
        };
        return falseAnswerButton;
    }

    /**
     * Reached from onPaused only when the countdown paused the player and no answer was given;
     * state 3 makes blinkButton start its own timer.
     */
    private void timeOver()
    {
        richtigAntwort = 3;
        Toast.makeText(getApplicationContext(), "Time over!", Toast.LENGTH_LONG).show();
        showRightAnswer();
    }

    /**
     * Places the correct text on a random button and the three wrong texts on the others, wiring
     * each button to its matching listener.
     */
    private void setButtonAnswers(){

        Random r = new Random();
        // nextInt(4) yields 0..3, so the correct position is 1..4.
        randomRichtig = r.nextInt(4) + 1;

        if(randomRichtig==1)
        {
            qButton1.setText(songs[randomSong].getRichtig());
            qButton2.setText(songs[randomSong].getFail2());
            qButton3.setText(songs[randomSong].getFail3());
            qButton4.setText(songs[randomSong].getFail1());

            qButton1.setOnClickListener(rightAnswer());
            qButton2.setOnClickListener(falseAnswer2());
            qButton3.setOnClickListener(falseAnswer3());
            qButton4.setOnClickListener(falseAnswer4());
        }else if(randomRichtig==2)
        {
            qButton1.setText(songs[randomSong].getFail1());
            qButton2.setText(songs[randomSong].getRichtig());
            qButton3.setText(songs[randomSong].getFail3());
            qButton4.setText(songs[randomSong].getFail2());

            qButton2.setOnClickListener(rightAnswer());
            qButton1.setOnClickListener(falseAnswer1());
            qButton3.setOnClickListener(falseAnswer3());
            qButton4.setOnClickListener(falseAnswer4());

        }else if(randomRichtig==3)
        {
            qButton1.setText(songs[randomSong].getFail1());
            qButton2.setText(songs[randomSong].getFail3());
            qButton3.setText(songs[randomSong].getRichtig());
            qButton4.setText(songs[randomSong].getFail2());

            qButton3.setOnClickListener(rightAnswer());
            qButton2.setOnClickListener(falseAnswer2());
            qButton1.setOnClickListener(falseAnswer1());
            qButton4.setOnClickListener(falseAnswer4());

        }else if(randomRichtig==4)
        {
            qButton1.setText(songs[randomSong].getFail1());
            qButton2.setText(songs[randomSong].getFail2());
            qButton3.setText(songs[randomSong].getFail3());
            qButton4.setText(songs[randomSong].getRichtig());

            qButton4.setOnClickListener(rightAnswer());
            qButton2.setOnClickListener(falseAnswer2());
            qButton3.setOnClickListener(falseAnswer3());
            qButton1.setOnClickListener(falseAnswer1());
        }
    }

    /**
     * Converts an "m:ss" start time to milliseconds, e.g. "1:30" gives 60*1+30 = 90 seconds, times
     * 1000 = 90000; the text needs at least two colon-separated integers, and parts after the
     * second are ignored.
     */
    public int getMilliSeconds(String times) {
        String[] tokens = times.split(":");
        int min = Integer.parseInt(tokens[0]);
        int secs = Integer.parseInt(tokens[1]);
        int duration = 60 * min + secs;
        duration *= 1000;
        return duration;
    }

    /**
     * Starts asynchronous player setup; the result arrives in onInitializationSuccess or
     * onInitializationFailure.
     */
    public void startSong() {
           youTubeView.initialize(Config.DEVELOPER_KEY, this);
    }

    /**
     * Called after each fetch; while the first slot is still empty it issues up to five more
     * requests, each calling back into this method.
     */
    private void checkIfSongsLoaded(){
        if(songs[0]==null&&countRequests<5){
            countRequests++;
            new GetSongs(this, musicOption) {
                @Override
                protected void onPostExecute(Song[] result) {
                    super.onPostExecute(result);
                    songs = result;
                    randomSong = 0;
                    checkIfSongsLoaded();

                }
            }.execute();
        }else if(songs[0]==null&&countRequests>5){
            // Too many failed requests: give up
        }else{
            // Reached when songs[0] is filled, so playback starts with the first song.
            startSong();
        }
    }

    /**
     * Shows a blocking progress dialog, starts the load watchdog, then picks one of three paths:
     * fetch a new batch, end the game, or play the first song of the passed array.
     */
    public void loadSongs() {

        loading = ProgressDialog.show(this, "Load Song", "Please wait...", true, true);
        loading.setIndeterminate(false);
        loading.setCancelable(false);
        timerOut = new Timer();
        // Fires at once and then each second; countTimeOut goes 0..16 over the first 17 ticks, and
        // the tick that finds it at 16, about 16 seconds in, restarts the activity, unless
        // onVideoStarted has cancelled this timer first.
        timerOut.schedule(new TimerTask() {

            @Override
            public void run() {
                if (countTimeOut <= 15) {
                    Log.e("Status", "CountTimeOUt" + countTimeOut);
                    countTimeOut++;
                } else {
                    Looper.prepare();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(), "Timeout - Load song again!", Toast.LENGTH_LONG).show();
                        }
                    });
                    // The restart passes the array unchanged, so the same song is tried again in a
                    // fresh instance whose counter starts at 0 again.
                    timerOut.cancel();
                    loading.dismiss();
                    starterIntent.putExtra("Songs", songs);
                    finish();
                    startActivity(starterIntent);
                }
            }
        }, 0, 1000);

        // No array in the intent means a first start, so a new batch is fetched for musicOption
        // and randomSong is set to 0 before checking it.
        if (songs== null) {
            //Neu laden initial
            new GetSongs(this, musicOption) {
                @Override
                protected void onPostExecute(Song[] result) {
                    super.onPostExecute(result);
                    songs = result;
                    randomSong = 0;
                    checkIfSongsLoaded();

                }
            }.execute();
        }else if(songs[0]==null) {
            //Am ende
            if (timer != null) {
                // End of game: every song has been shifted out. Both timers are stopped before the
                // ad flow so no watchdog restart or blink runs behind the dialogs.
                timer.cancel();
            }
            if (timerOut != null) {
                timerOut.cancel();
            }
            loading.dismiss();
            try {

                // The interstitial flow reaches showInterstitial on three routes: the ad loading,
                // the user cancelling the dialog, or any exception while setting it up.
                mInterstitialAd = new InterstitialAd(this);

                loading = ProgressDialog.show(this, "Loading", "Please wait...", true, true);
                loading.setIndeterminate(false);
                isCanceled = false;

                // Cancelling the wait sets isCanceled, which makes showInterstitial skip
                // dismissing the dialog and attaching the summary listener if the ad is already
                // loaded.
                loading.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        isCanceled = true;
                        showInterstitial();
                    }
                });

                loading.setCancelable(true);
                mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
                AdRequest adRequest = new AdRequest.Builder().build();
                mInterstitialAd.loadAd(adRequest);
                // This listener is replaced inside showInterstitial once the ad is shown, so
                // onAdClosed can open the summary.
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        showInterstitial();
                    }


                });} catch (Exception e) {
                showInterstitial();
            }
        } else {
            //Stream starten
            randomSong = 0;
            // An array with a filled first slot is played from index 0, which the shift in
            // showRightAnswer keeps pointing at the next unplayed song.
            startSong();
        }
    }

    /**
     * Ends the game: with a loaded ad it shows the ad and opens the summary after it closes;
     * without one it dismisses the wait dialog and shows the summary at once.
     */
    private void showInterstitial() {
        // Show the ad if it's ready
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            if(!isCanceled) {
                loading.dismiss();

                mInterstitialAd.setAdListener(new AdListener() {

                    @Override
                    public void onAdClosed() {

                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(SoloGame.this);
                        alertDialogBuilder.setTitle("Game ended!");
                        // songs.length counts all slots of the batch, which by now are all null,
                        // so it is the number of songs in the batch; the correct count is the
                        // stored "points" value.
                        alertDialogBuilder.setMessage("Songs played: " + (songs.length) +
                                "\nGuess correctly: " + preferences.getInt("points", 0)).setCancelable(false)
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        finish();
                                    }
                                });
                        AlertDialog alertDialog = alertDialogBuilder.create();
                        alertDialog.show();
                    }
                });
            }
        } else {
            // Fallback when no ad is ready: the same summary dialog appears immediately and OK
            // finishes the activity.
            loading.dismiss();

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle("Game ended!");
            alertDialogBuilder.setMessage("Songs played: " + (songs.length) +
                    "\nGuess correctly: " + preferences.getInt("points", 0)).setCancelable(false)
                    .setPositiveButton("OK",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            finish();

                        }
                    });
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }
    }

    /**
     * Recoverable errors get the platform dialog, with the retry handled in onActivityResult;
     * other errors only show a toast and leave the loading dialog and watchdog running.
     */
    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
        if (errorReason.isUserRecoverableError()) {
            // onActivityResult retries player initialization after the recovery action.
            errorReason.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show();
        } else {
            // Fills the error_player string resource with the reason text.
            String errorMessage = String.format(getString(R.string.error_player), errorReason.toString());
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Loads the current song at its start offset, hides player controls, and attaches listeners;
     * the round itself begins only when the video actually starts.
     */
    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, final YouTubePlayer player, boolean wasRestored) {
        try {
            // A bad start time, a missing code or a null slot lands in the catch, which leaves the
            // game.
            player.loadVideo(songs[randomSong].getCode(), getMilliSeconds(songs[randomSong].getStartAtMin()));
        } catch (Exception e) {
            loading.dismiss();
            Toast.makeText(getApplicationContext(), "No internet-connection or other problem", Toast.LENGTH_LONG).show();
            finish();
        }

        // CHROMELESS removes the player controls, so the user cannot skip ahead to the answer in
        // the video.
        player.setPlayerStyle(YouTubePlayer.PlayerStyle.CHROMELESS);
        player.setPlaybackEventListener(event);
        player.setPlayerStateChangeListener(new YouTubePlayer.PlayerStateChangeListener() {
            @Override
            public void onLoading() {
            }

            @Override
            public void onLoaded(String s) {
            }

            @Override
            public void onAdStarted() {
            }


            // First moment the song is audible: answers are shown and enabled, the load watchdog
            // is stopped, and the countdown begins.
            @Override
            public void onVideoStarted() {
                setButtonAnswers();
                loading.dismiss();
                if (timerOut != null) {
                    timerOut.cancel();
                }
                buttonEnable();
                // A new Timer per round; it is the same field blinkButton reuses after a wrong
                // answer.
                timer = new Timer();
                // Ticks each second from -1: 17 counted ticks bring timeGo to 16, and the next
                // tick takes the else branch, so about 17 seconds of play plus any time spent
                // buffering.
                timer.schedule(new TimerTask() {

                    @Override
                    public void run() {
                        if (timeGo <= 15) {
                            // Buffering ticks are not counted, so loading pauses do not eat into
                            // the answer time.
                            if(!isBuffering) {
                                timeGo++;
                            }
                            mProgressBar.setProgress(timeGo);
                            isPlaying=true;

                        } else {

                            // View changes from the timer thread go through runOnUiThread; this
                            // marks the correct button green when time runs out.
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    if(randomRichtig==1){
                                    qButton1.setBackground(ContextCompat.getDrawable(getApplicationContext(),
                                            R.drawable.greenbutton));
                                    }
                                    if(randomRichtig==2){
                                        qButton2.setBackground(ContextCompat.getDrawable(getApplicationContext(),
                                                R.drawable.greenbutton));

                                    }if(randomRichtig==3){
                                        qButton3.setBackground(ContextCompat.getDrawable(getApplicationContext(),
                                                R.drawable.greenbutton));
                                    }
                                    if(randomRichtig==4){
                                        qButton4.setBackground(ContextCompat.getDrawable(getApplicationContext(),
                                                R.drawable.greenbutton));
                                    }

                                    // The timer keeps ticking after timeout until onPaused cancels
                                    // it, so isPlaying makes sure the pause and the isTimeOver
                                    // flag happen on the first such tick only.
                                    if(isPlaying) {

                                        isPlaying=false;
                                        // Tells onPaused that this pause is the countdown's, so it
                                        // can start the timeout path when the user has not
                                        // answered.
                                        isTimeOver=true;
                                        try {
                                            if(player!=null) {
                                                player.pause();
                                            }
                                        }catch (Exception e){
                                            player.release();
                                        }
                                    }

                                }

                            });

                        }

                    }

                }, 0, 1000);
            }

            @Override
            public void onVideoEnded() {
            }

            // NOT_PLAYABLE videos are reported and skipped; any other player error closes the
            // game.
            @Override
            public void onError(YouTubePlayer.ErrorReason errorReason) {

                if (errorReason.toString().contains("NOT_PLAYABLE")) {
                    sendfail(errorReason.toString());
                } else {
                    Toast.makeText(getApplicationContext(), "Error! We are sorry! " + errorReason, Toast.LENGTH_LONG).show();
                    finish();
                }
            }
        });

    }

    /**
     * Reports the failing song id with the error text, then after the report completes removes
     * that song from the array the same way showRightAnswer does and relaunches for the next one.
     */
    public void sendfail(String errortext) {

        sendfail sendfail = new sendfail(this) {
            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);

                for(int i=0;i<songs.length-1;i++)
                {
                    songs[i]=songs[i+1];
                }
                songs[songs.length-1]=null;

                // The watchdog is still running here because onVideoStarted never fired for this
                // song.
                timerOut.cancel();
                loading.dismiss();
                starterIntent.putExtra("Songs", songs);
                finish();
                startActivity(starterIntent);

            }
        };

        sendfail.execute(songs[randomSong].getSongId(), errortext);
    }

    /**
     * Stops both timers so their tasks no longer touch views of this finished activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        if (timerOut != null) {
            timerOut.cancel();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back button stops the round timer and closes the game
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (timer != null) {
                timer.cancel();
            }
                finish();
            // Returning false after finish skips the default back handling; onDestroy later
            // cancels the load watchdog as well.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RECOVERY_DIALOG_REQUEST) {
            // Retry initialization if user performed a recovery action
            getYouTubePlayerProvider().initialize(Config.DEVELOPER_KEY, this);
        }
    }

    /**
     * The view itself acts as the provider used to retry initialization.
     */
    private YouTubePlayer.Provider getYouTubePlayerProvider() {
        return (YouTubePlayerView) findViewById(R.id.youtube_view);
    }

    /**
     * Tracks playback events: pauses end the countdown and may start the timeout path, and
     * buffering state freezes the countdown.
     */
    private final class EventListener implements YouTubePlayer.PlaybackEventListener{

        @Override
        public void onPlaying() {
            Log.e("Status","Playing");
        }

        @Override
        public void onPaused() {
            Log.e("Status","Paused");
            // Any pause, whether from the countdown or from elsewhere, stops the round timer and
            // with it any blink task scheduled on it.
            if(timer!=null){
                timer.cancel();}

            // Only a pause caused by the countdown with no answer yet (state 0) counts as a
            // timeout; after a right or wrong answer the flag is just cleared.
            if(isTimeOver&&richtigAntwort==0){
                isTimeOver=false;
                timeOver();
            }
        }

        @Override
        public void onStopped() {
            Log.e("Status", "Stopped");

        }
        @Override
        public void onBuffering(boolean buffering) {

            // The flag is read by the countdown tick to skip counting seconds while the video
            // loads.
            if(buffering)
            {
                    isBuffering = true;
            }
            else
            {
                isBuffering = false;
            }

        }
        @Override
        public void onSeekTo(int newPositionMillis) {

        }
    }
}
