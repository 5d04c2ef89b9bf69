/*
 * Immutable holder for a RelativeLayout container and the single ImageView placed in it, stored as
 * passed.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * RelativeLayout를 루트로 하는 레이아웃.
 * 하나의 ImageView를 포함함.
 */
public final class RelativeImageOverlayBinding {

    public final RelativeLayout container;
    public final ImageView imageView;

    public RelativeImageOverlayBinding(
        RelativeLayout container,
        ImageView imageView
    ) {
        this.container = container;
        this.imageView = imageView;
    }

}
