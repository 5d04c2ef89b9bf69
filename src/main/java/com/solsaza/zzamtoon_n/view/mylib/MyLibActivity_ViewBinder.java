/*
 * Bridges ButterKnife to the library activity: bind creates a MyLibActivity_ViewBinding, which
 * does the view lookups and the later unbinding.
 */
package com.solsaza.zzamtoon_n.view.mylib;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyLibActivity_ViewBinder implements ViewBinder<MyLibActivity> {
  @Override
  public Unbinder bind(Finder finder, MyLibActivity target, Object source) {
    return new MyLibActivity_ViewBinding<>(target, finder, source);
  }
}
