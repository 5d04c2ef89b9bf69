/*
 * Hands ButterKnife a factory for MyLibRecyclerviewFragment: each bind call builds a new binding
 * over the given source and returns it as the Unbinder.
 */
package com.solsaza.zzamtoon_n.view.mylib;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyLibRecyclerviewFragment_ViewBinder implements ViewBinder<MyLibRecyclerviewFragment> {
  @Override
  public Unbinder bind(Finder finder, MyLibRecyclerviewFragment target, Object source) {
    return new MyLibRecyclerviewFragment_ViewBinding<>(target, finder, source);
  }
}
