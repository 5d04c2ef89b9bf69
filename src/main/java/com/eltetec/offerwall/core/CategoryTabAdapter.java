/*
 * Offer list tab that picks the row layout by app group and opens the category detail screen.
 * refreshTab removes every offer whose title is in the tab titles, then removes those titles from
 * the tab list, and tells the adapter.
 */
package com.eltetec.offerwall.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.ui.custom.basic_category.EltetecCategoryDetailActivity;

import java.util.ArrayList;

public class CategoryTabAdapter extends OfferListTab {
    private static final String TAG = "n0";

    public CategoryTabAdapter(androidx.fragment.app.Fragment activity, UserInfo2 info, TabListener titles, ArrayList<OfferItem> contents) {
        super(activity, info, titles, contents);
    }

    @Override
    public View getListItemVew(ViewGroup parent) {
        // The three listed app groups get the finnq row layout, and every other group gets the
        // premium bar layout.
        if (AdNetworkChecker.isAppGroup911151(context) || AdNetworkChecker.isAppGroup911403(context) || AdNetworkChecker.isAppGroup911608(context)) {
            return LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.eltetec_list_item_finnq, parent, false);
        } else {
            return LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.eltetec_list_item_bar_premium, parent, false);
        }
    }

    @Override
    public Intent intentDetailActivity() {
        return new Intent(context, EltetecCategoryDetailActivity.class);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void refreshTab(Context context, OfferwallListAdapter adapter, TabListener titles) {
        // Nothing changes unless there are offers, tab titles and an adapter.
        if (getOfferItems() != null && getOfferItems().size() > 0) {
            if (titles != null && titles.getTitles() != null && titles.getTitles().size() > 0) {
                if (adapter != null) {
                    ArrayList<String> tempList = new ArrayList<>();
                    try {
                        // Both loops run backwards, so removing index i does not shift the indices
                        // still to be checked; the size check guards against the list shrinking.
                        for (int i = getOfferItems().size() - 1; i >= 0; i--) {
                            if (getOfferItems().size() > i
                                    && titles.getTitles().contains(getOfferItems().get(i).getInfo().getTitle())) {
                                // Records each removed title. For example, offers titled A, B, C
                                // with titles B, X leave offers A, C and titles X.
                                tempList.add(getOfferItems().get(i).getInfo().getTitle());
                                getOfferItems().remove(i);
                            }
                        }
                        for (int i = titles.getTitles().size() - 1; i >= 0; i--) {
                            if (titles.getTitles().size() > i
                                    && tempList.contains(titles.getTitles().get(i))) {
                                titles.getTitles().remove(i);
                            }
                        }
                        // The adapter is refreshed only if both removal loops finish without
                        // throwing.
                        adapter.notifyDataSetChanged();
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }
        }
    }
}
