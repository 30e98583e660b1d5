/*
 * Shows a full-screen menu of three buttons, and each button starts one other screen: the contact
 * form, the saved favourites or the privacy policy. All of the wiring happens in onCreate, and the
 * activity keeps no state beyond the button references.
 */
package at.telnorix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

/*
    activity for the user to open the contact form, the favourite songs or the privacy policy
 */
public class Options extends Activity {

    private Button contact, favourites, privacy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView, because Android throws once
        // the content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The decor view is asked to hide the status bar as well, on top of the window flag above.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        setContentView(R.layout.options);

        //initialize the buttons
        contact = (Button)findViewById(R.id.bContact);
        favourites = (Button)findViewById(R.id.bFavourites);
        privacy = (Button)findViewById(R.id.bPrivacy);

        // fire listeners, start the chosen screen
        contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Options.this is needed here because a plain this would refer to the anonymous
                // listener, not to the activity.
                startActivity(new Intent(Options.this, ContactUs.class));
            }
        });

        favourites.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Options.this, ShowAllFavourites.class));
            }
        });

        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Options.this, PrivacyAndPolicy.class));
            }
        });
    }
}
