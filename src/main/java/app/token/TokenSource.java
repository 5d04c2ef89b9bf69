/*
 * Contract to read a token, request one asynchronously, or clear it.
 */
package app.token;

import com.google.android.gms.tasks.Task;

public interface TokenSource {
    String getToken();
    Task<String> requestToken();
    void clearToken();
}
