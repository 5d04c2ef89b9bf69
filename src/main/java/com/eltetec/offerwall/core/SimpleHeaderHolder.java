/*
 * Binds the offerwall list header: a check-in card, a paged image-banner carousel with a position
 * indicator, and a paged text-banner strip, all fed from lists and a CheckInInfo fixed at
 * construction. The constructor looks up the child views; bindContent (directly or via refresh)
 * then sets visibility and text and creates each pager's adapter once. A main-looper TimerHandler
 * drives auto-scroll: its tick advances both pagers, and the page-change callback of the pager
 * chosen by autoScroll queues the next delayed message. Clicks on banners, extras and the check-in
 * button go to the CustomViewProvider when one was given.
 */
package com.eltetec.offerwall.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.eltetec.offerwall.R;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public class SimpleHeaderHolder extends RecyclerView.ViewHolder {

    private static final String TAG = "t2";
    private final Context context;
    private final CustomViewProvider provider;
    private final ArrayList<OfferExtra> banners;
    private final ArrayList<BannerItem2> textItems;
    private final CheckInInfo checkInInfo;
    /**
     * Decides which pager's page changes restart the timer; set once in the constructor.
     */
    private boolean autoScroll = false;
    private final ImageLoader imageLoader;
    private CardView eventButton;
    private RelativeLayout eventContainer;
    private AppCompatTextView eventTitle;
    private AppCompatTextView eventButtonText;
    private AppCompatImageView eventIcon;
    private FrameLayout bannerImageContainer;
    private ViewPager2 viewPager;
    private AppCompatTextView indicatorText;
    private LinearLayoutCompat bannerContainer;
    private ViewPager2 textViewPager;
    private BannerAdapter3 bannerAdapter;
    private BannerAdapter textAdapter;
    private final TimerHandler timerHandler;
    /**
     * Shared by both banner adapters. Each click re-reads the provider and is dropped when none
     * was passed in.
     */
    private final ResultListener listener = new ResultListener() {
        @Override
        public void onResult(OfferExtra item) {
            if (getProvider(SimpleHeaderHolder.this) != null)
                getProvider(SimpleHeaderHolder.this).onExtraClicked(item);
        }

        @Override
        public void onResult(BannerItem2 item) {
            if (getProvider(SimpleHeaderHolder.this) != null)
                getProvider(SimpleHeaderHolder.this).onBannerClicked(item);
        }
    };
    /**
     * Handed out through getTimerListener. Its onConfirm clears the pending auto-scroll message,
     * which stops the cycle until a page change schedules it again.
     */
    private final EndlessBannerTimer timerListener = new EndlessBannerTimer() {

        @Override
        public void onConfirm() {
            cancelAutoScroll(SimpleHeaderHolder.this);
        }
    };

    public SimpleHeaderHolder(View itemView,
                              ArrayList<OfferExtra> banners,
                              ArrayList<BannerItem2> textItems,
                              CheckInInfo checkInInfo,
                              CustomViewProvider provider) {
        super(itemView);
        this.context = itemView.getContext();
        this.provider = provider;
        this.banners = banners;
        this.textItems = textItems;
        this.checkInInfo = checkInInfo;
        this.imageLoader = new ImageLoader(context);

        // True when there are at least as many image banners as text banners, a null list counting
        // as 0. For example, 3 banners and 2 text items give true, so only the image pager
        // reschedules the timer. With 1 banner and 4 text items it is false, and the text pager
        // reschedules instead.
        autoScroll = (banners != null ? banners.size() : 0) >= (textItems != null ? textItems.size() : 0);
        /* ----------------------------------------------------------------
         * Handler 생성
         * ---------------------------------------------------------------- */
        timerHandler = new TimerHandler(Looper.getMainLooper(), new TimerCallback() {
            @Override
            public void onTick() {
                // Each tick moves both pagers one page forward. A page change fires
                // onPageSelected, and that callback is where the next message is queued, so the
                // tick itself never repeats.
                if (getBannerViewPager(SimpleHeaderHolder.this).getCurrentItem() + 1 <
                        Integer.MAX_VALUE) {
                    getBannerViewPager(SimpleHeaderHolder.this).setCurrentItem(
                            getBannerViewPager(SimpleHeaderHolder.this).getCurrentItem() + 1);
                }

                if (getTextViewPager(SimpleHeaderHolder.this).getCurrentItem() + 1 <
                        Integer.MAX_VALUE) {
                    getTextViewPager(SimpleHeaderHolder.this).setCurrentItem(
                            getTextViewPager(SimpleHeaderHolder.this).getCurrentItem() + 1);
                }
            }
        });

        // Runs last, so the view fields are set before refresh or bindContent read them.
        bindViews(itemView);
    }


    /**
     * These static accessors let the anonymous listeners and callbacks reach this holder's fields
     * through SimpleHeaderHolder.this.
     */
    public static ViewPager2 getBannerViewPager(SimpleHeaderHolder holder) {
        return holder.viewPager;
    }

    public static ViewPager2 getTextViewPager(SimpleHeaderHolder holder) {
        return holder.textViewPager;
    }

    public static ArrayList getBanners(SimpleHeaderHolder holder) {
        return holder.banners;
    }

    public static Context getContext(SimpleHeaderHolder holder) {
        return holder.context;
    }

    public static AppCompatTextView getIndicatorText(SimpleHeaderHolder holder) {
        return holder.indicatorText;
    }

    public static boolean isAutoScroll(SimpleHeaderHolder holder) {
        return holder.autoScroll;
    }

    // 2024 is the auto-scroll message id
    private void scheduleAutoScroll() {
        // Clearing first leaves a single pending message. Two swipes within 3000 ms give one tick,
        // timed from the last swipe.
        cancelAutoScroll();
        if (timerHandler != null) {
            timerHandler.sendEmptyMessageDelayed(2024, 3000);
        }
    }


    public static void scheduleAutoScroll(SimpleHeaderHolder holder) {
        holder.scheduleAutoScroll();
    }

    private void cancelAutoScroll() {
        if (timerHandler != null) {
            timerHandler.removeMessages(2024);
        }
    }

    /**
     * 헤더의 하위 뷰들을 찾아서 보관
     */
    public void bindViews(View v){
        // Each view is looked up once. bindContent uses the event button, title and button text,
        // the banner container, viewPager, indicatorText, bannerContainer and textViewPager
        // without null checks, so the layout must contain those ids.
        eventButton = v.findViewById(R.id.eltetec_event_button);
        eventContainer = v.findViewById(R.id.eltetec_event_container);
        eventTitle = v.findViewById(R.id.eltetec_event_title);
        eventButtonText = v.findViewById(R.id.eltetec_event_button_text);
        eventIcon = v.findViewById(R.id.eltetec_event_icon);
        bannerImageContainer = v.findViewById(R.id.eltetec_image_banner_container);
        viewPager = v.findViewById(R.id.eltetec_viewpager);
        indicatorText = v.findViewById(R.id.eltetec_image_indicator);
        bannerContainer = v.findViewById(R.id.eltetec_banner_container);
        textViewPager = v.findViewById(R.id.eltetec_viewpager_text);
    }

    public void setClickListener(){
        if (provider != null) {
            // Set only when a provider exists. Each refresh installs a new debounced listener,
            // replacing the one already on the button.
            eventButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View v) {
                    getProvider(SimpleHeaderHolder.this).onCheckInClicked(getCheckInInfo(SimpleHeaderHolder.this));
                }
            });
        }
    }

    public EndlessBannerTimer getTimerListener() {
        return timerListener;
    }

    public void bindContent() {
        // A missing CheckInInfo or a status of 0 hides the whole check-in card; any other status
        // shows it and fills it in.
        if (checkInInfo != null && checkInInfo.getStatus() != 0){
            eventButton.setVisibility(View.VISIBLE);
            // 백그라운드 갱신사항
            Drawable drawable = ContextCompat.getDrawable(context,
                    R.drawable.bg_eltetec_check_in_border);
            // The border drawable is applied only when the info asks for a border; otherwise the
            // container keeps its current background.
            if (drawable != null) {
                // 배경 - 출석부분 내부 영역
                if (eventContainer != null && checkInInfo.isBackgroundBorder()) {
                    eventContainer.setBackground(drawable);
                }
            }

            // 아이콘 부분 변경점
            if (eventIcon != null) {
                // The icon is replaced only when OfferwallUtils.isHttpUrl accepts the string;
                // otherwise the icon view keeps what it already shows.
                if (imageLoader!= null &&
                        OfferwallUtils.isHttpUrl(checkInInfo.getIcon())){
                    imageLoader.loadInto(checkInInfo.getIcon(), eventIcon);
                }
            }


            // 컨텐츠 부분 변경점
            eventTitle.setText(
                    checkInInfo.getTitle()
            );

            eventButtonText.setText(
                    checkInInfo.getButton()
            );
        }else{
            eventButton.setVisibility(View.GONE);
        }

        if (banners == null || banners.isEmpty()) {
            bannerImageContainer.setVisibility(View.GONE);
        } else {
            bannerImageContainer.setVisibility(View.VISIBLE);
            // One banner needs no indicator. With more, it starts at 1 of the list size, e.g. "1"
            // and "3" for three banners.
            if (banners.size() == 1) {
                indicatorText.setVisibility(View.GONE);
            } else {
                indicatorText.setVisibility(View.VISIBLE);
                indicatorText.setText(context.getString(
                        R.string.eltetec_offerwall_banner_indicator,
                        "1",
                        String.valueOf(banners.size())));
            }

            // The layout height, adapter, page callback and first auto-scroll are set up only
            // once. Later bindContent calls redo only visibility and text.
            if (bannerAdapter == null) {
                viewPager.getLayoutParams().height =
                        OfferwallUtils.getHalfWidthMinusPadding(context, 32);
                bannerAdapter = new BannerAdapter3(context, banners, listener);
                viewPager.setAdapter(bannerAdapter);
                viewPager.setCurrentItem(0);
                viewPager.setOffscreenPageLimit(1);
                viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                        // The position is taken modulo the banner count, so with 3 banners page 4
                        // shows "2" of "3".
                        getIndicatorText(SimpleHeaderHolder.this).setText
                                (getContext(SimpleHeaderHolder.this).getString(R.string.eltetec_offerwall_banner_indicator,
                                        String.valueOf((position % getBanners(SimpleHeaderHolder.this).size()) + 1),
                                        String.valueOf(getBanners(SimpleHeaderHolder.this).size())));
                        // When autoScroll is true, the image pager restarts the 3000 ms timer on
                        // every page change, whether the change came from a tick or from a swipe.
                        if (isAutoScroll(SimpleHeaderHolder.this)) {
                            // 사용자가 스와이프했을 때도 타이머를 리셋
                            // 단, 현재 위치가 루프의 끝에 있다면 타이머를 돌리지 않음
                            if (position < Integer.MAX_VALUE) {
                                scheduleAutoScroll(SimpleHeaderHolder.this);
                            }
                        }
                    }
                });
                // Starts the first cycle. With no image banners this branch is skipped, and
                // nothing is queued here.
                scheduleAutoScroll();
            }
        }
        if (textItems == null || textItems.isEmpty()) {
            bannerContainer.setVisibility(View.GONE);
        } else {
            bannerContainer.setVisibility(View.VISIBLE);
            if (textAdapter == null) {
                // Created once, like the image adapter, and given the same click listener.
                textAdapter = new BannerAdapter(context, textItems, listener);
                textViewPager.setAdapter(textAdapter);
                textViewPager.setCurrentItem(0);
                textViewPager.setOffscreenPageLimit(1);
                textViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                        // This is the mirror of the image pager: the text pager reschedules only
                        // when autoScroll is false. When both strips are shown, only one of them
                        // keeps the cycle going.
                        if (!isAutoScroll(SimpleHeaderHolder.this)) {
                            // 사용자가 스와이프했을 때도 타이머를 리셋
                            // 단, 현재 위치가 루프의 끝에 있다면 타이머를 돌리지 않음
                            if (position < Integer.MAX_VALUE) {
                                scheduleAutoScroll(SimpleHeaderHolder.this);
                            }
                        }
                    }
                });

            }
        }
    }

    /**
     * Rebinds content and then click handling. Existing adapters stay in place, so calling this
     * again does not replace the pagers' adapters.
     */
    public void refresh(){
        bindContent();
        setClickListener();
    }

    /**
     * Used by timerListener to stop auto-scroll from outside the holder.
     */
    public static void cancelAutoScroll(SimpleHeaderHolder holder) {
        holder.cancelAutoScroll();
    }

    public static CheckInInfo getCheckInInfo(SimpleHeaderHolder holder) {
        return holder.checkInInfo;
    }

    /**
     * May return null; every caller in this class either checks for null first or runs only when a
     * provider was set.
     */
    public static CustomViewProvider getProvider(SimpleHeaderHolder holder) {
        return holder.provider;
    }
}
