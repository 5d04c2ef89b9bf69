/*
 * Immutable pair of an HTTP status code and its body text. The body is null when no input stream
 * was available.
 */
package network.http;

public final class HttpResponse {
    public final String body;
    public final int statusCode;

    public HttpResponse(int statusCode, String body) {
        this.statusCode = statusCode;
        this.body = body;
    }
}
