/*
 * Holds a ScaleImageView and two TextViews from a LinearLayout-rooted item. The root argument is
 * passed to the constructor, but no field keeps it.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsaza.zzamtoon_n.view.common.ScaleImageView;

/**
 * LinearLayout을 루트로 하는 레이아웃.
 * ScaleImageView와 TextView 두 개를 포함함.
 */
public final class LinearScaleTextBinding {

    public final ScaleImageView scaleImage;
    public final TextView titleText;
    public final TextView subtitleText;

    /**
     * titleText and subtitleText share a type, so argument order alone decides which text view
     * each field holds.
     */
    public LinearScaleTextBinding(
        LinearLayout parent,
        ScaleImageView scaleImage,
        TextView titleText,
        TextView subtitleText
    ) {
        this.scaleImage = scaleImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

}
