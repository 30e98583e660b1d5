package objects;

import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends requests to the quiz server.
 */
public class RequestHandler {

    /**
     * Posts the entries as a UTF-8 form to requestURL and returns the body of the reply. Any
     * failure returns "", which the callers read as no songs or a failed login.
     */
    public String sendPostRequest(String requestURL, HashMap<String, String> postDataParams) {
        StringBuilder form = new StringBuilder();
        StringBuilder reply = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : postDataParams.entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }

            HttpURLConnection conn = (HttpURLConnection) new URL(requestURL).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            Writer writer = new OutputStreamWriter(conn.getOutputStream(), "UTF-8");
            writer.write(form.toString());
            writer.close();

            Reader reader = new InputStreamReader(conn.getInputStream(), "UTF-8");
            char[] buffer = new char[1024];
            for (int n; (n = reader.read(buffer)) != -1; ) {
                reply.append(buffer, 0, n);
            }
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return reply.toString();
    }
}
