/*
 * Butter Knife binder that passes a ComicsFragment and its view source to the binding class, which
 * does the lookups.
 */
package com.solsaza.zzamtoon_n.view.main.toon;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ComicsFragment_ViewBinder implements ViewBinder<ComicsFragment> {
  @Override public Unbinder bind(Finder finder, ComicsFragment target, Object source) {
    return new ComicsFragment_ViewBinding<>(target, finder, source);
  }
}
