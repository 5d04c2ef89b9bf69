/*
 * Binds a TwoButtonDialog's message text and its OK and Cancel buttons from source, and attaches
 * debounced listeners that call onClickOk and onClickCancel. Both buttons are kept in private
 * fields, so unbind can detach their listeners after it nulls the target's three view fields.
 * unbind may run once and ends by dropping the target.
 */
package com.solsaza.zzamtoon_n.view.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solsaza.zzamtoon_n.R;

public class TwoButtonDialog_ViewBinding<T extends TwoButtonDialog> implements Unbinder {
  protected T target;

  private View view2131558550;

  private View view2131558648;

  public TwoButtonDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The message uses the dialog_onebtn_msg id, the same one OneButtonDialog_ViewBinding looks
    // up.
    target.mDialogMsg = finder.findRequiredViewAsType(source, R.id.dialog_onebtn_msg, "field 'mDialogMsg'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'onClickOk'");
    target.mBtnOk = finder.castView(view, R.id.btn_ok, "field 'mBtnOk'", Button.class);
    view2131558550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOk();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'onClickCancel'");
    target.mBtnCancel = finder.castView(view, R.id.btn_cancel, "field 'mBtnCancel'", Button.class);
    view2131558648 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of dereferencing the nulled button fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDialogMsg = null;
    target.mBtnOk = null;
    target.mBtnCancel = null;

    view2131558550.setOnClickListener(null);
    view2131558550 = null;
    view2131558648.setOnClickListener(null);
    view2131558648 = null;

    this.target = null;
  }
}
