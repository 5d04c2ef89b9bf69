/*
 * Wraps an already inflated item view whose root is a ConstraintLayout and exposes its bordered
 * image and two text views.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solsaza.zzamtoon_n.R;
import com.solsaza.zzamtoon_n.view.common.ImageViewBorder;

public final class ImageBorderItemBinding {
    public final ConstraintLayout rootLayout;
    public final ImageViewBorder imageBorder;
    public final TextView titleText;
    public final TextView subtitleText;

    public ImageBorderItemBinding(ConstraintLayout constraintLayout, ImageViewBorder imageViewBorder, TextView firstText, TextView secondText) {
        this.rootLayout = constraintLayout;
        this.imageBorder = imageViewBorder;
        this.titleText = firstText;
        this.subtitleText = secondText;
    }

    /**
     * Casts v to ConstraintLayout, so v must be the item's root view. The child lookups use
     * findViewById and are not checked, so a missing child leaves its field null instead of
     * throwing here.
     */
    public static ImageBorderItemBinding bind(View v) {
        return new ImageBorderItemBinding((ConstraintLayout) v, v.findViewById(R.id.image_border), v.findViewById(R.id.title_text), v.findViewById(R.id.subtitle_text));
    }
}
