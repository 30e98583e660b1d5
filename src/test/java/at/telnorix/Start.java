package at.telnorix;

import android.widget.Button;

import org.junit.Test;

/**
 * The start: runs the app under Robolectric, its host here, against the stand-in quiz server with
 * the video app marked as installed, and prints the main menu. The README's start command runs it.
 */
public class Start extends AppTestBase {

    @Test
    public void start() {
        installVideoApp();
        MainActivity menu = open(MainActivity.class, null);
        System.out.println("Quiz server: " + Config.SERVER_URL);
        System.out.println("Main menu:");
        for (Button button : new Button[]{menu.startSoloGame, menu.bMulti, menu.offlinemulti, menu.options}) {
            System.out.println("  [" + button.getText() + "]");
        }
    }
}
