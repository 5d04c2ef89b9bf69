/*
 * A list tab for the simple offerwall mode. Instead of an offer list, it renders a single
 * Offerwall object as the adapter's header, with a fixed header layout, item layout type 1,
 * position 0 and no sorting. Its click provider sends item taps to the default selection, check-in
 * taps to the simple-offerwall check-in action, and extra and banner taps to the default banner
 * action. refreshTab swaps the current Offerwall into the adapter header and redraws only position
 * 0. So setOfferwallSimple followed by refreshTab updates the screen without rebuilding the list.
 */
package com.eltetec.offerwall.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.ui.base.EltetecBaseListView;

import java.util.List;

public class SimpleListTab extends EltetecBaseListView {

    private final UserInfo2 userInfo;
    private final Fragment fragment;

    /**
     * Not final: setOfferwallSimple replaces it when new data arrives, and refreshTab reads the
     * latest value.
     */
    private Offerwall offerwallSimple;

    public void setOfferwallSimple(Offerwall offerwallSimple) {
        this.offerwallSimple = offerwallSimple;
    }

    public SimpleListTab(Fragment fragment, UserInfo2 userInfo, TabListener tabImpl, Offerwall offerwallSimple) {
        this.fragment = fragment;
        this.userInfo = userInfo;
        this.tabImpl = tabImpl;
        this.offerwallSimple = offerwallSimple;
    }

    @Override
    public boolean isSimpleOfferwallTab() {
        return true;
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public void startDetailActivity(ActivityResultLauncher<Intent> launcher, OfferItem offerItem) {
        startDefaultDetailActivity(launcher, offerItem);
    }

    @Override
    public View getListVew(Context context) {
        return getDefaultListView(context);
    }

    @Override
    public int getTabPosition() {
        return 0;
    }

    @Override
    public UserInfo2 getUserInfo() {
        return userInfo;
    }

    @Override
    public Intent intentDetailActivity() {
        return intentDefaultDetailActivity();
    }

    @Override
    public View getListItemVew(ViewGroup parent) {
        // A fixed type of 1 is passed, unlike OfferListTab, which takes the type from the user's
        // view info.
        return getDefaultListItemView(parent, 1);
    }

    @Override
    public void setRecyclerBackgroundColor() {
    }

    @Override
    public View getListHeader(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.eltetec_list_header_view_simple, parent, false);
    }

    @Override
    public CustomViewProvider getListInterface() {
        // Builds a new anonymous provider on every call, bound to this tab.
        return new CustomViewProvider() {
            @Override
            public View createSortView(ViewGroup parent) {
                // No sort view, and the sort click handler below is empty, matching sortList and
                // getSortText.
                return null;
            }

            @Override
            public void onSortClicked(AppCompatTextView textSort) {
            }

            @Override
            public void onItemClicked(OfferItem offerItem) {
                // SimpleListTab.super reaches the outer tab's inherited defaultSelectItem from
                // inside the anonymous class.
                SimpleListTab.super.defaultSelectItem(offerItem);
            }

            @Override
            public void onCheckInClicked(CheckInInfo info) {
                // Null check-ins, extras and banners are ignored instead of being passed on.
                if (info != null) {
                    selectCheckInSimpleOfferwallAction(info);
                }
            }

            @Override
            public void onExtraClicked(OfferExtra extraItem) {
                if (extraItem != null) {
                    selectBannerDefaultAction(extraItem.getAuthor(), extraItem.getTitle(),
                            extraItem.getCount(), extraItem.getLink());
                }
            }

            @Override
            public void onBannerClicked(BannerItem2 bannerItem) {
                if (bannerItem != null) {
                    selectBannerDefaultAction(bannerItem.getAuthor(), bannerItem.getTitle(),
                            bannerItem.getCount(), bannerItem.getLink());
                }
            }

            @Override
            public View createItemView(ViewGroup parent) {
                return null;
            }
        };
    }

    @Override
    public List<OfferItem> getOfferItems() {
        // There is no offer item list; the content comes from getOfferwallSimple.
        return null;
    }

    @Override
    public Offerwall getOfferwallSimple() {
        return offerwallSimple;
    }

    @Override
    public int getSortText() {
        return 0;
    }

    @Override
    public void selectItem(OfferItem offerItem) {
        defaultSelectItem(offerItem);
    }

    @Override
    public void sortList(AppCompatTextView textSort) {
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void refreshTab(Context context, OfferwallListAdapter adapter, TabListener tabListener) {
        // A null adapter makes this a no-op. notifyItemChanged(0) redraws only the first row,
        // which is where the header provider is shown.
        if (adapter != null) {
            adapter.setHeaderProvider(offerwallSimple);
            adapter.notifyItemChanged(0);
        }
    }
}
