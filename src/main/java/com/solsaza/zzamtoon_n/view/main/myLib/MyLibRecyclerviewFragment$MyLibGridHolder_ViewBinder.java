/*
 * Gives ButterKnife a binder for MyLibGridHolder: bind returns a new holder view binding, whose
 * constructor looks up and assigns the row's seven views.
 */
package com.solsaza.zzamtoon_n.view.main.mylib;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyLibRecyclerviewFragment$MyLibGridHolder_ViewBinder implements ViewBinder<MyLibRecyclerviewFragment.MyLibGridHolder> {
  @Override
  public Unbinder bind(Finder finder, MyLibRecyclerviewFragment.MyLibGridHolder target, Object source) {
    return new MyLibRecyclerviewFragment$MyLibGridHolder_ViewBinding<>(target, finder, source);
  }
}
