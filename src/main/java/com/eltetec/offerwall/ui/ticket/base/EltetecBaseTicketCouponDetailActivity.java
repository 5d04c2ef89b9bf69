/*
 * Shows one coupon's detail and lets the user go on to confirm it only when their points cover its
 * cost. onCreate restores the coupon index and user point, then bindViews creates the progress
 * dialog, image loader and ProductViewModel, starts the coupon load and subscribes to its
 * LiveData. After that, bindBackButton sets the click handlers and setupUi applies the theme
 * color. The loaded TicketCoupon fills the views and sets requiredPoint, which the confirm click
 * compares with userPoint. Subclasses supply the layout and the back and confirm target intents.
 */
package com.eltetec.offerwall.ui.ticket.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.core.ApiError;
import com.eltetec.offerwall.core.DebouncedClickListener;
import com.eltetec.offerwall.core.ImageLoader;
import com.eltetec.offerwall.core.OfferwallUtils;
import com.eltetec.offerwall.core.ProductViewModel;
import com.eltetec.offerwall.core.TicketCoupon;
import com.eltetec.offerwall.core.TicketDialogs;
import com.eltetec.offerwall.core.ToastUtils;
import com.eltetec.offerwall.core.UserInfo2;
import com.eltetec.offerwall.ui.ticket.base.common.EltetecCommonTicketActivity;

public abstract class EltetecBaseTicketCouponDetailActivity extends EltetecCommonTicketActivity {

    protected ProductViewModel viewModel;

    private AppCompatTextView brandView;

    protected AppCompatTextView nameView;

    protected AppCompatTextView pointView;

    protected AppCompatTextView descView;

    private AppCompatImageView pointImageView;

    protected CardView confirmButton;

    /**
     * Position of the coupon to show. It is passed to loadProductView and forwarded to the confirm
     * screen under the same extra key.
     */
    protected int couponIndex;

    /**
     * User's balance, taken from the launch intent or saved state and never refreshed here.
     */
    protected int userPoint;

    /**
     * Cost of the coupon, set by bindCoupon. Until a detail arrives it stays 0, so the confirm
     * check passes for any non-negative userPoint.
     */
    protected int requiredPoint;

    private Dialog progressDialog;

    private ImageLoader imageLoader;

    @Override
    public int getLayoutResId() {
        // The layout comes from the subclass's getCouponType, so that method must return a layout
        // resource id.
        return getCouponType();
    }

    @Override
    public boolean isTicketSavable() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state wins over the intent so the values survive recreation. Missing intent extras
        // default to 0.
        if (savedInstanceState != null) {
            couponIndex = savedInstanceState.getInt("ELTETEC_OFFERWALL_TICKET_COUPON_INDEX");
            userPoint = savedInstanceState.getInt("ELTETEC_OFFERWALL_TICKET_POINT");
        } else if (getIntent() != null) {
            couponIndex = getIntent().getIntExtra("ELTETEC_OFFERWALL_TICKET_COUPON_INDEX", 0);
            userPoint = getIntent().getIntExtra("ELTETEC_OFFERWALL_TICKET_POINT", 0);
        }
        // couponIndex must already be set here because bindViews starts loadCoupon. bindViews must
        // also run before bindBackButton and setupUi, which use confirmButton and menuButton.
        bindViews();
        bindBackButton();
        setupUi();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The ints are stored as boxed Integer values, which getInt in onCreate reads back under
        // the same keys.
        outState.putSerializable("ELTETEC_OFFERWALL_TICKET_COUPON_INDEX", couponIndex);
        outState.putSerializable("ELTETEC_OFFERWALL_TICKET_POINT", userPoint);
    }

    public void setupUi() {
        updateMenuVisibility();
        setTitleRes(R.string.eltetec_offerwall_ticket_coupon);
        menuButton.setVisibility(View.VISIBLE);
        // The same color is used for the confirm button and the point text, so both follow the
        // ticket's theme.
        int color = OfferwallUtils.getInfoCodeOrDefault(ticket);
        confirmButton.setCardBackgroundColor(color);
        if (pointView != null) {
            pointView.setTextColor(color);
        }
    }

    @Override
    public void bindBackButton() {
        super.bindBackButton();

        menuButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                Intent intent = createBackIntent(EltetecBaseTicketCouponDetailActivity.this);
                startIntent(EltetecBaseTicketCouponDetailActivity.this, intent);
            }
        });

        confirmButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                // For example, userPoint 500 with requiredPoint 300 opens the confirm screen,
                // while userPoint 200 shows the not-enough toast instead.
                if (userPoint >= requiredPoint) {
                    Intent intent = createConfirmIntent(EltetecBaseTicketCouponDetailActivity.this);
                    intent.putExtra("ELTETEC_OFFERWALL_TICKET_COUPON_INDEX", couponIndex);
                    forwardIntent(EltetecBaseTicketCouponDetailActivity.this, intent);
                } else {
                    // appendKoreanParticle picks one of the two endword strings for the point
                    // unit, and the result fills the placeholder in the not-enough template.
                    String pointUnit = OfferwallUtils.getPointUnit(getCouponData(EltetecBaseTicketCouponDetailActivity.this));

                    String addCoupon = getString(R.string.eltetec_offerwall_ticket_coupon_point_not_enough);
                    addCoupon = String.format(addCoupon, OfferwallUtils.appendKoreanParticle(pointUnit, getString(R.string.point_unit_endword3), getString(R.string.point_unit_endword4)));
                    ToastUtils.makeShortToast(EltetecBaseTicketCouponDetailActivity.this, addCoupon).show();
                }
            }
        });
    }

    @Override
    public void bindViews() {
        super.bindViews();

        pointImageView = findViewById(R.id.eltetec_image);
        brandView = findViewById(R.id.eltetec_brand);
        nameView = findViewById(R.id.eltetec_name);
        pointView = findViewById(R.id.eltetec_point);
        descView = findViewById(R.id.eltetec_desc);
        confirmButton = findViewById(R.id.eltetec_confirm);

        // The dialog is created once and only shown or hidden by showLoading as the loading
        // LiveData changes.
        progressDialog = TicketDialogs.createProgressDialog(this);
        imageLoader = new ImageLoader(this);
        viewModel = new ProductViewModel(this);

        // The load starts before the observers attach. LiveData hands its latest value to an
        // observer once it becomes active, so a result posted in between is still delivered.
        loadCoupon();
        observeViewModel();
    }

    public abstract Intent createConfirmIntent(Context context);

    public abstract Intent createBackIntent(Context context);

    public void observeViewModel() {
        viewModel.getProductDetail().observe(this, this::handleDetail);
        viewModel.getError().observe(this, this::handleError);
        viewModel.getLoading().observe(this, this::showLoading);
    }

    private void loadCoupon() {
        if (viewModel != null) {
            viewModel.loadProductView(this, ticket, couponIndex);
        }
    }

    private void handleDetail(TicketCoupon detail) {
        if (detail != null) {
            bindCoupon(detail);
        }
    }

    /**
     * Any error closes the screen, with or without a message. The toast appears only when the
     * message is non-empty.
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
     * requiredPoint is set first so the confirm check uses the loaded cost. descView is used
     * without a null check, so every subclass layout must contain eltetec_desc.
     */
    public void bindCoupon(TicketCoupon detail) {
        requiredPoint = detail.getPoint();
        if (pointImageView != null) {
            imageLoader.loadInto(detail.getImage(), pointImageView);
        }
        if (brandView != null) {
            brandView.setText(detail.getBrand());
        }
        if (nameView != null) {
            nameView.setText(detail.getName());
        }
        descView.setText(detail.getDescription());
        if (pointView != null) {
            // The point text is formatted with the ticket's unit from requiredPoint, the same
            // value the confirm click tests.
            pointView.setText(OfferwallUtils.formatNumberWithUnit(requiredPoint, ticket));
        }
    }

    public abstract int getCouponType();

    /**
     * Static helpers let the anonymous click listeners reach the ticket and launchForResult.
     * startIntent and forwardIntent both end in launchForResult.
     */
    public static UserInfo2 getCouponData(EltetecBaseTicketCouponDetailActivity eltetecBaseTicketCouponActivity) {
        return eltetecBaseTicketCouponActivity.ticket;
    }

    public static void startIntent(EltetecBaseTicketCouponDetailActivity eltetecBaseTicketCouponActivity, Intent intent) {
        eltetecBaseTicketCouponActivity.launchForResult(intent);
    }

    public static void forwardIntent(EltetecBaseTicketCouponDetailActivity eltetecBaseTicketCouponActivity, Intent intent) {
        eltetecBaseTicketCouponActivity.launchForResult(intent);
    }

}
