/*
 * Reaches Options from the main menu and checks that each of its buttons starts the right screen.
 * It then exercises the contact form: a valid question must reach the quiz server exactly as
 * typed, and empty, spaced or malformed input must be refused with a toast and nothing sent.
 */
package at.telnorix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import quizserver.QuizServer;

public class OptionsTest extends AppTestBase {

    static Options openOptions() {
        MainActivity menu = open(MainActivity.class, null);
        menu.options.performClick();
        return next(menu, Options.class);
    }

    @Test
    public void optionsOpenEachOfItsScreens() {
        Options options = openOptions();
        // Each click is checked through the next started intent, so Options stays open and the
        // three buttons are pressed in turn.
        options.findViewById(R.id.bContact).performClick();
        next(options, ContactUs.class);
        options.findViewById(R.id.bFavourites).performClick();
        next(options, ShowAllFavourites.class);
        options.findViewById(R.id.bPrivacy).performClick();
        PrivacyAndPolicy policy = next(options, PrivacyAndPolicy.class);
        String text = ((TextView) policy.findViewById(R.id.policy)).getText().toString();
        assertTrue(text.startsWith("Terms of Service and Privacy Policy"));
    }

    static ContactUs ask(ContactUs contact, String question, String email) {
        ((EditText) contact.findViewById(R.id.textQuestion)).setText(question);
        ((EditText) contact.findViewById(R.id.textEmailAddress)).setText(email);
        contact.findViewById(R.id.sendQuestionButton).performClick();
        return contact;
    }

    @Test
    public void questionReachesTheServerAsTyped() throws Exception {
        Options options = openOptions();
        options.findViewById(R.id.bContact).performClick();
        final ContactUs contact = ask(next(options, ContactUs.class), "Where are the 70s songs?", "ann@mail.example");
        // The contact screen closes once the question has been sent. The server keeps each
        // received question as a question and email pair, so the latest entry is the one compared.
        waitFor(() -> contact.isFinishing());
        assertArrayEquals(new String[]{"Where are the 70s songs?", "ann@mail.example"},
                QuizServer.questions.get(QuizServer.questions.size() - 1));
        assertEquals("Question sent!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void contactRefusesEmptySpacedAndInvalidInput() {
        ContactUs contact = open(ContactUs.class, null);
        // The count of received questions is taken first, which shows afterwards that none of the
        // refused inputs was sent.
        int sent = QuizServer.questions.size();
        ask(contact, "", "ann@mail.example");
        assertEquals("Email or question is empty!", ShadowToast.getTextOfLatestToast());
        // A space in the address gets its own message rather than the general invalid one.
        ask(contact, "Hello?", "ann @mail.example");
        assertEquals("No space in email!!", ShadowToast.getTextOfLatestToast());
        ask(contact, "Hello?", "ann.mail.example");
        assertEquals("Invalid email", ShadowToast.getTextOfLatestToast());
        assertFalse(contact.isFinishing());
        assertEquals(sent, QuizServer.questions.size());
    }
}
