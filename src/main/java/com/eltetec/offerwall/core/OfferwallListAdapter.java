/*
 * Feeds a RecyclerView with one header row followed by one row per OfferItem, so adapter position
 * p shows items[p - 1], and an empty list shows nothing, not even the header. The header kind is
 * picked in onCreateViewHolder: an app-group header first, then the simple header that the
 * Offerwall constructor enables, otherwise a sort header that CustomViewProvider may supply.
 * ItemHolder binds the title, type badge, images and reward text. The reward wording and colors
 * depend on the app group and on userInfo flags computed once in the constructor. Item and sort
 * clicks reach CustomViewProvider through DebouncedClickListener.onSafeClick.
 */
package com.eltetec.offerwall.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetec.offerwall.R;

import java.util.List;

public class OfferwallListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row 0 is always TYPE_HEADER; every other row is TYPE_NORMAL_ITEM.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_NORMAL_ITEM = 1;

    private final Context context;
    private final UserInfo2 userInfo;
    /**
     * Holds the list object given to the constructor, or the one returned by offerwall.getAds(),
     * without copying it, so setItems and edits made by the caller act on the same list.
     */
    private final List<OfferItem> items;
    private final boolean showDivider;
    private final boolean isSimpleHeader;
    private final ImageLoader imageLoader;
    private final CustomViewProvider customViewProvider;
    private final int screenWidthOffset;
    /**
     * hasCoupon and isEventRewardType are derived from userInfo once in the constructor, so later
     * changes to userInfo do not affect them.
     */
    private final boolean hasCoupon;
    /**
     * Width of the default display in pixels, read once at construction and used to size the
     * featured banner.
     */
    private final int screenWidth;
    private final boolean isEventRewardType;
    /**
     * Source of the simple header's banners and check-in. It must be non-null whenever
     * isSimpleHeader is true, because onCreateViewHolder reads it without a check.
     */
    private Offerwall provider;
    private TabListener headerClickListener;

    public void setHeaderClickListener(TabListener headerClickListener) {
        this.headerClickListener = headerClickListener;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setItems(List<OfferItem> items) {
        // Clears and refills the shared list in place, then redraws every row including the
        // header; an empty input makes getItemCount return 0.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Takes a data index, not an adapter position, and returns null when the index is past the
     * end.
     */
    public OfferItem getItemAt(int position) {
        if (items.size() > position) {
            return items.get(position);
        }
        return null;
    }

    // 헤더가 0번 위치를 차지하므로 어댑터 위치는 1 만큼 밀려 있음
    public void notifyItemRemovedAt(int position) {
        // The item must already be gone from items. For example, removing data index 2 removes
        // adapter row 3.
        notifyItemRemoved(position + 1);
        // With the last item gone the header goes too.
        if (getItemCount() == 0) {
            notifyItemRemoved(0);
        }
        // Rebinds the rows from the removed slot onward, because ItemHolder binds by data index
        // and every later index has moved down by one.
        notifyItemRangeChanged(position + 1, getItemCount());
    }

    public void notifyItemChangedAt(int position) {
        // Data index 0 is adapter row 1, because the header occupies row 0.
        notifyItemChanged(position + 1);
    }

    public void setHeaderProvider(Offerwall provider) {
        // Only read when a SimpleHeaderHolder is created, so a header row that already exists
        // keeps its old banners until it is recreated.
        this.provider = provider;
    }

    @Override
    public int getItemCount() {
        // 아이템이 없을 땐 헤더도 그리지 않기 때문에 바로 0 리턴
        if (items == null || items.isEmpty()) {
            return 0;
        }

        // 데이터 사이즈와 헤더 1개의 사이즈를 더한 값 리턴
        return (items.size() + 1);
    }

    @Override
    public int getItemViewType(int position) {
        // 맨 첫 번째일 때는 헤더 Type 리턴
        if (position == 0) {
            return TYPE_HEADER;
        } else {
            // 이외에는 일반 아이템 Type 리턴
            return TYPE_NORMAL_ITEM;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header holders are recognised by their class; any other holder is an ItemHolder bound to
        // data index position - 1.
        if (holder instanceof SortHeaderHolder) {
            ((SortHeaderHolder) holder).bind();
        } else if (holder instanceof SimpleHeaderHolder) {
            ((SimpleHeaderHolder) holder).refresh();
            // The header's check-in info is sent to headerClickListener on every bind, so the
            // listener can be called again whenever the header is rebound.
            if (headerClickListener != null) {
                headerClickListener.onCheckInAction(SimpleHeaderHolder.getCheckInInfo((SimpleHeaderHolder) holder));
            }
        } else if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).applyHeaderStyle();
        } else {
            // For example, adapter position 1 binds items[0]; the size check skips a position that
            // no longer exists after the list shrank.
            final int position1 = position - 1;
            if (items.size() > position1) {
                ((ItemHolder) holder).bind(items.get(position1), position1);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The header is chosen by the first match: app group 912021 gets HeaderViewHolder, the
        // Offerwall constructor's simple mode gets SimpleHeaderHolder, and anything else gets a
        // sort header.
        if (viewType == TYPE_HEADER) {
            if (AdNetworkChecker.isAppGroup912021(context)) {
                View headerView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.eltetec_list_header_view_naverpay, parent, false);
                return new HeaderViewHolder(headerView, userInfo.getCategory());
            } else if (isSimpleHeader) {
                View headerView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.eltetec_list_header_view_simple, parent, false);
                return new SimpleHeaderHolder(headerView, provider.getImageBanners(), provider.getTextBanners(),
                        provider.getCheckIn(), customViewProvider);
            }

            // Uses the provider's sort view when it returns one; a null provider or a null view
            // falls back to the default sort layout.
            View headerView = (customViewProvider != null && customViewProvider.createSortView(parent) != null) ?
                    customViewProvider.createSortView(parent) : LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.eltetec_list_header_sort, parent, false);
            return new SortHeaderHolder(headerView);
        }

        // Item rows use the same fallback: the default item layout is inflated unless the provider
        // returns a view.
        if (customViewProvider != null && customViewProvider.createItemView(parent) != null) {
            View itemView = customViewProvider.createItemView(parent);
            return new ItemHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.eltetec_list_item_default, parent, false);
            return new ItemHolder(itemView);
        }
    }

    /**
     * Plain-list constructor: provider is null and isSimpleHeader is false, so row 0 is a sort
     * header or the app-group header.
     */
    public OfferwallListAdapter(Context context, UserInfo2 userInfo, boolean showDivider,
                                List<OfferItem> items, CustomViewProvider customViewProvider, int screenWidthOffset) {
        this.context = context;
        this.userInfo = userInfo;
        this.showDivider = showDivider;
        this.provider = null;
        this.items = items;
        this.customViewProvider = customViewProvider;
        this.screenWidthOffset = screenWidthOffset;
        this.isSimpleHeader = false;
        this.imageLoader = new ImageLoader(context);
        this.hasCoupon = OfferwallUtils.hasStatus(userInfo);
        this.isEventRewardType = OfferwallUtils.isTypeThree(userInfo);
        // Pixel width of the default display at construction time.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;
    }

    /**
     * Offerwall-backed constructor: the rows come from getAds() and row 0 becomes the simple
     * header built from the offerwall's banners and check-in.
     */
    public OfferwallListAdapter(Context context, UserInfo2 userInfo, boolean showDivider,
                                Offerwall offerwall, CustomViewProvider customViewProvider, int screenWidthOffset) {
        this.context = context;
        this.userInfo = userInfo;
        this.showDivider = showDivider;
        this.provider = offerwall;
        this.items = offerwall.getAds();
        this.customViewProvider = customViewProvider;
        this.screenWidthOffset = screenWidthOffset;
        this.isSimpleHeader = true;
        this.imageLoader = new ImageLoader(context);
        this.hasCoupon = OfferwallUtils.hasStatus(userInfo);
        this.isEventRewardType = OfferwallUtils.isTypeThree(userInfo);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;
    }

    /**
     * Views are looked up by id, and any of them may be null when a custom layout omits it. Most
     * bind steps check for null, but title and reward are used directly, so every item layout
     * needs those two ids.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        FrameLayout container;
        CardView cardContainer;
        CardView cardImageIcon;
        RelativeLayout typeContainer;
        AppCompatTextView type;
        AppCompatTextView title;
        AppCompatTextView content;
        AppCompatImageView banner;
        AppCompatImageView imageIcon;
        AppCompatImageView rewardIcon;
        AppCompatTextView reward;
        AppCompatTextView eventReward;
        CardView vote;
        View divider;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        public void bindViews(View view) {
            container = view.findViewById(R.id.eltetec_layout_container);
            cardContainer = view.findViewById(R.id.eltetec_card_layout_container);
            cardImageIcon = view.findViewById(R.id.eltetec_card_image_icon);
            typeContainer = view.findViewById(R.id.eltetec_type_container);
            type = view.findViewById(R.id.eltetec_type);
            title = view.findViewById(R.id.eltetec_title);
            content = view.findViewById(R.id.eltetec_content);
            banner = view.findViewById(R.id.eltetec_banner);
            imageIcon = view.findViewById(R.id.eltetec_image_icon);
            rewardIcon = view.findViewById(R.id.eltetec_reward_icon);
            reward = view.findViewById(R.id.eltetec_reward);
            vote =view.findViewById(R.id.eltetec_vote);
            // eventReward is looked up only for app group 910676 with the event reward type; in
            // all other cases it stays null and bindEventReward skips it.
            if (AdNetworkChecker.isAppGroup910676(context) && isEventRewardType) {
                eventReward = view.findViewById(R.id.eltetec_event_reward);
            }
        }

        public void bind(OfferItem item, int position) {
            // Both steps use the same item, so a recycled holder's listener always points at the
            // item it currently shows.
            bindItem(item, position);
            bindClick(item);
        }

        public void bindItem(OfferItem item, int position) {
            bindTitle(item);
            bindType(item);
            bindImage(item);
            bindDivider(position);
            bindPoint(item);
        }

        public void bindClick(OfferItem item) {
            // With no provider, no click listener is set and rows are not clickable.
            if (customViewProvider == null) {
                return;
            }

            // Only one container receives the listener; container takes priority over
            // cardContainer when both exist.
            if (container != null) {
                container.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onSafeClick(View v) {
                        customViewProvider.onItemClicked(item);
                    }
                });
            } else if(cardContainer != null) {
                cardContainer.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onSafeClick(View v) {
                        customViewProvider.onItemClicked(item);
                    }
                });
            }
        }

        public void bindDivider(int position) {
            if (!showDivider || divider == null) {
                return;
            }
            if (position % 2 == 0) {
                divider.setVisibility(View.VISIBLE);
            } else {
                divider.setVisibility(View.GONE);
            }
        }

        public void bindTitle(OfferItem item) {
            title.setText(item.getDetail().getName());
            // The content view is optional, unlike title.
            if (content == null) return;
            if (!OfferwallUtils.isTypeAtMostOne(userInfo) && !OfferwallUtils.isTypeTwo(userInfo)) {
                if (item.getDetail().isFeatured()) {
                    content.setText(item.getDetail().getCategory());
                } else {
                    content.setText(item.getDetail().getCategory());
                }
            } else {
                content.setText(item.getDetail().getCategory());
            }
        }

        public void bindImage(OfferItem item) {
            // In app group 911585 the icon card is shown only for non-featured rows and hidden for
            // featured ones, which use the banner below instead.
            if (cardImageIcon != null && AdNetworkChecker.isAppGroup911585(context)) {
                if (!item.getDetail().isFeatured()) {
                    cardImageIcon.setVisibility(View.VISIBLE);
                    // Clearing the image first stops a recycled row from showing the previous
                    // item's image while the new one loads.
                    imageIcon.setImageDrawable(null);
                    imageLoader.loadInto(item.getInfo().getImageUrl(), imageIcon);
                } else {
                    cardImageIcon.setVisibility(View.GONE);
                }
            } else if (imageIcon != null) {
                imageIcon.setImageDrawable(null);
                imageLoader.loadInto(item.getInfo().getImageUrl(), imageIcon);
            }

            if (banner != null) {
                // The banner is shown only for featured items with a non-empty icon URL and hidden
                // otherwise, so a recycled row never keeps a stale banner.
                if (item.getDetail().isFeatured() && !TextUtils.isEmpty(item.getDetail().getIconUrl())) {
                    ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
                    // The height is (screen width - margin) / 2. For a 1080 px screen at density
                    // 3, a 20 dp margin is 60 px, giving (1080 - 60) / 2 = 510 px; a 32 dp margin
                    // gives (1080 - 96) / 2 = 492 px.
                    int margin = AdNetworkChecker.isAppGroup911585(context) ? 32 : 20;
                    layoutParams.height = (screenWidth - (int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, margin, context.getResources().getDisplayMetrics())) / 2;
                    banner.setLayoutParams(layoutParams);

                    banner.setVisibility(View.VISIBLE);
                    banner.setImageDrawable(null);
                    imageLoader.loadInto(item.getDetail().getIconUrl(), banner);
                } else {
                    banner.setVisibility(View.GONE);
                }
            }
        }

        public void bindType(OfferItem item) {
            // One color is used for both the badge outline and the badge text.
            int typeColor = OfferwallUtils.getOfferTypeColor(context, item.getSettings());
            if (typeContainer != null) {
                // mutate() gives this view its own drawable state, so changing the stroke does not
                // recolor other rows that share the background. The background must be a
                // GradientDrawable for the cast to succeed.
                GradientDrawable typeDrawable = (GradientDrawable) typeContainer.getBackground().mutate();
                typeDrawable.setStroke(OfferwallUtils.dpToPxInt(context, 1.0F), typeColor);
            }
            if (type != null) {
                type.setTextColor(typeColor);
                type.setText(item.getSettings().getCursor());
            }
        }

        // 앱 종류에 따라 리워드 아이콘, 색상, 포인트 문구를 다르게 표시
        public void bindPoint(OfferItem item) {
            // When hasCoupon is false no reward view is touched; the flag is fixed per adapter, so
            // this applies to every row.
            if (!hasCoupon) {
                return;
            }
            // The info code serves as both the reward text color and the vote card background.
            int color = OfferwallUtils.getInfoCode(userInfo);
            if (vote != null) {
                vote.setCardBackgroundColor(color);
            }
            // For this user type, when the detail view is on and the item's reward type is 1, an
            // install-check label replaces the amount and the icon step is skipped.
            if (OfferwallUtils.isTypeAtMostOne(userInfo) && userInfo.getViewInfo().isAdDetail()
                    && item.getDetail().getRewardType() == 1) {
                setReward(color, context.getString(R.string.eltetec_offerwall_install_check));
                return;
            }
            // The icon is set per app group; groups not listed here leave the icon as the layout
            // defines it.
            if (rewardIcon != null) {
                if (AdNetworkChecker.isAppGroup911151(context)) {
                    rewardIcon.setVisibility(View.VISIBLE);
                    rewardIcon.setImageDrawable(ContextCompat.getDrawable(context,
                            R.drawable.ic_eltetec_reward_finnq));
                } else if (AdNetworkChecker.isAppGroup911847(context)) {
                    rewardIcon.setVisibility(View.VISIBLE);
                    rewardIcon.setImageDrawable(ContextCompat.getDrawable(context,
                            R.drawable.ic_eltetec_reward_daily_funding));
                } else if (AdNetworkChecker.isAppGroup911608(context)) {
                    rewardIcon.setVisibility(View.GONE);
                }
            }
            // The remaining branches pick the reward text per app group, and the first match wins.
            // bindEventReward and bindPlusPoint read the amounts themselves.
            int amount = item.getReview().getPointAmount();
            if (AdNetworkChecker.isAppGroup910676(context) && isEventRewardType) {
                bindEventReward(item, color);
                return;
            }
            if (AdNetworkChecker.isAppGroup911585(context)) {
                bindPlusPoint(item);
                return;
            }
            if (AdNetworkChecker.isAppGroup912021(context)) {
                setReward(ContextCompat.getColor(context, R.color.eltetec_black),
                        OfferwallUtils.formatNumberWithUnit(amount, userInfo));
                return;
            }
            if (AdNetworkChecker.isAppGroup911608(context)) {
                setReward(ContextCompat.getColor(context, R.color.eltetec_offerwall_kb_point_color),
                        OfferwallUtils.formatPlusLabel(context, amount, userInfo));
                return;
            }
            // Default case: the point-with-unit format when isTypeAtMostOne holds for the user,
            // otherwise the plus-text format.
            setReward(color, OfferwallUtils.isTypeAtMostOne(userInfo) ? OfferwallUtils.formatPointWithUnit(amount, userInfo)
                    : OfferwallUtils.formatPlusText(context, amount, userInfo));
        }

        public void bindEventReward(OfferItem item, int color) {
            // In event state, reward shows subAmount and eventReward shows pointAmount with a
            // strike-through; otherwise reward shows pointAmount alone.
            if (userInfo.getPublisher().isEventState()) {
                reward.setText(OfferwallUtils.formatPlusText(context, item.getReview().getSubAmount(), userInfo));
                if (eventReward != null) {
                    // eventReward takes reward's paint flags plus strike-through, not its own
                    // flags.
                    eventReward.setPaintFlags(reward.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    eventReward.setText(context.getString(R.string.eltetec_offerwall_fanplus_event_reward,
                            OfferwallUtils.formatPointWithUnit(item.getReview().getPointAmount(), userInfo)));
                }
            } else {
                reward.setText(OfferwallUtils.formatPointWithUnit(item.getReview().getPointAmount(), userInfo));
            }
            // The color is applied in both branches, after the text.
            reward.setTextColor(color);
        }

        public void setReward(int color, String text) {
            reward.setTextColor(color);
            reward.setText(text);
        }

        public void bindPlusPoint(OfferItem item) {
            // Sets no color, so the reward keeps the color from its layout.
            reward.setText(OfferwallUtils.formatPlusText(context, item.getReview().getPointAmount(), userInfo));
        }
    }

    /**
     * sortContainer and sortText are used without null checks, so a custom sort view must contain
     * both ids; coin is optional.
     */
    public class SortHeaderHolder extends RecyclerView.ViewHolder {

        CardView sortContainer;
        AppCompatTextView sortText;
        AppCompatTextView coin;

        public SortHeaderHolder(@NonNull View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        public void bindViews(View view) {
            sortContainer = view.findViewById(R.id.eltetec_sort_container);
            sortText = view.findViewById(R.id.eltetec_sort_text);
            coin = view.findViewById(R.id.eltetec_coin);
        }

        public void bindText() {
            // For app group 911608 the sort control is hidden, though bindClick still attaches its
            // listener.
            if (AdNetworkChecker.isAppGroup911608(context)) {
                sortContainer.setVisibility(View.GONE);
            }
            // The sort text is tinted with the info code only when that code is nonzero and the
            // app is outside groups 911585 and 911088.
            if (OfferwallUtils.getInfoCode(userInfo) != 0 && !AdNetworkChecker.isAppGroup911585(context) &&
                    !AdNetworkChecker.isAppGroup911088(context) && !isSimpleHeader) {
                sortText.setTextColor(OfferwallUtils.getInfoCode(userInfo));
            }
            if (coin != null) {
                coin.setText(OfferwallUtils.getPointLabel(context, userInfo));
            }
        }

        public void bind() {
            bindText();
            bindClick();
        }

        public void bindClick() {
            // With no provider, or in simple-header mode, no sort listener is attached.
            if (customViewProvider == null || isSimpleHeader) {
                return;
            }
            sortContainer.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View v) {
                    // The sort label is passed in so the provider can change its text.
                    customViewProvider.onSortClicked(sortText);
                }
            });
        }
    }
}
