/*
 * Binds DynamicTab's mTab to the dynamic_tab view and sends taps on that same view to onClickTab.
 * unbind clears the field and removes the listener, so the view no longer holds the target. unbind
 * works once; a second call throws.
 */
package com.solsaza.zzamtoon_n.view.common;

import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.solsaza.zzamtoon_n.R;

public class DynamicTab_ViewBinding<T extends DynamicTab> implements Unbinder {
  protected T target;

  private View viewDynamicTab;

  public DynamicTab_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mTab = finder.findRequiredViewAsType(source, R.id.dynamic_tab, "field 'mTab'", TextView.class);
    View view = finder.findRequiredView(source, R.id.dynamic_tab, "method 'onClickTab'");
    viewDynamicTab = view;
    // The debouncing listener drops a second tap that arrives before the main thread's next pass,
    // so a quick double tap calls onClickTab only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTab();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTab = null;
    viewDynamicTab.setOnClickListener(null);
    viewDynamicTab = null;

    this.target = null;
  }
}
