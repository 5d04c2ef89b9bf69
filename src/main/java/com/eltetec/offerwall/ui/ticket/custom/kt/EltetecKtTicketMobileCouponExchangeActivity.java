/*
 * Mobile coupon exchange: the user enters a phone number and accepts the terms before the coupon
 * is sent to that number. Confirm requires an 11-character number and a checked box, then shows a
 * confirm dialog. The dialog's onFailure callback sends buyProduct with the number and coupon
 * index. Pin detail posted by the view model opens the result screen flagged as mobile. The term
 * button opens the privacy page in a web view.
 */
package com.eltetec.offerwall.ui.ticket.custom.kt;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.core.ActionCallback;
import com.eltetec.offerwall.core.DebouncedClickListener;
import com.eltetec.offerwall.core.OfferInfo;
import com.eltetec.offerwall.core.OfferwallUtils;
import com.eltetec.offerwall.core.TicketDialogs;
import com.eltetec.offerwall.ui.ticket.base.EltetecBaseTicketCouponDetailActivity;

import java.util.Objects;

public class EltetecKtTicketMobileCouponExchangeActivity extends EltetecBaseTicketCouponDetailActivity {
    private static final String tag = "EltetecKtTicketMobileCouponExchangeActivity";
    private AppCompatEditText phoneEditText;
    private AppCompatImageButton termButton;
    private AppCompatCheckBox termCheckBox;

    @Override
    public void bindBackButton() {
        super.bindBackButton();
        // Opens a fixed privacy page; its path contains the same site code that the term screen
        // returns.
        termButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View view) {
                OfferwallUtils.openWebView(EltetecKtTicketMobileCouponExchangeActivity.this, "https://offerwall.example/etc/910913/privacy.html");
            }
        });

        confirmButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View view) {
                // requireNonNull throws if the field has no Editable. Only the length is checked,
                // so any 11 characters pass.
                String phoneNumber = Objects.requireNonNull(phoneEditText.getText()).toString();
                if (termCheckBox.isChecked() && !TextUtils.isEmpty(phoneNumber) && phoneNumber.length() == 11) {
                    showConfirmDialog(phoneNumber);
                } else {
                    // Phone problems are reported before the terms: a 10-character entry shows the
                    // phone prompt even if the box is unchecked.
                    if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() != 11) {
                        TicketDialogs.createResourceConfirmDialog(EltetecKtTicketMobileCouponExchangeActivity.this, ticket, R.string.eltetec_please_insert_phone).show();
                    } else if (!termCheckBox.isChecked()) {
                        TicketDialogs.createResourceConfirmDialog(EltetecKtTicketMobileCouponExchangeActivity.this, ticket, R.string.eltetec_offerwall_kt_ticket_mobile_coupon_deatil_term_warning).show();
                    }
                }
            }
        });
    }

    @Override
    public void bindViews() {
        super.bindViews();
        phoneEditText = findViewById(R.id.eltetec_phone);
        termButton = findViewById(R.id.eltetec_term);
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
        updateMenuVisibility();
        int themeColor = OfferwallUtils.getInfoCodeOrDefault(ticket);
        OfferwallUtils.tintCheckBox(this, termCheckBox, themeColor);
    }

    @Override
    public void observeViewModel() {
        super.observeViewModel();
        viewModel.getPinDetail().observe(this, couponInfo -> {
            if (couponInfo != null) {
                Intent intent = createConfirmIntent(EltetecKtTicketMobileCouponExchangeActivity.this);
                // Flagged mobile, so the result screen hides the coupon number, coupon box and
                // date rows.
                intent.putExtra("ELTETEC_OFFERWALL_MOBILE_COUPON", true);
                intent.putExtra(OfferInfo.CLASS_NAME, couponInfo);
                launchForResult(intent);
            }
        });
    }

    private void sendExchangeRequest(String phoneNumber) {
        // Does nothing if the base class left viewModel null.
        if (viewModel != null) {
            viewModel.buyProduct(this, ticket, phoneNumber, couponIndex);
        }
    }

    private void showConfirmDialog(String phoneNumber) {
        // The dialog gets the cancel and exchange labels and the number to display. The request is
        // sent from onFailure, while onSuccess does nothing.
        TicketDialogs.createCouponExchangeDialog(this, ticket, R.string.eltetec_offerwall_dialog_cancel, R.string.eltetec_offerwall_ticket_auth_exchange, phoneNumber, new ActionCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure() {
                sendExchangeRequest(phoneNumber);
            }
        }).show();
    }

    @Override
    public Intent createConfirmIntent(Context context) {
        return new Intent(context, EltetecKtTicketAuthResultActivity.class);
    }

    @Override
    public int getCouponType() {
        return R.layout.eltetec_activity_ticket_mobile_coupon_exchange_kt;
    }

    @Override
    public Intent createBackIntent(Context context) {
        return createContactIntent();
    }
}
