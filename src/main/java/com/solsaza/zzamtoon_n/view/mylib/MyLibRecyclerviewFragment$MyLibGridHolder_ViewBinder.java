/*
 * Bridges ButterKnife to the library grid cell holder: each bind call builds a
 * MyLibGridHolder_ViewBinding for that holder and returns it as the Unbinder that later releases
 * its views.
 */
package com.solsaza.zzamtoon_n.view.mylib;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyLibRecyclerviewFragment$MyLibGridHolder_ViewBinder implements ViewBinder<MyLibRecyclerviewFragment.MyLibGridHolder> {
  @Override
  public Unbinder bind(Finder finder, MyLibRecyclerviewFragment.MyLibGridHolder target, Object source) {
    return new MyLibRecyclerviewFragment$MyLibGridHolder_ViewBinding<>(target, finder, source);
  }
}
