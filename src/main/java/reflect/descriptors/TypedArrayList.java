/*
 * ArrayList of PageClient that also serves as an EpisodeListFragment and narrows the Object-typed
 * lookup and removal methods to PageClient arguments. Any other argument gets false or -1 without
 * a search. This includes null, which is an instance of no type, so a null element added to the
 * list is never found or removed through these methods.
 */
package reflect.descriptors;

import java.util.ArrayList;

public final class TypedArrayList extends ArrayList<PageClient> implements EpisodeListFragment {

	/**
	 * N is the initial capacity, not a size: the list starts empty, and ArrayList throws
	 * IllegalArgumentException for a negative N.
	 */
	public TypedArrayList(int N) {
		super(N);
	}

	@Override
	public final boolean contains(Object obj) {
		return obj instanceof PageClient && super.contains((PageClient) obj);
	}


	@Override
	public final int indexOf(Object obj) {
		return obj instanceof PageClient ? super.indexOf((PageClient) obj) : -1;
	}


	@Override
	public final int lastIndexOf(Object obj) {
		return obj instanceof PageClient ? super.lastIndexOf((PageClient) obj) : -1;
	}


	/**
	 * Removes only the first equal element; remove(int) is not overridden, so an int argument
	 * still removes by index.
	 */
	@Override
	public final boolean remove(Object obj) {
		return obj instanceof PageClient && super.remove((PageClient) obj);
	}
}
