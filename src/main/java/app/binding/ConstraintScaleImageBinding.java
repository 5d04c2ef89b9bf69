/*
 * Immutable holder pairing a ConstraintLayout root with its ScaleImageView; it performs no lookup
 * or inflation of its own.
 */
package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solsaza.zzamtoon_n.view.common.ScaleImageView;

/**
 * ConstraintLayout을 루트로 하는 레이아웃.
 * ScaleImageView를 포함함.
 */
public final class ConstraintScaleImageBinding {

    public final ConstraintLayout root;
    public final ScaleImageView scaleImage;

    public ConstraintScaleImageBinding(
        ConstraintLayout root,
        ScaleImageView scaleImage
    ) {
        this.root = root;
        this.scaleImage = scaleImage;
    }

}
