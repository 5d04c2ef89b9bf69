/*
 * Connects DialogConsumeCoin's annotated fields and handlers to views found in the bound source.
 * The constructor looks up each required view, casts it into the target's fields, and attaches
 * click and check listeners that call the target's methods. It keeps the three views that have
 * listeners so that unbind can detach them and null each bound field. unbind works once; a second
 * call finds target null and throws.
 */
package com.solsaza.zzamtoon_n.view.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solsaza.zzamtoon_n.R;

public class DialogConsumeCoin_ViewBinding<T extends DialogConsumeCoin> implements Unbinder {
  protected T target;

  private View okView;
  private View checkView;
  private View closeView;

  public DialogConsumeCoin_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the view is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.txt_ok, "field 'mBtnOk' and method 'onClickOk'");
    target.mBtnOk = finder.castView(view, R.id.txt_ok, "field 'mBtnOk'", TextView.class);
    okView = view;
    // ButterKnife's debouncing listener ignores a click while another click is still being
    // handled, so a quick double tap calls onClickOk once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOk();
      }
    });
    target.mCoinDesc = finder.findRequiredViewAsType(source, R.id.txt_coin, "field 'mCoinDesc'", TextView.class);
    target.mTitle = finder.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mDesc = finder.findRequiredViewAsType(source, R.id.txt_desc, "field 'mDesc'", TextView.class);
    view = finder.findRequiredView(source, R.id.check_no_more, "field 'mCheck' and method 'onCheck'");
    target.mCheck = finder.castView(view, R.id.check_no_more, "field 'mCheck'", CheckBox.class);
    checkView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheck(p1);
      }
    });
    // The close image has no field, only a handler, so its view is kept just for detaching the
    // listener in unbind.
    view = finder.findRequiredView(source, R.id.img_close, "method 'onClickClose'");
    closeView = view;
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
    // This guard makes a repeated unbind fail loudly instead of dereferencing the nulled view
    // references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBtnOk = null;
    target.mCoinDesc = null;
    target.mTitle = null;
    target.mDesc = null;
    target.mCheck = null;

    okView.setOnClickListener(null);
    okView = null;
    ((CompoundButton) checkView).setOnCheckedChangeListener(null);
    checkView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
