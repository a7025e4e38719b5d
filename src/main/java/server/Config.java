/*
 * Opens an HTTP connection to the address, reads the whole response body into memory and parses it
 * as one UTF-8 JSON object. Any I/O or parse failure gives null instead of an exception. The
 * connection is disconnected in finally whether parsing succeeded or not.
 */
package server;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Fetches the server list's JSON. Called on the load's worker thread. */
public class Config {

    /** The JSON object at the address, or null when it cannot be opened or read. */
    public JSONObject getJsonObject(String address) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(address).openConnection();
            // getInputStream throws IOException for an error status such as 404, so that case also
            // ends in null.
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                in.transferTo(body);
                return new JSONObject(body.toString(StandardCharsets.UTF_8));
            }
        } catch (IOException | JSONException e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
