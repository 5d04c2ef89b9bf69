/*
 * Declares the injection entry point for the terms screen.
 */
package app.setting;

import com.solsaza.zzamtoon_n.view.setting.TermsAndConditionsActivity;

public interface TermsAndConditionsComponent {
    void inject(TermsAndConditionsActivity activity);
}
