package at.telnorix;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidsqlite.DatabaseHandler;
import androidsqlite.SongFavourite;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

/**
 * Show all favourite songs to the user. Shows an interstitial ad once it is loaded.
 * if user clicks on a listed song, the song link is opened.
 * User can delete also songs by an alert dialog
 */
public class ShowAllFavourites extends AppCompatActivity {

    private ListView favouriteSongs;
    private DatabaseHandler db;
    /**
     * Kept in the same order as the list rows, so row n is favourites.get(n). The click and delete
     * handlers depend on this.
     */
    private List<SongFavourite> favourites;
    private ArrayAdapter<String> listAdapter ;
    /**
     * Set by the long click and read later by the dialog's OK button, so it holds the row that was
     * long-pressed when the dialog opened.
     */
    private int positionDel;
    public ProgressDialog loading;
    private InterstitialAd mInterstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        setContentView(R.layout.activity_show_all_favourites);

        // The dialog is cancelable, and only showInterstitial dismisses it, which runs from
        // onAdLoaded. If the ad never loads, the dialog stays up until the user cancels it.
        loading = ProgressDialog.show(this, "Load Song", "Please wait...", true, true);
        loading.setIndeterminate(false);
        loading.setCancelable(true);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/NNNNNNNNNN");
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showInterstitial();
            }
        });

        favouriteSongs = (ListView)findViewById(R.id.favouriteSongs);

        // get the songs
        db = new DatabaseHandler(this);
        favourites = db.getAllFavourites();

        listAdapter = new ArrayAdapter<String>(this, R.layout.simplerow);

        // set songs as name to a list
        for (SongFavourite favourite : favourites) {
            // Concatenating with "" turns a null name into the text "null" instead of failing.
            listAdapter.add(""+favourite.getName());
        }

        favouriteSongs.setAdapter(listAdapter);

        // listener for opening the song link
        favouriteSongs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent i = new Intent(Intent.ACTION_VIEW);
                // The stored link must parse as a URI that some installed app can view, otherwise
                // startActivity throws.
                i.setData(Uri.parse(favourites.get(position).getSonglink()));
                startActivity(i);
            }
        });

        // listener for delete a song entry
        favouriteSongs.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {


            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {

                positionDel = position;

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                        ShowAllFavourites.this);

                // set title
                alertDialogBuilder.setTitle("Game ended!");

                // set dialog message
                alertDialogBuilder
                        .setMessage("Delete Songentry?")
                        .setCancelable(false)
                        .setPositiveButton("OK",new DialogInterface.OnClickListener() {
                            // Deletes by a copy of the selected entry's ID, name and link, then
                            // removes the same index from favourites.
                            public void onClick(DialogInterface dialog,int id) {

                                // delete the selected song from the database

                                db.deleteFavourite(new SongFavourite(favourites.get(positionDel).getID(), favourites.get(positionDel).getName(), favourites.get(positionDel).getSonglink()));
                                favourites.remove(positionDel);

                                // The adapter is rebuilt from favourites after the removal, so row
                                // positions stay aligned with favourites.
                                listAdapter.clear();

                                // set songs as name to a list
                                for (SongFavourite favourite : favourites) {
                                    listAdapter.add("" + favourite.getName());
                                }
                                listAdapter.notifyDataSetChanged();

                                Toast.makeText(getApplicationContext(), "Song deleted", Toast.LENGTH_LONG).show();


                            }
                        })
                        .setNegativeButton("NO", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,int id) {

                                // if this button is clicked, just close
                                // the dialog box and do nothing

                            }
                        });

                // create alert dialog
                AlertDialog alertDialog = alertDialogBuilder.create();

                // show it
                alertDialog.show();

                // Returning true consumes the long press, so no normal click (which would open the
                // link) follows it.
                return true;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        loading.dismiss();
        finish();
    }

    //on back pressed
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes this screen directly and returns false instead of passing the key on.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    // show the ad if it is ready to show
    private void showInterstitial() {
        // The loading dialog is dismissed in both cases; the ad is shown only if it reports that
        // it is loaded.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            loading.dismiss();
        } else {
            loading.dismiss();
        }
    }
}
