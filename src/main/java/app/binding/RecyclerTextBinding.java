/*
 * Inflates a layout under a parent without attaching it, checks that it holds a RecyclerView and
 * the txt_badge_subtitle text view, and wraps them with the root linear layout.
 */
package app.binding;

import com.solsaza.zzamtoon_n.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import views.ViewFinder;

public final class RecyclerTextBinding {
    public final LinearLayout root;
    public final RecyclerView recyclerView;
    public final TextView textView;

    public RecyclerTextBinding(LinearLayout linearLayout, RecyclerView recyclerView, TextView textView) {
        this.root = linearLayout;
        this.recyclerView = recyclerView;
        this.textView = textView;
    }

    public static RecyclerTextBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // The layout and the RecyclerView are given as raw resource numbers. The same number is
        // used for the lookup and for missingId, so an error still names the view.
        View inflate = layoutInflater.inflate(2131558644, viewGroup, false);
        int missingId = 2131363092;
        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(2131363092, inflate);
        if (recyclerView != null) {
            missingId = R.id.txt_badge_subtitle;
            TextView textView = (TextView) ViewFinder.findChildViewById(R.id.txt_badge_subtitle, inflate);
            if (textView != null) {
                return new RecyclerTextBinding((LinearLayout) inflate, recyclerView, textView);
            }
        }
        // Thrown if either lookup returns null; getResourceName resolves missingId, which is
        // either the raw number or txt_badge_subtitle.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }
}
