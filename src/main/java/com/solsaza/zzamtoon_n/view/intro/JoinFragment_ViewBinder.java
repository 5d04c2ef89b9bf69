/*
 * Links ButterKnife's binding lookup for JoinFragment to a new JoinFragment_ViewBinding built from
 * the given target and source.
 */
package com.solsaza.zzamtoon_n.view.intro;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class JoinFragment_ViewBinder implements ViewBinder<JoinFragment> {
  @Override public Unbinder bind(Finder finder, JoinFragment target, Object source) {
    return new JoinFragment_ViewBinding<>(target, finder, source);
  }
}
