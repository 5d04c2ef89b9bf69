package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solsaza.zzamtoon_n.R;

/**
 * RelativeLayout 기반 레이아웃 홀더.
 * RelativeLayout 컨테이너와 하나의 ImageView를 보관함.
 */
public final class RelativeImageBinding {

    /**
     * Both fields are final and set only from the first two constructor arguments.
     */
    public final RelativeLayout container;
    public final ImageView imageView;

    /**
     * The third argument, root, is accepted but never stored.
     */
    public RelativeImageBinding(
        RelativeLayout container,
        ImageView imageView,
        RelativeLayout root
    ) {
        this.container = container;
        this.imageView = imageView;
    }

    /** Binds layout view_relative_image (one cut image filling its container). */
    public static RelativeImageBinding bind(View view) {
        RelativeLayout container = (RelativeLayout) view;
        return new RelativeImageBinding(container, view.findViewById(R.id.image), container);
    }
}
