/*
 * Logs a user in on a background thread. onPreExecute shows a progress dialog, doInBackground
 * posts the username and password to the login endpoint and parses the reply with getUser, and
 * onPostExecute dismisses the dialog. onPostExecute relies on onPreExecute having set loading.
 */
package mysql;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import java.io.IOException;
import java.util.HashMap;

import at.telnorix.Config;

import objects.RequestHandler;
import objects.User;

import org.json.JSONException;
import org.json.JSONObject;

public class SigninActivity extends AsyncTask<String, Void, User> {

    public ProgressDialog loading;
    public Context activity;


    private RequestHandler rh = new RequestHandler();
    private User userBack;
    private String link = Config.SERVER_URL + "login.php";

    public SigninActivity(Context con){

        this.activity = con;

    }


    @Override
    protected void onPreExecute() {
        loading = ProgressDialog.show(activity, "Login", "Please wait...", true, true);
        loading.setIndeterminate(true);
        // show was passed cancelable true; it is turned off here, so the user cannot dismiss the
        // dialog during the request.
        loading.setCancelable(false);

    }


    @Override
    protected User doInBackground(String... params) {

        // Expects at least two params, username then password. Fewer throws
        // ArrayIndexOutOfBoundsException.
        String username = params[0];
        String password = params[1];

        try {

            HashMap<String, String> data = new HashMap<String, String>();

            data.put("username",""+username);
            data.put("password",""+password);

            String result = rh.sendPostRequest(link,data);



           userBack = getUser(result);



        } catch (IOException e) {
            e.printStackTrace();


        }
        // Stays null if the request throws IOException, so callers must handle null as well as an
        // empty User.
        return userBack;

    }


    public User getUser(String json) throws IOException {
        String username = null;
        // Because email starts empty, a reply that has userId and username but lacks email still
        // yields a User with email "".
        String email = "";
        String userId = null;
        User user = null;
        try {

            JSONObject parentObject = new JSONObject(json);

            userId = parentObject.getString("userId");
            username = parentObject.getString("username");
            email = parentObject.getString("email");


        } catch (JSONException e) {
            e.printStackTrace();
        }
        user = new User(username, email, userId);
        // an unparsable response counts as a failed login
        if (username == null || username.isEmpty() || username.equals("null")) {
            return new User();
        }else{
            return user;
        }
    }

    @Override
    protected void onPostExecute(User users) {
        super.onPostExecute(users);
        loading.dismiss();



    }
}
