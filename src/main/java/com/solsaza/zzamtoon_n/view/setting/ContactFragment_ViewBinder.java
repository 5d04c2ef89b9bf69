/*
 * Hands ButterKnife a factory for ContactFragment: each bind call builds a new binding over the
 * source and returns it as the Unbinder.
 */
package com.solsaza.zzamtoon_n.view.setting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ContactFragment_ViewBinder implements ViewBinder<ContactFragment> {
  @Override
  public Unbinder bind(Finder finder, ContactFragment target, Object source) {
    return new ContactFragment_ViewBinding<>(target, finder, source);
  }
}
