/*
 * Shows one main banner as a fragment, with its image, title, genre and summary, and reports a tap
 * on it to a click listener. newInstance puts the banner in the fragment's arguments and stores
 * the listener. onCreateView binds the views, reads the banner back and fills them.
 */
package com.solsaza.zzamtoon_n.view.main.home;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.solsaza.zzamtoon_n.R;
import com.solsaza.zzamtoon_n.network.vo.MainBanner;
import com.solsaza.zzamtoon_n.view.base.BaseFragment;

public class HomeMainBannerFragment extends BaseFragment {

    @BindView(R.id.layout_main_banner_root)
    RelativeLayout mLayoutMainBannerRoot;

    @BindView(R.id.image_main_banner)
    ImageView mMainBannerImage;

    @BindView(R.id.txt_main_banner_title)
    TextView mMainBannertitle;

    @BindView(R.id.txt_main_banner_genre)
    TextView mMainBannerGenre;

    @BindView(R.id.txt_main_banner_desc)
    TextView mMainBannerDesc;

    private MainBanner mMainBanner;
    /**
     * Static, so every instance shares it: each newInstance call replaces the listener that all
     * existing banner fragments report to.
     */
    private static IClickedWebtoonListener mClickedListener;
    private static final String EXTRA_MAIN_BANNER = "extra_main_banner";

    /**
     * The banner goes into the arguments Bundle as a Parcelable so it can be read again if the
     * system recreates the fragment. The listener is not saved there.
     */
    public static HomeMainBannerFragment newInstance(MainBanner mainBanner, IClickedWebtoonListener clickedWebtoonListener) {
        mClickedListener = clickedWebtoonListener;

        HomeMainBannerFragment fragment = new HomeMainBannerFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_MAIN_BANNER, mainBanner);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_main_banner, container, false);
        ButterKnife.bind(this, view);

        // Arguments are read without a null check, so the fragment must come from newInstance.
        // Views are bound first because initView writes to them.
        mMainBanner = getArguments().getParcelable(EXTRA_MAIN_BANNER);

        initView();

        return view;
    }

    private void initView(){
        // Glide.with(this) ties the image request to this fragment's lifecycle, and a placeholder
        // shows until the image arrives.
        Glide.with(this)
                .load(mMainBanner.getImg_path())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.img_placeholder_main_top)
                .into(mMainBannerImage);

        mMainBannertitle.setText(mMainBanner.getTitle());
        mMainBannerGenre.setText(mMainBanner.getGenre());
        mMainBannerDesc.setText(mMainBanner.getSummary());
    }


    @OnClick(R.id.layout_main_banner_root)
    public void onClickMainBanner() {
        // Ignored if no listener has been set on the class yet.
        if (mClickedListener != null) {
            mClickedListener.onClickedWebtoon(mMainBanner, false);
        }
    }
}
