/*
 * Shows a flat list of TicketCoupon rows; each row view comes from TicketListener.createView or
 * from the default layout. Binding has two modes fixed at construction. With isCouponVisible,
 * cards are sized using a 42 dp margin, and the first row can be a special entry when
 * isFirstItemSpecial is set. Otherwise every row shows its image and formatted points on a card
 * sized using a 28 dp margin. Row clicks go to TicketListener, except that the special first row
 * reports onShown and then onTicketDeleted instead of onTicketClicked.
 */
package com.eltetec.offerwall.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetec.offerwall.R;

import java.util.List;

public class TicketCouponAdapter extends RecyclerView.Adapter<TicketCouponAdapter.CouponHolder> {

    private final Context context;
    private final UserInfo2 userInfo;
    /**
     * Kept as passed, without copying; setCoupons clears and refills this same list.
     */
    private final List<TicketCoupon> coupons;
    private final TicketListener provider;
    private final ImageLoader imageLoader;
    private final boolean isCouponVisible;
    private final boolean isFirstItemSpecial;

    @SuppressLint("NotifyDataSetChanged")
    public void setCoupons(List<TicketCoupon> coupons) {
        this.coupons.clear();
        this.coupons.addAll(coupons);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull TicketCouponAdapter.CouponHolder holder, int position) {
        // Skips positions past the end of the list.
        if (coupons.size() > position) {
            holder.bind(coupons.get(position), position);
        }
    }

    @NonNull
    @Override
    public TicketCouponAdapter.CouponHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the provider's view when it returns one; otherwise the default ticket coupon layout
        // is inflated.
        View itemView = (provider != null && provider.createView(parent) != null) ? provider.createView(parent) :
                LayoutInflater.from(parent.getContext()).inflate(R.layout.eltetec_list_item_ticket_coupon,
                        parent, false);
        return new CouponHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    public TicketCouponAdapter(Context context, UserInfo2 userInfo, final List<TicketCoupon> coupons,
                               boolean isCouponVisible, boolean isFirstItemSpecial, TicketListener provider) {
        this.context = context;
        this.userInfo = userInfo;
        this.coupons = coupons;
        this.isCouponVisible = isCouponVisible;
        this.provider = provider;
        this.imageLoader = new ImageLoader(context);
        this.isFirstItemSpecial = isFirstItemSpecial;
    }

    public class CouponHolder extends RecyclerView.ViewHolder {

        private CardView container;
        private CardView card;
        private AppCompatImageView image;
        private AppCompatTextView brand;
        private AppCompatTextView name;
        private AppCompatTextView point;

        public void bind(TicketCoupon coupon, int position) {
            if (isCouponVisible) {
                // Clears any background that a recycled holder still carries from the special
                // first row.
                image.setBackgroundResource(0);
                if (position == 0 && isFirstItemSpecial) {
                    // No URL is loaded here; the picture comes from the background resource id
                    // returned by getRewardType().
                    imageLoader.loadInto(null, image);
                    image.setBackgroundResource(coupon.getRewardType());
                    point.setText(coupon.getPoint());
                    // Overwrites the coupon's brand before the brand view is bound below, so the
                    // special row shows the title taken from userInfo; the change stays on the
                    // coupon object.
                    coupon.setBrand(OfferwallUtils.getTitleOrDefault(context, userInfo));
                } else {
                    imageLoader.loadInto(coupon.getImage(), image);
                    point.setText(OfferwallUtils.formatNumberWithUnit(coupon.getPoint(), userInfo));
                }
                if (card != null) {
                    // The card is square, with each side set to half the screen width minus 42 dp.
                    card.getLayoutParams().width = calcWidth(42);
                    card.getLayoutParams().height = calcWidth(42);
                }
            } else {
                imageLoader.loadInto(coupon.getImage(), image);
                point.setText(OfferwallUtils.formatNumberWithUnit(coupon.getPoint(), userInfo));
                if (card != null) {
                    card.getLayoutParams().width = calcWidth(28);
                    card.getLayoutParams().height = calcWidth(28);
                }
            }
            // The point text color comes from userInfo and is the same in both modes.
            int color = OfferwallUtils.getInfoCodeOrDefault(userInfo);
            point.setTextColor(color);
            if (brand != null) {
                brand.setText(coupon.getBrand());
            }
            name.setText(coupon.getName());
            // The listener captures the coupon and the position from this bind.
            container.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View v) {
                    if (isCouponVisible) {
                        // In special mode only the special first row counts as the special one
                        // here; provider is not null-checked in this
                        // listener.
                        if (position == 0 && isFirstItemSpecial) {
                            // onShown is called before onTicketDeleted.
                            provider.onShown();
                            provider.onTicketDeleted(coupon);
                        } else {
                            provider.onTicketClicked(coupon);
                        }
                    } else {
                        provider.onTicketClicked(coupon);
                    }
                }
            });
        }

        /**
         * Half the screen width minus the margin. For a 1080 px screen at density 3, a 42 dp
         * margin gives 540 - 126 = 414 px and a 28 dp margin gives 540 - 84 = 456 px. A
         * non-positive result or an exception falls back to getDefaultSize().
         */
        public int calcWidth(int marginDp) {
            try {
                int width = OfferwallUtils.getScreenWidth(context) / 2 -
                        OfferwallUtils.dpToPxInt(context, marginDp);
                if (width > 0) {
                    return width;
                } else {
                    return getDefaultSize();
                }
            } catch (Exception e) {
                return getDefaultSize();
            }
        }

        public int getDefaultSize() {
            // This fallback is applied as a raw pixel value: 144 in coupon-visible mode, 156
            // otherwise.
            return isCouponVisible ? 144 : 156;
        }

        public void bindViews(View view) {
            // brand may be null; container, image, name and point are used without checks, so the
            // layout must contain them.
            container = view.findViewById(R.id.eltetec_container);
            card = view.findViewById(R.id.eltetec_card);
            image = view.findViewById(R.id.eltetec_image);
            brand = view.findViewById(R.id.eltetec_brand);
            name = view.findViewById(R.id.eltetec_name);
            point = view.findViewById(R.id.eltetec_point);
        }

        public CouponHolder(@NonNull View itemView) {
            super(itemView);
            bindViews(itemView);
        }
    }
}
