/*
 * Fragment that shows the user's reward history. The user info and contact type arrive in its
 * arguments and are kept in the saved state. Once the view exists, it makes a HistoryViewModel,
 * starts the load and observes list, error and loading LiveData. Results switch between the list
 * and an empty-state layout. The loading dialog and follow-up display go through a DialogHost,
 * used only when the attaching context implements it.
 */
package com.eltetec.offerwall.core;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetec.offerwall.R;

import java.util.List;

public class HistoryFragment extends Fragment {
    private Context context;
    private DialogHost host;
    private HistoryViewModel presenter;
    private RecyclerView recyclerView;
    private LinearLayoutCompat notFoundLayout;
    private AppCompatTextView notFoundTitle;
    private List<HistoryItem> items;
    private UserInfo2 config;
    private int contactType;

    public HistoryFragment() {
    }

    /**
     * Keys written here must match those read back in onCreate, onCreateView and
     * onSaveInstanceState.
     */
    public static HistoryFragment newInstance(UserInfo2 info, int contactType) {
        HistoryFragment historyFragment = new HistoryFragment();
        Bundle args = new Bundle();
        args.putSerializable(UserInfo2.EXTRA_NAME, info);
        args.putInt("ELTETEC_OFFERWALL_CONTACT_TYPE", contactType);
        historyFragment.setArguments(args);
        return historyFragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;

        // Without a DialogHost there is no loading dialog and no notifyHost call, but the toasts
        // still work.
        if (context instanceof DialogHost) {
            host = (DialogHost) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            config = (UserInfo2) getArguments().getSerializable(UserInfo2.EXTRA_NAME);
            contactType = getArguments().getInt("ELTETEC_OFFERWALL_CONTACT_TYPE");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Saved state, when present, replaces what onCreate read from the arguments.
        if (savedInstanceState != null) {
            config = (UserInfo2) savedInstanceState.getSerializable(UserInfo2.EXTRA_NAME);
            contactType = savedInstanceState.getInt("ELTETEC_OFFERWALL_CONTACT_TYPE");
        }

        // One app group uses its own history layout; the view IDs in bindViews must exist in both
        // layouts.
        if (AdNetworkChecker.isAppGroup911585(context)) {
            return inflater.inflate(R.layout.eltetec_fragment_history_ibk, container, false);
        }

        return inflater.inflate(R.layout.eltetec_fragment_history, container, false);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        if (config != null) {
            outState.putSerializable(UserInfo2.EXTRA_NAME, config);
        }

        outState.putInt("ELTETEC_OFFERWALL_CONTACT_TYPE", contactType);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // bindViews must run first because it creates the presenter that loadHistory and
        // observeData use. LiveData hands an observer its latest value, so a result posted before
        // observing is not lost.
        bindViews(view);
        loadHistory();
        observeData();
    }

    private void observeData() {
        presenter.getHistoryList().observe(getViewLifecycleOwner(), this::showList);
        presenter.getErrorEvent().observe(getViewLifecycleOwner(), this::showMessage);
        presenter.getLoadingState().observe(getViewLifecycleOwner(), this::setLoading);
    }

    private void loadHistory() {
        if (presenter != null) {
            presenter.loadHistory(context, config);
        }
    }

    private void bindViews(View view) {
        recyclerView = view.findViewById(R.id.eltetec_recycler);
        notFoundLayout = view.findViewById(R.id.eltetec_history_not_found_layout);
        notFoundTitle = view.findViewById(R.id.eltetec_history_not_found_title);

        // A new view model is created on each onViewCreated, so a recreated view starts a fresh
        // request.
        presenter = new HistoryViewModel(context);

        // Sets the empty-state text before any data arrives. It only becomes visible if showList
        // gets an empty or null list.
        showEmptyText();
    }

    private void showEmptyText() {
        // One app group shows a ticket-specific empty message.
        if (AdNetworkChecker.isAppGroup910913(context)) {
            notFoundTitle.setText(R.string.eltetec_offerwall_kt_ticket_history_not_found);
        } else {
            notFoundTitle.setText(R.string.eltetec_offerwall_history_not_found);
        }
    }

    private void showList(List<HistoryItem> items) {
        this.items = items;

        if (items != null && items.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            notFoundLayout.setVisibility(View.GONE);

            this.items = items;
            // A new adapter is built for each list delivered, instead of updating an existing one.
            setupRecycler();
        } else {
            recyclerView.setVisibility(View.GONE);
            notFoundLayout.setVisibility(View.VISIBLE);
        }
    }

    private void setupRecycler() {
        HistoryAdapter adapter = new HistoryAdapter(
                config,
                items
        );

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void showMessage(ApiError error) {
        // A toast appears only for a non-empty message, but the host is notified for every error
        // event, including null.
        if (error != null && !TextUtils.isEmpty(error.getMessage())) {
            ToastUtils.makeShortToast(context, error.getMessage()).show();
        }

        notifyHost();
    }

    private void notifyHost() {
        if (host != null) {
            host.show();
        }
    }

    /**
     * The Boolean is unboxed, so a null value would throw; the view model only posts true or
     * false.
     */
    private void setLoading(Boolean isLoading) {
        if (host != null) {
            if (isLoading) {
                OfferwallUtils.showDialogIfNonNull(host.getDialog());
            } else {
                OfferwallUtils.dismissDialogIfNonNull(host.getDialog());
            }
        }
    }
}
