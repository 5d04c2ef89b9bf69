/*
 * View holder for the character-detail layout: inflate creates the view tree, the private
 * constructor resolves every pager, overlay, arrow and button view from it once, and callers use
 * the public final fields afterwards.
 */
package app.binding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.solsaza.zzamtoon_n.R;

/** View binding of layout character_detail. */
public final class CharacterDetailBinding {
    public final FrameLayout root;
    public final ViewPager viewPager;
    public final View overlayLayout;
    public final View insetLayout;
    public final ImageView imageView;
    public final TextView descriptionText;
    public final TextView textTitle;
    public final TextView textCharacterName;
    public final ImageView leftArrow;
    public final ImageView rightArrow;
    public final View paddedLayout;
    public final TextView vPrev;
    public final TextView actionButton;
    public final TextView vNext;

    private CharacterDetailBinding(View root) {
        // The layout's root must be a FrameLayout, otherwise this cast throws.
        this.root = (FrameLayout) root;
        // Lookups run against the given root only; an id missing from character_detail leaves its
        // field null.
        viewPager = root.findViewById(R.id.view_pager);
        overlayLayout = root.findViewById(R.id.overlay_layout);
        insetLayout = root.findViewById(R.id.inset_layout);
        imageView = root.findViewById(R.id.image_view);
        descriptionText = root.findViewById(R.id.description_text);
        textTitle = root.findViewById(R.id.text_title);
        textCharacterName = root.findViewById(R.id.text_character_name);
        leftArrow = root.findViewById(R.id.left_arrow);
        rightArrow = root.findViewById(R.id.right_arrow);
        paddedLayout = root.findViewById(R.id.padded_layout);
        vPrev = root.findViewById(R.id.vPrev);
        actionButton = root.findViewById(R.id.action_button);
        vNext = root.findViewById(R.id.vNext);
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static CharacterDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated against parent without attaching, so the root gets params generated by that
        // parent; it is added by hand only if asked, and the inflated root is returned either way.
        View view = inflater.inflate(R.layout.character_detail, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null.
            parent.addView(view);
        }
        return new CharacterDetailBinding(view);
    }
}
