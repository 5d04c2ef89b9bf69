/*
 * Wires a DialogFreeChargeNoti to its inflated layout. For each of four views, the constructor
 * finds the view by id, casts it into the matching target field and sets a debounced click
 * listener that calls the target's handler. Both charge texts share onClickCharge and pass the
 * clicked view, which the dialog uses to tell them apart. The views are also kept in private
 * fields, so unbind can remove the listeners after nulling the target's fields.
 */
package com.solsaza.zzamtoon_n.view.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solsaza.zzamtoon_n.R;

public class DialogFreeChargeNoti_ViewBinding<T extends DialogFreeChargeNoti> implements Unbinder {
  protected T target;

  private View view2131558632;

  private View view2131558635;

  private View view2131558637;

  private View view2131558638;

  public DialogFreeChargeNoti_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, and castView then throws if the
    // view is not a RelativeLayout.
    view = finder.findRequiredView(source, R.id.img_close, "field 'mImgClose' and method 'onClickClose'");
    target.mImgClose = finder.castView(view, R.id.img_close, "field 'mImgClose'", RelativeLayout.class);
    view2131558632 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_ok, "field 'mTxtOk' and method 'onClickOk'");
    target.mTxtOk = finder.castView(view, R.id.txt_ok, "field 'mTxtOk'", TextView.class);
    view2131558635 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOk();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_free_charge1, "field 'mFreeCharge1' and method 'onClickCharge'");
    target.mFreeCharge1 = finder.castView(view, R.id.txt_free_charge1, "field 'mFreeCharge1'", TextView.class);
    view2131558637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 through lets onClickCharge compare its id to choose option 0 or 1.
        target.onClickCharge(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_free_charge2, "field 'mFreeCharge2' and method 'onClickCharge'");
    target.mFreeCharge2 = finder.castView(view, R.id.txt_free_charge2, "field 'mFreeCharge2'", TextView.class);
    view2131558638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCharge(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise dereference the already-nulled view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgClose = null;
    target.mTxtOk = null;
    target.mFreeCharge1 = null;
    target.mFreeCharge2 = null;

    view2131558632.setOnClickListener(null);
    view2131558632 = null;
    view2131558635.setOnClickListener(null);
    view2131558635 = null;
    view2131558637.setOnClickListener(null);
    view2131558637 = null;
    view2131558638.setOnClickListener(null);
    view2131558638 = null;

    this.target = null;
  }
}
