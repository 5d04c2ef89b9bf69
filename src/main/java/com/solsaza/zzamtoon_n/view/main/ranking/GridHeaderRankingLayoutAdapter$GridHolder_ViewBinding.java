/*
 * Wires a grid row holder to its views and later releases them. The constructor looks up each of
 * the five views by id in the source and stores it in the matching holder field. unbind sets those
 * fields back to null and drops the holder reference, so it can run only once per binding.
 */
package com.solsaza.zzamtoon_n.view.main.ranking;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solsaza.zzamtoon_n.R;

public class GridHeaderRankingLayoutAdapter$GridHolder_ViewBinding<T extends GridHeaderRankingLayoutAdapter.GridHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup fails if the id is missing or the view has another type. The quoted field name is
   * the label used in that error.
   */
  public GridHeaderRankingLayoutAdapter$GridHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mRoot = finder.findRequiredViewAsType(source, R.id.layout_toon_root, "field 'mRoot'", LinearLayout.class);
    target.mImgThumb = finder.findRequiredViewAsType(source, R.id.img_toon_thumb, "field 'mImgThumb'", ImageView.class);
    target.mTxtBanner = finder.findRequiredViewAsType(source, R.id.txt_banner, "field 'mTxtBanner'", TextView.class);
    target.mTxtTitle = finder.findRequiredViewAsType(source, R.id.txt_toon_title, "field 'mTxtTitle'", TextView.class);
    target.mTxtGenre = finder.findRequiredViewAsType(source, R.id.txt_toon_genre, "field 'mTxtGenre'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A cleared binding has no holder left, so a second unbind call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRoot = null;
    target.mImgThumb = null;
    target.mTxtBanner = null;
    target.mTxtTitle = null;
    target.mTxtGenre = null;

    this.target = null;
  }
}
