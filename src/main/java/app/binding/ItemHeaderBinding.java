/*
 * Holds a header row's views. content is typed Object so it can carry either a check box or a
 * nested BadgeRowBinding, depending on the constructor. bind checks IDs in order like the other
 * bind methods here. Before its last lookup it binds a nested row by passing the view at one ID to
 * BadgeRowBinding.bind.
 */
package app.binding;

import com.solsaza.zzamtoon_n.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solsaza.zzamtoon_n.view.common.ScaleImageView;

import views.ViewFinder;

public final class ItemHeaderBinding {

    public final View badge;

    /**
     * Callers must cast this field. The first constructor stores an AppCompatCheckBox, while the
     * second constructor and bind store a BadgeRowBinding.
     */
    public final Object content;

    public final View label;

    public final ConstraintLayout root;

    public ItemHeaderBinding(
            ConstraintLayout root,
            ImageView badge,
            AppCompatCheckBox content,
            ScaleImageView label
    ) {
        this.root = root;
        this.badge = badge;
        this.content = content;
        this.label = label;
    }

    /**
     * This is the constructor bind uses. badge and label are both TextViews here.
     */
    public ItemHeaderBinding(
            TextView badge,
            BadgeRowBinding content,
            ConstraintLayout root,
            TextView label
    ) {
        this.badge = badge;
        this.content = content;
        this.root = root;
        this.label = label;
    }

    public static ItemHeaderBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.dialog_title_text;
            TextView badge = (TextView) ViewFinder.findView(R.id.dialog_title_text, rootView);
            if (badge != null) {
                id = 2131362332;
                if (ViewFinder.findView(2131362332, rootView) != null) {
                    id = 2131362336;
                    if (ViewFinder.findView(2131362336, rootView) != null) {
                        id = 2131362506;
                        View mainbannerLayout = ViewFinder.findView(2131362506, rootView);
                        if (mainbannerLayout != null) {
                            // A missing child inside this view makes BadgeRowBinding.bind throw
                            // with that child's name. That happens before dialog_value_text1 is
                            // looked up here.
                            BadgeRowBinding content = BadgeRowBinding.bind(mainbannerLayout);
                            ConstraintLayout root = (ConstraintLayout) rootView;
                            id = R.id.dialog_value_text1;
                            TextView label = (TextView) ViewFinder.findView(R.id.dialog_value_text1, rootView);
                            if (label != null) {
                                return new ItemHeaderBinding(badge, content, root, label);
                            }
                            // Reached only when dialog_value_text1 is absent, after the nested row
                            // has already been bound.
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
