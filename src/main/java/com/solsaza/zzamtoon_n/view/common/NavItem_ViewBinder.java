/*
 * Lets ButterKnife bind a NavItem by returning a NavItem_ViewBinding, whose Unbinder later clears
 * the bound views and the click listener.
 */
package com.solsaza.zzamtoon_n.view.common;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NavItem_ViewBinder implements ViewBinder<NavItem> {
  @Override public Unbinder bind(Finder finder, NavItem target, Object source) {
    return new NavItem_ViewBinding<>(target, finder, source);
  }
}
