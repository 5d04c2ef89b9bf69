/*
 * Loads the comics list for genre 0 once the host activity exists, and again on refresh. On
 * success it stores the list in mComicsWhole, installs a fresh pager adapter, and sets up the
 * floating banner from the same response. The adapter reports one page, so the pager only ever
 * builds the genre-0 ComicsRecyclerViewFragment with mComicsWhole. A progress indicator is shown
 * before each request and hidden on success, error and failure alike. Tapping a banner asks the
 * hosting MainActivity_Real to switch fragments.
 */
package com.solsaza.zzamtoon_n.view.main.toon;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solsaza.zzamtoon_n.R;
import com.solsaza.zzamtoon_n.common.LogUtil;
import com.solsaza.zzamtoon_n.external.main.MainActivity_Real;
import com.solsaza.zzamtoon_n.network.ApiService;
import com.solsaza.zzamtoon_n.network.RetrofitBuilderSolsaza;
import com.solsaza.zzamtoon_n.network.vo.Comics;
import com.solsaza.zzamtoon_n.network.vo.MainBanner;
import com.solsaza.zzamtoon_n.network.vo.Popup;
import com.solsaza.zzamtoon_n.network.vo.ResComics;
import com.solsaza.zzamtoon_n.network.vo.ResGenre;
import com.solsaza.zzamtoon_n.view.base.BaseFragment;
import com.solsaza.zzamtoon_n.view.common.FloatingBanner;
import ui.tag.FloatingBannerListener;
import com.solsaza.zzamtoon_n.view.common.IListenerGenreTabClicked;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ComicsFragment extends BaseFragment implements IListenerGenreTabClicked {

    private ComicsTabLayoutAdapter mTabAdapter;
    private Context mContext;

    private static final int MAX_ROW = 2;

    private static final int TAB_MAX_IN_ROW = 6;

    private ArrayList<ResGenre> mGenres = new ArrayList<>();
    /**
     * Shared between the response callback, which refills it, and the pager adapter, which passes
     * it to page 0.
     */
    private ArrayList<Comics> mComicsWhole = new ArrayList<>();

    private ArrayList<MainBanner> mBannerData = new ArrayList<>();
    private ArrayList<ResGenre> tabArray;


    @BindView(R.id.layout_floating)
    FloatingBanner mFloating;
    @BindView(R.id.comics_viewpager)
    ViewPager mViewPager;


    public static ComicsFragment newInstance() {
        ComicsFragment f = new ComicsFragment();
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_comics, container, false);
        ButterKnife.bind(this, v);
        initView();

        return v;
    }

    /**
     * The request starts here rather than in onCreate so that mViewPager and mFloating are already
     * bound when the callback uses them.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtil.e("### onActivityCreated");

        requestComics(0);
    }


    private void initView() {


    }


    /**
     * Every call shows the progress indicator first, and each callback path hides it exactly once.
     */
    private void requestComics(int genre) {

        showProgress();

        ApiService api = RetrofitBuilderSolsaza.getInstance(mContext).getApiService();
        Call<ResComics> comics = api.requestComics(genre);
        comics.enqueue(new Callback<ResComics>() {
            @Override
            public void onResponse(Call<ResComics> call, Response<ResComics> response) {
                LogUtil.d("requestComics :: onResponse");
                // Success needs both a body and result code "0"; otherwise the server's message is
                // shown, or the network message when there is no body.
                if (response.body() != null && response.body().getResultCode().equals("0")) {


                    ResComics cm = response.body();
                    // Clearing before addAll keeps a refresh from appending a second copy of the
                    // list.
                    mComicsWhole.clear();
                    mComicsWhole.addAll(cm.getData());
                    setTabDataList();


                    setFloatingBanner(response.body().getFloating());

                } else {
                    String msg = response.body() != null ? response.body().getResultMsg() : mContext.getString(R.string.pop_msg_err_network);
                    LogUtil.e("### requestComics :: ERR :: " + msg);
                    showDialog(2, msg, new IListenerDialog() {
                        @Override
                        public void onClickedOk() {
                        }
                        @Override
                        public void onClickedCancel() {
                        }
                    });
                }

                hideProgress();
            }
            @Override
            public void onFailure(Call<ResComics> call, Throwable t) {

                hideProgress();
                showDialog(2, mContext.getString(R.string.pop_msg_err_network), new IListenerDialog() {
                    @Override
                    public void onClickedOk() {
                    }
                    @Override
                    public void onClickedCancel() {
                    }
                });

                if (t != null) {
                    t.printStackTrace();
                    LogUtil.e("requestComics :: onFailure :: ERR :: " + t.getMessage());
                }

            }
        });

    }


    /**
     * A new adapter is set on every successful load, so the pager rebuilds its page from the
     * refilled list.
     */
    private void setTabDataList() {

        // The child fragment manager keeps the pages owned by this fragment rather than by the
        // activity.
        mTabAdapter = new ComicsTabLayoutAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mTabAdapter);


    }



    /**
     * The click handler casts the host activity to MainActivity_Real, so any other host throws
     * ClassCastException on a banner tap.
     */
    private void setFloatingBanner(ArrayList<Popup> floating) {
        mFloating.setFloatingInfo(floating);
        mFloating.setListener(new FloatingBannerListener() {
            @Override
            public void onFloatingShow(boolean hasFloating) {
            }

            @Override
            public void onFloatingClose() {

            }

            @Override
            public void onFloatingClick(Popup popup, String moveType) {
                ((MainActivity_Real)getActivity()).switchFragment(moveType);
            }
        });

    }



    @Override
    public void onTabClicked(int genreIdx) {
        LogUtil.d("onTabClicked :: genreIdx :: " + genreIdx);
    }

    private void setTabSelected(int position) {
        LogUtil.d("setTabSelected :: position :: "+position);

    }

    @Override
    public void refresh() {
        LogUtil.d(":: refresh ::");
        requestComics(0);
    }


    public class ComicsTabLayoutAdapter extends FragmentPagerAdapter {
        int mCurrentPosition = -1;

        public ComicsTabLayoutAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Position 0 gets the list already in memory, and other positions would parse a genre
         * index from mGenres at the same position, where a non-numeric value throws
         * NumberFormatException.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;

            if (position == 0) {

                fragment = ComicsRecyclerViewFragment.newInstance(position, mComicsWhole);
            } else {

                fragment = ComicsRecyclerViewFragment.newInstance(Integer.parseInt(mGenres.get(position).getGenre_idx()));

            }
            return fragment;

        }


        /**
         * One page means getItem is only asked for position 0.
         */
        @Override
        public int getCount() {
            return 1;
        }

    }

}
