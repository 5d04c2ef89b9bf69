/*
 * Declares an empty interface with no members, which can be used only as a type tag.
 */
package com.eltetec.offerwall.core;

public interface SdkMarker {
}
