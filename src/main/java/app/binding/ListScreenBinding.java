/*
 * Binds a screen made of a title text, a RecyclerView and a footer text under a ConstraintLayout
 * root. bind follows the same lookup chain as ContentListBinding.bind but takes the list from a
 * different ID, and it returns a type whose list is typed as RecyclerView. The current ID is kept
 * in id before each lookup, so a null result exits the labeled block and the NullPointerException
 * names that view's resource.
 */
package app.binding;

import com.solsaza.zzamtoon_n.R;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import views.ViewFinder;

public final class ListScreenBinding {

    public final TextView footerText;

    public final RecyclerView list;

    public final TextView title;

    public final ConstraintLayout root;

    public ListScreenBinding(
            TextView title,
            ConstraintLayout root,
            RecyclerView list,
            TextView footerText
    ) {
        this.title = title;
        this.root = root;
        this.list = list;
        this.footerText = footerText;
    }

    public static ListScreenBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.dialog_title_text;
            TextView badge = (TextView) ViewFinder.findView(R.id.dialog_title_text, rootView);
            if (badge != null) {
                // This ID and the next are only required to exist. Their views are not kept.
                id = 2131362332;
                if (ViewFinder.findView(2131362332, rootView) != null) {
                    id = 2131362336;
                    if (ViewFinder.findView(2131362336, rootView) != null) {
                        ConstraintLayout root = (ConstraintLayout) rootView;
                        id = 2131363118;
                        RecyclerView myGridList = (RecyclerView) ViewFinder.findView(2131363118, rootView);
                        if (myGridList != null) {
                            id = R.id.dialog_value_text1;
                            TextView title = (TextView) ViewFinder.findView(R.id.dialog_value_text1, rootView);
                            if (title != null) {
                                // The local badge (dialog_title_text) fills title and the local
                                // title (dialog_value_text1) fills footerText.
                                return new ListScreenBinding(badge, root, myGridList, title);
                            }
                            // Taken only when dialog_value_text1 is absent. id still holds that ID
                            // for the message.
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
