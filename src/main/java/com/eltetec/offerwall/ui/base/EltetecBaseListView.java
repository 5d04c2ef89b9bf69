/*
 * Gives each offerwall tab a shared offer list. getView wires up a RecyclerView, an
 * OfferwallListAdapter and an activity-result launcher, and the adapter calls back through the
 * provider from getDefaultlistInterface for rows, the sort header and clicks. A clicked offer or
 * banner opens the detail screen through that launcher, and an OK result calls the tab listener's
 * onAction so the offers reload. The abstract hooks let a subclass pick layouts and behaviour,
 * mostly by calling the matching default method here. getView must run first, because the context,
 * adapter, recycler and launcher are only set there.
 */
package com.eltetec.offerwall.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.core.BannerItem2;
import com.eltetec.offerwall.core.CheckInInfo;
import com.eltetec.offerwall.core.CheckInViewModel;
import com.eltetec.offerwall.core.CustomViewProvider;
import com.eltetec.offerwall.core.FilterDialogHelper;
import com.eltetec.offerwall.core.OfferExtra;
import com.eltetec.offerwall.core.OfferItem;
import com.eltetec.offerwall.core.Offerwall;
import com.eltetec.offerwall.core.OfferwallKeys;
import com.eltetec.offerwall.core.OfferwallListAdapter;
import com.eltetec.offerwall.core.OfferwallUtils;
import com.eltetec.offerwall.core.TabListener;
import com.eltetec.offerwall.core.ToastUtils;
import com.eltetec.offerwall.core.UserInfo2;
import com.eltetec.offerwall.ui.custom.basic.EltetecDefaultDetailActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** Base of one tab's offer list: a RecyclerView with a sort header; an offer opens its detail screen, whose result refreshes the list. */
public abstract class EltetecBaseListView {

    protected TabListener tabImpl;
    protected Context context;
    /**
     * A sortState of 0 means unsorted, 1 means lowest reward first and 2 means highest reward
     * first. It selects both the sort label and the comparator.
     */
    protected int sortState;
    protected RecyclerView eltetecRecycler;
    private OfferwallListAdapter adapter;
    private ActivityResultLauncher<Intent> detailLauncher;

    public abstract boolean isSimpleOfferwallTab();
    public abstract Fragment getFragment();
    public abstract void startDetailActivity(ActivityResultLauncher<Intent> launcher, OfferItem offerItem);
    public abstract View getListVew(Context context);
    public abstract int getTabPosition();
    public abstract UserInfo2 getUserInfo();
    public abstract Intent intentDetailActivity();
    public abstract View getListItemVew(ViewGroup parent);
    public abstract void setRecyclerBackgroundColor();
    public abstract View getListHeader(ViewGroup parent);
    public abstract CustomViewProvider getListInterface();
    public abstract List<OfferItem> getOfferItems();
    public abstract Offerwall getOfferwallSimple();
    public abstract int getSortText();
    public abstract void refreshTab(Context context, OfferwallListAdapter adapter, TabListener tabListener);
    public abstract void selectItem(OfferItem offerItem);
    public abstract void sortList(AppCompatTextView textSort);

    public void setEltetecTabImpl(TabListener tabImpl) {
        this.tabImpl = tabImpl;
    }

    /** Builds the list; null when the fragment has no context yet. */
    public View getView() {
        // The context is read again on every call. Without one, the method returns null before it
        // registers a launcher or builds an adapter.
        context = getFragment().getContext();
        if (context == null) {
            return null;
        }
        // The launcher is kept in a field so openDetail can start detail screens later. Any result
        // other than RESULT_OK, such as a back press, leaves the list unchanged.
        detailLauncher = getFragment().registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // The detail screen hands back its app key when the ad was taken part in: the list reloads.
            if (result.getResultCode() == Activity.RESULT_OK && tabImpl != null) {
                tabImpl.onAction();
            }
        });
        View view = getListVew(context);
        eltetecRecycler = view.findViewById(R.id.eltetec_recycler);
        // This LinearLayoutManager is the one firstLastVisibleListViewItem later casts to.
        eltetecRecycler.setLayoutManager(new LinearLayoutManager(context));
        setRecyclerBackgroundColor();
        // A simple offerwall tab builds its adapter from the simple offerwall data. Any other tab
        // uses its offer list, or an empty list when getOfferItems returns null, so the adapter
        // never gets null.
        if (isSimpleOfferwallTab()) {
            adapter = new OfferwallListAdapter(context, getUserInfo(), false, getOfferwallSimple(), getListInterface(), 0);
        } else {
            List<OfferItem> items = getOfferItems();
            adapter = new OfferwallListAdapter(context, getUserInfo(), false, items == null ? new ArrayList<>() : items, getListInterface(), 0);
        }
        // tabImpl is read at this moment. A listener set after getView still reaches the result
        // callback, which reads the field later, but the adapter's header keeps the earlier value.
        adapter.setHeaderClickListener(tabImpl);
        eltetecRecycler.setAdapter(adapter);
        return view;
    }

    public OfferwallListAdapter getEltetecAdapter() {
        return adapter;
    }

    /**
     * Does nothing before getView has built an adapter.
     */
    public void refreshOfferwallItems() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Passes the fields that getView set; before getView runs, the subclass receives null for
     * them.
     */
    public void refreshTab() {
        refreshTab(context, adapter, tabImpl);
    }

    /**
     * Does nothing before getView has found the recycler.
     */
    public void scrollToTop() {
        if (eltetecRecycler != null) {
            eltetecRecycler.scrollToPosition(0);
        }
    }

    public View getDefaultListView(Context context) {
        // Inflated without a parent, so the layout's root layout params are not applied; whoever
        // places the returned view sets them.
        return LayoutInflater.from(context).inflate(R.layout.eltetec_list_view, null, false);
    }

    public View getDefaultListItemView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.eltetec_list_item_default, parent, false);
    }

    public View getDefaultHeaderView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.eltetec_list_header_sort, parent, false);
    }

    public Intent intentDefaultDetailActivity() {
        return new Intent(context, EltetecDefaultDetailActivity.class);
    }

    public void startDefaultDetailActivity(ActivityResultLauncher<Intent> launcher, OfferItem offerItem) {
        // The offer's tag serves as the app key for the detail screen.
        openDetail(launcher, offerItem.getTag());
    }

    /** The tab's detail screen for the ad with this key; its result comes back to the launcher. */
    private void openDetail(ActivityResultLauncher<Intent> launcher, String appKey) {
        // The subclass's intent gets the user info and the app key as extras, and the screen's
        // result goes to the callback registered in getView.
        Intent intent = intentDetailActivity();
        intent.putExtra(UserInfo2.EXTRA_NAME, getUserInfo());
        intent.putExtra(OfferwallKeys.ARG_APP_KEY, appKey);
        launcher.launch(intent);
    }

    public void defaultSelectItem(OfferItem offerItem) {
        // Goes through the abstract startDetailActivity, so the subclass chooses how the detail
        // screen opens, using the launcher from getView.
        startDetailActivity(detailLauncher, offerItem);
    }

    /** The list's own hooks as the adapter's view provider: header and row views, sort and item clicks. */
    public CustomViewProvider getDefaultlistInterface() {
        // Each hook forwards to an abstract method or to a default action here, so the adapter's
        // calls reach the subclass's choices. Extras and banners share the same banner action.
        return new CustomViewProvider() {
            @Override
            public View createSortView(ViewGroup parent) {
                return getListHeader(parent);
            }

            @Override
            public View createItemView(ViewGroup parent) {
                return getListItemVew(parent);
            }

            @Override
            public void onSortClicked(AppCompatTextView textView) {
                sortList(textView);
            }

            @Override
            public void onItemClicked(OfferItem item) {
                selectItem(item);
            }

            @Override
            public void onCheckInClicked(CheckInInfo info) {
                selectCheckInSimpleOfferwallAction(info);
            }

            @Override
            public void onExtraClicked(OfferExtra extra) {
                selectBannerDefaultAction(extra.getAuthor(), extra.getTitle(), extra.getCount(), extra.getLink());
            }

            @Override
            public void onBannerClicked(BannerItem2 banner) {
                selectBannerDefaultAction(banner.getAuthor(), banner.getTitle(), banner.getCount(), banner.getLink());
            }
        };
    }

    /** Reward order, lowest first / highest first. */
    protected final Comparator<OfferItem> sortByPoint = (a, b) -> Integer.compare(a.getReview().getPointAmount(), b.getReview().getPointAmount());
    /**
     * Integer.compare avoids the overflow that subtracting two large point amounts could cause.
     * The reverse order swaps the arguments rather than negating the result.
     */
    protected final Comparator<OfferItem> sortByPointReverse = (a, b) -> Integer.compare(b.getReview().getPointAmount(), a.getReview().getPointAmount());

    /**
     * For example, sortState 1 gives the low label, 2 gives the high label, and 0 or any other
     * value gives the normal label.
     */
    public int getDefaultSortText() {
        if (sortState == 1) {
            return R.string.eltetec_offerwall_sort_low;
        } else if (sortState == 2) {
            return R.string.eltetec_offerwall_sort_high;
        }
        return R.string.eltetec_offerwall_sort_normal;
    }

    /** The sort dialog: low or high points reorder the list by reward. */
    public void defaultSortList(AppCompatTextView textSort) {
        FilterDialogHelper.showFilterDialog(context, true, OfferwallUtils.getInfoCode(getUserInfo()), sortState, selected -> {
            List<OfferItem> items = getOfferItems();
            // Only choices 0 and 1 sort. A larger choice, or a tab with no offer list, leaves both
            // the order and the label unchanged.
            if (selected > 1 || items == null) {
                return;
            }
            // For example, choice 0 gives sortState 1 and the ascending comparator, while choice 1
            // gives sortState 2 and the descending one.
            sortState = selected + 1;
            textSort.setText(getSortText());
            // Sorts the list that getOfferItems returns in place, then redraws the adapter and the
            // rows now on screen.
            Collections.sort(items, sortState == 1 ? sortByPoint : sortByPointReverse);
            refreshOfferwallItems();
            firstLastVisibleListViewItem(eltetecRecycler);
        }).show();
    }

    /** The check-in button: the ad server checks the user in for the event; the header shows the event's new state, and the server's message is shown. */
    public void selectCheckInSimpleOfferwallAction(CheckInInfo info) {
        // Every tap makes a new view model and two observers. They are tied to the fragment's view
        // lifecycle, so they stop when that view is destroyed.
        CheckInViewModel checkIn = new CheckInViewModel(context);
        checkIn.getCheckInData().observe(getFragment().getViewLifecycleOwner(), result -> {
            // Row 0 is redrawn for the new check-in state. The toast appears only when the result
            // carries a non-empty success message.
            adapter.notifyItemChanged(0);
            if (!result.getMessages().getSuccess().isEmpty()) {
                ToastUtils.makeShortToast(context, result.getMessages().getSuccess()).show();
            }
        });
        checkIn.getErrorEvent().observe(getFragment().getViewLifecycleOwner(), error -> ToastUtils.makeShortToast(context, error.getMessage()).show());
        // Only a check-in that saves points sets the success message again.
        info.getMessages().setSuccess("");
        checkIn.checkIn(context, getUserInfo(), info);
    }

    /** A banner opens the ad it names: its detail page, or its web page when it links out. */
    public void selectBannerDefaultAction(String appKey, String title, int outLink, String url) {
        // For example, outLink 1 opens the url with its title in the web view. Any other value,
        // such as 0, opens the detail screen for appKey through the launcher, so its OK result
        // reloads the list.
        if (outLink == 1) {
            OfferwallUtils.openDetailWebView(context, getUserInfo(), appKey, url, title);
        } else {
            openDetail(detailLauncher, appKey);
        }
    }

    public void setRecyclerBackgroundColor(int colorRes) {
        // colorRes is a colour resource id resolved against the context, so it needs the recycler
        // and context that getView sets.
        eltetecRecycler.setBackgroundColor(ContextCompat.getColor(context, colorRes));
    }

    /** Redraws the rows on screen (after a sort moved them). */
    public void firstLastVisibleListViewItem(RecyclerView recyclerView) {
        // The cast holds because getView gave the recycler a LinearLayoutManager.
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int first = manager.findFirstVisibleItemPosition();
        int last = manager.findLastVisibleItemPosition();
        // Both positions are -1 when nothing is visible, and the check skips that case. For
        // example, rows 3 to 7 on screen give notifyItemRangeChanged(3, 5).
        if (first >= 0 && last >= first) {
            recyclerView.getAdapter().notifyItemRangeChanged(first, last - first + 1);
        }
    }
}
