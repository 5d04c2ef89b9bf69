/*
 * Receives per-task download progress, state changes and errors, keyed by integer task id.
 */
package app.download;

public interface DownloadListener {
    void onProgressChanged(int taskId, long downloadedBytes, long totalBytes);
    void onStateChanged(int taskId, DownloadState state);
    void onError(int taskId, Exception error);
}
