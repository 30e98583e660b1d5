/*
 * Fetches a batch of ten songs from the server on a background thread. The constructor captures
 * the music option and the device locale's country. doInBackground posts both to the song
 * endpoint, and getSong turns the JSON array reply into Song objects. onPreExecute and
 * onPostExecute add no work of their own.
 */
package mysql;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import java.io.IOException;
import java.util.HashMap;

import at.telnorix.Config;

import objects.RequestHandler;
import objects.Song;

import org.json.JSONArray;
import org.json.JSONException;

public class GetSongs extends AsyncTask<String, Void, Song[]> {

    public ProgressDialog loading;
    public Context activity;

    private int musicoption;
    private String country;

    private RequestHandler rh = new RequestHandler();
    private Song[] songF;

    private String link = Config.SERVER_URL + "getSongsNew.php";

    public GetSongs(Context con, int musicoption) {
        this.activity = con;
        this.musicoption = musicoption;
        // The country is read from the locale once, at construction, so a later locale change is
        // not sent. It may be an empty string, which is posted as is.
        this.country = con.getResources().getConfiguration().locale.getCountry();

    }


    @Override
    protected void onPreExecute() {

    }


    @Override
    protected Song[] doInBackground(String... params) {

        try {
            HashMap<String, String> data = new HashMap<String, String>();

            data.put("musicOption", "" + musicoption);
            data.put("country", "" + country);

            String result = rh.sendPostRequest(link,data);



            songF = getSong(result);



        } catch (IOException e) {
            e.printStackTrace();


        }
        // On IOException songF is never assigned, so the task yields null rather than an array.
        return songF;

    }

    @Override
    protected void onPostExecute(Song[] users) {
        super.onPostExecute(users);

    }


    public Song[] getSong(String json) throws IOException {


        Song[] songA = new Song[10];

        try {
            JSONArray arr = new JSONArray(json);

            // Each of the ten slots reads one array element. If the reply holds, say, six
            // elements, the read at index 6 throws JSONException, the loop stops, and slots 6 to 9
            // stay null.
            for(int i = 0; i < songA.length;i++){


                String songId = arr.getJSONObject(i).getString("songId");
                String link = arr.getJSONObject(i).getString("linksong");
                String startAtMin = arr.getJSONObject(i).getString("startAtMin");
                String  fail1 = arr.getJSONObject(i).getString("fail1");
                String fail2 = arr.getJSONObject(i).getString("fail2");
                String fail3 = arr.getJSONObject(i).getString("fail3");
                String richtig = arr.getJSONObject(i).getString("richtig");
                String code = arr.getJSONObject(i).getString("code");
                String fulltext = arr.getJSONObject(i).getString("fulltext");



                Song song = new Song(songId,link,startAtMin,fail1,fail2,fail3,richtig,code,fulltext);
                songA[i] = song;


            }


        } catch (JSONException e) {
            // Parse errors are swallowed here, so a reply that is not a JSON array yields ten
            // nulls instead of an exception.
            e.printStackTrace();
        }
        return songA;
    }
}
