/*
 * Wires TabWeeklyHolder's eight day tabs. For each tab id the view gets a debounced click listener
 * that calls onClickWeeklyLayout, and the same eight views are then gathered, in Monday-to-ten
 * order, into mLayoutWeeklyTab. Each clickable view is also kept in its own field so unbind can
 * remove its listener. Unbind clears the holder's array, detaches and drops the eight views, then
 * drops the target, and a second call throws.
 */
package com.solsaza.zzamtoon_n.view.main.free;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

import com.solsaza.zzamtoon_n.R;

public class FreeChildFragment$TabWeeklyHolder_ViewBinding<T extends FreeChildFragment.TabWeeklyHolder> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener from each tab; the holder's array holds the same
   * views.
   */
  private View viewMon;

  private View viewTue;

  private View viewWed;

  private View viewThu;

  private View viewFri;

  private View viewSat;

  private View viewSun;

  private View viewTen;

  public FreeChildFragment$TabWeeklyHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The quoted text names the method in Butter Knife's error if layout_mon is absent from
    // source.
    view = finder.findRequiredView(source, R.id.layout_mon, "method 'onClickWeeklyLayout'");
    viewMon = view;
    // The debouncing listener lets one click through and ignores repeats until the main thread
    // resets it, so a fast double tap calls onClickWeeklyLayout once. p0 is the clicked tab, which
    // the holder matches by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWeeklyLayout(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_tue, "method 'onClickWeeklyLayout'");
    viewTue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWeeklyLayout(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_wed, "method 'onClickWeeklyLayout'");
    viewWed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWeeklyLayout(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_thu, "method 'onClickWeeklyLayout'");
    viewThu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWeeklyLayout(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_fri, "method 'onClickWeeklyLayout'");
    viewFri = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWeeklyLayout(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_sat, "method 'onClickWeeklyLayout'");
    viewSat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWeeklyLayout(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_sun, "method 'onClickWeeklyLayout'");
    viewSun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWeeklyLayout(p0);
      }
    });
    // layout_ten is the eighth tab; the holder maps it to API day 10, not 8.
    view = finder.findRequiredView(source, R.id.layout_ten, "method 'onClickWeeklyLayout'");
    viewTen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWeeklyLayout(p0);
      }
    });
    // The order must stay Monday through Sunday, then ten. TabWeeklyHolder reads an index as a
    // day: 0 is Monday, 6 is Sunday and 7 is the ten tab.
    target.mLayoutWeeklyTab = Utils.arrayOf(
        finder.findRequiredViewAsType(source, R.id.layout_mon, "field 'mLayoutWeeklyTab'", RelativeLayout.class),
        finder.findRequiredViewAsType(source, R.id.layout_tue, "field 'mLayoutWeeklyTab'", RelativeLayout.class),
        finder.findRequiredViewAsType(source, R.id.layout_wed, "field 'mLayoutWeeklyTab'", RelativeLayout.class),
        finder.findRequiredViewAsType(source, R.id.layout_thu, "field 'mLayoutWeeklyTab'", RelativeLayout.class),
        finder.findRequiredViewAsType(source, R.id.layout_fri, "field 'mLayoutWeeklyTab'", RelativeLayout.class),
        finder.findRequiredViewAsType(source, R.id.layout_sat, "field 'mLayoutWeeklyTab'", RelativeLayout.class),
        finder.findRequiredViewAsType(source, R.id.layout_sun, "field 'mLayoutWeeklyTab'", RelativeLayout.class),
        finder.findRequiredViewAsType(source, R.id.layout_ten, "field 'mLayoutWeeklyTab'", RelativeLayout.class));
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The holder's array is cleared first, then every listener is detached so the tab views no
    // longer reach the holder.
    target.mLayoutWeeklyTab = null;

    viewMon.setOnClickListener(null);
    viewMon = null;
    viewTue.setOnClickListener(null);
    viewTue = null;
    viewWed.setOnClickListener(null);
    viewWed = null;
    viewThu.setOnClickListener(null);
    viewThu = null;
    viewFri.setOnClickListener(null);
    viewFri = null;
    viewSat.setOnClickListener(null);
    viewSat = null;
    viewSun.setOnClickListener(null);
    viewSun = null;
    viewTen.setOnClickListener(null);
    viewTen = null;

    this.target = null;
  }
}
