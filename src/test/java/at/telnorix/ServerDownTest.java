package at.telnorix;

import static org.junit.Assert.assertFalse;

import java.net.ServerSocket;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import objects.SessionManager;

public class ServerDownTest extends AppTestBase {

    @Test
    public void unreachableServerFailsTheLoginAndClosesTheGame() throws Exception {
        ServerSocket socket = new ServerSocket(0);
        Config.SERVER_URL = "http://127.0.0.1:" + socket.getLocalPort() + "/quiz/";
        socket.close();

        final LoginMulti login = AccountTest.logIn("mira", "secret");
        waitFor(() -> "Login failed!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(new SessionManager(login).isLoggedIn());

        installVideoApp();
        MainActivity menu = open(MainActivity.class, null);
        menu.startSoloGame.performClick();
        SongOptions options = next(menu, SongOptions.class);
        options.findViewById(R.id.buttonmixed).performClick();
        final SoloGame game = next(options, SoloGame.class);
        waitFor(() -> game.isFinishing());
        waitFor(() -> "No internet-connection or other problem".equals(ShadowToast.getTextOfLatestToast()));
    }
}
