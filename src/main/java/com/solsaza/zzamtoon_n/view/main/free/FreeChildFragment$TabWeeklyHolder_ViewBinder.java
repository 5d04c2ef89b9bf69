/*
 * Butter Knife binder for TabWeeklyHolder: bind creates a TabWeeklyHolder_ViewBinding that wires
 * the holder's day tabs and returns it as the Unbinder.
 */
package com.solsaza.zzamtoon_n.view.main.free;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FreeChildFragment$TabWeeklyHolder_ViewBinder implements ViewBinder<FreeChildFragment.TabWeeklyHolder> {

  @Override
  public Unbinder bind(Finder finder, FreeChildFragment.TabWeeklyHolder target, Object source) {
    return new FreeChildFragment$TabWeeklyHolder_ViewBinding<>(target, finder, source);
  }
}
