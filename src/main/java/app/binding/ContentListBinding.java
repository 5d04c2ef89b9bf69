/*
 * Wraps a title, a list-like view and a footer text under a ConstraintLayout root, and bind builds
 * it from an inflated view. bind checks five IDs in order and keeps the one under test in id, so
 * the exception names the first view that is absent.
 */
package app.binding;

import com.solsaza.zzamtoon_n.R;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import views.ViewFinder;

public final class ContentListBinding {

    /**
     * Typed as View so either constructor can fill it: the first stores a RecyclerView here, the
     * second an ImageButton.
     */
    public final View listView;

    /**
     * The second constructor stores an AppCompatButton here, which fits because that class extends
     * TextView.
     */
    public final TextView footerText;

    public final TextView title;

    public final ConstraintLayout root;

    public ContentListBinding(
            TextView title,
            ConstraintLayout root,
            RecyclerView listView,
            TextView footerText
    ) {
        this.title = title;
        this.root = root;
        this.listView = listView;
        this.footerText = footerText;
    }

    /**
     * Takes its parameters in a different order from the first constructor. bind does not use this
     * one.
     */
    public ContentListBinding(
            ConstraintLayout root,
            ImageButton listView,
            AppCompatButton footerText,
            TextView title
    ) {
        this.root = root;
        this.listView = listView;
        this.footerText = footerText;
        this.title = title;
    }

    public static ContentListBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.dialog_title_text;
            TextView badge = (TextView) ViewFinder.findView(R.id.dialog_title_text, rootView);
            if (badge != null) {
                // This ID and the next are checked only for presence. The views found are not
                // stored in any field.
                id = 2131362332;
                if (ViewFinder.findView(2131362332, rootView) != null) {
                    id = 2131362336;
                    if (ViewFinder.findView(2131362336, rootView) != null) {
                        // The root cast comes after the first three lookups, so a root that is not
                        // a ConstraintLayout fails only once those views exist.
                        ConstraintLayout root = (ConstraintLayout) rootView;
                        id = 2131363123;
                        RecyclerView m10GridList = (RecyclerView) ViewFinder.findView(2131363123, rootView);
                        if (m10GridList != null) {
                            id = R.id.dialog_value_text1;
                            TextView title = (TextView) ViewFinder.findView(R.id.dialog_value_text1, rootView);
                            if (title != null) {
                                // Follows the first constructor's order: the local badge
                                // (dialog_title_text) fills title and the local title
                                // (dialog_value_text1) fills footerText.
                                return new ContentListBinding(badge, root, m10GridList, title);
                            }
                            // Explicit exit when only the last lookup fails. Earlier null results
                            // leave the block by falling through the nested ifs, and both paths
                            // reach the same throw.
                            break missingId;
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
