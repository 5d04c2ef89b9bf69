/*
 * Immutable holder for a CoordinatorLayout screen with a banner image, two radio buttons and a
 * RecyclerView; it only keeps the references passed in.
 */
package app.binding;

import android.widget.RadioButton;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solsaza.zzamtoon_n.view.common.BannerScaleImageView;

/**
 * CoordinatorLayout을 루트로 하는 레이아웃 바인딩.
 * 배너 이미지, 라디오 버튼 두 개, RecyclerView로 구성됨.
 */
public final class CoordinatorBannerRadioBinding {

    public final BannerScaleImageView bannerImage;
    public final RadioButton radioFirst;
    public final RadioButton radioSecond;
    public final RecyclerView recyclerView;

    /**
     * Arguments are positional, and radioFirst and radioSecond share a type, so swapping them
     * compiles but changes which button each field refers to.
     */
    public CoordinatorBannerRadioBinding(
        CoordinatorLayout coordinatorLayout,
        BannerScaleImageView bannerImage,
        RadioButton radioFirst,
        RadioButton radioSecond,
        RecyclerView recyclerView
    ) {
        this.bannerImage = bannerImage;
        this.radioFirst = radioFirst;
        this.radioSecond = radioSecond;
        this.recyclerView = recyclerView;
    }
}
