/*
 * Sends a JSON body by POST over HttpURLConnection and reads the whole reply as UTF-8 text. The
 * constructor fills ServerRequest's link and serverResponse fields before it calls postRequest.
 * sendRequest later reads the address from link and the body from params[0].
 */
package www.keymakers.co.mansourcollege.services;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import www.keymakers.co.mansourcollege.app.KeyMakersApp;

/**
 * POSTs a JSON body to the link in the background and hands the reply to the ServerResponse on
 * the main thread; null when the request fails.
 */
public class PostRequest extends ServerRequest {

    public PostRequest(String link, ServerResponse response, String body) {
        this.link = link;
        this.serverResponse = response;
        postRequest(body);
    }

    @Override
    String sendRequest(String... params) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(link).openConnection();
            // One timeout bounds both the connect and each read, so a stalled server ends in an
            // IOException and a null result.
            connection.setConnectTimeout(ServerConfig.CONNECTION_TIMEOUT);
            connection.setReadTimeout(ServerConfig.CONNECTION_TIMEOUT);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(params[0].getBytes(StandardCharsets.UTF_8));
            }
            // Status codes of 400 and above are read from the error stream, so a server's error
            // body still comes back as the reply instead of being thrown. getErrorStream can
            // return null, and the loop condition checks for that.
            InputStream in = connection.getResponseCode() < 400
                    ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; in != null && (n = in.read(buffer)) != -1; ) {
                reply.write(buffer, 0, n);
            }
            return reply.toString("UTF-8");
        } catch (IOException e) {
            KeyMakersApp.log("Request to " + link + " failed: " + e.getMessage());
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
