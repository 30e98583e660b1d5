/*
 * Posts a question and its reply address to the server's question page on a background thread,
 * with a progress dialog that can't be cancelled while the request runs. Back on the main thread
 * the dialog closes and a toast reports success or failure. This task does not close the calling
 * screen.
 */
package mysql;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import at.telnorix.Config;

import java.util.HashMap;

import objects.RequestHandler;

/**
 * Sends a question with its reply email. Expects params[0] as question and params[1] as email,
 * and returns the server's answer, which contains "1" when the question was stored.
 */
public class SendQuestion extends AsyncTask<String, Void, String> {

    public ProgressDialog loading;
    public Context activity;

    private RequestHandler rh = new RequestHandler();
    private String link = Config.SERVER_URL + "sendQuestion.php";

    public SendQuestion(Context con) {
        this.activity = con;
    }

    @Override
    protected void onPreExecute() {
        loading = ProgressDialog.show(activity, "Send question", "Please wait...", true, true);
        loading.setIndeterminate(true);
        // This overrides the cancelable true given to show, so the dialog stays up until the reply
        // arrives.
        loading.setCancelable(false);
    }

    @Override
    protected String doInBackground(String... params) {
        HashMap<String, String> data = new HashMap<String, String>();

        data.put("question", "" + params[0]);
        data.put("email", "" + params[1]);

        return rh.sendPostRequest(link, data);
    }

    @Override
    protected void onPostExecute(String answer) {
        super.onPostExecute(answer);
        loading.dismiss();

        // A failed request returns an empty string, which holds no 1 and so brings up the failure
        // toast.
        if (answer.contains("1")) {
            Toast.makeText(activity, "Question sent!", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity, "Question could not be sent!", Toast.LENGTH_LONG).show();
        }
    }
}
