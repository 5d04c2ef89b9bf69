/*
 * Gives ButterKnife a factory for DialogConsumeCoin: bind wraps the target, finder and source in a
 * new DialogConsumeCoin_ViewBinding, which performs the lookups and is returned as the Unbinder.
 */
package com.solsaza.zzamtoon_n.view.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings({"ConstantConditions","unchecked"})
public final class DialogConsumeCoin_ViewBinder implements ViewBinder<DialogConsumeCoin> {
  @Override public Unbinder bind(Finder finder, DialogConsumeCoin target, Object source) {
    return new DialogConsumeCoin_ViewBinding<>(target, finder, source);
  }
}
