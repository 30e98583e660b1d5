/*
 * Shows two game buttons that both open SoloGame with the "key" extra set to 1 and close this
 * menu.
 */
package at.telnorix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class MultiPlayerMenu extends Activity {

    private Button rGame, fGame;
    private Bundle b;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.multiplayermenu);


        // The same Bundle is reused for each start; putInt overwrites the "key" value.
        b = new Bundle();


        rGame = (Button) findViewById(R.id.rGame);
        rGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                startActivity(1);
            }

        });

        fGame = (Button) findViewById(R.id.fGame);
        fGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                startActivity(1);
            }
        });

    }

    /**
     * The musicOption argument becomes the "key" extra, and finish() removes the menu from the
     * back stack, so Back in the game does not return to it.
     */
    private void startActivity(int musicOption) {
        Intent intent = new Intent(MultiPlayerMenu.this, SoloGame.class);
        b.putInt("key", musicOption);
        intent.putExtras(b);
        startActivity(intent);
        finish();
    }
}
