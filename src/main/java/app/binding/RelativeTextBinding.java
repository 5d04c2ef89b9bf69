package app.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * RelativeLayout 기반 레이아웃 루트 바인딩.
 * 내부에는 하나의 TextView(titleText)만 포함.
 */
public final class RelativeTextBinding {

    public final RelativeLayout root;
    public final TextView titleText;

    /**
     * Both arguments are stored as given, with no null checks.
     */
    public RelativeTextBinding(
        RelativeLayout root,
        TextView titleText
    ) {
        this.root = root;
        this.titleText = titleText;
    }

}
