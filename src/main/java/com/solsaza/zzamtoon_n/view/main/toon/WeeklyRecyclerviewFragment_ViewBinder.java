/*
 * Gives ButterKnife the Unbinder for a WeeklyRecyclerviewFragment by building
 * WeeklyRecyclerviewFragment_ViewBinding from the given finder and source.
 */
package com.solsaza.zzamtoon_n.view.main.toon;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WeeklyRecyclerviewFragment_ViewBinder implements ViewBinder<WeeklyRecyclerviewFragment> {
  @Override
  public Unbinder bind(Finder finder, WeeklyRecyclerviewFragment target, Object source) {
    return new WeeklyRecyclerviewFragment_ViewBinding<>(target, finder, source);
  }
}
