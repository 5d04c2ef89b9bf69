/*
 * Single-method contract that compares two SearchItemClickAction values; DescriptorMapper inherits
 * it.
 */
package reflect.descriptors;

public interface DescriptorEquivalence {
	boolean areEqual(SearchItemClickAction a, SearchItemClickAction b);
}
