/*
 * Shows the user's point total and a filtered list of point history. onCreate binds the views,
 * which creates ProductViewModel, starts a first load with the week period and the all condition,
 * fills the header and subscribes to the LiveData; bindBackButton then wires the menu and filter
 * card. A filter dialog built by createFilterDialog reports the chosen period and condition
 * indices through onPageChanged. That callback stores them, updates the labels and reloads the
 * history. Results arrive through the total-point and point-history LiveData, and the adapter is
 * built on the first non-empty list and refilled after that.
 */
package com.eltetec.offerwall.ui.ticket.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.core.ApiError;
import com.eltetec.offerwall.core.ConditionOption;
import com.eltetec.offerwall.core.DateRangeOption;
import com.eltetec.offerwall.core.DebouncedClickListener;
import com.eltetec.offerwall.core.OfferGroup;
import com.eltetec.offerwall.core.OfferInfo2;
import com.eltetec.offerwall.core.OfferwallUtils;
import com.eltetec.offerwall.core.OnPageListener;
import com.eltetec.offerwall.core.ProductViewModel;
import com.eltetec.offerwall.core.TicketDialogs;
import com.eltetec.offerwall.core.TicketHistoryAdapter;
import com.eltetec.offerwall.core.ToastUtils;
import com.eltetec.offerwall.ui.ticket.base.common.EltetecCommonTicketActivity;

import java.util.List;

public abstract class EltetecBaseTicketHistoryActivity extends EltetecCommonTicketActivity {

    private CardView filterCard;

    private AppCompatTextView dateView, conditionView;

    private AppCompatTextView startEndView;

    private RecyclerView recyclerView;

    private RelativeLayout notFoundView;

    private ProductViewModel viewModel;

    /**
     * Holds the list most recently received from the view model. It is handed to the adapter on
     * its first build and on every refill.
     */
    private List<OfferInfo2> historyItems;

    private TicketHistoryAdapter adapter;

    protected AppCompatTextView myPointView;

    protected AppCompatTextView pointView;

    private Dialog progressDialog;

    /**
     * Index into DateRangeOption.values(). It starts at 0 and is changed only by the dialog
     * callback or the static setters.
     */
    private int periodIndex;

    /**
     * Index into ConditionOption.values(). It is kept like periodIndex and passed to the dialog as
     * its current selection.
     */
    private int conditionIndex;

    public Dialog createDefaultFilterDialog() {
        // Uses the filter title and OK strings, with 3 passed as the period argument.
        return createFilterDialog(3, R.string.eltetec_offerwall_ticket_history_search_filter, R.string.eltetec_offerwall_ticket_history_search_ok);
    }

    public Dialog createFilterDialog(int period, int title, int confirm) {
        // The current indices are passed in so the dialog opens on the last choice. onRefresh is
        // left empty, so only onPageChanged has an effect.
        return TicketDialogs.createSearchDialog(this, period, periodIndex, conditionIndex, ticket, title, confirm,
                new OnPageListener() {
                    @Override
                    public void onRefresh() {
                    }

                    @Override
                    public void onPageChanged(int periodIndex, int conditionIndex) {
                        EltetecBaseTicketHistoryActivity.this.periodIndex = periodIndex;
                        EltetecBaseTicketHistoryActivity.this.conditionIndex = conditionIndex;

                        // The labels are updated before the request, so they show the new filter
                        // even while loading.
                        dateView.setText(DateRangeOption.values()[EltetecBaseTicketHistoryActivity.this.periodIndex].getLabel());
                        conditionView.setText(ConditionOption.values()[EltetecBaseTicketHistoryActivity.this.conditionIndex].getLabel());

                        // values()[i].ordinal() equals i, so the first argument is simply
                        // periodIndex. The second argument is the condition's own value, not its
                        // index.
                        requestHistory(EltetecBaseTicketHistoryActivity.this, DateRangeOption.values()[EltetecBaseTicketHistoryActivity.this.periodIndex].ordinal(), ConditionOption.values()[EltetecBaseTicketHistoryActivity.this.conditionIndex].getValue());
                    }
                });
    }

    @Override
    public int getLayoutResId() {
        return getPageType();
    }

    @Override
    public boolean isTicketSavable() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // bindViews must run first because bindBackButton attaches listeners to filterCard and
        // menuButton.
        bindViews();
        bindBackButton();
    }

    public void setupHeader() {
        updateMenuVisibility();
        setTitleRes(R.string.eltetec_offerwall_ticket_menu_category2);

        int color = OfferwallUtils.getInfoCodeOrDefault(ticket);
        filterCard.setCardBackgroundColor(color);
        // The point unit from the ticket is inserted into the "my ticket" label.
        myPointView.setText(getString(R.string.eltetec_offerwall_ticket_history_my_ticket, OfferwallUtils.getPointUnit(ticket)));
    }

    @Override
    public void bindBackButton() {
        super.bindBackButton();

        menuButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                Intent intent = createTicketIntent(EltetecBaseTicketHistoryActivity.this);
                startIntent(EltetecBaseTicketHistoryActivity.this, intent);
            }
        });

        filterCard.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                // createSearchDialog is supplied by the subclass, which can return
                // createDefaultFilterDialog.
                createSearchDialog().show();
            }
        });
    }

    @Override
    public void bindViews() {
        super.bindViews();

        filterCard = findViewById(R.id.eltetec_search_filter);
        dateView = findViewById(R.id.eltetec_date);
        conditionView = findViewById(R.id.eltetec_condition);
        startEndView = findViewById(R.id.eltetec_start_end);
        recyclerView = findViewById(R.id.eltetec_recycler);
        notFoundView = findViewById(R.id.eltetec_not_found);
        myPointView = findViewById(R.id.eltetec_my_point);
        pointView = findViewById(R.id.eltetec_point);

        progressDialog = TicketDialogs.createProgressDialog(this);
        viewModel = new ProductViewModel(this);

        // This is the first load, with the week period and the all condition. setupHeader runs
        // after the views above are bound because it uses filterCard and myPointView. The
        // observers attach afterwards and still receive the latest LiveData values.
        loadHistory(DateRangeOption.week.ordinal(), ConditionOption.all.getValue());
        setupHeader();
        observeViewModel();
    }

    public abstract Intent createTicketIntent(Context context);

    public abstract Dialog createSearchDialog();

    public abstract int getPageType();

    private void observeViewModel() {
        viewModel.getTotalPoint().observe(this, this::showPoint);
        viewModel.getPointHistory().observe(this, this::showHistory);
        viewModel.getError().observe(this, this::handleError);
        viewModel.getLoading().observe(this, this::showLoading);
    }

    /**
     * Callers pass a DateRangeOption ordinal as the first argument and a ConditionOption value as
     * the second, despite the parameter names.
     */
    private void loadHistory(int conditionIndex, int statusIndex) {
        if (viewModel != null) {
            viewModel.loadPointHistory(this, ticket, conditionIndex, statusIndex);
        }
    }

    private void showPoint(Integer point) {
        pointView.setText(OfferwallUtils.formatNumberWithUnit(point, ticket));
    }

    private void showHistory(OfferGroup group) {
        if (group != null) {
            // The group's id and title fill the two placeholders of the date-range text.
            startEndView.setText(getString(R.string.eltetec_offerwall_history_date, group.getId(), group.getTitle()));
            // A null or empty list hides the recycler and shows the not-found view. In that case
            // historyItems and the adapter keep their earlier contents.
            if (group.getItems() == null || group.getItems().size() <= 0) {
                recyclerView.setVisibility(View.GONE);
                notFoundView.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                notFoundView.setVisibility(View.GONE);
                historyItems = group.getItems();
                setupAdapter();
            }
        }
    }

    /**
     * The layout manager and adapter are set up once. Later results replace the items and scroll
     * to position 0, so a new filter always starts at the top.
     */
    private void setupAdapter() {
        if (adapter == null) {
            adapter = new TicketHistoryAdapter(this, historyItems);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setItems(historyItems);
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * Any error finishes the screen. The toast appears only when there is a message.
     */
    private void handleError(ApiError error) {
        if (error != null && !TextUtils.isEmpty(error.getMessage())) {
            ToastUtils.makeShortToast(this, error.getMessage()).show();
        }

        finish();
    }

    private void showLoading(Boolean loading) {
        if (loading) {
            OfferwallUtils.showDialogIfNonNull(progressDialog);
        } else {
            OfferwallUtils.dismissDialogIfNonNull(progressDialog);
        }
    }

    /**
     * Static accessors expose the private filter views and indices to other classes.
     * requestHistory reaches the private loadHistory with the same argument order.
     */
    public static AppCompatTextView getDateView(EltetecBaseTicketHistoryActivity eltetecBaseTicketHistory) {
        return eltetecBaseTicketHistory.dateView;
    }

    public static AppCompatTextView getConditionView(EltetecBaseTicketHistoryActivity eltetecBaseTicketHistory) {
        return eltetecBaseTicketHistory.conditionView;
    }

    public static void startIntent(EltetecBaseTicketHistoryActivity eltetecBaseTicketHistory, Intent intent) {
        eltetecBaseTicketHistory.launchForResult(intent);
    }

    public static int getConditionIndex(EltetecBaseTicketHistoryActivity eltetecBaseTicketHistory) {
        return eltetecBaseTicketHistory.conditionIndex;
    }

    public static int getPeriodIndex(EltetecBaseTicketHistoryActivity eltetecBaseTicketHistory) {
        return eltetecBaseTicketHistory.periodIndex;
    }

    public static int setConditionIndex(EltetecBaseTicketHistoryActivity eltetecBaseTicketHistory, int index) {
        return eltetecBaseTicketHistory.conditionIndex = index;
    }

    public static int setPeriodIndex(EltetecBaseTicketHistoryActivity eltetecBaseTicketHistory, int index) {
        return eltetecBaseTicketHistory.periodIndex = index;
    }

    public static void requestHistory(EltetecBaseTicketHistoryActivity eltetecBaseTicketHistory, int conditionIndex, int statusIndex) {
        eltetecBaseTicketHistory.loadHistory(conditionIndex, statusIndex);
    }

}
