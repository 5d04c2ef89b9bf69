/*
 * Binds a OneButtonDialog's message text and OK button from source, and routes OK taps through a
 * debounced listener to onClickOk; unbind undoes all of it. Only the button is kept in a private
 * field, since the message text has no listener to remove.
 */
package com.solsaza.zzamtoon_n.view.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solsaza.zzamtoon_n.R;

public class OneButtonDialog_ViewBinding<T extends OneButtonDialog> implements Unbinder {
  protected T target;

  private View view2131558550;

  public OneButtonDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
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
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws rather than touching the nulled button field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDialogMsg = null;
    target.mBtnOk = null;

    view2131558550.setOnClickListener(null);
    view2131558550 = null;

    this.target = null;
  }
}
