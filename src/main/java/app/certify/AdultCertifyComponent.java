/*
 * Declares the injection entry point for the adult-certification screen.
 */
package app.certify;

import com.solsaza.zzamtoon_n.certify.AdultCertifyActivity;

public interface AdultCertifyComponent {
    void inject(AdultCertifyActivity activity);
}
