/*
 * Runs account registration off the main thread. A progress dialog opens first, the three form
 * fields are posted to the server's register page in the background, and the reply is judged back
 * on the main thread. The context passed in must be an Activity, since a successful reply closes
 * it.
 */
package mysql;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import at.telnorix.Config;

import java.util.HashMap;

import objects.RequestHandler;

/**
 * Registers a new account. Expects params[0] as name, params[1] as password and params[2] as
 * email. A reply containing "1" closes the register screen; any other reply is shown.
 */
public class AccessRegister extends AsyncTask<String, Void, String> {

    public ProgressDialog loading;
    public Context activity;

    private RequestHandler rh = new RequestHandler();
    private String link = Config.SERVER_URL + "register.php";

    public AccessRegister(Context con) {
        this.activity = con;
    }

    @Override
    protected void onPreExecute() {
        loading = ProgressDialog.show(activity, "Register", "Please wait...", true, true);
        loading.setIndeterminate(true);
        // show was given cancelable true, so this later call is what stops the back key from
        // dismissing the dialog.
        loading.setCancelable(false);
    }

    @Override
    protected String doInBackground(String... params) {
        HashMap<String, String> data = new HashMap<String, String>();

        // Concatenating with an empty string turns a null field into the text null instead of
        // throwing.
        data.put("username", "" + params[0]);
        data.put("password", "" + params[1]);
        data.put("email", "" + params[2]);

        return rh.sendPostRequest(link, data);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        loading.dismiss();

        // Any reply that holds the character 1 counts as success, for example 1; any other reply
        // text is shown to the user as it is.
        if (result.contains("1")) {
            Toast.makeText(activity, "Account created!", Toast.LENGTH_LONG).show();
            ((Activity) activity).finish();
        } else {
            Toast.makeText(activity, result, Toast.LENGTH_LONG).show();
        }
    }
}
