/*
 * Builds a GET URL from a base plus query pairs, fetches it with HttpURLConnection and returns the
 * whole body as text. Any exception, including a timeout, an error status or a malformed URL,
 * yields an empty string, so callers cannot tell a failure from an empty body.
 */
package com.zalnomex.ohccharge;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.Map;

/** GETs an OHC server URL and gives its body as text ("" when the call fails). */
public class HttpConnection {

    /** The OHC server: the stand-in server's address (system property api_url, else the api_url string). */
    public static String base(Context context) {
        return System.getProperty("api_url", context.getString(com.solsaza.zzamtoon_n.R.string.api_url));
    }

    public String get(String url, Map<String, String> params) {
        StringBuilder u = new StringBuilder(url);
        if (params != null)
            for (Map.Entry<String, String> e : params.entrySet())
                u.append(u.indexOf("?") < 0 ? '?' : '&').append(e.getKey()).append('=').append(e.getValue());
        try {
            // non-ASCII text (the user id holds the app's name) percent-encoded, as Android's HttpURLConnection sends it
            HttpURLConnection c = (HttpURLConnection) new URL(new URI(u.toString()).toASCIIString()).openConnection();
            // Both limits are 10 seconds; exceeding either throws and ends in the empty-string
            // result.
            c.setConnectTimeout(10000);
            c.setReadTimeout(10000);
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                // Copies in 8 KB chunks until read reports end of stream.
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                // The body is decoded as UTF-8 whatever charset the response declares.
                return out.toString("UTF-8");
            } finally {
                // Runs after the stream closes, whether reading finished or threw.
                c.disconnect();
            }
        } catch (Exception e) {
            return "";
        }
    }
}
