/*
 * Marker interface with no members of its own; any ExtendedDescriptorMarker can be used wherever a
 * DialogComponent is expected.
 */
package reflect.descriptors;

public interface ExtendedDescriptorMarker extends DialogComponent {
}
