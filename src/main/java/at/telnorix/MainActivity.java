/*
 * Main menu of the quiz: it checks once at creation whether the YouTube app is installed, loads a
 * banner ad, resets the "TelnoRix" preferences, starts a bobbing image animation and wires the
 * menu buttons. Solo and offline multiplayer games open their song-option screens only when
 * YouTube is present, otherwise a toast asks for it; the contact button opens the Options screen
 * and online multiplayer only shows a toast. A tapped button turns grey, and onResume paints every
 * button back to the normal background and zeroes the stored points again.
 */
package at.telnorix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MainActivity extends Activity {

	public Button startSoloGame, bMulti ,offlinemulti, options;
	/**
	 * Computed once in onCreate; installing YouTube while this activity stays alive does not
	 * update it.
	 */
	private boolean isYoutubeInstalled;
	private SharedPreferences preferences;
	/**
	 * Kept as a field so onResume can reuse the same editor to reset the points.
	 */
	private SharedPreferences.Editor editor;

	private ImageView soundberryview;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		final String PACKAGE_NAME = "com.google.android.youtube";
		isYoutubeInstalled = isAppInstalled(PACKAGE_NAME);


		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main);
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);


		// Writes player1 and player2 as "0" and points as 0 in the "TelnoRix" file. commit
		// writes synchronously.
		preferences = getApplicationContext().getSharedPreferences("TelnoRix", Context.MODE_PRIVATE);
		editor = preferences.edit();
		editor.putString("player1", "0");
		editor.putString("player2", "0");
		editor.putInt("points", 0);
		editor.commit();

		startSoloGame = (Button)findViewById(R.id.startSoloGame);
		bMulti = (Button)findViewById(R.id.bMulti);
		offlinemulti = (Button)findViewById(R.id.offlinemulti);
		// The contactUs view is held in the options field, and its click opens Options, not
		// ContactUs.
		options = (Button)findViewById(R.id.contactUs);


        soundberryview = (ImageView)findViewById(R.id.soundberryview);

        // Moves the image 150 px down over 2000 ms. The REVERSE repeat mode swings it back up.
        // 10000 repeats × 2 s comes to about 20000 s, roughly 5.5 hours. fillAfter keeps the
        // last position when it stops.
        TranslateAnimation moveImage = new TranslateAnimation(0, 0, 0, 150);
        moveImage.setDuration(2000);
        moveImage.setRepeatCount(10000);
        moveImage.setRepeatMode(Animation.REVERSE);
        moveImage.setFillAfter(true);
        soundberryview.startAnimation(moveImage);

        startSoloGame.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(isYoutubeInstalled){
                    // The grey background marks the pressed button; onResume restores it when the
                    // user comes back.
                    startSoloGame.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.greybutton));
					Intent intent = new Intent(getApplicationContext(), SongOptions.class);
					startActivity(intent);
				}else{
					Toast.makeText(getApplicationContext(), "You need to install YoutubeApp!", Toast.LENGTH_LONG).show();
				}
			}
		});

		startSoloGame.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if(isYoutubeInstalled){
                    startSoloGame.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.greybutton));
					Intent intent = new Intent(getApplicationContext(), SongOptions.class);
					startActivity(intent);
				}else{
					Toast.makeText(getApplicationContext(), "You need to install YoutubeApp!", Toast.LENGTH_LONG).show();
				}
				// Returning false leaves the long press unconsumed, so it is not reported as
				// handled.
				return false;
			}
		});

		// Only a toast; no screen is opened for online multiplayer from here.
		bMulti.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {

				Toast.makeText(getApplicationContext(), "Multiplayer is not available!!", Toast.LENGTH_LONG).show();
			}
		});

		options.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				options.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.greybutton));
				Intent intent = new Intent(getApplicationContext(), Options.class);
				startActivity(intent);
			}
		});

		offlinemulti.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(isYoutubeInstalled){
					offlinemulti.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.greybutton));
					Intent intent = new Intent(getApplicationContext(), SongOptionsOfflineMulti.class);
					startActivity(intent);
				}else{
					Toast.makeText(getApplicationContext(), "You need to install YoutubeApp!", Toast.LENGTH_LONG).show();
				}
			}
		});
	}


    @Override
    public void onResume(){
        super.onResume();
        // Restores all four buttons, undoing the grey their click handlers set before opening
        // another screen.
        startSoloGame.setBackground(ContextCompat.getDrawable(this,  R.drawable.answerbutton));
        bMulti.setBackground(ContextCompat.getDrawable(this,  R.drawable.answerbutton));
        options.setBackground(ContextCompat.getDrawable(this,  R.drawable.answerbutton));
		offlinemulti.setBackground(ContextCompat.getDrawable(this,  R.drawable.answerbutton));

		// Resets "points" to 0 each time the menu comes to the front, not only on first creation
		// as in onCreate.
		editor.putInt("points", 0);
		editor.commit();


	}




    /**
     * Returns true when getLaunchIntentForPackage yields an intent for the given package name and
     * false when it returns null, so a package without a launcher entry counts as not installed.
     */
    protected boolean isAppInstalled(String uri) {
        PackageManager pm = getPackageManager();
        boolean installed = false;

        Intent mIntent = pm.getLaunchIntentForPackage(uri);

        if (mIntent != null) {
            installed = true;
        }

        return installed;
    }


}
