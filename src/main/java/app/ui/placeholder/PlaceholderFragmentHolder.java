/*
 * Empty DialogInjector implementation that declares no members of its own.
 */
package app.ui.placeholder;

import injection.DialogInjector;

public final class PlaceholderFragmentHolder implements DialogInjector {}
