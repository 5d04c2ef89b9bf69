/*
 * Groups a ConstraintLayout root with a plain ImageView and a ScaleImageView. All three are set
 * once from the constructor and never looked up by this class.
 */
package app.binding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solsaza.zzamtoon_n.view.common.ScaleImageView;

public final class ScaleImageBinding {

    public final ImageView image;

    public final ScaleImageView scaleImage;

    public final ConstraintLayout root;

    public ScaleImageBinding(
            ConstraintLayout root,
            ImageView image,
            ScaleImageView scaleImage
    ) {
        this.root = root;
        this.image = image;
        this.scaleImage = scaleImage;
    }

}
