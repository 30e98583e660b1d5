/*
 * Drives the login and registration screens against the quiz server: it types into their fields,
 * clicks buttons by their label, and then checks the toasts, whether screens finish, and what the
 * session store holds. Requests run in the background, so the tests idle the main looper until the
 * screen closes or the expected toast appears. The last two tests seed SessionManager directly to
 * check what happens when a session already exists or is ended.
 */
package at.telnorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import objects.SessionManager;

public class AccountTest extends AppTestBase {

    /**
     * Sets the field's text directly, without sending key events.
     */
    static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static LoginMulti logIn(String name, String password) {
        LoginMulti login = open(LoginMulti.class, null);
        type(login, R.id.loginName, name);
        type(login, R.id.passw, password);
        click(login, "Login");
        return login;
    }

    static Register register(String name, String email, String password, String repeat) {
        Register register = open(Register.class, null);
        type(register, R.id.nameText, name);
        type(register, R.id.emailText, email);
        type(register, R.id.passText, password);
        type(register, R.id.passTextRepeat, repeat);
        click(register, "Register");
        return register;
    }

    @Test
    public void registeredAccountLogsInToTheMenu() throws Exception {
        // The mismatch toast is checked without waiting, so the screen must raise it at once on
        // click.
        register("mira", "mira@mail.example", "secret", "secrets");
        assertEquals("Passwords not the same!", ShadowToast.getTextOfLatestToast());
        final Register register = register("mira", "mira@mail.example", "secret", "secret");
        // The register request is asynchronous, so the test idles the looper until the screen
        // closes on success.
        waitFor(() -> register.isFinishing());
        assertEquals("Account created!", ShadowToast.getTextOfLatestToast());

        final LoginMulti login = logIn("mira", "secret");
        waitFor(() -> login.isFinishing());
        // A successful login must close the login screen and start MultiPlayerMenu, and afterwards
        // the session holds the email that was given at registration.
        next(login, MultiPlayerMenu.class);
        SessionManager session = new SessionManager(login);
        assertTrue(session.isLoggedIn());
        assertEquals("mira@mail.example", session.getUserDetails().get(SessionManager.KEY_EMAIL));
    }

    @Test
    public void loginRefusesWrongPasswordTakenNameAndEmptyFields() throws Exception {
        // An empty email is accepted at registration, so the same name can be tried again with a
        // different password.
        final Register register = register("olaf", "", "pw", "pw");
        waitFor(() -> register.isFinishing());
        Register again = register("olaf", "", "other", "other");
        waitFor(() -> "Username is already taken!".equals(ShadowToast.getTextOfLatestToast()));
        // The server's refusal text is shown as the toast, and the second register screen stays
        // open.
        assertFalse(again.isFinishing());

        // Logging in with the second password fails because only the first registration was
        // stored.
        LoginMulti login = logIn("olaf", "other");
        waitFor(() -> "Login failed!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(new SessionManager(login).isLoggedIn());
        assertNull(shadowOf(login).getNextStartedActivity());

        logIn("olaf", "");
        // An empty password is refused at once with this exact toast text.
        assertEquals("User und Passwort ausf\ufffdllen!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void storedSessionGoesStraightToTheMenuWhoseButtonsStartAGame() {
        Application app = RuntimeEnvironment.getApplication();
        // A session seeded before the login screen opens makes that screen forward straight to
        // MultiPlayerMenu.
        new SessionManager(app).createLoginSession("7", "mira", "");
        LoginMulti login = open(LoginMulti.class, null);
        MultiPlayerMenu menu = next(login, MultiPlayerMenu.class);
        for (int id : new int[]{R.id.rGame, R.id.fGame}) {
            menu.findViewById(id).performClick();
            Intent game = shadowOf(menu).getNextStartedActivity();
            assertEquals(SoloGame.class.getName(), game.getComponent().getClassName());
            // Both game buttons must start SoloGame with the extra key set to 1, while a missing
            // extra would read as the default 0.
            assertEquals(1, game.getIntExtra("key", 0));
        }
    }

    @Test
    public void loggedOutUserIsSentToLogin() {
        Application app = RuntimeEnvironment.getApplication();
        SessionManager session = new SessionManager(app);
        session.createLoginSession("7", "mira", "mira@mail.example");
        // While a user is logged in, checkLogin starts nothing.
        session.checkLogin();
        assertNull(shadowOf(app).getNextStartedActivity());

        session.logoutUser();
        assertFalse(session.isLoggedIn());
        assertNull(session.getUserDetails().get(SessionManager.KEY_USERID));
        // Logging out clears the stored user id and starts the login screen. Only the clear-top
        // and new-task bits are compared, because other flags may be set as well.
        Intent toLogin = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginMulti.class.getName(), toLogin.getComponent().getClassName());
        int closing = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK;
        assertEquals(closing, toLogin.getFlags() & closing);
        // After logout, checkLogin sends the user to the login screen again.
        session.checkLogin();
        assertEquals(LoginMulti.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
