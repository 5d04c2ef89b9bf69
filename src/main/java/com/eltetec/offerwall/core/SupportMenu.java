/*
 * Three support menu states; each constant's ordinal follows declaration order.
 */
package com.eltetec.offerwall.core;

public enum SupportMenu {
    non,
    contact,
    history
}
