/*
 * Validates a registration form of user name, password, repeated password and e-mail, and hands
 * the values to AccessRegister only when every check passes. onCreate binds the four input fields,
 * and insertPost reads them on each call. A failing check shows a short toast and skips the rest,
 * so the user sees one message at a time.
 */
package at.telnorix;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import mysql.AccessRegister;

/*
Activity which registers a new user to database. get all information who the user enter for registration
only if all checks are ok, the registration is started
 */
public class Register extends Activity {

    private EditText inputName, inputPass, inputEmail, passTextRepeat;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register);
        inputName = (EditText)findViewById(R.id.nameText);
        inputPass = (EditText)findViewById(R.id.passText);
        inputEmail = (EditText)findViewById(R.id.emailText);
        passTextRepeat = (EditText)findViewById(R.id.passTextRepeat);
    }
    /*
    check all needed objects
     */
    public void insertPost(View view){

        String pass = inputPass.getText().toString();
        String email = inputEmail.getText().toString();
        String passText = passTextRepeat.getText().toString();
        String accname = inputName.getText().toString();

        // Checks run in order and the first failure wins. An empty e-mail passes, because it is
        // rejected only when it is non-empty and lacks "@".
        if(accname.isEmpty() || pass.isEmpty() || accname.isEmpty()){
            Toast.makeText(Register.this, "User or password is empty!", Toast.LENGTH_SHORT).show();
        } else if(accname.contains(" ")){
            Toast.makeText(Register.this, "No space in username!!", Toast.LENGTH_SHORT).show();
        } else if(accname.equals("null")){
            Toast.makeText(Register.this, "Username is invalid", Toast.LENGTH_SHORT).show();
        } else if(!email.contains("@") && !email.isEmpty()){
            Toast.makeText(Register.this, "Invalid email", Toast.LENGTH_SHORT).show();
        } else if(!pass.equals(passText)){
            Toast.makeText(Register.this, "Passwords not the same!", Toast.LENGTH_SHORT).show();
        } else {
            // The values are passed as name, password and e-mail, in that order.
            AccessRegister access = new AccessRegister(Register.this);
            access.execute(accname, pass, email);
        }
    }

    public void Cancel(){
        try {
            // Sends the whole task to the background rather than finishing this activity.
            moveTaskToBack(true);
        } catch(Exception ex){

        }
    }
}
