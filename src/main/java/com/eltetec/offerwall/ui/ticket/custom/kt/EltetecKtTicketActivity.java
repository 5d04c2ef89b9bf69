/*
 * Ticket screen built on the base ticket activity. It shows an auto-sliding top banner pager, a
 * single banner image, two tabs that split coupons by category, and two buttons that ask the view
 * model for an SDK key. Both buttons call the same dispatch and differ only in the useRecRegUrl
 * flag they set first. The observer on the view model's key then builds one of two fee pages from
 * that flag. Sliding runs on a main-looper Handler: each page selection re-posts a 3000 ms delayed
 * message, and each message advances the pager, which selects a page again. onDestroy breaks this
 * loop by unregistering the page callback and removing pending messages.
 */
package com.eltetec.offerwall.ui.ticket.custom.kt;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.core.AppLog;
import com.eltetec.offerwall.core.BannerAdapter2;
import com.eltetec.offerwall.core.DebouncedClickListener;
import com.eltetec.offerwall.core.ImageLoader;
import com.eltetec.offerwall.core.OfferwallPrefs;
import com.eltetec.offerwall.core.OfferwallUtils;
import com.eltetec.offerwall.core.OfferwallViewModel;
import com.eltetec.offerwall.core.TicketCoupon;
import com.eltetec.offerwall.core.TicketCouponAdapter;
import com.eltetec.offerwall.core.TicketListener;
import com.eltetec.offerwall.core.ToastUtils;
import com.eltetec.offerwall.core.UserInfo;
import com.eltetec.offerwall.core.UserInfo2;
import com.eltetec.offerwall.ui.custom.basic.EltetecDefaultDetailActivity;
import com.eltetec.offerwall.ui.ticket.base.EltetecBaseTicketActivity;

import java.util.ArrayList;
import java.util.List;

public class EltetecKtTicketActivity extends EltetecBaseTicketActivity {
    /**
     * Identifies auto-slide messages so removeMessages cancels only these and handleMessage
     * ignores any others.
     */
    private static final int AUTO_SLIDE_WHAT = 2014;
    private FrameLayout topBannerContainer, leftTab, rightTab;
    private ViewPager2 viewPager;
    private final ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            // Fires for user swipes and handler advances alike. It keeps the dots in sync and
            // restarts the 3 second timer, so a manual swipe also postpones the next automatic
            // slide.
            dotIndicator.setPosition(position);
            AppLog.logDebug(LOG_TAG, "timer - position=" + position);
            if (position < Integer.MAX_VALUE) {
                startAutoSlide();
            }
        }
    };
    private EltetecKtTicketDot dotIndicator;
    private CardView bannerContainer, exchangeButton, phoneFeeButton;
    private AppCompatImageView bannerImage, couponBoxIcon, newBadge;
    private AppCompatTextView rightTabText, leftTabText;
    private LinearLayoutCompat leftIndicator, rightIndicator;
    private ImageLoader bannerLoader;
    private BannerAdapter2 bannerAdapter;
    private AutoSlideHandler autoSlideHandler;
    /**
     * Set by whichever of the two buttons was tapped last and read when the SDK key arrives: true
     * builds the rec_reg page, false the exchange page.
     */
    private boolean useRecRegUrl = false;
    /**
     * Reset to false in bindViews, so the screen starts on the left tab; it drives filterCoupons
     * and the early return in switchTab.
     */
    private boolean isRightTabSelected;
    private OfferwallViewModel viewModel2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bannerLoader = new ImageLoader(this);
        viewModel2 = new OfferwallViewModel(this);
        // Bound to the main looper so handleMessage can touch viewPager on the UI thread.
        autoSlideHandler = new AutoSlideHandler(Looper.getMainLooper());
        // Observed with this activity as lifecycle owner, so keys are delivered only while the
        // screen is active.
        bindObservers();
        if (ticket != null) {
            AppLog.logDebug(LOG_TAG, "[OFFERWALL] adid=" + ticket.getAdvId());
        }
    }

    // Advances the top banner pager one page each time the delayed message fires
    public class AutoSlideHandler extends Handler {
        public AutoSlideHandler(@NonNull Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == AUTO_SLIDE_WHAT && viewPager.getCurrentItem() + 1 < Integer.MAX_VALUE) {
                // The change of page calls onPageSelected, which posts the next message; this
                // keeps the slide loop going.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            }
        }
    }

    @Override
    public void bindViews() {
        super.bindViews();
        topBannerContainer = findViewById(R.id.eltetec_top_banner);
        viewPager = findViewById(R.id.eltetec_viewpager);
        dotIndicator = findViewById(R.id.eltetec_dot_indicator);
        phoneFeeButton = findViewById(R.id.eltetec_phone_fee);
        bannerImage = findViewById(R.id.eltetec_banner);
        bannerContainer = findViewById(R.id.eltetec_banner_container);
        exchangeButton = findViewById(R.id.eltetec_exchange_point);
        couponBoxIcon = findViewById(R.id.eltetec_coupon_box_icon);

        leftTab = findViewById(R.id.eltetec_tab_left);
        leftTabText = findViewById(R.id.eltetec_text_left);
        leftIndicator = findViewById(R.id.eltetec_left_line);

        rightTab = findViewById(R.id.eltetec_tab_right);
        rightTabText = findViewById(R.id.eltetec_text_right);
        rightIndicator = findViewById(R.id.eltetec_right_line);

        newBadge = findViewById(R.id.eltetec_mobile_new);
        isRightTabSelected = false;
    }

    @Override
    public void bindBackButton() {
        super.bindBackButton();
        couponBoxCard.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                launchForResult(new Intent(EltetecKtTicketActivity.this, EltetecKtTicketCouponBoxActivity.class));
            }
        });
        leftTab.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                switchTab(false);
            }
        });
        rightTab.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Once this flag is true, updateHeaderViews hides the new badge and switching back
                // to the left tab no longer shows it.
                OfferwallPrefs.getInstance().setKtTicketNew(EltetecKtTicketActivity.this, true);
                switchTab(true);
            }
        });
        phoneFeeButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (viewModel2 != null) {
                    // The flag must be set before the dispatch, because openFeeUrl reads it only
                    // when the key comes back through the observer.
                    useRecRegUrl = true;
                    OfferwallUtils.dispatchSimpleAction(viewModel2, EltetecKtTicketActivity.this, ticket.getPubKey());
                }
            }
        });
        exchangeButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (viewModel2 != null) {
                    useRecRegUrl = false;
                    OfferwallUtils.dispatchSimpleAction(viewModel2, EltetecKtTicketActivity.this, ticket.getPubKey());
                }
            }
        });
    }

    private void switchTab(boolean selectRightTab) {
        // Tapping the tab that is already selected changes nothing and does not refilter the list.
        if (selectRightTab == isRightTabSelected) {
            AppLog.logDebug(LOG_TAG, "return");
            return;
        }
        OfferwallUtils.applyOrientationByUiMode(this, ticket);
        if (selectRightTab) {
            newBadge.setVisibility(View.GONE);
            leftTabText.setTextColor(ContextCompat.getColor(this, R.color.eltetec_offerwall_gray_04));
            leftIndicator.setVisibility(View.GONE);

            rightTabText.setTextColor(ContextCompat.getColor(this, R.color.eltetec_black));
            rightIndicator.setVisibility(View.VISIBLE);
            isRightTabSelected = true;
        } else {
            // The badge reappears on the left tab only while the right tab has never been opened.
            if (!OfferwallPrefs.getInstance().isKtTicketNew(this)) {
                newBadge.setVisibility(View.VISIBLE);
            }
            leftTabText.setTextColor(ContextCompat.getColor(this, R.color.eltetec_black));
            leftIndicator.setVisibility(View.VISIBLE);

            rightTabText.setTextColor(ContextCompat.getColor(this, R.color.eltetec_offerwall_gray_04));
            rightIndicator.setVisibility(View.GONE);
            isRightTabSelected = false;
        }
        // The full filter list goes to showItems, which keeps only the category of the newly
        // selected tab.
        showItems(ticketData.getFilters());
    }

    private void openFeeUrl(String sdkKey) {
        // A key of 16 characters or fewer is rejected as well as an empty one. For example, a
        // 16-character key shows the toast, while a 17-character key passes if the ticket has
        // credentials.
        if (TextUtils.isEmpty(sdkKey) || sdkKey.length() <= 16 || !ticket.hasCredentials()) {
            ToastUtils.makeToast(EltetecKtTicketActivity.this, R.string.eltetec_offerwall_invalid_sdk_key).show();
            return;
        }
        String feeUrl;
        // Both pages carry the public key and the user id encrypted with the SDK key. The rec_reg
        // page takes it as dt, and the exchange endpoint as usrkey with type 2.
        if (useRecRegUrl) {
            feeUrl = Uri.parse("https://sdk.offerwall.example/fee/rec_reg/index.html").buildUpon()
                    .appendQueryParameter("pubkey", ticket.getPubKey())
                    .appendQueryParameter("dt", ticket.encryptParams(ticket.getUserId(), sdkKey))
                    .build().toString();
        } else {
            feeUrl = Uri.parse("https://api.offerwall.example/fee/exchange").buildUpon()
                    .appendQueryParameter("pubkey", ticket.getPubKey())
                    .appendQueryParameter("usrkey", ticket.encryptParams(ticket.getUserId(), sdkKey))
                    .appendQueryParameter("type", "2")
                    .build().toString();
        }
        AppLog.logDebug(LOG_TAG, "[dev] feeUrl=" + feeUrl);
        OfferwallUtils.openViewIntent(EltetecKtTicketActivity.this, feeUrl);
    }

    @Override
    public int getLayoutType() {
        return R.layout.eltetec_activity_ticket_kt;
    }

    @Override
    public boolean hasMenuButton() {
        return true;
    }

    @Override
    public void onDataUpdated() {
        // Nothing is bound until ticket data exists.
        if (ticketData == null) {
            return;
        }
        bindBannerPager();
        bindBanner();
    }

    @Override
    public void updateHeaderViews() {
        super.updateHeaderViews();
        titleView.setText(ticket.getPublisher().getNavigationTitle());
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f);
        titleView.setTypeface(titleView.getTypeface(), Typeface.BOLD);
        pointText.setText(OfferwallUtils.formatNumberWithUnit(ticketData.getTotalCount(), ticket));
        myPointText.setText(R.string.eltetec_offerwall_kt_ticket_my_point);
        moreText.setText(R.string.eltetec_offerwall_kt_ticket_receive_point);
        int infoCode = OfferwallUtils.getInfoCodeOrDefault(ticket);
        OfferwallUtils.setImageTint(couponBoxIcon, infoCode);
        if (OfferwallPrefs.getInstance().isKtTicketNew(this)) {
            newBadge.setVisibility(View.GONE);
        } else {
            newBadge.setVisibility(View.VISIBLE);
        }
        switchTab(isRightTabSelected);
    }

    private void bindBannerPager() {
        // A null or empty item list hides the whole top banner area.
        if (ticketData.getItems() == null || ticketData.getItems().size() <= 0) {
            topBannerContainer.setVisibility(View.GONE);
        } else {
            // The height is set again on every data update, before the one-time adapter setup.
            viewPager.getLayoutParams().height = OfferwallUtils.getHalfScreenWidth(this);
            // The adapter, dots and callback are set up only on the first update. Later updates
            // keep the first item list and only resize the pager, which also avoids registering
            // the callback twice.
            if (bannerAdapter == null) {
                bannerAdapter = new BannerAdapter2(this, ticketData.getItems(), this::handleItemClick);
                viewPager.setAdapter(bannerAdapter);
                viewPager.setCurrentItem(0);
                // Keeps one neighbouring page on each side built ahead of a swipe.
                viewPager.setOffscreenPageLimit(1);
                viewPager.registerOnPageChangeCallback(pageChangeCallback);
                // One dot per banner item, with position 0 selected to match setCurrentItem(0).
                dotIndicator.setup(ticketData.getItems().size(), R.drawable.ic_eltetec_indicator_off, R.drawable.ic_eltetec_indicator_on, 0);
                startAutoSlide();
            }
        }
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public Intent createHistoryIntent(Context context) {
        return null;
    }

    @Override
    public Intent createMoreIntent(Context context) {
        return new Intent(context, EltetecKtTicketHistoryActivity.class);
    }

    private void bindBanner() {
        // The title field holds the banner image address and the message field holds its click
        // target. An http title shows the image, and an http message as well makes it clickable.
        if (ticketData.getTitle() != null && OfferwallUtils.isHttpUrl(ticketData.getTitle())) {
            bannerContainer.getLayoutParams().height = OfferwallUtils.getOfferGridItemWidth(this);
            bannerLoader.loadInto(ticketData.getTitle(), bannerImage);
            AppLog.logDebug(LOG_TAG, "banner=" + ticketData.getTitle());
            if (OfferwallUtils.isHttpUrl(ticketData.getMessage())) {
                bannerContainer.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onSafeClick(View v) {
                        OfferwallUtils.openViewIntent(EltetecKtTicketActivity.this, ticketData.getMessage());
                    }
                });
            }
        } else {
            // Without an http title the banner card is hidden rather than left empty.
            bannerContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public Intent createCouponIntent(Context context) {
        return new Intent(context, EltetecKtTicketCouponDetailActivity.class);
    }

    @Override
    public Intent createContactIntent(Context context) {
        return createContactIntent();
    }

    @Override
    public View createHeaderView(@NonNull ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.eltetec_list_item_ticket_coupon_kt, parent, false);
    }

    @Override
    public Intent createPointIntent(Context context) {
        return new Intent(context, EltetecKtTicketCouponActivity.class);
    }

    @Override
    public void setPrimaryColor(int color) {
    }

    @Override
    public void setSecondaryColor(int color) {
    }

    @Nullable
    @Override
    public TicketCoupon getDefaultTicket() {
        // No default coupon is offered on this screen.
        return null;
    }

    // The right tab lists category 0 coupons, the left tab category 1
    private List<TicketCoupon> filterCoupons(List<TicketCoupon> items) {
        // Example: categories [0, 1, 1] with the left tab selected give the last two items; any
        // other category appears under neither tab.
        List<TicketCoupon> newList = new ArrayList<>();
        if (isRightTabSelected) {
            for (TicketCoupon item : items) {
                if (item.getCategory() == 0) {
                    newList.add(item);
                }
            }
        } else {
            for (TicketCoupon item : items) {
                if (item.getCategory() == 1) {
                    newList.add(item);
                }
            }
        }
        return newList;
    }

    @Override
    public void showItems(List<TicketCoupon> items) {
        if (listAdapter == null) {
            // The layout manager and adapter are created once; later calls, such as tab switches,
            // only replace the coupons in the existing adapter.
            recyclerView.setLayoutManager(createLayoutManager());
            listAdapter = new TicketCouponAdapter(this, ticket, filterCoupons(items), true, false, new TicketListener() {
                @Override
                public void onShown() {
                }

                @Override
                public View createView(@NonNull ViewGroup parent) {
                    return createHeaderView(parent);
                }

                @Override
                public void onTicketClicked(@NonNull TicketCoupon item) {
                    Intent intent = createCouponIntent(EltetecKtTicketActivity.this);
                    // The detail screen receives the coupon index and the current point total
                    // along with the ticket, which startWithTicket adds.
                    intent.putExtra("ELTETEC_OFFERWALL_TICKET_COUPON_INDEX", item.getIndex());
                    intent.putExtra("ELTETEC_OFFERWALL_TICKET_POINT", ticketData.getTotalCount());
                    startWithTicket(intent);
                }

                @Override
                public void onTicketDeleted(@NonNull TicketCoupon item) {
                    // A delete event is handled exactly like a tap and opens the coupon detail.
                    onTicketClicked(item);
                }
            });
            recyclerView.setAdapter(listAdapter);
        } else {
            listAdapter.setCoupons(filterCoupons(items));
        }
    }

    private void handleItemClick(@NonNull UserInfo item) {
        // An enabled item opens its brand value as a view intent if it is an http address. A
        // disabled item with a non-empty name opens the default detail screen with that name as
        // the app key. Anything else does nothing.
        if (item.isEnabled()) {
            if (OfferwallUtils.isHttpUrl(item.getBrand())) {
                OfferwallUtils.openViewIntent(EltetecKtTicketActivity.this, item.getBrand());
            }
        } else {
            if (!TextUtils.isEmpty(item.getName())) {
                Intent intent = new Intent(this, EltetecDefaultDetailActivity.class);
                intent.putExtra(UserInfo2.EXTRA_NAME, ticket);
                intent.putExtra("ELTETEC_OFFERWALL_APP_KEY", item.getName());
                startActivity(intent);
            }
        }
    }

    private void bindObservers() {
        // Every key emitted by the view model goes to openFeeUrl, which validates it before
        // building the page.
        viewModel2.getSdkKey().observe(this, this::openFeeUrl);
    }

    private void startAutoSlide() {
        if (autoSlideHandler != null) {
            // Removing any pending message first keeps at most one slide scheduled, however often
            // this is called.
            stopAutoSlide();
            autoSlideHandler.sendEmptyMessageDelayed(AUTO_SLIDE_WHAT, 3000);
        }
    }

    private void stopAutoSlide() {
        if (autoSlideHandler != null) {
            autoSlideHandler.removeMessages(AUTO_SLIDE_WHAT);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering the callback and removing the pending message keep the handler from moving
        // the pager after the screen is destroyed.
        super.onDestroy();
        if (viewPager != null) {
            AppLog.logDebug(LOG_TAG, "unregister callback");
            // Drops the page callback straight from the pager's callback list
            viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        }
        stopAutoSlide();
    }
}
