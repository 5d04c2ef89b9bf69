/*
 * Wires the ranking header holder to its six views and later releases them. The constructor stores
 * the image and the five text views found by id in the source. unbind nulls them and forgets the
 * holder. The binding is single-use: after unbind, target is null and any further unbind call
 * throws.
 */
package com.solsaza.zzamtoon_n.view.main.ranking;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solsaza.zzamtoon_n.R;

public class GridHeaderRankingLayoutAdapter$HeaderHolder_ViewBinding<T extends GridHeaderRankingLayoutAdapter.HeaderHolder> implements Unbinder {
  protected T target;

  public GridHeaderRankingLayoutAdapter$HeaderHolder_ViewBinding(T target, Finder finder,
      Object source) {
    this.target = target;

    // Every lookup is required, so a header layout missing any of these ids, or holding a view of
    // another type, fails here rather than later at bind time.
    target.mImgHeaderThumb = finder.findRequiredViewAsType(source, R.id.img_header, "field 'mImgHeaderThumb'", ImageView.class);
    target.mTxtRank = finder.findRequiredViewAsType(source, R.id.txt_header_rank, "field 'mTxtRank'", TextView.class);
    target.mTxtHeaderTitle = finder.findRequiredViewAsType(source, R.id.txt_header_title, "field 'mTxtHeaderTitle'", TextView.class);
    target.mTxtHeaderGenre = finder.findRequiredViewAsType(source, R.id.txt_header_genre, "field 'mTxtHeaderGenre'", TextView.class);
    target.mTxtHeaderWriter = finder.findRequiredViewAsType(source, R.id.txt_header_writer, "field 'mTxtHeaderWriter'", TextView.class);
    target.mTxtHeaderDesc = finder.findRequiredViewAsType(source, R.id.txt_header_desc, "field 'mTxtHeaderDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against double release, because target is cleared at the end of the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgHeaderThumb = null;
    target.mTxtRank = null;
    target.mTxtHeaderTitle = null;
    target.mTxtHeaderGenre = null;
    target.mTxtHeaderWriter = null;
    target.mTxtHeaderDesc = null;

    this.target = null;
  }
}
