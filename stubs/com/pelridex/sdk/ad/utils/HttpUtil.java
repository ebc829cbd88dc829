/*
 * Stand-in for the WN ad SDK's HTTP helper, not the real SDK: a real GET of the config URL.
 * The system property pelridex.config.server (such as http://127.0.0.1:8080) replaces the URL's
 * scheme, host and port, so that the request reaches the config server stand-in on this machine.
 */
package com.pelridex.sdk.ad.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;

public final class HttpUtil {
    public static final String SERVER_PROPERTY = "pelridex.config.server";

    public interface RequestListener {
        void onFailed(int code, String message);

        void onSucceed(String result);
    }

    /**
     * Fetches the config on a thread of its own and answers on that thread: status 200 gives the
     * body, another status that status and its message, an I/O failure -1.
     */
    public static void config(final String url, final String versionName, final RequestListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    String server = System.getProperty(SERVER_PROPERTY);
                    String target = server == null ? url : server + URI.create(url).getRawPath();
                    connection = (HttpURLConnection) new URL(target + "?versionName="
                            + URLEncoder.encode(versionName, "UTF-8")).openConnection();
                    int status = connection.getResponseCode();
                    if (status == HttpURLConnection.HTTP_OK) {
                        listener.onSucceed(read(connection.getInputStream()));
                    } else {
                        listener.onFailed(status, connection.getResponseMessage());
                    }
                } catch (IOException e) {
                    listener.onFailed(-1, e.getMessage());
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }, "config-request").start();
    }

    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
