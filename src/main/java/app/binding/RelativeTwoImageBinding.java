package app.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * RelativeLayout 루트 바인딩 객체로, 두 개의 ImageView를 받음.
 * 두 번째 ImageView만 필드로 보관됨.
 */
public final class RelativeTwoImageBinding {

    /**
     * Only the container and the last ImageView are kept.
     */
    public final RelativeLayout container;
    public final ImageView imageView;

    /**
     * firstImageView is accepted but discarded, so argument order decides which image is exposed.
     */
    public RelativeTwoImageBinding(
        RelativeLayout container,
        ImageView firstImageView,
        ImageView imageView
    ) {
        this.container = container;
        this.imageView = imageView;
    }

}
