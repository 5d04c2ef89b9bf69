/*
 * Empty final class whose only content is the two interfaces it implements.
 */
package app.di;

public final class ComponentMarker implements o6.b_2, s7.a_2 {}
