/*
 * Fills GridHolder's five views from the source when constructed and sets them back to null in
 * unbind. The target is held until unbind, so unbinding twice throws.
 */
package com.solsaza.zzamtoon_n.view.main.free;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solsaza.zzamtoon_n.R;

public class FreeChildFragment$GridHolder_ViewBinding<T extends FreeChildFragment.GridHolder> implements Unbinder {
  protected T target;

  public FreeChildFragment$GridHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if its id is absent from source or the view has another type; the quoted
    // text names the field in that error.
    target.mRoot = finder.findRequiredViewAsType(source, R.id.layout_toon_root, "field 'mRoot'", LinearLayout.class);
    target.mImgThumb = finder.findRequiredViewAsType(source, R.id.img_toon_thumb, "field 'mImgThumb'", ImageView.class);
    target.mTxtBanner = finder.findRequiredViewAsType(source, R.id.txt_banner, "field 'mTxtBanner'", TextView.class);
    target.mTxtTitle = finder.findRequiredViewAsType(source, R.id.txt_toon_title, "field 'mTxtTitle'", TextView.class);
    target.mTxtGenre = finder.findRequiredViewAsType(source, R.id.txt_toon_genre, "field 'mTxtGenre'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields cleared here are the same five the constructor set, then the target is dropped.
    target.mRoot = null;
    target.mImgThumb = null;
    target.mTxtBanner = null;
    target.mTxtTitle = null;
    target.mTxtGenre = null;

    this.target = null;
  }
}
