/*
 * Pairs a ProgressBar with a TextView label, both supplied by the caller with no checks.
 */
package app.binding;

import android.widget.ProgressBar;
import android.widget.TextView;

public final class ProgressLabelBinding {

    public final TextView label;

    public final ProgressBar progress;

    public ProgressLabelBinding(
            ProgressBar progress,
            TextView label
    ) {
        this.progress = progress;
        this.label = label;
    }

}
