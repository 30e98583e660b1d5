package objects;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import at.telnorix.LoginMulti;

import java.util.HashMap;

/**
 * Keeps login state and user data in the private preferences file PREF_NAME.
 */
public class SessionManager {


    // Shared Preferences reference
    SharedPreferences pref;

    // Editor reference for Shared preferences
    SharedPreferences.Editor editor;

    // Context
    Context _context;

    // Shared pref mode
    int PRIVATE_MODE = 0;

    // Sharedpref file name
    private static final String PREF_NAME = "wheelofsongs";

    // All Shared Preferences Keys
    private static final String IS_LOGIN = "IsLoggedIn";

    /**
     * Set independently of IsLoggedIn. Both flags are removed together only by logoutUser.
     */
    private static final String login_Ok = "loginOk";

    // User name (make variable public to access from outside)
    public static final String KEY_USERNAME = "userName";

    // User id (make variable public to access from outside)
    public static final String KEY_USERID = "userId";

    // Email address (make variable public to access from outside)
    public static final String KEY_EMAIL = "email";

    // Constructor
    public SessionManager(Context context){
        this._context = context;
        // PRIVATE_MODE is 0, the value of Context.MODE_PRIVATE.
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        // One editor is shared by all writes. Each write path ends in a synchronous commit().
        editor = pref.edit();
    }

    public void saveLogindataOk(){
        editor.putBoolean(login_Ok,true);

        // commit changes
        editor.commit();
    }


    /**
     * False until saveLogindataOk has run, and again after logout.
     */
    public boolean isLogindataOk(){
        return pref.getBoolean(login_Ok,false);

    }



    /**
     * Create login session
     * */



    public void createLoginSession(String userId,String username, String email){


        // Storing login value as TRUE
        editor.putBoolean(IS_LOGIN, true);

        // Storing user id in pref

        editor.putString(KEY_USERID, userId);

        // Storing username in pref
        editor.putString(KEY_USERNAME, username);


        // Storing email in pref
        if(email !=null && !email.isEmpty()){
            editor.putString(KEY_EMAIL, email);
            // commit changes
            editor.commit();
        }else {
            // A null or empty email is stored as "". After a login, getUserDetails therefore
            // returns "", not null.
            editor.putString(KEY_EMAIL, "");
            // commit changes
            editor.commit();
        }

        // This field lives in memory only. A fresh SessionManager returns null from getUserId
        // until createLoginSession or setUserId runs, even though preferences still hold the id.
        this.userId = userId;
    }
    private String userId;

    public String getUserId(){
        return userId;
    }
    public void setUserId(String userID){
        this.userId = userID;
    }

    /**
     * Check login method wil check user login status
     * If false it will redirect user to login page
     * Else won't do anything
     * */
    public void checkLogin(){
        // Check login status
        if(!this.isLoggedIn()){
            // user is not logged in redirect him to Login Activity
            Intent i = new Intent(_context, LoginMulti.class);
            // Closing all the Activities
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // Add new Flag to start new Activity
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // Staring Login Activity
            _context.startActivity(i);
        }

    }

    /**
     * Get stored session data
     * */
    public HashMap<String, String> getUserDetails(){
        // Holds only user id and email. Both are null if no session was ever created.
        HashMap<String, String> user = new HashMap<String, String>();

        // user id
        user.put(KEY_USERID, pref.getString(KEY_USERID, null));


        // user email id
        user.put(KEY_EMAIL, pref.getString(KEY_EMAIL, null));

        // return user
        return user;
    }

    /**
     * Clear session details
     * */
    public void logoutUser(){
        // Clearing all data from Shared Preferences
        editor.clear();
        // Removes the login flags and all user fields in one commit, before the login screen is
        // started.
        editor.commit();

        // After logout redirect user to Loing Activity
        Intent i = new Intent(_context, LoginMulti.class);
        // Closing all the Activities
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Add new Flag to start new Activity
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Staring Login Activity
        _context.startActivity(i);
    }

    // Check for login
    public boolean isLoggedIn(){
        // False before any login and after logoutUser.
        return pref.getBoolean(IS_LOGIN, false);
    }
}
