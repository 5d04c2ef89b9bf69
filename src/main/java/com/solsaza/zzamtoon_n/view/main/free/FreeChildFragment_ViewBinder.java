/*
 * Lets ButterKnife bind FreeChildFragment by returning a FreeChildFragment_ViewBinding, which
 * fills the fragment's view fields from the given source.
 */
package com.solsaza.zzamtoon_n.view.main.free;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FreeChildFragment_ViewBinder implements ViewBinder<FreeChildFragment> {
  @Override public Unbinder bind(Finder finder, FreeChildFragment target, Object source) {
    return new FreeChildFragment_ViewBinding<>(target, finder, source);
  }
}
