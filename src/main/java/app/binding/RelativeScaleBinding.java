/*
 * Immutable holder for a RelativeLayout root with a ScaleImageView and a nested RelativeLayout,
 * both kept as given.
 */
package app.binding;

import android.widget.RelativeLayout;

import com.solsaza.zzamtoon_n.view.common.ScaleImageView;

/**
 * RelativeLayout 기반 루트 레이아웃.
 * 내부에 ScaleImageView와 서브 RelativeLayout이 포함됨.
 */
public final class RelativeScaleBinding {

    public final RelativeLayout root;
    public final ScaleImageView scaleImage;
    /**
     * Shares RelativeLayout's type with root, so the constructor's argument order decides which is
     * which.
     */
    public final RelativeLayout trailingLayout;

    public RelativeScaleBinding(
        RelativeLayout root,
        ScaleImageView scaleImage,
        RelativeLayout trailingLayout
    ) {
        this.root = root;
        this.scaleImage = scaleImage;
        this.trailingLayout = trailingLayout;
    }

}
