/*
 * Declares the one method a component implements to inject dependencies into a
 * JoinAndLoginRenewActivity instance.
 */
package app.account;

import com.solsaza.zzamtoon_n.view.login.JoinAndLoginRenewActivity;

/** Injection contract the activity component fulfils for JoinAndLoginRenewActivity. */
public interface JoinAndLoginRenewActivityInjector {
    void injectJoinAndLoginRenewActivity(JoinAndLoginRenewActivity activity);
}
