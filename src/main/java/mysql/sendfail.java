package mysql;

import android.content.Context;
import android.os.AsyncTask;

import at.telnorix.Config;

import java.util.HashMap;

import objects.RequestHandler;

/**
 * Reports a song that the player could not play. Expects params[0] as song id and params[1] as
 * the error text, and returns the server's answer.
 */
public class sendfail extends AsyncTask<String, Void, String> {

    public Context activity;

    private RequestHandler rh = new RequestHandler();
    private String link = Config.SERVER_URL + "sendFail.php";

    public sendfail(Context con) {
        this.activity = con;
    }

    @Override
    protected String doInBackground(String... params) {
        HashMap<String, String> data = new HashMap<String, String>();

        data.put("songId", "" + params[0]);
        data.put("errortext", "" + params[1]);

        return rh.sendPostRequest(link, data);
    }
}
