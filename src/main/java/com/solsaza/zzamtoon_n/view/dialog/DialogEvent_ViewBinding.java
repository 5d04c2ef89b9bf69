/*
 * Wires a DialogEvent to its layout. The constructor looks up the pager, the indicator row, the
 * daily-limit checkbox and the close image in source, and stores them on the target. It routes
 * checkbox changes to checkLimitToday and close taps to onClickClose. The two views that get
 * listeners are also kept in private fields, so unbind can detach those listeners. unbind then
 * nulls the target's view fields and its own reference, and may run only once.
 */
package com.solsaza.zzamtoon_n.view.dialog;

import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solsaza.zzamtoon_n.R;

public class DialogEvent_ViewBinding<T extends DialogEvent> implements Unbinder {
  protected T target;

  private View view2131558641;

  private View view2131558632;

  public DialogEvent_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted text names the field in the message.
    target.mEventViewPager = finder.findRequiredViewAsType(source, R.id.event_viewpager, "field 'mEventViewPager'", ViewPager.class);
    target.mEventIndicatorLayout = finder.findRequiredViewAsType(source, R.id.layout_event_indicator, "field 'mEventIndicatorLayout'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.check_limit_today, "field 'mCheckLimitToday' and method 'checkLimitToday'");
    target.mCheckLimitToday = finder.castView(view, R.id.check_limit_today, "field 'mCheckLimitToday'", CheckBox.class);
    view2131558641 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkLimitToday(p1);
      }
    });
    view = finder.findRequiredView(source, R.id.img_close, "method 'onClickClose'");
    view2131558632 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEventViewPager = null;
    target.mEventIndicatorLayout = null;
    target.mCheckLimitToday = null;

    ((CompoundButton) view2131558641).setOnCheckedChangeListener(null);
    view2131558641 = null;
    view2131558632.setOnClickListener(null);
    view2131558632 = null;

    this.target = null;
  }
}
