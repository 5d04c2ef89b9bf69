/*
 * Marker interface with no members of its own; any TypedDescriptorMarker can be used wherever a
 * SearchItemClickAction is expected.
 */
package reflect.descriptors;

public interface TypedDescriptorMarker extends SearchItemClickAction {
}
