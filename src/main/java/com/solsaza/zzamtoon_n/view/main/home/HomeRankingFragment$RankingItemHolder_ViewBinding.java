/*
 * Looks up the five views of one ranking row in the given source and stores them in the holder's
 * fields. The binding keeps the holder so that unbind can clear the same fields later.
 */
package com.solsaza.zzamtoon_n.view.main.home;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solsaza.zzamtoon_n.R;

public class HomeRankingFragment$RankingItemHolder_ViewBinding<T extends HomeRankingFragment.RankingItemHolder> implements Unbinder {
  protected T target;

  public HomeRankingFragment$RankingItemHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type; the quoted field name
    // is used in that error message.
    target.mRankRoot = finder.findRequiredViewAsType(source, R.id.layout_home_rank_row_root, "field 'mRankRoot'", RelativeLayout.class);
    target.mImgRank = finder.findRequiredViewAsType(source, R.id.img_ranking, "field 'mImgRank'", ImageView.class);
    target.mTxtRank = finder.findRequiredViewAsType(source, R.id.txt_ranking, "field 'mTxtRank'", TextView.class);
    target.mTxtRankTitle = finder.findRequiredViewAsType(source, R.id.txt_ranking_title, "field 'mTxtRankTitle'", TextView.class);
    target.mTxtRankDesc = finder.findRequiredViewAsType(source, R.id.txt_ranking_desc, "field 'mTxtRankDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target is set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRankRoot = null;
    target.mImgRank = null;
    target.mTxtRank = null;
    target.mTxtRankTitle = null;
    target.mTxtRankDesc = null;

    this.target = null;
  }
}
