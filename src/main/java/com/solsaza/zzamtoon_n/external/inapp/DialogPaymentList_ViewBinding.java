/*
 * Assigns the dialog's coin texts and RecyclerView from the source view and routes close-image
 * clicks to onClickClose; unbind undoes both and throws if repeated.
 */
package com.solsaza.zzamtoon_n.external.inapp;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solsaza.zzamtoon_n.R;

public class DialogPaymentList_ViewBinding<T extends DialogPaymentList> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the close listener.
   */
  private View viewImgClose;

  public DialogPaymentList_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mTxtCoin = finder.findRequiredViewAsType(source, R.id.txt_coin, "field 'mTxtCoin'", TextView.class);
    target.mTxtCoinDesc = finder.findRequiredViewAsType(source, R.id.txt_coin_desc, "field 'mTxtCoinDesc'", TextView.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview_payment_list, "field 'mRecyclerView'", RecyclerView.class);
    viewImgClose = finder.findRequiredView(source, R.id.img_close, "method 'onClickClose'");
    // DebouncingOnClickListener ignores a click that arrives before it has re-enabled itself after
    // the previous one, so a fast double tap closes the dialog once.
    viewImgClose.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickClose();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTxtCoin = null;
    target.mTxtCoinDesc = null;
    target.mRecyclerView = null;

    // Removing the listener drops the view's reference to the target captured above.
    viewImgClose.setOnClickListener(null);
    viewImgClose = null;

    this.target = null;
  }
}
