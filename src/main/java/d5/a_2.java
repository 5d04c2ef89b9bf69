/*
 * Generic interface whose only member is the nested interface a_3, which declares method d.
 */
package d5;

public interface a_2<T> {

	interface a_3<T> {
		void d(b_2<T> response);
	}

}
