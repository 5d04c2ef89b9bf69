/*
 * Immutable holder for one token string, fixed at construction and publicly readable.
 */
package app.wall.data;

public final class TokenHolder {
	public final String token;

	public TokenHolder(String str) {
		this.token = str;
	}
}
