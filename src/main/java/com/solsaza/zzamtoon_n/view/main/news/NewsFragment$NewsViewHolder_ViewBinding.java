/*
 * Fills the five view fields of a NewsFragment.NewsViewHolder through a ButterKnife Finder and
 * clears them again on unbind. No click listeners are attached here; NewsAdapter sets the item
 * click on the row view itself.
 */
package com.solsaza.zzamtoon_n.view.main.news;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solsaza.zzamtoon_n.R;

public class NewsFragment$NewsViewHolder_ViewBinding<T extends NewsFragment.NewsViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public NewsFragment$NewsViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type makes binding fail, and
    // the error message quotes the field name.
    target.mTxtBanner = finder.findRequiredViewAsType(source, R.id.txt_banner, "field 'mTxtBanner'", TextView.class);
    target.mImgThumb = finder.findRequiredViewAsType(source, R.id.img_toon_thumb, "field 'mImgThumb'", ImageView.class);
    target.mTxtTitle = finder.findRequiredViewAsType(source, R.id.txt_toon_title, "field 'mTxtTitle'", TextView.class);
    target.mTxtWriter = finder.findRequiredViewAsType(source, R.id.txt_toon_writer, "field 'mTxtWriter'", TextView.class);
    target.mTxtGenre = finder.findRequiredViewAsType(source, R.id.txt_toon_genre, "field 'mTxtGenre'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTxtBanner = null;
    target.mImgThumb = null;
    target.mTxtTitle = null;
    target.mTxtWriter = null;
    target.mTxtGenre = null;

    this.target = null;
  }
}
