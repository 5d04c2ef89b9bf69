/*
 * Shows the outcome of a coupon exchange as a result card, built from the OfferInfo passed in by
 * the Kt coupon detail or mobile exchange screen. onCreate reads the coupon and a mobile flag from
 * saved state or the launching intent, and does so before calling super.onCreate so both fields
 * are set before any setup the base class runs. applyCardColor uses the flag to pick texts and to
 * show or hide the coupon number, coupon box and date rows, then tints them with the ticket
 * colour. If no coupon was given, it shows a toast and returns to the ticket list. Results from
 * screens launched through launcher go to handleResult, which also leaves for the list when the
 * coupon-box extra comes back.
 */
package com.eltetec.offerwall.ui.ticket.custom.kt;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.core.DebouncedClickListener;
import com.eltetec.offerwall.core.ImageLoader;
import com.eltetec.offerwall.core.OfferInfo;
import com.eltetec.offerwall.core.OfferwallUtils;
import com.eltetec.offerwall.core.ToastUtils;
import com.eltetec.offerwall.ui.ticket.base.EltetecBaseTicketAuthResultActivity;

public class EltetecKtTicketAuthResultActivity extends EltetecBaseTicketAuthResultActivity {
    private FrameLayout shopLayout;
    private AppCompatTextView completeTitle;
    private AppCompatTextView couponDesc;
    private AppCompatTextView description;
    private CardView couponBoxCard;
    private CardView couponNoCard;
    private AppCompatImageView productImage;
    private AppCompatTextView productName;
    private AppCompatTextView pointText;
    private AppCompatTextView payDateText;
    private AppCompatTextView expireDateText;
    private AppCompatTextView couponNumText;
    private AppCompatImageView couponBoxIcon;
    private AppCompatImageView checkImage;

    /**
     * Set only in onCreate, from saved state or the intent. It is null when neither supplied one,
     * and applyCardColor treats null as a finished exchange with nothing to show.
     */
    private OfferInfo couponData;
    private ImageLoader imageLoader;
    /**
     * True for an exchange made through the phone-number screen. It chooses the texts and which
     * rows are visible, and defaults to false when the extra is absent.
     */
    private boolean isMobileCoupon;
    /**
     * Registered in onCreate and used only by the menu button, so every result it receives reaches
     * handleResult.
     */
    private ActivityResultLauncher<Intent> launcher;

    @Override
    public void bindBackButton() {
        super.bindBackButton();
        // The menu button opens the contact screen flagged with the coupon-box extra, through
        // launcher so that the reply is checked by handleResult.
        menuButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View view) {
                Intent intent = createContactIntent();
                intent.putExtra("ELTETEC_OFFERWALL_KT_TICKET_COUPON_BOX", true);
                launcher.launch(intent);
            }
        });

        // The coupon box card carries the same extra but launches through the base class's
        // launchForResult, not through launcher.
        couponBoxCard.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View view) {
                Intent intent = new Intent(EltetecKtTicketAuthResultActivity.this, EltetecKtTicketCouponBoxActivity.class);
                intent.putExtra("ELTETEC_OFFERWALL_KT_TICKET_COUPON_BOX", true);
                launchForResult(intent);
            }
        });
    }

    @Override
    public void bindViews() {
        super.bindViews();
        shopLayout = findViewById(R.id.eltetec_shop);
        completeTitle = findViewById(R.id.eltetec_complete_title);
        couponDesc = findViewById(R.id.eltetec_coupon_desc);
        description = findViewById(R.id.eltetec_desc);
        couponBoxCard = findViewById(R.id.eltetec_coupon_box);
        productImage = findViewById(R.id.eltetec_image);
        productName = findViewById(R.id.eltetec_name);
        pointText = findViewById(R.id.eltetec_point);
        payDateText = findViewById(R.id.eltetec_pay_date);
        expireDateText = findViewById(R.id.eltetec_expire_date);
        couponNumText = findViewById(R.id.eltetec_coupon_num);
        couponBoxIcon = findViewById(R.id.eltetec_coupon_box_icon);
        checkImage = findViewById(R.id.eltetec_check_image);
        couponNoCard = findViewById(R.id.eltetec_coupon_no);
        imageLoader = new ImageLoader(this);
    }

    @Override
    public boolean hasMenuButton() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Saved state takes priority over the intent, so a recreated screen keeps the coupon it
        // first showed.
        if (savedInstanceState != null) {
            couponData = (OfferInfo) savedInstanceState.getSerializable(OfferInfo.CLASS_NAME);
            isMobileCoupon = savedInstanceState.getBoolean("ELTETEC_OFFERWALL_MOBILE_COUPON");
        } else if (getIntent() != null) {
            couponData = (OfferInfo) getIntent().getSerializableExtra(OfferInfo.CLASS_NAME);
            isMobileCoupon = getIntent().getBooleanExtra("ELTETEC_OFFERWALL_MOBILE_COUPON", false);
        }
        super.onCreate(savedInstanceState);
        // Registration happens within onCreate because the activity result API requires launchers
        // to be registered before the activity is started.
        registerResultLauncher();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Skipped when null, so a missing coupon stays null after recreation and applyCardColor
        // takes its empty branch again.
        if (couponData != null) {
            outState.putSerializable(OfferInfo.CLASS_NAME, couponData);
        }
        outState.putBoolean("ELTETEC_OFFERWALL_MOBILE_COUPON", isMobileCoupon);
    }

    @Override
    public void applyCardColor() {
        updateTitle();
        // With no coupon, only a toast confirming the change is shown, worded for a mobile or a
        // regular coupon. The screen then returns to the list without filling any view.
        if (couponData == null) {
            if (isMobileCoupon) {
                ToastUtils.makeToast(this, R.string.eltetec_offerwall_kt_ticket_mobile_coupon_change_result_confirm).show();
            } else {
                ToastUtils.makeToast(this, R.string.eltetec_offerwall_kt_ticket_coupon_change_result_confirm).show();
            }
            returnToTicketList();
            return;
        }
        // The shop section and confirm button are hidden for both kinds of coupon.
        shopLayout.setVisibility(View.GONE);
        confirmButton.setVisibility(View.GONE);
        updateMenuVisibility();
        // A mobile coupon hides the coupon number, coupon box and pay/expiry rows. A regular
        // coupon shows all of them, so a reused view never keeps stale visibility.
        if (isMobileCoupon) {
            completeTitle.setText(R.string.eltetec_offerwall_kt_ticket_moblie_coupon_change_result_title1);
            couponDesc.setText(R.string.eltetec_offerwall_ticket_mobile_auth_result_waring);
            couponNoCard.setVisibility(View.GONE);
            couponBoxCard.setVisibility(View.GONE);
            payDateText.setVisibility(View.GONE);
            expireDateText.setVisibility(View.GONE);
        } else {
            completeTitle.setText(R.string.eltetec_offerwall_kt_ticket_coupon_change_result_title1);
            couponDesc.setText(R.string.eltetec_offerwall_ticket_auth_result_waring);
            couponNoCard.setVisibility(View.VISIBLE);
            couponBoxCard.setVisibility(View.VISIBLE);
            payDateText.setVisibility(View.VISIBLE);
            expireDateText.setVisibility(View.VISIBLE);
        }
        // OfferInfo fields are reused: guide is the image source, rewardText the product name,
        // subtitle the pay date, url the expiry date and title the coupon number, matching the
        // string resources they fill.
        description.setText(couponData.getMemo());
        imageLoader.loadInto(couponData.getGuide(), productImage);
        productName.setText(couponData.getRewardText());
        // The point is formatted with OfferwallUtils.formatNumber and then placed into the
        // point-unit string.
        pointText.setText(getString(R.string.eltetec_offerwall_kt_ticket_point_unit, OfferwallUtils.formatNumber(couponData.getPoint())));
        payDateText.setText(getString(R.string.eltetec_offerwall_kt_ticket_coupon_box_pay, couponData.getSubtitle()));
        expireDateText.setText(getString(R.string.eltetec_offerwall_kt_ticket_coupon_box_expire, couponData.getUrl()));
        couponNumText.setText(couponData.getTitle());
        // One colour, taken from the ticket or a default, tints both the point and coupon-number
        // texts and both icons.
        int color = OfferwallUtils.getInfoCodeOrDefault(ticket);
        pointText.setTextColor(color);
        couponNumText.setTextColor(color);
        OfferwallUtils.setImageTint(couponBoxIcon, color);
        OfferwallUtils.setImageTint(checkImage, color);
    }

    @Override
    public int getLayoutResId2() {
        return R.layout.eltetec_activity_ticket_auth_result_kt;
    }

    @Override
    public Intent createResultIntent(Context context) {
        return new Intent(context, EltetecKtTicketActivity.class);
    }

    private void handleResult(ActivityResult result) {
        // Only an OK result that carries data is considered; cancelled or empty results leave this
        // screen open.
        if (result != null && result.getData() != null && result.getResultCode() == RESULT_OK) {
            Intent data = result.getData();
            Bundle extras = data.getExtras();
            // Coming back from the coupon box leaves this screen as well
            if (extras != null && extras.getBoolean("ELTETEC_OFFERWALL_KT_TICKET_COUPON_BOX", false)) {
                returnToTicketList();
            }
        }
    }

    /** The result launcher's callback as a static call (TicketResultListener kind 0). */
    public static void dispatchActivityResult(EltetecKtTicketAuthResultActivity activity, ActivityResult result) {
        activity.handleResult(result);
    }

    private void registerResultLauncher() {
        // The method reference sends every result from launcher to handleResult.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::handleResult);
    }
}
