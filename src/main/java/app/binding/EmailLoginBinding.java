/*
 * Inflates the email_login form and keeps its inputs, error text, button and two link texts as
 * final fields. inflate builds the tree with no parent, and the private constructor then looks up
 * each child once by id, so callers read fields instead of searching the tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsaza.zzamtoon_n.R;

/** View binding of layout email_login (e-mail login form of the login screen). */
public final class EmailLoginBinding {
    public final LinearLayout root;
    public final EditText emailEdit;
    public final EditText passwordEdit;
    public final TextView errorText;
    public final Button button;
    public final TextView subLinkText;
    public final TextView linkText;

    private EmailLoginBinding(View root) {
        // The cast throws ClassCastException if the layout's top element is not a LinearLayout,
        // before any lookup runs.
        this.root = (LinearLayout) root;
        emailEdit = root.findViewById(R.id.emailEdit);
        passwordEdit = root.findViewById(R.id.passwordEdit);
        errorText = root.findViewById(R.id.errorText);
        button = root.findViewById(R.id.button);
        subLinkText = root.findViewById(R.id.subLinkText);
        linkText = root.findViewById(R.id.linkText);
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static EmailLoginBinding inflate(LayoutInflater inflater) {
        // There is no parent here, so the root keeps no container layout params until the caller
        // attaches it.
        return new EmailLoginBinding(inflater.inflate(R.layout.email_login, null, false));
    }
}
