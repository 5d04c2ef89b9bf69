/*
 * Kt coupon detail with a point breakdown and a terms checkbox. bindCoupon fills the name, price
 * and description, picks regular or mobile terms by category, and computes the points left after
 * the exchange. The confirm button checks the checkbox first, then the points. It then either asks
 * the view model for a pin exchange or hands off to the mobile exchange screen. When the view
 * model posts pin detail, the result screen opens flagged as non-mobile.
 */
package com.eltetec.offerwall.ui.ticket.custom.kt;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.core.DebouncedClickListener;
import com.eltetec.offerwall.core.OfferInfo;
import com.eltetec.offerwall.core.OfferwallUtils;
import com.eltetec.offerwall.core.TicketCoupon;
import com.eltetec.offerwall.core.TicketDialogs;
import com.eltetec.offerwall.ui.ticket.base.EltetecBaseTicketCouponDetailActivity;

public class EltetecKtTicketCouponDetailActivity extends EltetecBaseTicketCouponDetailActivity {
    private AppCompatTextView totalPointText;
    private AppCompatTextView deductPointText;
    private AppCompatTextView remainPointText;
    private AppCompatCheckBox termCheckBox;
    /**
     * The user's points minus the coupon price, set in bindCoupon. A negative value blocks
     * confirmation.
     */
    private int pointDifference;
    /**
     * Stays false until bindCoupon sees a category other than 1.
     */
    private boolean isMobileTerm = false;

    @Override
    public void bindBackButton() {
        super.bindBackButton();
        confirmButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View view) {
                // The checkbox is checked before the points, so an unchecked box shows the terms
                // warning even when points are short.
                if (termCheckBox.isChecked()) {
                    // Zero counts as enough: 500 points against a 500-point coupon gives 0, and
                    // the exchange proceeds.
                    if (pointDifference >= 0) {
                        if (isMobileTerm) {
                            openMobileExchange();
                        } else {
                            exchangeCoupon();
                        }
                    } else {
                        TicketDialogs.createResourceConfirmDialog(EltetecKtTicketCouponDetailActivity.this, ticket, R.string.eltetec_offerwall_kt_ticket_coupon_detail_point_not_enough).show();
                    }
                } else {
                    if (isMobileTerm) {
                        TicketDialogs.createResourceConfirmDialog(EltetecKtTicketCouponDetailActivity.this, ticket, R.string.eltetec_offerwall_kt_ticket_mobile_coupon_detail_term_waring).show();
                    } else {
                        TicketDialogs.createResourceConfirmDialog(EltetecKtTicketCouponDetailActivity.this, ticket, R.string.eltetec_offerwall_kt_ticket_coupon_detail_term_waring).show();
                    }
                }
            }
        });
    }

    @Override
    public void bindCoupon(TicketCoupon coupon) {
        super.bindCoupon(coupon);
        nameView.setText(coupon.getName());
        pointView.setText(getString(R.string.eltetec_offerwall_kt_ticket_point_unit, OfferwallUtils.formatNumber(requiredPoint)));
        String description = coupon.getDescription();
        // Category 1 is the regular coupon; every other value is treated as mobile and shows the
        // mobile terms.
        if (coupon.getCategory() == 1) {
            termCheckBox.setText(R.string.eltetec_offerwall_kt_ticket_coupon_detail_term);
            isMobileTerm = false;
        } else {
            termCheckBox.setText(R.string.eltetec_offerwall_kt_ticket_mobile_coupon_detail_term);
            isMobileTerm = true;
        }
        descView.setText(description);

        deductPointText.setText(OfferwallUtils.formatNumberWithUnit(coupon.getPoint(), ticket));
        // For example, userPoint 300 and price 500 give -200. The remaining field shows 0 through
        // Math.max, while pointDifference keeps -200 for the confirm check.
        pointDifference = userPoint - coupon.getPoint();
        remainPointText.setText(OfferwallUtils.formatNumberWithUnit(Math.max(pointDifference, 0), ticket));
    }

    @Override
    public void bindViews() {
        super.bindViews();
        totalPointText = findViewById(R.id.eltetec_total_point);
        deductPointText = findViewById(R.id.eltetec_deduct_point);
        remainPointText = findViewById(R.id.eltetec_remain_point);
        termCheckBox = findViewById(R.id.eltetec_coupon_term);
    }

    @Override
    public boolean hasMenuButton() {
        return false;
    }

    @Override
    public void setupUi() {
        super.setupUi();
        updateTitle();
        int themeColor = OfferwallUtils.getInfoCodeOrDefault(ticket);
        totalPointText.setTextColor(themeColor);
        OfferwallUtils.tintCheckBox(this, termCheckBox, themeColor);
        totalPointText.setText(OfferwallUtils.formatNumberWithUnit(userPoint, ticket));
        updateMenuVisibility();
    }

    @Override
    public void observeViewModel() {
        super.observeViewModel();
        // Each value posted to the view model's pin detail is passed to openAuthResult, which
        // ignores nulls.
        viewModel.getPinDetail().observe(this, this::openAuthResult);
    }

    private void openAuthResult(OfferInfo couponInfo) {
        if (couponInfo != null) {
            Intent intent = createConfirmIntent(EltetecKtTicketCouponDetailActivity.this);
            // Marked non-mobile, so the result screen shows the coupon number, coupon box and date
            // rows.
            intent.putExtra("ELTETEC_OFFERWALL_MOBILE_COUPON", false);
            intent.putExtra(OfferInfo.CLASS_NAME, couponInfo);
            launchForResult(intent);
        }
    }

    private void exchangeCoupon() {
        // Does nothing if the base class left viewModel null.
        if (viewModel != null) {
            viewModel.exchangeKtPin(this, ticket, couponIndex);
        }
    }

    private void openMobileExchange() {
        // Passes the coupon index and the user's points. Finishing right after the launch removes
        // this detail screen from the back stack.
        Intent intent = new Intent(this, EltetecKtTicketMobileCouponExchangeActivity.class);
        intent.putExtra("ELTETEC_OFFERWALL_TICKET_COUPON_INDEX", couponIndex);
        intent.putExtra("ELTETEC_OFFERWALL_TICKET_POINT", userPoint);
        launchForResult(intent);
        finish();
    }

    @Override
    public Intent createConfirmIntent(Context context) {
        return new Intent(context, EltetecKtTicketAuthResultActivity.class);
    }

    @Override
    public int getCouponType() {
        return R.layout.eltetec_activity_ticket_coupon_detail_kt;
    }

    @Override
    public Intent createBackIntent(Context context) {
        return createContactIntent();
    }
}
