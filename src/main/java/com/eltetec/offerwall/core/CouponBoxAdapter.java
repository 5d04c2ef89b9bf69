/*
 * Shows coupon-box tickets in a RecyclerView with one header row ahead of them, so adapter
 * position p maps to ticket p - 1. Each position reports itself as its view type: type 0 inflates
 * the header layout and every other type inflates a ticket row. Ticket holders look up their views
 * once, when they are built, and on each bind fill in the text, image, colours and shop link from
 * one OfferInfo. The ticket list is the one handed to the constructor, and setItems replaces its
 * contents in place.
 */
package com.eltetec.offerwall.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetec.offerwall.R;

import java.util.List;

public class CouponBoxAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final UserInfo2 config;
    private final List<OfferInfo> tickets;
    private final ImageLoader imageLoader;

    /**
     * Clears and refills the same list object given to the constructor, so the caller's list
     * changes too, and then redraws every row.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setItems(List<OfferInfo> items) {
        this.tickets.clear();
        this.tickets.addAll(items);
        notifyDataSetChanged();
    }

    public CouponBoxAdapter(Context context, UserInfo2 config, List<OfferInfo> tickets) {
        this.context = context;
        this.config = config;
        this.tickets = tickets;
        imageLoader = new ImageLoader(context);
    }

    @Override
    public int getItemCount() {
        // The extra slot is the header at position 0, so an empty ticket list still shows one row.
        return tickets.size() + 1;
    }

    /**
     * Returning the position gives each row its own view type, so a holder is only recycled for
     * the same position; onCreateViewHolder only tells 0 (header) apart from all other values.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if( holder instanceof CouponTicketViewHolder) {
            CouponTicketViewHolder ticketViewHolder = (CouponTicketViewHolder) holder;
            // The header takes position 0, so tickets.size() >= position admits positions 1 to
            // size; with 3 tickets, position 3 binds tickets.get(2).
            if (tickets.size() >= position)
                ticketViewHolder.bind(tickets.get(position - 1));
        } else {
            CouponHeaderViewHolder headerViewHolder = (CouponHeaderViewHolder) holder;
            headerViewHolder.bind();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if ( viewType == 0 ) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.eltetec_list_item_coupon_box_ticket_header_kt, parent, false);
            return new CouponHeaderViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.eltetec_list_item_coupon_box_ticket_kt, parent, false);
            return new CouponTicketViewHolder(view);
        }
    }

    public class CouponHeaderViewHolder extends RecyclerView.ViewHolder{
        public CouponHeaderViewHolder(View view) {
            super(view);
        }

        /**
         * Sets nothing; the header shows only what its layout holds.
         */
        public void bind() {

        }
    }

    public class CouponTicketViewHolder extends RecyclerView.ViewHolder {
        AppCompatImageView imageView;
        AppCompatTextView nameText;
        AppCompatTextView pointText;
        AppCompatTextView payDateText;
        AppCompatTextView expireDateText;
        AppCompatTextView couponNumText;
        AppCompatTextView shopText;
        FrameLayout shopLayout;

        /**
         * Binds one ticket: the image comes from getGuide, the name from getImageUrl, the pay and
         * expire dates from getSubtitle and getUrl, and the coupon number from getTitle.
         */
        @SuppressLint("SetTextI18n")
        public void bind(OfferInfo offerInfo) {
            imageLoader.loadInto(offerInfo.getGuide(), imageView);
            nameText.setText(offerInfo.getImageUrl() );
            pointText.setText(context.getString(R.string.eltetec_offerwall_kt_ticket_point_unit, OfferwallUtils.formatNumber(offerInfo.getPoint())));
            payDateText.setText(context.getString(R.string.eltetec_offerwall_kt_ticket_coupon_box_pay , OfferwallUtils.formatDateString(context, offerInfo.getSubtitle()) ));
            expireDateText.setText(context.getString(R.string.eltetec_offerwall_kt_ticket_coupon_box_expire , OfferwallUtils.formatDateString(context, offerInfo.getUrl()) ));
            couponNumText.setText(offerInfo.getTitle());

            // The shop row is shown only when both the code (the link opened on click) and the
            // status (its label) are non-empty; otherwise it is removed from layout.
            if(!TextUtils.isEmpty(offerInfo.getCode()) && !TextUtils.isEmpty(offerInfo.getStatus())) {
                shopLayout.setVisibility(View.VISIBLE);
                shopText.setText(offerInfo.getStatus());
            } else {
                shopLayout.setVisibility(View.GONE);
            }

            // The same configured colour, or its default, is applied to the point and
            // coupon-number texts on every bind.
            int color = OfferwallUtils.getInfoCodeOrDefault(config);
            pointText.setTextColor(color);
            couponNumText.setTextColor(color);

            setShopClick(offerInfo);
        }

        /**
         * Runs once from the constructor, so bind can use these fields without further lookups.
         */
        public void findViews(View view) {
            imageView = view.findViewById(R.id.eltetec_image);
            nameText = view.findViewById(R.id.eltetec_name);
            pointText = view.findViewById(R.id.eltetec_point);
            payDateText = view.findViewById(R.id.eltetec_pay_date);
            expireDateText = view.findViewById(R.id.eltetec_expire_date);
            couponNumText = view.findViewById(R.id.eltetec_coupon_num);
            shopLayout = view.findViewById(R.id.eltetec_shop);
            shopText = view.findViewById(R.id.eltetec_shop_text);
        }

        public CouponTicketViewHolder(View view) {
            super(view);
            findViews(view);
        }

        /**
         * A new debounced listener is set on each bind, replacing the previous one, so a click
         * always opens the code of the offer bound last.
         */
        public void setShopClick(OfferInfo offerInfo) {
            shopLayout.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View v) {
                    OfferwallUtils.openViewIntent(context, offerInfo.getCode());
                }
            });
        }
    }
}
