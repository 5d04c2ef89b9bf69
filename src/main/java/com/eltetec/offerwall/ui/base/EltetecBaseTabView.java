/*
 * Builds the offerwall's tabbed screen: getView makes a tab bar of title views and a ViewPager2,
 * then asks a view model for the offers. The first answer builds one list page per tab, plus a
 * simple offerwall page in front when the user is eligible. Tab taps move the pager and page
 * changes recolour the bar, so the two stay in step. The pages report back through tabListener,
 * whose onAction reloads the offers and then passes the action to the close listener. Later
 * answers refill the existing pages instead of building new ones.
 */
package com.eltetec.offerwall.ui.base;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.eltetec.offerwall.R;
import android.app.Dialog;

import com.eltetec.offerwall.core.AdNetworkChecker;
import com.eltetec.offerwall.core.CheckInInfo;
import com.eltetec.offerwall.core.EndlessBannerTimer;
import com.eltetec.offerwall.core.HeaderImpl;
import com.eltetec.offerwall.core.OfferItem;
import com.eltetec.offerwall.core.OfferListResponse;
import com.eltetec.offerwall.core.OfferPagerAdapter;
import com.eltetec.offerwall.core.OfferwallListFragment;
import com.eltetec.offerwall.core.OfferwallTabFragment;
import com.eltetec.offerwall.core.OfferwallViewModel3;
import com.eltetec.offerwall.core.TabListener;
import com.eltetec.offerwall.core.ToastUtils;
import com.eltetec.offerwall.core.UserInfo2;
import com.eltetec.offerwall.ui.common.impl.EltetecCloseImpl;

import java.util.ArrayList;
import java.util.List;

/** Base of the offerwall's tab views: the hooks each tab view answers and their default versions. */
public abstract class EltetecBaseTabView {

    protected Context context;
    protected EltetecCloseImpl closeImpl;
    protected HeaderImpl headerImpl;
    private ViewPager2 pager;
    private ViewGroup tabBar;
    /** The simple offerwall's page (banners, check-in, simple ads) before the category tabs, when the publisher uses it. */
    private OfferwallTabFragment simplePage;
    private OfferwallViewModel3 viewModel;
    /** One list per tab, handed to its page; a reload refills them in place. */
    private final ArrayList<ArrayList<OfferItem>> tabItems = new ArrayList<>();
    private final ArrayList<OfferwallListFragment> pages = new ArrayList<>();
    /**
     * Holds only the category titles, in tab order; the simple page's tab added in showOffers is
     * not in this list.
     */
    private final ArrayList<String> titleTexts = new ArrayList<>();

    public void setHeaderImpl(HeaderImpl headerImpl) {
        this.headerImpl = headerImpl;
    }

    public abstract List<Integer> getTabList();
    public abstract UserInfo2 getUserInfo();
    public abstract View getTabView(Context context);
    public abstract int getUnselectedTabTextColor();
    public abstract int getSelectedTabIndicatorColor();
    public abstract void wasFirstItemVisible(boolean visible);
    public abstract int getFirstTabPosition();
    public abstract FragmentActivity getFragmentActivity();
    public abstract Intent intentContactActivity(Context context);
    public abstract boolean isDefaultUITab();
    public abstract boolean isScrollUp();
    public abstract View getListFooter(LayoutInflater inflater);
    public abstract ArrayList<OfferItem> getItems(ArrayList<OfferItem> itemList, int tabPosition);

    /** Builds the tab view: the tab bar with one title per tab, the first tab selected, and under it one page per tab with the ad server's offers. */
    public View getView(EltetecCloseImpl closeImpl) {
        // closeImpl is kept for tabListener, which closes or passes on actions through it until
        // destroyView clears it.
        this.closeImpl = closeImpl;
        context = getFragmentActivity();
        View view = getTabView(context);
        tabBar = view.findViewById(R.id.eltetec_tab);
        List<Integer> titles = getTabList();
        for (int i = 0; i < titles.size(); i++) {
            // Each title goes in at its loop index, so the bar starts with the category tabs in
            // getTabList order.
            addTab(titles.get(i), i);
            titleTexts.add(context.getString(titles.get(i)));
        }
        // The bar is coloured before the pager exists, for the tab that getFirstTabPosition names.
        colorTabs(getFirstTabPosition());
        pager = view.findViewById(R.id.eltetec_view_pager);
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                colorTabs(position);
            }
        });
        viewModel = new OfferwallViewModel3(context);
        // Both observers use the activity's lifecycle, so they stop when the activity is
        // destroyed. Every answer, first or later, goes to showOffers.
        viewModel.getOfferListData().observe(getFragmentActivity(), this::showOffers);
        viewModel.getErrorData().observe(getFragmentActivity(), error -> ToastUtils.makeShortToast(context, error.getMessage()).show());
        viewModel.requestOfferList(context, getUserInfo(), null);
        // The tab bar is shown at once, so the screen's header may show now.
        if (headerImpl != null) {
            headerImpl.onDismiss();
        }
        return view;
    }

    /** A tab's title at the given place; it shows the page at its place in the bar. */
    private void addTab(int title, int index) {
        TextView tab = new TextView(context);
        tab.setText(title);
        tab.setTextColor(getUnselectedTabTextColor());
        // A width of 0 with weight 1 splits the bar equally: three tabs each take a third.
        tabBar.addView(tab, index, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        // The tab's position is looked up at tap time, not captured, because the simple page's tab
        // is later inserted at 0. That shifts every category tab by one, just as its page shifts
        // the pager.
        tab.setOnClickListener(v -> pager.setCurrentItem(tabBar.indexOfChild(v)));
    }

    /** The selected tab's title in the indicator colour, the others in the unselected one. */
    private void colorTabs(int selected) {
        // Every child of the bar is cast to TextView, so the bar must hold only tab title views.
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            ((TextView) tabBar.getChildAt(i)).setTextColor(i == selected ? getSelectedTabIndicatorColor() : getUnselectedTabTextColor());
        }
    }

    public void destroyView() {
        // Only the close listener is dropped. After this, tabListener's error and action calls
        // skip it, while reloads still run.
        closeImpl = null;
    }

    /** Reloads the offers (on return to the screen, or after an ad was taken part in). */
    public void refreshOfferwall() {
        // Does nothing before getView has made the view model.
        if (viewModel != null) {
            viewModel.requestOfferList(context, getUserInfo(), null);
        }
    }

    /** The first answer makes the pages; a later one refills each tab's list. */
    private void showOffers(OfferListResponse response) {
        int count = getTabList().size();
        // An empty page list marks the first answer. Pages are only added here, so this branch
        // runs once.
        if (pages.isEmpty()) {
            ArrayList<Fragment> fragments = new ArrayList<>();
            // Eligibility is checked only on the first answer, so later answers never add or
            // remove the simple page.
            if (AdNetworkChecker.isEligible(context, getUserInfo())) {
                simplePage = OfferwallTabFragment.newInstance(0, getUserInfo(), tabListener);
                simplePage.setOfferwallSimple(response.getMeta());
                fragments.add(simplePage);
                // Its tab goes in at bar position 0, matching its page at pager position 0.
                addTab(R.string.eltetec_offerwall_cpc_category, 0);
            }
            for (int i = 0; i < count; i++) {
                // Each tab filters its own copy of the offers, so one tab's getItems cannot change
                // what the next tab receives. For example, ten offers and three tabs give three
                // separate lists of ten to filter.
                ArrayList<OfferItem> items = getItems(new ArrayList<>(response.getOffers()), i);
                OfferwallListFragment page = OfferwallListFragment.newInstance(i, getUserInfo(), tabListener);
                page.setItems(items);
                tabItems.add(items);
                pages.add(page);
                fragments.add(page);
            }
            pager.setAdapter(new OfferPagerAdapter(getFragmentActivity(), fragments));
            // Opens on the first category page without animation, after the simple page if there
            // is one.
            pager.setCurrentItem(firstPage(), false);
            return;
        }
        if (simplePage != null) {
            simplePage.setOfferwallSimple(response.getMeta());
            simplePage.refreshTab();
        }
        // getTabList must keep its size, because tabItems and pages hold exactly the count from
        // the first answer and a larger count would index past them.
        for (int i = 0; i < count; i++) {
            tabItems.get(i).clear();
            tabItems.get(i).addAll(getItems(new ArrayList<>(response.getOffers()), i));
            pages.get(i).refreshItems();
        }
    }

    /** The first category tab's page: it comes after the simple offerwall's page, if there is one. */
    private int firstPage() {
        // For example, a getFirstTabPosition of 0 gives page 1 when the simple page exists and
        // page 0 when it does not.
        return getFirstTabPosition() + (simplePage != null ? 1 : 0);
    }

    /** What a tab's list tells its tab view. */
    private final TabListener tabListener = new TabListener() {
        @Override
        public ArrayList<String> getTitles() {
            // Returns the live list, not a copy, so a caller sees any later changes to it.
            return titleTexts;
        }

        @Override
        public void onError() {
            // An error closes the screen through the close listener, as long as one is set.
            if (closeImpl != null) {
                closeImpl.onClose();
            }
        }

        @Override
        public void onAction() {
            // The reload runs first, and then the close listener hears of the action.
            refreshOfferwall();
            if (closeImpl != null) {
                closeImpl.onAction();
            }
        }

        @Override
        public void onCheckInAction(CheckInInfo checkInInfo) {
            // The simple header reports its check-in each time it is bound; its button's check-in
            // runs in the list (EltetecBaseListView.selectCheckInSimpleOfferwallAction).
        }

        @Override
        public void onScrollTop() {
            // Only the category pages scroll, because the simple page is not in pages.
            for (OfferwallListFragment page : pages) {
                page.scrollToTop();
            }
        }

        @Override
        public void onPageReset() {
            // Goes back to the first category page, the same one the first answer opened.
            pager.setCurrentItem(firstPage(), false);
        }

        @Override
        public void onTabChanged() {
            // Every category page refreshes its tab; the simple page does not.
            for (OfferwallListFragment page : pages) {
                page.refreshTab();
            }
        }

        @Override
        public void onStatusChanged(EndlessBannerTimer endlessBannerTimer) {
        }

        @Override
        public Dialog getDialog() {
            return null;
        }

        @Override
        public void setLoading(boolean isLoading) {
        }
    };

    public List<Integer> getDefaultTabList() {
        ArrayList<Integer> tabs = new ArrayList<>();
        tabs.add(R.string.eltetec_offerwall_tab_all);
        return tabs;
    }

    public List<Integer> getScrollTabList() {
        return getDefaultTabList();
    }

    public View getInflateDefaultTabView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.eltetec_tab_view, null);
    }

    public View getInflateBaseCustomtTabView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.eltetec_tab_view_custom, null);
    }

    public int getDefaultSelectedTabIndicatorColor() {
        return ContextCompat.getColor(context, R.color.eltetec_offerwall_tab_indicator);
    }

    public Intent intentDefaultContactActivity(Context context) {
        // The activity is named by a string, so setClassName resolves it in the context's package
        // only when the intent is started.
        return new Intent().setClassName(context, "com.eltetec.offerwall.ui.contact.EltetecContactActivity");
    }

    public boolean isDefaultScrollUp() {
        return true;
    }

    public View getDefaultFooterView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.eltetec_footer, null, false);
    }

    /** The default UI has one tab holding the whole list. */
    public ArrayList<OfferItem> getDefaultItems(ArrayList<OfferItem> itemList, int tabPosition) {
        // Returns the list passed in, so in showOffers each tab keeps the copy made for it. A null
        // list gives a new empty one.
        return itemList == null ? new ArrayList<>() : itemList;
    }

    public ArrayList<OfferItem> getScrollTabItems(ArrayList<OfferItem> itemList, int tabPosition) {
        return getDefaultItems(itemList, tabPosition);
    }
}
