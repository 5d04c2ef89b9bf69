/*
 * onCreate reads the tab's UserInfo2 and position from the arguments, onCreateView inflates the
 * shell layout, and onViewCreated binds the container and builds the list, so the list exists only
 * once the view does. refreshItems, refreshTab and scrollToTop forward to the list and do nothing
 * before it exists. The TabListener and the items live only in fields, so a fragment that the
 * system recreates through the no-argument constructor has neither.
 */
package com.eltetec.offerwall.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.ui.base.EltetecBaseListView;
import com.eltetec.offerwall.ui.custom.naverPay.EltetecNaverPayList;

import java.util.ArrayList;

/**
 * Hosts one offer tab's list inside eltetec_layout_container. The list class is chosen from the
 * stored publisher key.
 */
public class OfferwallListFragment extends Fragment {
    private UserInfo2 tab;
    private int position;
    private EltetecBaseListView listView;
    private LinearLayoutCompat container;
    /**
     * Null after system recreation; the error report and setEltetecTabImpl skip it when null, but
     * the list constructors receive it as is.
     */
    private final TabListener callback;
    /**
     * setItems must run before onViewCreated for the list to receive the items; otherwise the list
     * is built with null.
     */
    private ArrayList<OfferItem> items;

    /**
     * Used by the framework when it recreates the fragment; callback stays null and the tab comes
     * from the arguments.
     */
    public OfferwallListFragment() {
        this.callback = null;
    }

    /**
     * Stores no position, so the position later reads as 0.
     */
    public static OfferwallListFragment newInstance(UserInfo2 tab, TabListener value) {
        OfferwallListFragment fragment = new OfferwallListFragment(value);
        Bundle bundle = new Bundle();
        bundle.putSerializable(UserInfo2.EXTRA_NAME, tab);

        fragment.setArguments(bundle);
        return fragment;
    }

    public OfferwallListFragment(TabListener value) {
        this.callback = value;
    }


    public static OfferwallListFragment newInstance(int position, UserInfo2 tab, TabListener value) {
        OfferwallListFragment fragment = new OfferwallListFragment(value);
        Bundle bundle = new Bundle();
        bundle.putSerializable(UserInfo2.EXTRA_NAME, tab);
        bundle.putInt(OfferwallKeys.ARG_TAB_POSITION, position);

        fragment.setArguments(bundle);
        return fragment;
    }

    public void setItems(ArrayList<OfferItem> value) {
        this.items = value;
    }

    private void bindContainer(View view) {
        container = view.findViewById(R.id.eltetec_layout_container);
    }

    private void setupList() {
        // the list implementation is chosen by the publisher key
        switch (OfferwallPrefs.getInstance().getPubKey(this.getContext())) {
            case "911585":
            case "911606":
                listView = new IbkTabAdapter(this, tab, callback, this.items);
                break;
            case "910620":
                listView = new FanPlusListAdapter(this, tab, callback, this.items);
                break;
            case "910676":
                listView = new SortedOfferTab(this, tab, callback, this.items);
                break;
            case "911151":
            case "911168":
            case "911403":
            case "911566":
            case "911608":
            case "911610":
            case "911896":
            case "911915":
            case "911917":
            case "912070":
            case "912072":
            case "912076":
                listView = new CategoryTabAdapter(this, tab, callback, this.items);
                break;
            case "911988":
            case "912021":
                listView = new EltetecNaverPayList(this, tab, callback, this.items);
                break;
            case "911088":
                listView = new LezhinListTab(this, tab, callback, this.items);
                break;
            case "910889":
                listView = new HanaOfferwallList(this, tab, callback, this.items);
                break;
            default:
                listView = new OfferListTab(this, tab, callback, this.items);
                break;
        }

        View view = this.createListView();

        // A null view shows the not-found message and reports onError instead of leaving the
        // container empty.
        if (view != null) {
            view.setLayoutParams(new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.MATCH_PARENT));
            container.addView(view);
        } else {
            OfferwallUtils.showInfoNotFound(this.getContext());

            if (this.callback != null) {
                this.callback.onError();
            }
        }
    }

    private View createListView() {
        // The switch always assigns listView, so this guard matters only if createListView runs
        // before setupList.
        if (listView == null) {
            return null;
        }

        if (this.callback != null) {
            listView.setEltetecTabImpl(this.callback);
        }

        return listView.getView();
    }

    public void refreshItems() {
        if (this.listView != null) {
            this.listView.refreshOfferwallItems();
        }
    }

    public void refreshTab() {
        if (this.listView != null) {
            this.listView.refreshTab();
        }
    }

    public void scrollToTop() {
        if (this.listView != null) {
            this.listView.scrollToTop();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, tab stays null and position stays 0.
        if (this.getArguments() != null) {
            tab = (UserInfo2) this.getArguments().getSerializable(UserInfo2.EXTRA_NAME);
            position = this.getArguments().getInt(OfferwallKeys.ARG_TAB_POSITION);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A restored tab replaces the one read from the arguments in onCreate.
        if (savedInstanceState != null) {
            tab = (UserInfo2) savedInstanceState.getSerializable(UserInfo2.EXTRA_NAME);
        }

        // This layout holds eltetec_layout_container, which onViewCreated looks up.
        return inflater.inflate(R.layout.eltetec_fragment, container, false);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The tab is saved only when set; the position is always saved.
        if (tab != null) {
            outState.putSerializable(UserInfo2.EXTRA_NAME, tab);
        }
        outState.putInt(OfferwallKeys.ARG_TAB_POSITION, position);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The container must be bound first, because setupList adds the list view to it.
        bindContainer(view);
        setupList();
    }
}
