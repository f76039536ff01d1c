/*
 * Opens a GET connection to the URL, connects, and wraps the connection in an HttpResponse. A
 * malformed URL or a failed connect surfaces as IOException.
 */
package unnamed;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpConnector {
    public HttpResponse connect(final String urlString) throws IOException {
        final URL url = new URL(urlString);
        final HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestMethod("GET");
        conn.connect();
        return new HttpResponse(conn);
    }
}
