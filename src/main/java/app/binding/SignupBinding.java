/*
 * Holds the views of the e-mail join form. All of them come from constructor arguments rather than
 * id lookups: the join button, the forgot-password link, four consent check boxes plus an
 * agree-all box, two terms links, the e-mail and password inputs, and the error text. The class
 * only stores references and adds no behaviour beyond getRoot.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;

/** View binding of layout signup (e-mail join form); SignUpFragment looks the views up itself. */
public final class SignupBinding {
    public final LinearLayout root;
    public final AppCompatButton emailLoginButton;
    public final TextView forgotPasswordButton;
    public final AppCompatCheckBox agreeMarketingCheck;
    public final AppCompatCheckBox agreePrivacyCheck;
    public final AppCompatCheckBox agreeEventCheck;
    public final AppCompatCheckBox agreeTermsCheck;
    /**
     * agreeAllCheck is stored like the others, and nothing in this class ties its checked state to
     * the four individual consent boxes.
     */
    public final AppCompatCheckBox agreeAllCheck;
    public final TextView termsPolicy;
    public final TextView termsService;
    public final AppCompatEditText emailInput;
    public final AppCompatEditText passwordInput;
    public final TextView errorText;

    /**
     * There are thirteen positional arguments, several sharing a type, including five
     * AppCompatCheckBox and four TextView. Swapping two of the same type still compiles and binds
     * the wrong view, so the call must follow this order exactly.
     */
    public SignupBinding(LinearLayout root, AppCompatButton emailLoginButton, TextView forgotPasswordButton,
                         AppCompatCheckBox agreeMarketingCheck, AppCompatCheckBox agreePrivacyCheck,
                         AppCompatCheckBox agreeEventCheck, AppCompatCheckBox agreeTermsCheck,
                         AppCompatCheckBox agreeAllCheck, TextView termsPolicy, TextView termsService,
                         AppCompatEditText emailInput, AppCompatEditText passwordInput, TextView errorText) {
        this.root = root;
        this.emailLoginButton = emailLoginButton;
        this.forgotPasswordButton = forgotPasswordButton;
        this.agreeMarketingCheck = agreeMarketingCheck;
        this.agreePrivacyCheck = agreePrivacyCheck;
        this.agreeEventCheck = agreeEventCheck;
        this.agreeTermsCheck = agreeTermsCheck;
        this.agreeAllCheck = agreeAllCheck;
        this.termsPolicy = termsPolicy;
        this.termsService = termsService;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.errorText = errorText;
    }

    public LinearLayout getRoot() {
        return root;
    }
}
