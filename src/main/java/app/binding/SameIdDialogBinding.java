/*
 * Inflates same_id_dialog and caches its views: a close button, two action buttons, a login
 * section and a join section with their message texts, and a nested Sns holder for the per-method
 * login buttons. The private constructor resolves everything and creates Sns last from the same
 * root, so the Sns lookups search the whole dialog tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsaza.zzamtoon_n.R;

/** View binding of layout same_id_dialog (the "this e-mail is already joined" dialog). */
public final class SameIdDialogBinding {
    public final LinearLayout root;
    /**
     * It is held as a plain View, so any view with this id can serve as the close control.
     */
    public final View closeButton;
    public final Button primaryButton;
    public final Button secondaryButton;
    public final LinearLayout loginLayout;
    public final LinearLayout joinLayout;
    public final TextView loginMessageView;
    public final TextView loginHintView;
    public final LinearLayout joinMessageLayout;
    public final TextView joinMessageView;
    public final Sns sns;

    private SameIdDialogBinding(View root) {
        this.root = (LinearLayout) root;
        closeButton = root.findViewById(R.id.btn_close);
        // The field names differ from the ids: primaryButton is btn_login and secondaryButton is
        // btn_join.
        primaryButton = root.findViewById(R.id.btn_login);
        secondaryButton = root.findViewById(R.id.btn_join);
        loginLayout = root.findViewById(R.id.layout_same_id_login);
        joinLayout = root.findViewById(R.id.layout_same_id_join);
        loginMessageView = root.findViewById(R.id.text_same_id_login);
        loginHintView = root.findViewById(R.id.text_same_id_login_hint);
        joinMessageLayout = root.findViewById(R.id.layout_same_id_join_message);
        joinMessageView = root.findViewById(R.id.text_same_id_join);
        // Sns receives the dialog root rather than the included row, so its join_* ids must be
        // unique across the whole dialog.
        sns = new Sns(root);
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static SameIdDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true the inflater returns parent, and the constructor's
        // LinearLayout cast then applies to parent.
        return new SameIdDialogBinding(inflater.inflate(R.layout.same_id_dialog, parent, attachToParent));
    }

    /** The included row of "log in with ..." buttons, one per way the e-mail is joined. */
    public static final class Sns {
        public final TextView google;
        public final TextView email;
        public final TextView kakao;
        public final TextView naver;
        public final TextView facebook;

        /**
         * This constructor is package-private, so outside code cannot create an Sns directly. It
         * finds its five buttons under whatever root it is given.
         */
        Sns(View root) {
            google = root.findViewById(R.id.join_google);
            email = root.findViewById(R.id.join_email);
            kakao = root.findViewById(R.id.join_kakao);
            naver = root.findViewById(R.id.join_naver);
            facebook = root.findViewById(R.id.join_facebook);
        }
    }
}
