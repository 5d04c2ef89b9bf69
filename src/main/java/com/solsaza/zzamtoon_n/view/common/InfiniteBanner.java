/*
 * Shows a list of banners as an endlessly looping, self-advancing ViewPager. setBanner installs an
 * adapter whose page count is the list size plus two. Page 0 repeats the last banner and the final
 * page repeats the first, so when a swipe or auto-advance settles on either edge, the page
 * listener jumps silently to the matching real page. A Handler reposts a Runnable every INTERVAL
 * milliseconds to move one page forward, and the attach, detach and page-selection callbacks stop
 * and restart that timer. Banner clicks from each page fragment are passed on to the registered
 * IListenerClickBanner.
 */
package com.solsaza.zzamtoon_n.view.common;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Handler;
import android.os.Parcelable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solsaza.zzamtoon_n.R;
import com.solsaza.zzamtoon_n.network.vo.MainBanner;
import com.solsaza.zzamtoon_n.network.vo.ResWebtoon;
import com.solsaza.zzamtoon_n.view.main.home.HomeMainBannerFragment;
import com.solsaza.zzamtoon_n.view.main.home.IClickedWebtoonListener;

import java.util.ArrayList;

public class InfiniteBanner extends RelativeLayout {
    /**
     * Auto-advance delay in milliseconds, used for every postDelayed of mMoveNext.
     */
    private static final int INTERVAL = 3000;

    private Context mContext;
    @BindView(R.id.viewpager_banner)
    ViewPager mViewpager;
    private FragmentManager mFm;
    private BannerAdapter mBannerAdapter;
    private ArrayList<MainBanner> mBannerList;
    /**
     * Adapter page index, not list index. It starts at 1, the page that shows the first banner,
     * and is kept in step with the pager by onPageSelected and the edge jumps.
     */
    private int mCurrentBannerPosition = 1;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the view.
     */
    private Handler mBannerMoveHandler = new Handler();
    private Runnable mMoveNext = new Runnable() {
        @Override
        public void run() {
            // Steps one page forward, wrapping from the last page (getCount() - 1) to 0; with 3
            // banners the pages run 1, 2, 3, 4, and 4 wraps to 0.
            mCurrentBannerPosition = (mCurrentBannerPosition == (mBannerAdapter.getCount() - 1)) ? 0 : mCurrentBannerPosition+1;
            // Wrapping back to page 0 is done without animation; every other move is smooth.
            if(mCurrentBannerPosition == 0)
                mViewpager.setCurrentItem(mCurrentBannerPosition, false);
            else
                mViewpager.setCurrentItem(mCurrentBannerPosition, true);
            // Reposts itself, so the timer keeps running until removeCallbacks stops it.
            mBannerMoveHandler.postDelayed(mMoveNext, INTERVAL);
        }
    };
    private IListenerClickBanner mBannerClickListener;

    public InfiniteBanner(Context context) {
        super(context);
        initView(context);
    }

    public InfiniteBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public InfiniteBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    @TargetApi(21)
    public InfiniteBanner(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context){
        mContext = context;
        // Because attachToRoot is true, the layout becomes this view's children and the returned
        // view is this view itself, which ButterKnife then binds into mViewpager.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_infinite_banner, this, true);
        ButterKnife.bind(this, view);

        mViewpager.setOverScrollMode(ViewPager.OVER_SCROLL_NEVER);
    }

    public void setOnBannerClickListener(IListenerClickBanner listener){
        mBannerClickListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(mBannerList != null && mBannerList.size() > 1){
            // Removing first leaves only one pending callback if one was already posted, for
            // example by setBanner before the view was attached.
            mBannerMoveHandler.removeCallbacks(mMoveNext);
            mBannerMoveHandler.postDelayed(mMoveNext, INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops auto-advance while the view is off-screen, so the Runnable does not keep firing
        // for a detached view.
        mBannerMoveHandler.removeCallbacks(mMoveNext);
        super.onDetachedFromWindow();
    }

    /**
     * Needs a non-null list. A list with one banner still gets its two wrap pages but no
     * auto-advance.
     */
    public void setBanner(ArrayList<MainBanner> banners, FragmentManager fm){
        mBannerList = banners;
        mFm = fm;

        mBannerAdapter = new BannerAdapter(mFm);
        mViewpager.setAdapter(mBannerAdapter);
        // Shows page mCurrentBannerPosition, which starts at 1, the first real banner, without
        // animation.
        mViewpager.setCurrentItem(mCurrentBannerPosition, false);

        if(mBannerList.size() > 1){
            mBannerMoveHandler.postDelayed(mMoveNext, INTERVAL);
        }

        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Restarting the timer on every selection gives a manual swipe a full INTERVAL
                // before the next automatic move.
                if(mBannerList.size() > 1)
                    mBannerMoveHandler.removeCallbacks(mMoveNext);
                mCurrentBannerPosition = position;
                if(mBannerList.size() > 1)
                    mBannerMoveHandler.postDelayed(mMoveNext, INTERVAL);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Jump from the wrap-around edge pages back to the matching real page
                if(state == ViewPager.SCROLL_STATE_IDLE){
                    // Acting only on idle makes the jump happen after the scroll animation ends.
                    // Page 0 shows the last banner, whose real page is size; page size+1 shows the
                    // first, whose real page is 1. With 3 banners, page 0 jumps to 3 and page 4
                    // jumps to 1.
                    if(mCurrentBannerPosition == 0){
                        mViewpager.setCurrentItem(mBannerList.size(), false );
                        mCurrentBannerPosition = mBannerList.size();
                    }else if(mCurrentBannerPosition == mBannerList.size() + 1){
                        mViewpager.setCurrentItem(1, false );
                        mCurrentBannerPosition = 1;
                    }
                }
            }
        });
    }

    /**
     * Builds page fragments for the padded page range and maps each page back to a list index.
     */
    public class BannerAdapter extends FragmentStatePagerAdapter {
        public BannerAdapter(androidx.fragment.app.FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Shifts the page index to a list index and wraps the two edge pages. With 3 banners,
            // page 0 gives -1 and becomes 2, page 4 gives 3 and becomes 0, and pages 1 to 3 give 0
            // to 2.
            position--;
            if(position < 0)
                position = mBannerList.size()-1;
            else if(position > mBannerList.size()-1)
                position = 0;
            return HomeMainBannerFragment.newInstance(mBannerList.get(position), new IClickedWebtoonListener() {
                @Override
                public void onClickedWebtoon(ResWebtoon webtoon, boolean isPrevious) {
                    // Only the webtoon is passed on; isPrevious is dropped, and clicks are ignored
                    // while no listener is set.
                    if(mBannerClickListener != null){
                        mBannerClickListener.onClickBanner(webtoon);
                    }
                }
            });
        }

        @Override
        public int getCount() {
            // One extra page on each side for the endless scrolling
            return mBannerList.isEmpty() ? 0 : mBannerList.size()+2;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }
    }

    /**
     * Receives the webtoon of a clicked banner page; it is set through setOnBannerClickListener.
     */
    public interface IListenerClickBanner{
        void onClickBanner(ResWebtoon webtoon);
    }

}
