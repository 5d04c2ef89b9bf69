/*
 * Hands ButterKnife a factory for InfoFragment: each bind call builds a new binding over the
 * source and returns it as the Unbinder.
 */
package com.solsaza.zzamtoon_n.view.setting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InfoFragment_ViewBinder implements ViewBinder<InfoFragment> {
  @Override
  public Unbinder bind(Finder finder, InfoFragment target, Object source) {
    return new InfoFragment_ViewBinding<>(target, finder, source);
  }
}
