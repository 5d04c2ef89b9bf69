/*
 * Kt coupon list screen built on the base coupon page. It adds a coupon box card that opens the
 * coupon box screen, and tints the card's icon with the ticket colour once the page is
 * initialised. It also supplies the targets the base class uses: the contact screen for coupons
 * and the Kt coupon detail screen for points. Items appear in a single vertical list with a header
 * inflated from the Kt list-item layout.
 */
package com.eltetec.offerwall.ui.ticket.custom.kt;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.core.DebouncedClickListener;
import com.eltetec.offerwall.core.OfferwallUtils;
import com.eltetec.offerwall.ui.ticket.base.EltetecBaseTicketCouponActivity;

public class EltetecKtTicketCouponActivity extends EltetecBaseTicketCouponActivity {
    private CardView couponBoxCard;
    private AppCompatImageView couponBoxIcon;

    @Override
    public void bindBackButton() {
        super.bindBackButton();
        // Launched without the coupon-box extra, unlike the card on the result screen.
        couponBoxCard.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View view) {
                launchForResult(new Intent(EltetecKtTicketCouponActivity.this, EltetecKtTicketCouponBoxActivity.class));
            }
        });
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // bindBackButton attaches a listener to couponBoxCard, so bindViews must have run first or
        // that call meets a null view.
        couponBoxCard = findViewById(R.id.eltetec_coupon_box);
        couponBoxIcon = findViewById(R.id.eltetec_coupon_box_icon);
    }

    @Override
    public boolean hasMenuButton() {
        return true;
    }

    @Override
    public void initCouponPage() {
        super.initCouponPage();
        updateTitle();
        // Runs after the base page is set up, so the icon tint comes from the ticket colour or the
        // utility's default.
        int themeColor = OfferwallUtils.getInfoCodeOrDefault(ticket);
        OfferwallUtils.setImageTint(couponBoxIcon, themeColor);
    }

    @Override
    public Intent createCouponIntent(Context context) {
        return createContactIntent();
    }

    @Override
    public Intent createPointIntent(Context context) {
        return new Intent(context, EltetecKtTicketCouponDetailActivity.class);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // A plain vertical, single-column list.
        return new LinearLayoutManager(this);
    }

    @Override
    public int getSpanCount() {
        return R.layout.eltetec_activity_ticket_coupon_kt;
    }

    @Override
    public View createHeaderView(ViewGroup parent) {
        // attachToRoot is false, so the list adds the header itself and the parent only supplies
        // layout params.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.eltetec_list_item_ticket_coupon_kt, parent, false);
    }
}
