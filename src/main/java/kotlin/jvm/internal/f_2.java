/*
 * Copies a collection's elements into an array, trusting the reported size only as a starting
 * capacity. Both methods fill from the iterator, grow the array when more elements arrive than
 * reported, and shrink it when fewer do. a returns a plain Object array. b fills the caller's
 * array when it is large enough, and otherwise an array of its component type.
 */
package kotlin.jvm.internal;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public final class f_2 {
    /**
     * A single shared empty array, returned by a for every empty input instead of allocating a new
     * one.
     */
    public static final Object[] a = new Object[0];

    public static final Object[] a(Collection<?> collection) {
        int size = collection.size();
        if (size != 0) {
            Iterator<?> iterator = collection.iterator();
            if (iterator.hasNext()) {
                Object[] result = new Object[size];
                int index = 0;
                while (true) {
                    int count = index + 1;
                    result[index] = iterator.next();
                    if (count >= result.length) {
                        if (!iterator.hasNext()) {
                            return result;
                        }
                        // The collection holds more elements than it reported: grow by about half
                        int newSize = count * 3 + 1 >>> 1;
                        // Growth is about 1.5 times, for example 10 becomes (31 >>> 1) = 15; if
                        // the result is not above count, the cap is used, and a full cap throws.
                        if (newSize <= count) {
                            newSize = 2147483645;
                            if (count >= 2147483645) {
                                throw new OutOfMemoryError();
                            }
                        }
                        result = Arrays.copyOf(result, newSize);
                    } else if (!iterator.hasNext()) {
                        // Fewer elements arrived than reported, so the array is trimmed to count.
                        return Arrays.copyOf(result, count);
                    }
                    index = count;
                }
            }
        }
        return a;
    }

    /**
     * Returns the caller's array when the elements fit in it, otherwise a new array of the same
     * component type, trimmed or grown to the element count.
     */
    public static final Object[] b(Collection<?> collection, Object[] array) {
        int size = collection.size();
        int index = 0;
        if (size == 0) {
            if (array.length > 0) {
                array[0] = null;
                return array;
            }
        } else {
            Iterator<?> iterator = collection.iterator();
            if (iterator.hasNext()) {
                Object[] result;
                if (size <= array.length) {
                    result = array;
                } else {
                    result = (Object[]) Array.newInstance(array.getClass().getComponentType(), size);
                }
                while (true) {
                    int count = index + 1;
                    result[index] = iterator.next();
                    if (count >= result.length) {
                        if (!iterator.hasNext()) {
                            return result;
                        }
                        // The collection holds more elements than it reported: grow by about half
                        int newSize = count * 3 + 1 >>> 1;
                        if (newSize <= count) {
                            newSize = 2147483645;
                            if (count >= 2147483645) {
                                throw new OutOfMemoryError();
                            }
                        }
                        result = Arrays.copyOf(result, newSize);
                    } else if (!iterator.hasNext()) {
                        if (result == array) {
                            // The slot right after the last element is set to null so a reader can
                            // see where the elements end.
                            array[count] = null;
                            return array;
                        }
                        return Arrays.copyOf(result, count);
                    }
                    index = count;
                }
            }
            // Size was nonzero but the iterator yielded nothing, so the array is handled as empty.
            if (array.length > 0) {
                array[0] = null;
            }
        }
        return array;
    }
}
