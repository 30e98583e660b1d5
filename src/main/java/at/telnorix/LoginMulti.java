/*
 * Logs a user in for multiplayer: a saved session skips straight to the multiplayer menu,
 * otherwise the "wheelofsongs" preferences are cleared and the user enters a name and password
 * that an async SigninActivity checks. A returned user with a non-empty id is stored in the
 * SessionManager before the menu opens, and the register button leads to a separate registration
 * screen.
 */
package at.telnorix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import mysql.SigninActivity;

import objects.SessionManager;
import objects.User;

public class LoginMulti extends Activity {

	private Button register;
	private EditText loginName, passw;
	private Bundle b;
	private SessionManager session;
	private SharedPreferences preferences;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.loginmulti);

		b = new Bundle();

        // Session Manager
        session = new SessionManager(getApplicationContext());

		preferences = getApplicationContext().getSharedPreferences("wheelofsongs", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();

		// When already logged in, the menu opens and this screen finishes, though the rest of
		// onCreate still runs.
		if(session.isLoggedIn()) {
			startActivity();
		}else{
			// commit writes the emptied preferences file synchronously before the form is used.
			editor.clear();
			editor.commit();
		}


		register = (Button)findViewById(R.id.register);

		loginName = (EditText)findViewById(R.id.loginName);
		passw = (EditText)findViewById(R.id.passw);


        register.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(LoginMulti.this, Register.class);
				startActivity(intent);
			}
		});
	}

    /**
     * finish() removes the login screen from the back stack, so Back from the menu does not return
     * here.
     */
    private void startActivity(){
        Intent intent = new Intent(LoginMulti.this, MultiPlayerMenu.class);
        startActivity(intent);
        finish();
    }

    public void loginPost(View view){
        String username = loginName.getText().toString();
        String password = passw.getText().toString();

        // An empty name or password never reaches the server; a long toast is shown instead.
        if(!username.isEmpty() && !password.isEmpty()) {

            SigninActivity signIn = new SigninActivity(this) {
                @Override
                protected void onPostExecute(User usercheck) {

                    super.onPostExecute(usercheck);
                    loading.dismiss();

                    checkIfLogin(usercheck);
                }
            };

            signIn.execute(username, password);

        } else {
            Toast.makeText(getApplicationContext(), "User und Passwort ausf\ufffdllen!", Toast.LENGTH_LONG)
                    .show();
        }

    }

    private void checkIfLogin(User usercheck){

        // A null or empty userId is treated as a failed login, and only then does the failure
        // toast appear.
        if (usercheck.userId != null && !usercheck.userId.isEmpty()) {

            session.createLoginSession(usercheck.getUserId(), usercheck.getUsername(), usercheck.getEmail());
            session.saveLogindataOk();

            startActivity();

        } else {
            Toast.makeText(getApplicationContext(), "Login failed!", Toast.LENGTH_LONG)
                    .show();

        }

    }
}
