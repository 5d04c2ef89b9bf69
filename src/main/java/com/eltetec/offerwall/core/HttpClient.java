/*
 * Sends HTTP POST requests, either URL-encoded forms or multipart bodies, on a background worker
 * and hands each answer to an ApiCallback on the main thread. postForm and postMultipart only
 * queue the work. sendForm and sendMultipart then build the body, make up to two attempts, read
 * the response and post the matching handler or final-failure report through a main-looper
 * Handler. Every failure reaches the callback as code 1001 with an empty message, with the detail
 * going only to AppLog. fetchPageAsync is separate: it runs a GET on its own thread and only logs
 * the result.
 */
package com.eltetec.offerwall.core;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpClient {

    /**
     * Used as both the connect timeout and the read timeout, in milliseconds.
     */
    private static final int TIMEOUT_MS = 5000;
    /**
     * The loops test attempt++ <= MAX_ATTEMPTS, so with 1 they run attempt 1 (0 <= 1) and attempt
     * 2 (1 <= 1), then stop at 2 <= 1. Raising this by one adds one more try.
     */
    private static final int MAX_ATTEMPTS = 1;
    private final String tag = "f2";

    /**
     * Each client has one worker thread, so requests queued on the same client run one after
     * another in submission order.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /** A client for one request whose loading flag is raised now (the caller lowers it on the answer). */
    public static HttpClient createWithFlag(androidx.lifecycle.MutableLiveData<Boolean> flag, Boolean value) {
        // MutableLiveData.setValue must run on the main thread, so this factory has to be called
        // from there.
        flag.setValue(value);
        return new HttpClient();
    }

    public HttpClient() {
    }

    public void postForm(final String url, final Map<String, String> fields, final ApiCallback callback) {
        // Returns at once, and the body is encoded and sent on the executor thread.
        executor.execute(() -> sendForm(fields, url, callback));
    }

    public void postMultipart(
            final String url,
            final Map<String, String> params,
            final Map<String, byte[]> fileMap,
            final Map<String, String> fileNameMap,
            final ApiCallback callback
    ) {
        executor.execute(() -> sendMultipart(url, params, fileMap, fileNameMap, callback));
    }

    private void sendForm(final Map<String, String> params, final String apiUrl, final ApiCallback callback) {
        int attempt = 0;
        boolean success = false;

        // The loop ends after a 2xx answer or after the second attempt. A non-2xx answer still
        // posts a failure callback and then retries, so the callback can run once per attempt.
        while (attempt++ <= MAX_ATTEMPTS && !success) {
            HttpURLConnection conn = null;

            try {
                StringBuilder data = new StringBuilder();
                // Builds key=value pairs joined by '&', with each side URL-encoded as UTF-8. For
                // example, {q: "a b", n: "1"} becomes q=a+b&n=1, with pair order following the
                // map's iteration order.
                for (Map.Entry<String, String> param : params.entrySet()) {
                    if (data.length() != 0) {
                        data.append('&');
                    }
                    data.append(URLEncoder.encode(param.getKey(), "UTF-8"));
                    data.append('=');
                    data.append(URLEncoder.encode(param.getValue(), "UTF-8"));
                }
                byte[] postData = data.toString().getBytes(StandardCharsets.UTF_8);

                URL url = new URL(apiUrl);
                conn = (HttpURLConnection) url.openConnection();
                conn.setConnectTimeout(TIMEOUT_MS);
                conn.setReadTimeout(TIMEOUT_MS);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                conn.setDoOutput(true);

                // try-with-resources closes the request stream, which completes the body before
                // getResponseCode reads the answer.
                try (OutputStream os = conn.getOutputStream()) {
                    os.write(postData);
                    os.flush();
                }

                final int code = conn.getResponseCode();
                // Error bodies are read from getErrorStream, which can be null for some failures;
                // readStream then returns an empty body.
                final String response = readStream(
                        (code >= 200 && code < 300) ? conn.getInputStream() : conn.getErrorStream()
                );

                final int currentAttempt = attempt;
                new Handler(Looper.getMainLooper()).post(
                        () -> handleFormResponse(code, currentAttempt, response, callback)
                );

                // Only a 2xx code ends the loop, and the IOException path leaves success false so
                // the next pass retries.
                success = (code >= 200 && code < 300);
            } catch (IOException e) {
                final String errMsg = e.getMessage();
                AppLog.logError(tag, "Attempt " + attempt + " failed: " + errMsg);

                // Only the last attempt (attempt == 2) reports to the callback; an IOException on
                // an earlier attempt is just logged and retried.
                if (attempt > MAX_ATTEMPTS) {
                    final String finalMessage = errMsg;
                    new Handler(Looper.getMainLooper()).post(
                            () -> reportFormFailure(finalMessage, callback)
                    );
                }
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
    }

    private void handleFormResponse(int code, int attempt, String resp, ApiCallback cb) {
        if (code >= 200 && code < 300) {
            AppLog.logInfo(tag, "Success (attempt " + attempt + "): " + resp);
            cb.onSuccess(resp);
        } else {
            AppLog.logWarning(tag, "Server error (HTTP " + code + "): " + resp);
            // The status code and server body are only logged, so callers see just 1001 and an
            // empty message.
            cb.onFailure(1001, "");
        }
    }

    private void reportFormFailure(String message, ApiCallback callback) {
        AppLog.logWarning(tag, "Final failure: " + message);
        callback.onFailure(1001, "");
    }

    private void sendMultipart(
            final String apiUrl,
            final Map<String, String> params,
            final Map<String, byte[]> files,
            final Map<String, String> fileNames,
            final ApiCallback callback) {

        // Boundary built from the current time in milliseconds and shared by every part, the
        // closing marker and any retry of this request.
        String tmp = "===" + System.currentTimeMillis() + "===";

        int attempt = 0;
        boolean success = false;
        while (attempt++ <= MAX_ATTEMPTS && !success) {
            HttpURLConnection conn = null;

            try {
                URL url = new URL(apiUrl);
                conn = (HttpURLConnection) url.openConnection();
                conn.setConnectTimeout(TIMEOUT_MS);
                conn.setReadTimeout(TIMEOUT_MS);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + tmp);
                conn.setDoOutput(true);

                OutputStream os = conn.getOutputStream();
                OutputStreamWriter writer = new OutputStreamWriter(os, StandardCharsets.UTF_8);
                // The PrintWriter auto-flushes only on println, so each header block is flushed by
                // hand. Raw file bytes go straight to os, and without those flushes any text still
                // in the writer's buffer would land after them.
                PrintWriter pw = new PrintWriter(writer, true);

                // Each text field becomes one part: a boundary line, a Content-Disposition line
                // with the field name, a text/plain UTF-8 Content-Type line, a blank line, then
                // the value and CRLF.
                for (Map.Entry<String, String> e : params.entrySet()) {
                    pw.append("--").append(tmp).append("\r\n");
                    pw.append("Content-Disposition: form-data; name=\"").append(e.getKey()).append("\"").append("\r\n");
                    pw.append("Content-Type: text/plain; charset=UTF-8").append("\r\n");
                    pw.append("\r\n").append(e.getValue()).append("\r\n");
                    pw.flush();
                }

                // File parts
                for (Map.Entry<String, byte[]> e : files.entrySet()) {
                    String fieldName = e.getKey();
                    byte[] data = e.getValue();
                    // The file name is looked up under the same key as the bytes, and the
                    // Content-Type line is guessed from that name.
                    String fileName = fileNames.get(fieldName);

                    // File header
                    pw.append("--").append(tmp).append("\r\n");
                    pw.append("Content-Disposition: form-data; name=\"")
                            .append(fieldName).append("\"; filename=\"")
                            .append(fileName).append("\"").append("\r\n");
                    pw.append("Content-Type: ")
                            .append(URLConnection.guessContentTypeFromName(fileName)).append("\r\n");
                    pw.append("Content-Transfer-Encoding: binary").append("\r\n");
                    pw.append("\r\n");
                    // The headers must reach the stream before os.write sends the bytes, and the
                    // CRLF written after the data ends the part.
                    pw.flush();

                    // File content
                    os.write(data);
                    os.flush();
                    pw.append("\r\n");
                    pw.flush();
                }

                // The closing boundary carries two trailing dashes. Closing the writer also closes
                // the connection's output stream, which completes the body before getResponseCode.
                pw.append("--").append(tmp).append("--").append("\r\n");
                pw.close();

                // Handle response
                int code = conn.getResponseCode();
                final String response = readStream(code >= 200 && code < 300 ?
                        conn.getInputStream() : conn.getErrorStream());

                final int currentAttempt = attempt;
                new Handler(Looper.getMainLooper()).post(() ->
                        handleMultipartResponse(code, currentAttempt, response, callback));

                success = code >= 200 && code < 300;
            } catch (Exception e) {
                // Unlike sendForm, this catches every Exception, so a runtime error while building
                // the body also counts as a failed attempt and is retried.
                final String msg = e.getMessage();
                AppLog.logError(tag, "Attempt " + attempt + " failed: " + msg);
                if (attempt > MAX_ATTEMPTS) {
                    new Handler(Looper.getMainLooper()).post(() ->
                            reportMultipartFailure(msg, callback));
                }
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
    }

    private void handleMultipartResponse(int code, int attempt, String resp, ApiCallback cb) {
        if (code >= 200 && code < 300) {
            AppLog.logInfo(tag, "Success (attempt " + attempt + "): " + resp);
            cb.onSuccess(resp);
        } else {
            AppLog.logWarning(tag, "HTTP " + code + ": " + resp);
            cb.onFailure(1001, "");
        }
    }

    private void reportMultipartFailure(String errorMessage, ApiCallback callback) {
        AppLog.logWarning(tag, "Final failure: " + errorMessage);
        callback.onFailure(1001, "");
    }

    public void fetchPageAsync(String urlString) {
        // Starts a new thread on each call instead of using the executor, so a page fetch can run
        // alongside queued POSTs, and nothing is returned to the caller.
        new Thread(() -> fetchPage(urlString)).start();
    }

    private void fetchPage(String urlString) {
        HttpURLConnection conn = null;
        try {
            URL url = new URL(urlString);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);

            final int responseCode = conn.getResponseCode();
            final String body = readStream(
                    (responseCode >= 200 && responseCode < 300) ?
                            conn.getInputStream() : conn.getErrorStream()
            );

            new Handler(Looper.getMainLooper()).post(
                    () -> logHttpStatus(responseCode, body)
            );
        } catch (Exception e) {
            AppLog.logWarning("GET_PAGE", "Failed: " + e.getMessage());
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static void logHttpStatus(int responseCode, String body) {
        AppLog.logInfo("GET_PAGE", "HTTP " + responseCode + ": " + body);
    }

    /**
     * Reads the whole stream as text in the platform default charset. readLine drops line breaks,
     * so a body of "a\nb" comes back as "ab".
     */
    private String readStream(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        BufferedReader br = new BufferedReader(new InputStreamReader(in));
        StringBuilder sb = new StringBuilder();
        String line;
        while ((line = br.readLine()) != null) {
            sb.append(line);
        }
        return sb.toString();
    }

}
