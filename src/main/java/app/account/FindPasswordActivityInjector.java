/*
 * Declares the one method a component implements to inject dependencies into a
 * FindPasswordActivity instance.
 */
package app.account;

import com.solsaza.zzamtoon_n.view.login.FindPasswordActivity;

/** Injection contract the activity component fulfils for FindPasswordActivity. */
public interface FindPasswordActivityInjector {
    void injectFindPasswordActivity(FindPasswordActivity activity);
}
