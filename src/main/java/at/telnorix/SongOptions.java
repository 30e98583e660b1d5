/*
 * Offers six song-choice buttons and starts SoloGame with the chosen option number, 1 to 6, under
 * the extra key "key". Each click listener calls the private startActivity(int). That method fills
 * the shared Bundle, attaches it to the intent and finishes this screen so Back does not return to
 * it.
 */
package at.telnorix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

/*
    activity for the user to select a specific song genre to guess the song name
 */
public class SongOptions extends Activity {

    private Button button70, button80, button90, button2000, button2010, buttonmixed;
    private Bundle b;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        setContentView(R.layout.songoptions);

        // One Bundle is created per screen and reused by every call to startActivity(int).
        b = new Bundle();

        //initialize the buttons
        button70 = (Button)findViewById(R.id.bContact);
        button80 = (Button)findViewById(R.id.button80);
        button90 = (Button)findViewById(R.id.button90);
        button2000 = (Button)findViewById(R.id.button2000);
        button2010 = (Button)findViewById(R.id.button2010);
        buttonmixed= (Button)findViewById(R.id.buttonmixed);

        // fire listeners, start activity and set corresponding value
        button70.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(1);
            }
        });

        button80.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(2);
            }
        });

        button90.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(3);
            }
        });

        button2000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(4);
            }
        });

        button2010.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(5);
            }
        });

        buttonmixed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the mixed option changes its button's background, and it does so just
                // before the screen launches the game and finishes.
                buttonmixed.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.greybutton));
                startActivity(6);
            }
        });
    }

    /**
     * Overloads Activity.startActivity by parameter type. The inner call with an Intent goes to
     * the framework method, not back here. putInt overwrites any earlier value under "key", so the
     * shared Bundle carries only the latest choice.
     */
    private void startActivity(int musicOption){
        Intent i2 = new Intent(SongOptions.this, SoloGame.class);
        b.putInt("key", musicOption);
        i2.putExtras(b);
        startActivity(i2);
        finish();
    }
}
