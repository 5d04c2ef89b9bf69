/*
 * Shows offers in two vertical lists and lets the user open an offer's detail, the default offer
 * screen or the contact screen. onCreate reads params from saved state or the launching intent,
 * then sets the subclass layout. init binds views, wires clicks, subscribes to the view model and
 * starts the first load. The static setOffers, setDialogVisible and handleError forward to private
 * handlers that fill the lists, toggle the loading dialog, or show an error and finish. Subclasses
 * supply the layout id and the item view.
 */
package com.eltetec.offerwall.ui.bridge.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.core.ClickListener;
import com.eltetec.offerwall.core.ErrorDialogFactory;
import com.eltetec.offerwall.core.ItemListener;
import com.eltetec.offerwall.core.ItemObserver;
import com.eltetec.offerwall.core.ItemsObserver;
import com.eltetec.offerwall.core.ListObserver;
import com.eltetec.offerwall.core.LoadingDialogFactory;
import com.eltetec.offerwall.core.Offer;
import com.eltetec.offerwall.core.OfferAdapter;
import com.eltetec.offerwall.core.OfferwallError;
import com.eltetec.offerwall.core.OfferwallParams;
import com.eltetec.offerwall.core.OfferwallViewModel;
import com.eltetec.offerwall.core.EltetecUtil;
import com.eltetec.offerwall.ui.contact.EltetecContactActivity;
import com.eltetec.offerwall.ui.custom.basic.EltetecDefaultActivity;
import com.eltetec.offerwall.ui.custom.basic.EltetecDefaultDetailActivity;

import java.util.ArrayList;
import java.util.List;

import compat.CompatActivity;

public abstract class EltetecBaseBridgeActivity extends CompatActivity {
    /**
     * Read in onCreate and passed to every screen this activity opens. When it is null, init
     * closes the activity before any view is bound.
     */
    protected OfferwallParams params;

    private LinearLayoutCompat firstMore;
    private LinearLayoutCompat secondMore;
    private AppCompatImageButton backButton;
    private FrameLayout contactButton;
    protected AppCompatTextView headerTitle;

    /**
     * Created once in bindViews; only applyDialogVisible shows or hides it.
     */
    private Dialog loadingDialog;

    private RecyclerView firstList;
    private RecyclerView secondList;

    private OfferwallViewModel viewModel;

    /**
     * Shared by both adapters. Item views come from the subclass, and a click opens the detail
     * screen with the same params plus the tapped offer's app key.
     */
    private final ItemListener itemListener = new ItemListener() {
        @Override
        public View createItemView(ViewGroup parent) {
            return EltetecBaseBridgeActivity.this.createItemView(parent);
        }

        @Override
        public void onItemClick(Offer item) {
            Intent intent = new Intent(EltetecBaseBridgeActivity.this, EltetecDefaultDetailActivity.class);
            intent.putExtra(OfferwallParams.EXTRA_KEY, params);
            intent.putExtra("ELTETEC_OFFERWALL_APP_KEY", item.getAppKey());
            startActivity(intent);
        }
    };

    /**
     * Runs before the layout is set and before init checks params, so it can receive null params.
     */
    private void initSdk() {
        EltetecUtil.initialize(this, params);
    }

    /**
     * Must run after setContentView so the view lookups find the layout. It also creates the view
     * model and starts the first load before observeViewModel subscribes.
     */
    private void bindViews() {
        firstList = findViewById(R.id.eltetec_list_first);
        secondList = findViewById(R.id.eltetec_list_second);
        firstMore = findViewById(R.id.eltetec_more_first);
        secondMore = findViewById(R.id.eltetec_more_second);
        backButton = findViewById(R.id.eltetec_back);
        headerTitle = findViewById(R.id.eltetec_header_title);
        contactButton = findViewById(R.id.eltetec_contact);
        loadingDialog = LoadingDialogFactory.create(this);
        viewModel = new OfferwallViewModel(this);
        loadOfferList();
    }

    /**
     * The load type comes from params' bridge info, so that bridge info must be present.
     */
    private void loadOfferList() {
        viewModel.loadOffers(this, params, params.getBridgeInfo().getType());
    }

    /**
     * A null params skips all view setup; otherwise views exist before listeners are set and
     * before the view model is observed.
     */
    private void init() {
        if (params == null) {
            closeActivity();
            return;
        }

        bindViews();
        setClickListeners();
        observeViewModel();
    }

    /**
     * Unlike the back button, this path notifies EltetecUtil before finishing.
     */
    private void closeActivity() {
        EltetecUtil.notifyClosed(this);
        finish();
    }

    private void observeViewModel() {
        viewModel.getFirstOffers().observe(this, new ListObserver(this, 4));
        viewModel.getSecondOffers().observe(this, new ItemsObserver(this, 4));
        viewModel.getError().observe(this, new ItemObserver(this, 3));
    }

    /**
     * Forwards to the given activity's private showOffers.
     */
    public static void setOffers(EltetecBaseBridgeActivity activity, List offers) {
        activity.showOffers(offers);
    }

    /**
     * Forwards to applyDialogVisible on the given activity.
     */
    public static void setDialogVisible(EltetecBaseBridgeActivity activity, Boolean visible) {
        activity.applyDialogVisible(visible);
    }

    /**
     * Forwards to showErrorAndFinish on the given activity.
     */
    public static void handleError(EltetecBaseBridgeActivity activity, OfferwallError error) {
        activity.showErrorAndFinish(error);
    }

    /**
     * Runs only from bindOfferLists, so the more buttons are recoloured only after a non-empty
     * offer list arrives.
     */
    private void applyBackgroundColor() {
        int color = EltetecUtil.getThemeColor(params);
        firstMore.setBackgroundColor(color);
        secondMore.setBackgroundColor(color);
    }

    /**
     * A null or empty list leaves both lists and the button colours unchanged.
     */
    private void showOffers(List list) {
        if (list != null && list.size() > 0) {
            bindOfferLists(list);
        }
    }

    private void bindOfferLists(List<Offer> offerList) {
        ArrayList<Offer> list1 = new ArrayList<>();
        ArrayList<Offer> list2 = new ArrayList<>();

        // Items of list type 1 go to the first list, everything else to the second
        for (int i = 0; i < offerList.size(); i++) {
            if (offerList.get(i).getListType() == 1) {
                list1.add(offerList.get(i));
            } else {
                list2.add(offerList.get(i));
            }
        }

        // Every call builds new adapters and layout managers, replacing any from an earlier call.
        // For list types [1, 2, 1, 3], the first list gets two offers and the second gets two.
        OfferAdapter adapter1 = new OfferAdapter(this, this.params, list1, itemListener);
        firstList.setLayoutManager(createLayoutManager());
        firstList.setAdapter(adapter1);

        OfferAdapter adapter2 = new OfferAdapter(this, this.params, list2, itemListener);
        secondList.setLayoutManager(createLayoutManager());
        secondList.setAdapter(adapter2);

        applyBackgroundColor();
    }

    private LinearLayoutManager createLayoutManager() {
        return new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
    }

    private void showErrorAndFinish(OfferwallError error) {
        // The activity always finishes, after the dialog is dismissed when one is shown. The dialog
        // is shown only for a non-empty message.
        if (error != null && !TextUtils.isEmpty(error.getMessage())) {
            Dialog errorDialog = ErrorDialogFactory.create(this, error.getMessage());
            // finish waits for the dialog's dismissal, so the message stays on screen until the
            // user closes it.
            errorDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });
            errorDialog.show();
            return;
        }

        finish();
    }

    /**
     * Each more button sets bridge type 1 or 2, enables the bridge and sets view type 4 on this
     * activity's own params before opening the default screen. The changes stay on params and are
     * written out by onSaveInstanceState.
     */
    private void setClickListeners() {
        firstMore.setOnClickListener(new ClickListener() {
            @Override
            public void onClicked(View view) {
                params.getBridgeInfo().setType(1);
                params.getBridgeInfo().setEnabled(true);
                params.setViewType(4);
                launchDefault(EltetecBaseBridgeActivity.this);
            }
        });

        secondMore.setOnClickListener(new ClickListener() {
            @Override
            public void onClicked(View view) {
                params.getBridgeInfo().setType(2);
                params.getBridgeInfo().setEnabled(true);
                params.setViewType(4);
                launchDefault(EltetecBaseBridgeActivity.this);
            }
        });

        // Finishes without calling EltetecUtil.notifyClosed.
        backButton.setOnClickListener(new ClickListener() {
            @Override
            public void onClicked(View view) {
                finish();
            }
        });

        contactButton.setOnClickListener(new ClickListener() {
            @Override
            public void onClicked(View view) {
                Intent intent = new Intent(EltetecBaseBridgeActivity.this, EltetecContactActivity.class);
                intent.putExtra(OfferwallParams.EXTRA_KEY, params);
                startActivity(intent);
            }
        });
    }

    /**
     * The Boolean is unboxed, so a null value throws NullPointerException.
     */
    private void applyDialogVisible(Boolean visible) {
        if (visible) {
            EltetecUtil.showDialog(loadingDialog);
        } else {
            EltetecUtil.dismissDialog(loadingDialog);
        }
    }

    public static void launchDefault(EltetecBaseBridgeActivity activity) {
        activity.openDefaultActivity();
    }

    /**
     * Overwrites the display options on the shared params: tab and banner hidden, header, back,
     * title and contact shown, list and item style 2.
     */
    private void openDefaultActivity() {
        params.getDisplayOptions().setTabVisible(false);
        params.getDisplayOptions().setBannerVisible(false);
        params.getDisplayOptions().setHeaderVisible(true);
        params.getDisplayOptions().setBackVisible(true);
        params.getDisplayOptions().setTitleVisible(true);
        params.getDisplayOptions().setContactVisible(true);
        params.getDisplayOptions().setListStyle(2);
        params.getDisplayOptions().setItemStyle(2);
        Intent intent = new Intent(this, EltetecDefaultActivity.class);
        intent.putExtra(OfferwallParams.EXTRA_KEY, params);
        startActivity(intent);
    }

    /**
     * Saved state takes priority over the intent, so a recreated activity keeps any params changed
     * by the more buttons.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            this.params = (OfferwallParams) savedInstanceState.getSerializable(OfferwallParams.EXTRA_KEY);
        } else {
            if (getIntent() != null) {
                this.params = (OfferwallParams) getIntent().getSerializableExtra(OfferwallParams.EXTRA_KEY);
            }
        }

        initSdk();
        setContentView(getLayoutId());
        init();
    }

    /**
     * Only non-null params are saved, so a restore without them leads to the null branch in init.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (params != null) {
            outState.putSerializable(OfferwallParams.EXTRA_KEY, params);
        }
    }

    /**
     * Called after super.onDestroy and also when params is null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EltetecUtil.release(params);
    }

    public abstract int getLayoutId();

    public abstract View createItemView(ViewGroup parent);

    /**
     * Helper that subclasses can return from createItemView. It passes false for attachToRoot so
     * that the RecyclerView, not the inflater, attaches the view.
     */
    public View inflateItemView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.eltetec_list_item_bridge, parent, false);
    }
}
