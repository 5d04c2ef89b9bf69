/*
 * Immutable holder for one string, fixed at construction and exposed as key.
 */
package app.wall.data;

public final class DescriptionResult {
	public final String key;

	public DescriptionResult(String str) {
		key = str;
	}
}
