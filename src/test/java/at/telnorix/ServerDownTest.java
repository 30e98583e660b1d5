/*
 * Points the server address at a closed port and checks that login fails without creating a
 * session. It also checks that the solo and multiplayer games close themselves, with the solo game
 * showing its connection toast.
 */
package at.telnorix;

import static org.junit.Assert.assertFalse;

import android.content.Intent;

import java.net.ServerSocket;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import objects.SessionManager;

public class ServerDownTest extends AppTestBase {

    @Test
    public void unreachableServerFailsTheLoginAndClosesTheGame() throws Exception {
        // Binding port 0 takes a free port, and closing it right away leaves an address where
        // connections are refused.
        ServerSocket socket = new ServerSocket(0);
        Config.SERVER_URL = "http://127.0.0.1:" + socket.getLocalPort() + "/quiz/";
        socket.close();

        final LoginMulti login = AccountTest.logIn("mira", "secret");
        waitFor(() -> "Login failed!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(new SessionManager(login).isLoggedIn());

        final SoloGame game = SoloGameTest.openSolo(R.id.buttonmixed);
        waitFor(() -> game.isFinishing());
        waitFor(() -> "No internet-connection or other problem".equals(ShadowToast.getTextOfLatestToast()));

        final MultiGame round = open(MultiGame.class, new Intent(login, MultiGame.class).putExtra("key", 1));
        waitFor(() -> round.isFinishing());
    }
}
