/*
 * Hands ButterKnife a factory for FaqFragment: each bind call builds a new binding over the source
 * and returns it as the Unbinder.
 */
package com.solsaza.zzamtoon_n.view.setting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FaqFragment_ViewBinder implements ViewBinder<FaqFragment> {
  @Override
  public Unbinder bind(Finder finder, FaqFragment target, Object source) {
    return new FaqFragment_ViewBinding<>(target, finder, source);
  }
}
