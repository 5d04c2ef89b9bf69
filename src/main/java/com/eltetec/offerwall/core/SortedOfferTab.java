/*
 * Offer list tab that lets the user reorder or filter offers through a dialog. The choice is held
 * in the one-based sortState; applySort rearranges the offer list in place and refreshes the
 * adapter, and getSortText picks the label for the same state. CPS tabs read states 3 and 4 as
 * newest and most popular orders, while other tabs read 3 to 6 as filters that lift matching
 * offers to the top.
 */
package com.eltetec.offerwall.core;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.ui.custom.lpoint.EltetecLpointDetailActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SortedOfferTab extends OfferListTab {
    /**
     * Returned by getEmptyText and used as the log tag when a sort is chosen.
     */
    private final static String EMPTY_TEXT = "";

    /**
     * Reorders getOfferItems in place for the current sortState. A state with no case, such as 0,
     * leaves the order alone but still notifies the adapter. Any exception, for instance a null
     * settings or detail object reached by a comparator, is printed and the refresh is skipped.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void applySort() {
        try {
            if (isCPSTab()) {
                switch (sortState) {
                    case 1: // 낮은 포인트
                        Collections.sort(getOfferItems(), sortByPoint );
                        break;
                    case 2: // 높은 포인트
                        Collections.sort(getOfferItems(), sortByPointReverse);
                        break;
                    case 3: // 신규등록순
                        Collections.sort(getOfferItems(), sortByNumber);
                        break;
                    case 4: // 인기순
                        Collections.sort(getOfferItems(), sortByBest);
                        break;
                }
            } else {
                switch (sortState) {
                    case 1: // 낮은 포인트
                        Collections.sort(getOfferItems(), sortByPoint );
                        break;
                    case 2: // 높은 포인트
                        Collections.sort(getOfferItems(), sortByPointReverse);
                        break;
                    case 3: // 금융
                    case 4: // 소셜
                    case 5: // CPI
                    case 6: // CPE
                        if (!applyFilterSort(sortState)) {
                            return;
                        }
                        break;
                }
            }
            OfferwallListAdapter customAdapter = getEltetecAdapter();
            if (customAdapter != null) {
                customAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Moves the matching items to the top of the list, ordered by their filter rank.
    private boolean applyFilterSort(int state) {
        // For state 3, items A (page size 1, point 50), B (page size 3) and C (page size 1, point
        // 10) select [A, C]. The list shrinks to [B], the selection sorts to [C, A], and the
        // result is [C, A, B]. If nothing matches, the list is unchanged.
        List<OfferItem> selectedItems = new ArrayList<>();
        List<OfferItem> offerItems = getOfferItems();
        switch (state) {
            case 3: // 금융
                for (OfferItem offerItem : offerItems) {
                    // States 3 and 4 test the settings' page size, while states 5 and 6 test its
                    // page number.
                    if (offerItem.getSettings().getPageSize() == 1) {
                        selectedItems.add(offerItem);
                    }
                }
                break;
            case 4: // 소셜
                for (OfferItem offerItem : offerItems) {
                    if (offerItem.getSettings().getPageSize() == 3) {
                        selectedItems.add(offerItem);
                    }
                }
                break;
            case 5: // CPI
                for (OfferItem offerItem : offerItems) {
                    if (offerItem.getSettings().getPage() == 1) {
                        selectedItems.add(offerItem);
                    }
                }
                break;
            case 6: // CPE
                for (OfferItem offerItem : offerItems) {
                    if (offerItem.getSettings().getPage() == 2) {
                        selectedItems.add(offerItem);
                    }
                }
                break;
            // Any other state returns false before the list is touched.
            default:
                return false;
        }
        // Removing before reinserting keeps each matched item from appearing twice; removeAll
        // matches items by equals.
        offerItems.removeAll(selectedItems);
        Collections.sort(selectedItems, sortByFilterRank);
        offerItems.addAll(0, selectedItems);
        return true;
    }

    /**
     * Orders by the tag read as an integer, highest first; a tag that isn't a number, null
     * included, counts as 0, so tags "12", "x" and "7" sort as 12, 7, then x.
     */
    private final Comparator<OfferItem> sortByNumber = (item0, item1) -> {
        int rankA = 0;
        int rankB = 0;
        try {
            rankA = Integer.parseInt(item0.getTag());
        } catch (NumberFormatException e) {
            // 처리 실패 시 기본값으로 0을 사용합니다.
        }
        try {
            rankB = Integer.parseInt(item1.getTag());
        } catch (NumberFormatException e) {
            // 처리 실패 시 기본값으로 0을 사용합니다.
        }
        return Integer.compare(rankB, rankA);
    };

    /**
     * Puts offers with the larger detail sort order first.
     */
    private final Comparator<OfferItem> sortByBest = (offer1, offer2) ->
            Integer.compare(offer2.getDetail().getSortOrder(), offer1.getDetail().getSortOrder());

    /**
     * Ascending by detail point, so within a filter the smallest point comes first.
     */
    private final Comparator<OfferItem> sortByFilterRank = (offer1, offer2) ->
            Integer.compare(offer1.getDetail().getPoint(), offer2.getDetail().getPoint());

    public static String getEmptyText() {
        return EMPTY_TEXT;
    }

    public SortedOfferTab(androidx.fragment.app.Fragment fm, UserInfo2 userInfo, TabListener listener,
                          ArrayList<OfferItem> defaultList) {
        super(fm, userInfo, listener, defaultList);

    }

    /**
     * Builds a new set of list callbacks on each call. Check-in, extra and banner clicks do
     * nothing here, item and sort views come from this tab's layouts, and sorting goes through the
     * filter dialog.
     */
    @Override
    public CustomViewProvider getListInterface() {
        return new CustomViewProvider() {

            @Override
            public void onCheckInClicked(CheckInInfo checkInInfo) {

            }

            @Override
            public void onExtraClicked(OfferExtra offerExtra) {

            }

            @Override
            public void onBannerClicked(com.eltetec.offerwall.core.BannerItem2 item) {

            }

            @Override
            public View createItemView(ViewGroup parent) {
                return getListItemVew(parent);
            }

            @Override
            public View createSortView(ViewGroup parent) {
                return LayoutInflater.from(parent.getContext()).inflate(R.layout.eltetec_list_header_sort_lpoint, parent, false);
            }

            // Opens the filter dialog seeded with the current sortState and the tab type; the
            // chosen index comes back with the header's text view so its label can be updated.
            @Override
            public void onSortClicked(AppCompatTextView sortView) {
                Dialog dialog = FilterDialogHelper.showFilterDialog(context, isCPSTab(), OfferwallUtils.getInfoCode(offerwallUserInfo),
                        sortState, onSelected -> onSortSelected(sortView, onSelected));
                dialog.show();
            }

            private void onSortSelected(AppCompatTextView sortView, int onSelected) {
                AppLog.logInfo(getEmptyText(), "onSelected - " + onSelected);
                // The dialog reports a zero-based index while sortState is one-based, so picking
                // index 2 sets state 3. Picking the current state again does nothing, which avoids
                // an extra sort and scroll.
                if (sortState != onSelected + 1) {
                    sortState = onSelected + 1;
                    sortView.setText(getSortText());
                    applySort();
                    firstLastVisibleListViewItem(eltetecRecycler);
                }
            }

            @Override
            public void onItemClicked(OfferItem offerItem) {
                selectItem(offerItem);
            }
        };
    }

    /**
     * Inflates the row without attaching it, leaving attachment to the RecyclerView.
     */
    @Override
    public View getListItemVew(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.eltetec_list_item_lpoint, parent, false);
    }

    @Override
    public void setRecyclerBackgroundColor() {
        super.setRecyclerBackgroundColor(R.color.eltetec_offerwall_gray_01);
    }

    /**
     * On a CPS tab only states 1 to 4 have their own labels, and any other state, 0 included,
     * falls through to the normal label at the end. Other tabs cover states 0 to 6 and send
     * unknown states to the normal label through the default case.
     */
    @Override
    public int getSortText() {
        if (isCPSTab()) {
            if (sortState == 1) {
                return R.string.eltetec_offerwall_sort_low;
            } else if (sortState == 2) {
                return R.string.eltetec_offerwall_sort_high;
            } else if (sortState == 3) {
                return R.string.eltetec_offerwall_sort_filter_new;
            } else if (sortState == 4) {
                return R.string.eltetec_offerwall_sort_filter_best;
            }
        } else {
            switch (sortState) {
                case 0: // 기본
                default:
                    return R.string.eltetec_offerwall_sort_normal;
                case 1: // 낮은 포인트
                    return R.string.eltetec_offerwall_sort_low;
                case 2: // 높은 포인트
                    return R.string.eltetec_offerwall_sort_high;
                case 3: // 금융
                    return R.string.eltetec_offerwall_sort_filter_finance;
                case 4: // 소셜
                    return R.string.eltetec_offerwall_sort_filter_social;
                case 5: // CPI
                    return R.string.eltetec_offerwall_sort_filter_cpi;
                case 6: // CPE
                    return R.string.eltetec_offerwall_sort_filter_cpe;
            }
        }
        return R.string.eltetec_offerwall_sort_normal;
    }

    /**
     * Intent for EltetecLpointDetailActivity built on this tab's context, with no extras set here.
     */
    @Override
    public Intent intentDetailActivity() {
        return new Intent(context, EltetecLpointDetailActivity.class);
    }
}
