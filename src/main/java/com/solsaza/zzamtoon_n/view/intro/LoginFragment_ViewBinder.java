/*
 * Links ButterKnife's binding lookup for LoginFragment to a new LoginFragment_ViewBinding for the
 * given target and source.
 */
package com.solsaza.zzamtoon_n.view.intro;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginFragment_ViewBinder implements ViewBinder<LoginFragment> {
  @Override public Unbinder bind(Finder finder, LoginFragment target, Object source) {
    return new LoginFragment_ViewBinding<>(target, finder, source);
  }
}
