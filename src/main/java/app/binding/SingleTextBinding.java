package app.binding;

import android.widget.TextView;

/**
 * 하나의 TextView만 보관하는 레이아웃 바인딩.
 */
public final class SingleTextBinding {

    /**
     * This is the only view kept; no root reference is stored.
     */
    public final TextView titleText;

    public SingleTextBinding(TextView titleText) {
        this.titleText = titleText;
    }

}
