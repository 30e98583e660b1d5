/*
 * Collects an email address and a question from two text fields and, after checks on both, sends
 * them through an async SendQuestion task that closes the screen when the server's reply contains
 * "1". The window is made fullscreen without a title before the layout is set, and the button
 * listener routes every tap into insertPost.
 */
package at.telnorix;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import mysql.SendQuestion;

public class ContactUs extends Activity {
    private Button sendQuestionButton;
    private EditText textEmailAddress, questionInput;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        setContentView(R.layout.activity_contactus);


        sendQuestionButton = (Button) findViewById(R.id.sendQuestionButton);
        textEmailAddress = (EditText)findViewById(R.id.textEmailAddress);
        questionInput = (EditText) findViewById(R.id.textQuestion);

        sendQuestionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                insertPost(v);
            }
        });
    }

    /**
     * Both fields must be non-empty; the email is then rejected if it has any space or lacks "@",
     * so "a b@c" fails on the space and "abc" on the missing sign.
     */
    public void insertPost(View view){
        String email = textEmailAddress.getText().toString();
        String question = questionInput.getText().toString();

        if(!email.isEmpty() && !question.isEmpty()){
            if(email.contains(" ")){
                Toast.makeText(this, "No space in email!!", Toast.LENGTH_SHORT).show();
            }else if(!email.contains("@") && !email.isEmpty()){
                Toast.makeText(this, "Invalid email", Toast.LENGTH_SHORT).show();
            }else{
                SendQuestion send = new SendQuestion(this) {
                    @Override
                    protected void onPostExecute(String answer) {

                        super.onPostExecute(answer);

                        // Any other reply keeps the screen open with the typed text still in
                        // place, so the user can send again.
                        if(answer.contains("1")){
                            finish();
                        }
                    }
                };

                send.execute(question, email);
            }

        }else{
            Toast.makeText(this, "Email or question is empty!", Toast.LENGTH_SHORT).show();
        }
    }




    public void Cancel(){
        try{
            // Moves the whole task to the background instead of finishing the activity; any
            // exception is swallowed.
            moveTaskToBack(true);
        }catch(Exception e) {

        }
    }

}
