/*
 * Points DialogEventFragment's mImageView at the img_event view found in source, and clears it in
 * unbind. The constructor fails when that view is missing or is not an ImageView. A second unbind
 * throws.
 */
package com.solsaza.zzamtoon_n.view.dialog;

import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.solsaza.zzamtoon_n.R;

public class DialogEventFragment_ViewBinding<T extends DialogEventFragment> implements Unbinder {
  protected T target;


  public DialogEventFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mImageView = finder.findRequiredViewAsType(source, R.id.img_event, "field 'mImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImageView = null;

    this.target = null;
  }
}
