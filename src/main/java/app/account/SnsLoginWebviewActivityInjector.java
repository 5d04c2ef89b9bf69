/*
 * Declares the one method a component implements to inject dependencies into an
 * SNSLoginWebviewActivity instance.
 */
package app.account;

import com.solsaza.zzamtoon_n.view.login.SNSLoginWebviewActivity;

/** Injection contract the activity component fulfils for SNSLoginWebviewActivity. */
public interface SnsLoginWebviewActivityInjector {
    void injectSnsLoginWebviewActivity(SNSLoginWebviewActivity activity);
}
