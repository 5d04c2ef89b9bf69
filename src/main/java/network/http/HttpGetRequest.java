/*
 * Builds and runs a single HTTPS GET. The constructor stores a base URL and query parameters, and
 * addHeader collects request headers. execute appends the encoded query, opens the connection,
 * sends the headers, reads the whole body as UTF-8, and returns it with the status code in an
 * HttpResponse. Headers must be added before execute reads the map. The connection is cast to
 * HttpsURLConnection, so the URL needs the https scheme.
 */
package network.http;

import android.util.Log;

import com.facebook.appevents.o_2;

import text.TextFormatter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public final class HttpGetRequest {
    public final HashMap<String, String> headers;
    public final HashMap<String, String> params;
    public final String url;

    public HttpGetRequest(String str, HashMap<String, String> hashMap) {
        this.url = str;
        this.params = hashMap;
        this.headers = new HashMap<>();
    }

    /**
     * Joins the parameters as key=value pairs separated by & in HashMap iteration order. Only
     * values are URL-encoded as UTF-8; keys are appended as given, and a null value becomes an
     * empty value. For example, base "/p" with q set to "a b" gives "/p?q=a+b".
     */
    public static String appendQuery(String str, HashMap<String, String> hashMap) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        Iterator<Map.Entry<String, String>> it = hashMap.entrySet().iterator();
        Map.Entry<String, String> next = it.next();
        sb.append(next.getKey());
        sb.append("=");
        sb.append(next.getValue() != null ? URLEncoder.encode(next.getValue(), "UTF-8") : "");
        while (it.hasNext()) {
            Map.Entry<String, String> next2 = it.next();
            sb.append("&");
            sb.append(next2.getKey());
            sb.append("=");
            sb.append(next2.getValue() != null ? URLEncoder.encode(next2.getValue(), "UTF-8") : "");
        }
        String sb2 = sb.toString();
        if (sb2.isEmpty()) {
            return str;
        }
        // If the base already contains ?, the pairs get a leading & unless the base already ends
        // in &, and both are passed to o_2.a. Otherwise TextFormatter.concat joins base, ? and
        // pairs.
        return str.contains("?") ? o_2.a(str, !str.endsWith("&") ? "&".concat(sb2) : sb2) : TextFormatter.concat(str, "?", sb2);
    }

    public HttpResponse execute() throws IOException {
        HttpsURLConnection httpsURLConnection = null;
        InputStream inputStream = null;
        try {
            String appendQuery = appendQuery(this.url, this.params);
            StringBuilder sb = new StringBuilder();
            sb.append("GET Request URL: ");
            sb.append(appendQuery);
            // The full URL, query included, is logged only when the FirebaseCrashlytics tag is
            // loggable at level 2, which is Log.VERBOSE.
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", sb.toString(), null);
            }
            httpsURLConnection = (HttpsURLConnection) new URL(appendQuery).openConnection();
            // Both limits are 10000 ms, so a stalled connect or read ends in an IOException after
            // ten seconds.
            httpsURLConnection.setReadTimeout(10000);
            httpsURLConnection.setConnectTimeout(10000);
            httpsURLConnection.setRequestMethod("GET");
            for (Map.Entry<String, String> entry : this.headers.entrySet()) {
                httpsURLConnection.addRequestProperty(entry.getKey(), entry.getValue());
            }
            httpsURLConnection.connect();
            // For status codes of 400 and above, getInputStream throws, so execute propagates an
            // IOException instead of returning a response.
            int responseCode = httpsURLConnection.getResponseCode();
            inputStream = httpsURLConnection.getInputStream();
            String str = null;
            if (inputStream != null) {
                Reader inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                // Reads 8192-char chunks until read returns -1, appending only the count actually
                // read each time.
                char[] buffer = new char[8192];
                StringBuilder sb2 = new StringBuilder();
                while (true) {
                    int read = bufferedReader.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    sb2.append(buffer, 0, read);
                }
                str = sb2.toString();
            }
            return new HttpResponse(responseCode, str);
        } finally {
            // Runs on both success and failure: the stream is closed first, then the connection is
            // disconnected.
            if (inputStream != null) {
                inputStream.close();
            }
            if (httpsURLConnection != null) {
                httpsURLConnection.disconnect();
            }
        }
    }

    /**
     * A repeated header name replaces the earlier value, since headers is a HashMap.
     */
    public void addHeader(String str, String str2) {
        this.headers.put(str, str2);
    }
}
