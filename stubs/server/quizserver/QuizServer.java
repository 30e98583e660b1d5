// Stand-in for the quiz server: a game's server is not rebuilt here. A plain server on 127.0.0.1
// for the scripts that the app's mysql classes post to, for the tests and the start only. Songs
// come from songs.txt beside it; accounts, questions and fail reports are kept in memory.
package quizserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuizServer {

    /** Each received question as {question, email}. */
    public static final List<String[]> questions = Collections.synchronizedList(new ArrayList<String[]>());
    /** Each reported song as {songId, errortext}. */
    public static final List<String[]> fails = Collections.synchronizedList(new ArrayList<String[]>());

    /** Rows of songs.txt: category, songId, linksong, startAtMin, fail1-3, richtig, code, fulltext. */
    private static final List<String[]> songs = new ArrayList<String[]>();
    /** Accounts by name: {userId, password, email}. */
    private static final Map<String, String[]> accounts = new HashMap<String, String[]>();
    private static final String[] SONG_KEYS = {"songId", "linksong", "startAtMin", "fail1", "fail2",
            "fail3", "richtig", "code", "fulltext"};
    private static String url;

    /** Starts the server once, on a free port, and returns the address that the app's scripts lie under. */
    public static synchronized String start() throws IOException {
        if (url != null) {
            return url;
        }
        BufferedReader reader = new BufferedReader(new InputStreamReader(
                QuizServer.class.getResourceAsStream("songs.txt"), StandardCharsets.UTF_8));
        for (String line; (line = reader.readLine()) != null; ) {
            if (!line.isEmpty()) {
                songs.add(line.split("\t"));
            }
        }
        reader.close();

        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/quiz/", QuizServer::handle);
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/quiz/";
        return url;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<String, String>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue.length == 2) {
                form.put(URLDecoder.decode(keyValue[0], "UTF-8"), URLDecoder.decode(keyValue[1], "UTF-8"));
            }
        }

        String path = exchange.getRequestURI().getPath();
        String reply;
        if (path.endsWith("/getSongsNew.php")) {
            reply = songs(form.get("musicOption"));
        } else if (path.endsWith("/login.php")) {
            reply = login(form.get("username"), form.get("password"));
        } else if (path.endsWith("/register.php")) {
            reply = register(form.get("username"), form.get("password"), form.get("email"));
        } else if (path.endsWith("/sendQuestion.php")) {
            questions.add(new String[]{form.get("question"), form.get("email")});
            reply = "1";
        } else if (path.endsWith("/sendFail.php")) {
            fails.add(new String[]{form.get("songId"), form.get("errortext")});
            reply = "1";
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }

        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /** At most ten songs of the category, in random order; option 6 takes every category. */
    private static String songs(String musicOption) {
        List<String[]> chosen = new ArrayList<String[]>();
        for (String[] song : songs) {
            if ("6".equals(musicOption) || song[0].equals(musicOption)) {
                chosen.add(song);
            }
        }
        Collections.shuffle(chosen);
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < chosen.size() && i < 10; i++) {
            json.append(i == 0 ? "{" : ",{");
            for (int k = 0; k < SONG_KEYS.length; k++) {
                json.append(k == 0 ? "" : ",").append(quote(SONG_KEYS[k])).append(':')
                        .append(quote(chosen.get(i)[k + 1]));
            }
            json.append('}');
        }
        return json.append(']').toString();
    }

    /** The account's data, or nulls when the name and password match no account. */
    private static String login(String username, String password) {
        synchronized (accounts) {
            String[] account = accounts.get(username);
            if (account == null || !account[1].equals(password)) {
                return "{\"userId\":null,\"username\":null,\"email\":null}";
            }
            return "{\"userId\":" + quote(account[0]) + ",\"username\":" + quote(username)
                    + ",\"email\":" + quote(account[2]) + "}";
        }
    }

    private static String register(String username, String password, String email) {
        synchronized (accounts) {
            if (accounts.containsKey(username)) {
                return "Username is already taken!";
            }
            accounts.put(username, new String[]{String.valueOf(accounts.size() + 1), password, email});
            return "1";
        }
    }

    private static String quote(String text) {
        StringBuilder quoted = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') {
                quoted.append('\\').append(c);
            } else if (c < ' ') {
                quoted.append(String.format("\\u%04x", (int) c));
            } else {
                quoted.append(c);
            }
        }
        return quoted.append('"').toString();
    }
}
