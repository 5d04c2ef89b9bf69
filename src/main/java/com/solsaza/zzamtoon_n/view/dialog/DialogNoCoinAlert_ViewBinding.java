/*
 * Wires a DialogNoCoinAlert's close image and charge text. Each is found in source, cast into the
 * target's field and given a debounced listener that calls onClickClose or onClickCharge. unbind
 * reverses this once: it nulls the fields, removes both listeners and drops the target.
 */
package com.solsaza.zzamtoon_n.view.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solsaza.zzamtoon_n.R;

public class DialogNoCoinAlert_ViewBinding<T extends DialogNoCoinAlert> implements Unbinder {
  protected T target;

  private View view2131558632;

  private View view2131558642;

  public DialogNoCoinAlert_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.img_close, "field 'mImgClose' and method 'onClickClose'");
    target.mImgClose = finder.castView(view, R.id.img_close, "field 'mImgClose'", RelativeLayout.class);
    view2131558632 = view;
    // Debouncing keeps a quick double tap from calling the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_charge, "field 'mTxtCharge' and method 'onClickCharge'");
    target.mTxtCharge = finder.castView(view, R.id.txt_charge, "field 'mTxtCharge'", TextView.class);
    view2131558642 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCharge();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since the first call clears the target reference at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgClose = null;
    target.mTxtCharge = null;

    view2131558632.setOnClickListener(null);
    view2131558632 = null;
    view2131558642.setOnClickListener(null);
    view2131558642 = null;

    this.target = null;
  }
}
