package app.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solsaza.zzamtoon_n.view.common.ImageViewBorder;

/**
 * Holds one bordered image item with its two labels under a constraint layout root.
 */
public final class ImageBorderItemBinding {
    public final ConstraintLayout root;
    public final ImageViewBorder borderImage;
    public final TextView firstText;
    public final TextView secondText;

    public ImageBorderItemBinding(ConstraintLayout constraintLayout, ImageViewBorder imageViewBorder, TextView firstText, TextView secondText) {
        this.root = constraintLayout;
        this.borderImage = imageViewBorder;
        this.firstText = firstText;
        this.secondText = secondText;
    }
}
