/*
 * Immutable holder for a ConstraintLayout-rooted item with a bordered image and two text views; it
 * only stores references it is given.
 */
package app.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solsaza.zzamtoon_n.view.common.ImageViewBorder;

/**
 * ConstraintLayout을 포함하며, 테두리 ImageView와 텍스트 뷰들을 포함하는 레이아웃 바인딩.
 */
public final class ConstraintImageBorderBinding {

    public final ConstraintLayout root;
    public final ImageViewBorder imageBorder;
    public final TextView titleText;
    public final TextView subtitleText;

    /**
     * The root field is taken from the fourth argument, root, not from layout. Callers must pass
     * the intended root in that position.
     */
    public ConstraintImageBorderBinding(
        TextView titleText,
        TextView subtitleText,
        ConstraintLayout layout,
        ConstraintLayout root,
        ImageViewBorder imageBorder
    ) {
        this.root = root;
        this.imageBorder = imageBorder;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

}
