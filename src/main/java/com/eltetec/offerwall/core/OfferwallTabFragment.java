/*
 * A fragment that hosts a single SimpleListTab. newInstance packs the user info and position into
 * arguments, onCreate reads the user info back, and onViewCreated binds the container and builds
 * the tab, then adds the tab's view or reports an error. The listener is kept in a field rather
 * than in arguments, so a fragment the system recreates through the no-argument constructor has a
 * null listener. An Offerwall set before the view exists is passed to the tab when it is built;
 * one set later goes straight into the live tab. refreshItems, refreshTab and scrollToTop do
 * nothing until the tab exists.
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

public class OfferwallTabFragment extends Fragment {

    private final TabListener tabImpl;

    private LinearLayoutCompat container;
    private UserInfo2 userInfo;
    private SimpleListTab listTab;

    private Offerwall offerwallSimple;

    public void setOfferwallSimple(Offerwall offerwallSimple) {
        this.offerwallSimple = offerwallSimple;

        if (listTab != null) {
            listTab.setOfferwallSimple(offerwallSimple);
        }
    }

    public static OfferwallTabFragment newInstance(int position, UserInfo2 userInfo, TabListener tabImpl) {
        OfferwallTabFragment offerwallTabFragment = new OfferwallTabFragment(tabImpl);

        Bundle args = new Bundle();
        args.putSerializable(UserInfo2.EXTRA_NAME, userInfo);
        args.putInt("ELTETEC_OFFERWALL_TAB_POSITION", position);
        offerwallTabFragment.setArguments(args);

        return offerwallTabFragment;
    }

    public OfferwallTabFragment(TabListener tabImpl) {
        this.tabImpl = tabImpl;
    }

    /**
     * The framework recreates fragments through a public no-argument constructor. This one leaves
     * tabImpl null, which setupListTab checks before calling onError.
     */
    public OfferwallTabFragment() {
        tabImpl = null;
    }

    private void bindViews(View view) {
        container = view.findViewById(R.id.eltetec_layout_container);
    }

    /**
     * Must run after bindViews, because it adds the tab's view to container.
     */
    private void setupListTab() {
        listTab = new SimpleListTab(this, userInfo, tabImpl, offerwallSimple);
        listTab.setEltetecTabImpl(tabImpl);

        View listView = listTab.getView();
        if (listView != null) {
            listView.setLayoutParams(new LinearLayoutCompat.LayoutParams(
                    LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                    LinearLayoutCompat.LayoutParams.MATCH_PARENT));
            container.addView(listView);
        } else {
            OfferwallUtils.showInfoNotFound(getContext());
            if (tabImpl != null) {
                tabImpl.onError();
            }
        }
    }

    public void refreshItems() {
        if (listTab != null) {
            listTab.refreshOfferwallItems();
        }
    }

    public void refreshTab() {
        if (listTab != null) {
            listTab.refreshTab();
        }
    }

    public void scrollToTop() {
        if (listTab != null) {
            listTab.scrollToTop();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            userInfo = (UserInfo2) getArguments().getSerializable(UserInfo2.EXTRA_NAME);
        }
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // On recreation, the saved copy replaces the one read from the arguments in onCreate.
            userInfo = (UserInfo2) savedInstanceState.getSerializable(UserInfo2.EXTRA_NAME);
        }
        return inflater.inflate(R.layout.eltetec_fragment, container, false);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (userInfo != null) {
            outState.putSerializable(UserInfo2.EXTRA_NAME, userInfo);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes first so that container is set before setupListTab adds the list to it.
        bindViews(view);
        setupListTab();
    }
}
