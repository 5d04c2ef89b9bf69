/*
 * Abstract ticket home screen that shows the user's ticket total, header cards and a coupon list,
 * leaving layout, colors and navigation targets to subclasses. onCreate binds views, which creates
 * the view model and subscribes to its page, error and loading data. onResume then asks for a
 * reload. Each loaded page refreshes the header, the list through showItems and the subclass hook
 * onDataUpdated. ticketData holds the latest page, and click handlers read its total when building
 * intents.
 */
package com.eltetec.offerwall.ui.ticket.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.core.ApiError;
import com.eltetec.offerwall.core.AppLog;
import com.eltetec.offerwall.core.DebouncedClickListener;
import com.eltetec.offerwall.core.OfferwallUtils;
import com.eltetec.offerwall.core.ProductViewModel;
import com.eltetec.offerwall.core.TicketCoupon;
import com.eltetec.offerwall.core.TicketCouponAdapter;
import com.eltetec.offerwall.core.TicketDialogs;
import com.eltetec.offerwall.core.TicketListData;
import com.eltetec.offerwall.core.TicketListener;
import com.eltetec.offerwall.core.ToastUtils;
import com.eltetec.offerwall.ui.custom.basic.EltetecDefaultActivity;
import com.eltetec.offerwall.ui.ticket.base.common.EltetecCommonTicketActivity;

import java.util.List;

public abstract class EltetecBaseTicketActivity extends EltetecCommonTicketActivity {
    /**
     * Both log tags return the same LOG_TAG constant.
     */
    public static String getTicketLogTag() {
        return LOG_TAG;
    }

    public static String getContactLogTag() {
        return LOG_TAG;
    }


    /**
     * The coupon list screen in this package returns false for the same flag.
     */
    @Override
    public boolean isTicketSavable() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return getLayoutType();
    }
    public abstract int getLayoutType();

    /**
     * ticketData starts as an empty TicketListData, so header updates and click handlers have an
     * object before the first load arrives. bindViews must run before bindBackButton, because
     * bindBackButton attaches listeners to moreCard and historyLayout, which bindViews looks up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ticketData = new TicketListData();
        bindViews();
        bindBackButton();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the parent's teardown and passes the ticket to OfferwallUtils to apply
        // orientation by its type.
        OfferwallUtils.applyOrientationByType(ticket);
    }

    /**
     * Reloads on every resume, including the first one right after onCreate, so coming back from a
     * child screen shows fresh ticket data.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshTicketData();
    }

    public abstract Intent createPointIntent(Context context);

    public abstract Intent createCouponIntent(Context context);

    public abstract View createHeaderView(ViewGroup container);

    public abstract RecyclerView.LayoutManager createLayoutManager();

    public abstract void setPrimaryColor(int color);
    public abstract void setSecondaryColor(int color);
    public abstract Intent createHistoryIntent(Context context);

    /**
     * menuButton and pointCard are only wired when present, while moreCard and historyLayout are
     * used without checks, so each layout must provide both. Contact and more screens open through
     * launchForResult. The point card uses startWithTicket and does nothing when the subclass
     * returns a null history intent.
     */
    @Override
    public void bindBackButton() {
        super.bindBackButton();
        if (menuButton != null) {
            menuButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View v) {
                    AppLog.logDebug(getContactLogTag(), "[ELTETEC] go to contact");
                    launchForResult(createContactIntent(EltetecBaseTicketActivity.this));
                }
            });
        }
        if (pointCard != null) {
            pointCard.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View v) {
                    Intent intent = createHistoryIntent(EltetecBaseTicketActivity.this);
                    if (intent != null) {
                        startWithTicket(intent);
                    }
                }
            });
        }
        // The four view-info changes are made on this screen's ticket object before
        // EltetecDefaultActivity is launched, and nothing here undoes them when the user comes
        // back.
        moreCard.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                // 오퍼월 화면으로 이동하도록 뷰 정보 설정
                ticket.getViewInfo().setTicketMode(false);
                ticket.getViewInfo().setBackButtonVisible(true);
                ticket.getViewInfo().setTicketMenuVisible(false);
                ticket.getViewInfo().setOfferwallType(2);

                Intent intent = new Intent(EltetecBaseTicketActivity.this, EltetecDefaultActivity.class);
                launchForResult(intent);
            }
        });
        historyLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                launchForResult(createMoreIntent(EltetecBaseTicketActivity.this));
            }
        });
    }

    private FrameLayout historyLayout;
    public abstract Intent createMoreIntent(Context context);
    public abstract Intent createContactIntent(Context context);

    /**
     * The loading dialog and view model are created before bindObservers subscribes, so the first
     * loading or data event finds both ready.
     */
    @Override
    public void bindViews() {
        super.bindViews();
        pointText = findViewById(R.id.eltetec_point);
        myPointText = findViewById(R.id.eltetec_my_point);
        historyLayout = findViewById(R.id.eltetec_history);
        moreCard = findViewById(R.id.eltetec_more);
        moreText = findViewById(R.id.eltetec_more_text);
        recyclerView = findViewById(R.id.eltetec_recycler);

        couponBoxCard = findViewById(R.id.eltetec_coupon_box);
        loadingDialog = TicketDialogs.createProgressDialog(this);
        viewModel = new ProductViewModel(this);
        bindObservers();
    }

    /**
     * All three observers use this activity as lifecycle owner, so callbacks arrive only while it
     * is at least started and stop once it is destroyed.
     */
    private void bindObservers() {
        viewModel.getProductPage().observe(this, data -> onTicketDataChanged(data));
        viewModel.getError().observe(this, error -> onErrorResult(error));
        viewModel.getLoading().observe(this, loading -> setLoading(loading));
    }

    /**
     * A null page is ignored. Otherwise it replaces ticketData and the header is redrawn. The list
     * is refreshed only when filters holds at least one coupon, so an empty page keeps the old
     * list. onDataUpdated runs in both cases.
     */
    private void onTicketDataChanged(TicketListData data) {
        if (data != null) {
            this.ticketData = data;
            updateHeaderViews();
            if(ticketData.getFilters()!=null && ticketData.getFilters().size()>0) {
                showItems(ticketData.getFilters());
            }
            onDataUpdated();
        }
    }
    public abstract void onDataUpdated();

    /**
     * Any error emission finishes the screen, even a null one or one without a message; the toast
     * appears only when a message exists.
     */
    private void onErrorResult(ApiError error) {
        if (error != null && !TextUtils.isEmpty(error.getMessage())) {
            ToastUtils.makeShortToast(this, error.getMessage()).show();
        }
        finish();
    }

    /**
     * Set loading state change
     *
     * @param loading loading flag
     */
    private void setLoading(Boolean loading) {
        // True shows and false dismisses the single dialog created in bindViews.
        if (loading) {
            OfferwallUtils.showDialogIfNonNull(loadingDialog);
        } else {
            OfferwallUtils.dismissDialogIfNonNull(loadingDialog);
        }
    }

    private ProductViewModel viewModel;

    protected RecyclerView recyclerView;

    protected TicketListData ticketData;

    protected AppCompatTextView pointText;
    protected AppCompatTextView myPointText;
    protected AppCompatTextView moreText;
    protected TicketCouponAdapter listAdapter;

    protected CardView pointCard;
    protected CardView moreCard;

    protected CardView couponBoxCard;
    /**
     * One color, taken from the ticket or a default, paints the point card and is passed to both
     * setPrimaryColor and setSecondaryColor. This needs ticketData and the three text views
     * already bound. The total count goes through formatNumber, and the ticket's point unit fills
     * both the my-ticket and more-ticket strings.
     */
    public void updateHeaderViews() {
        updateMenuVisibility();
        int primary = OfferwallUtils.getInfoCodeOrDefault(ticket);
        if (pointCard != null) {
            pointCard.setCardBackgroundColor(primary);
        }
        setPrimaryColor(primary);
        setSecondaryColor(primary);
        updateTitle();

        pointText.setText(OfferwallUtils.formatNumber(ticketData.getTotalCount()));
        String pointUnit = OfferwallUtils.getPointUnit(ticket);
        myPointText.setText(getString(R.string.eltetec_offerwall_ticket_my_ticket, pointUnit));
        moreText.setText(getString(R.string.eltetec_offerwall_ticket_more_ticket, pointUnit));
    }

    public abstract void showItems(List<TicketCoupon> items);
    private Dialog loadingDialog;
    /**
     * The first call sets the layout manager and creates the adapter. Later calls only swap the
     * coupons, so createLayoutManager and the listener are not rebuilt. A coupon click opens the
     * subclass's coupon screen with the coupon index and the current total. onShown opens the
     * point screen with the total, and deletion does nothing.
     */
    public void showCoupons(List<TicketCoupon> items) {
        if (listAdapter == null) {
            recyclerView.setLayoutManager(createLayoutManager());
            listAdapter = new TicketCouponAdapter(this, ticket, items, true, true, new TicketListener() {
                @Override
                public View createView(ViewGroup container) {
                    return createHeaderView(container);
                }

                @Override
                public void onTicketClicked(TicketCoupon item) {
                    AppLog.logDebug(getTicketLogTag(), "[ELTETEC] go to coupon detail - base");
                    Intent intent = createCouponIntent(EltetecBaseTicketActivity.this);
                    intent.putExtra("ELTETEC_OFFERWALL_TICKET_COUPON_INDEX", item.getIndex());
                    intent.putExtra("ELTETEC_OFFERWALL_TICKET_POINT", ticketData.getTotalCount());
                    startWithTicket(intent);
                }

                @Override
                public void onTicketDeleted(TicketCoupon item) {
                }

                @Override
                public void onShown() {
                    Intent intent = createPointIntent(EltetecBaseTicketActivity.this);
                    intent.putExtra("ELTETEC_OFFERWALL_TICKET_POINT", ticketData.getTotalCount());
                    startWithTicket(intent);
                }
            });
            recyclerView.setAdapter(listAdapter);
        } else {
            listAdapter.setCoupons(items);
        }
    }
    /**
     * Passed to the view model together with the ticket on every refresh.
     */
    public abstract TicketCoupon getDefaultTicket();

    /**
     * 기본 티켓 아이템 생성하기
     */
    public TicketCoupon createMoreCouponItem() {
        return createTicketItem(R.string.eltetec_offerwall_ticket_coupon_item_title,
                R.string.eltetec_offerwall_ticket_coupon_item_point_more,
                R.drawable.ic_eltetec_ticket_coupon);
    }

    /**
     * 기본 티켓 아이템 만들기
     *
     * @param nameRes   res of name
     * @param pointRes  res of point
     * @param imageRes  res of image
     */
    public TicketCoupon createTicketItem(int nameRes, int pointRes, int imageRes) {
        TicketCoupon item = new TicketCoupon();
        item.setIndex(-1);
        item.setBrand(getString(R.string.eltetec_offerwall_title));
        item.setName(getString(nameRes));
        item.setImage("");
        item.setRewardType(imageRes);
        item.setPoint(pointRes);
        return item;
    }

    /**
     * 쿠폰 새로고침
     */
    private void refreshTicketData() {
        if (viewModel != null) {
            viewModel.loadOfferProducts(this, ticket, getDefaultTicket());
        }
    }


}
