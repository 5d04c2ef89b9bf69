package app.binding;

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

    /**
     * Inflates without attaching to the parent; the parent is only used for layout parameters.
     */
    public static RecyclerTextBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(2131558644, viewGroup, false);
        // Set before each lookup so the exception names the first view that was not found.
        int missingId = 2131363092;
        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(2131363092, inflate);
        if (recyclerView != null) {
            missingId = 2131363444;
            TextView textView = (TextView) ViewFinder.findChildViewById(2131363444, inflate);
            if (textView != null) {
                return new RecyclerTextBinding((LinearLayout) inflate, recyclerView, textView);
            }
        }
        // Thrown when any required child is absent, naming the ID recorded in missingId.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }
}
