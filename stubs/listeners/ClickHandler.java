// Stand-in for the data-binding generated callback OnClickListener (renamed): forwards a click with its source id.
package listeners;

import android.view.View;

public final class ClickHandler implements View.OnClickListener {
    private final OnClickCallbackListener listener;
    private final int sourceId;

    public ClickHandler(OnClickCallbackListener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        // Drops the view, which the generated callback passes on.
        listener.onClick(sourceId);
    }

    public interface OnClickCallbackListener {
        void onClick(int sourceId);
    }
}
