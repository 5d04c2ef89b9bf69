/*
 * Abstract coupon list screen that shows products from the view model and opens a point screen for
 * the chosen coupon, carrying the point amount it was started with. onCreate restores that amount,
 * then binds views, which starts one product load and subscribes to list, error and loading data.
 * It then wires the menu button and sets the title. Unlike the ticket home screen, the list loads
 * once and not on resume.
 */
package com.eltetec.offerwall.ui.ticket.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.core.ApiError;
import com.eltetec.offerwall.core.DebouncedClickListener;
import com.eltetec.offerwall.core.OfferwallUtils;
import com.eltetec.offerwall.core.ProductViewModel;
import com.eltetec.offerwall.core.TicketCoupon;
import com.eltetec.offerwall.core.TicketCouponAdapter;
import com.eltetec.offerwall.core.TicketDialogs;
import com.eltetec.offerwall.core.TicketListener;
import com.eltetec.offerwall.core.ToastUtils;
import com.eltetec.offerwall.core.UserInfo2;
import com.eltetec.offerwall.ui.ticket.base.common.EltetecCommonTicketActivity;

import java.util.List;

public abstract class EltetecBaseTicketCouponActivity extends EltetecCommonTicketActivity {

    private ProductViewModel viewModel;
    /**
     * Point total received from the caller; every coupon click forwards it unchanged.
     */
    private int pointAmount;
    private RecyclerView recyclerView;
    private TicketCouponAdapter listAdapter;
    @Override
    public boolean isTicketSavable() {
        return false;
    }

    @Override
    public int getLayoutResId() {
        return getSpanCount();
    }

    /**
     * Saved state takes priority over the intent, so a recreated screen keeps its amount. With
     * neither source, or no extra in the intent, the amount stays 0.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null)
            pointAmount = savedInstanceState.getInt("ELTETEC_OFFERWALL_TICKET_POINT");
        else if (getIntent()!=null)
            pointAmount = getIntent().getIntExtra("ELTETEC_OFFERWALL_TICKET_POINT", 0);
        bindViews();
        bindBackButton();
        initCouponPage();
    }

    /**
     * Stored under the same key onCreate reads, so the amount survives recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("ELTETEC_OFFERWALL_TICKET_POINT", pointAmount);
    }

    @Override
    public void bindBackButton() {
        super.bindBackButton();
        // Opens the subclass's coupon screen with plain startActivity, passing the ticket
        // explicitly under UserInfo2.EXTRA_NAME.
        menuButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                Intent intent = createCouponIntent(EltetecBaseTicketCouponActivity.this);
                intent.putExtra(UserInfo2.EXTRA_NAME, ticket);
                startActivity(intent);
            }
        });
    }

    /**
     * Loading starts before observers attach. LiveData keeps its latest value, so a result posted
     * in between still reaches onCouponsLoaded once observed.
     */
    @Override
    public void bindViews() {
        super.bindViews();
        recyclerView = findViewById(R.id.eltetec_recycler);
        loadingDialog = TicketDialogs.createProgressDialog(this);
        viewModel = new ProductViewModel(this);
        refreshCoupons();
        bindObservers();
    }

    /**
     * 타이틀 텍스트와 메뉴 버튼 초기화
     */
    public void initCouponPage() {
        updateMenuVisibility();
        setTitleRes(R.string.eltetec_offerwall_ticket_coupon);
        menuButton.setVisibility(View.VISIBLE);
    }

    /**
     * 쿠폰 불러오기
     */
    private void refreshCoupons() {
        if (viewModel != null) {
            viewModel.loadProductList(this, ticket);
        }
    }

    /**
     * 뷰모델 데이터 관찰하기
     */
    private void bindObservers() {
        viewModel.getProductList().observe(this, result -> onCouponsLoaded(result));
        viewModel.getError().observe(this, error -> onErrorResult(error));
        viewModel.getLoading().observe(this, loading -> setLoading(loading));
    }

    /**
     * Check get products data exist and then update UI
     */
    private void onCouponsLoaded(List<TicketCoupon> items) {
        if (items != null && items.size() > 0) {
            showCoupons(items);
        }
    }

    public abstract Intent createPointIntent(Context context);
    public abstract Intent createCouponIntent(Context context);
    public abstract View createHeaderView(ViewGroup container);

    /**
     * 쿠폰 보여주기
     */
    private void showCoupons(List<TicketCoupon> items) {
        if (listAdapter == null) {
            recyclerView.setLayoutManager(createLayoutManager());
            listAdapter = new TicketCouponAdapter(this, ticket, items, false, true, new TicketListener() {
                @Override
                public View createView(ViewGroup container) {
                    return createHeaderView(container);
                }

                @Override
                public void onTicketClicked(TicketCoupon item) {
                    Intent intent = createPointIntent(EltetecBaseTicketCouponActivity.this);
                    intent.putExtra("ELTETEC_OFFERWALL_TICKET_COUPON_INDEX", item.getIndex());
                    intent.putExtra("ELTETEC_OFFERWALL_TICKET_POINT", pointAmount);
                    startWithTicket(intent);
                }

                @Override
                public void onTicketDeleted(TicketCoupon item) {

                }

                @Override
                public void onShown() {

                }
            });
            recyclerView.setAdapter(listAdapter);
        } else {
            listAdapter.setCoupons(items);
        }
    }

    public abstract RecyclerView.LayoutManager createLayoutManager();
    public abstract int getSpanCount();

    private Dialog loadingDialog;

    /**
     * Set loading state change
     *
     * @param loading loading flag
     */
    private void setLoading(Boolean loading) {
        if (loading) {
            OfferwallUtils.showDialogIfNonNull(loadingDialog);
        } else {
            OfferwallUtils.dismissDialogIfNonNull(loadingDialog);
        }
    }

    /**
     * Show error message and then close activity
     */
    private void onErrorResult(ApiError error) {
        if (error != null && !TextUtils.isEmpty(error.getMessage())) {
            ToastUtils.makeShortToast(this, error.getMessage()).show();
        }
        finish();
    }

}
