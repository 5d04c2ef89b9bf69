/*
 * Marker interface with no members of its own; any ScopedDescriptorMarker can be used wherever a
 * ConfirmDialog is expected.
 */
package reflect.descriptors;

public interface ScopedDescriptorMarker extends ConfirmDialog {
}
