/*
 * Gives ButterKnife the Unbinder for a WeeklyFragment, passing Resources from the source's context
 * so the binding can load the string arrays as well as the views.
 */
package com.solsaza.zzamtoon_n.view.main.toon;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WeeklyFragment_ViewBinder implements ViewBinder<WeeklyFragment> {
  @Override
  public Unbinder bind(Finder finder, WeeklyFragment target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new WeeklyFragment_ViewBinding<>(target, finder, source, res);
  }
}
