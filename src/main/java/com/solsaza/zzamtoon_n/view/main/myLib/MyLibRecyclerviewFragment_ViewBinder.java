/*
 * Gives ButterKnife a binder for MyLibRecyclerviewFragment: bind passes the target, finder and
 * source to a new MyLibRecyclerviewFragment_ViewBinding and returns it as the Unbinder.
 */
package com.solsaza.zzamtoon_n.view.main.mylib;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyLibRecyclerviewFragment_ViewBinder implements ViewBinder<MyLibRecyclerviewFragment> {
  @Override
  public Unbinder bind(Finder finder, MyLibRecyclerviewFragment target, Object source) {
    return new MyLibRecyclerviewFragment_ViewBinding<>(target, finder, source);
  }
}
