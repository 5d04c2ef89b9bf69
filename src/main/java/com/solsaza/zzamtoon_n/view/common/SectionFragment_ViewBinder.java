/*
 * Lets ButterKnife bind a SectionFragment by returning a SectionFragment_ViewBinding, whose
 * Unbinder later clears the two bound view fields.
 */
package com.solsaza.zzamtoon_n.view.common;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SectionFragment_ViewBinder implements ViewBinder<SectionFragment> {
  @Override public Unbinder bind(Finder finder, SectionFragment target, Object source) {
    return new SectionFragment_ViewBinding<>(target, finder, source);
  }
}
