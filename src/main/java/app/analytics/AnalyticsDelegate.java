/*
 * Adapts a zzdv instance to AnalyticsInterface by passing each interface call, with its arguments
 * unchanged, to one of the delegate's methods and returning that method's result as is. The
 * delegate is the only state kept, and no call order is imposed here. Any checks, threading or
 * storage happen inside the delegate.
 */
package app.analytics;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzdv;

import java.util.List;
import java.util.Map;

import app.measurement.AnalyticsInterface;

public final class AnalyticsDelegate implements AnalyticsInterface {
    /**
     * Set once in the constructor and never null-checked, so a null delegate only surfaces as a
     * NullPointerException on the first forwarded call.
     */
    public final zzdv delegate;

    public AnalyticsDelegate(zzdv delegate) {
        this.delegate = delegate;
    }

    @Override
    public final int getMaxUserProperties(String str) {
        return delegate.zza(str);
    }

    @Override
    public final void setUserProperty(String str, String str2, Bundle bundle) {
        delegate.zzb(str, str2, bundle);
    }

    @Override
    public final List<Bundle> getConditionalUserProperties(String str, String str2) {
        return delegate.zza(str, str2);
    }

    @Override
    public final void beginTiming(String str2) {
        // Start and end of a timing go to different delegate methods, zzb(String) here and
        // zzc(String) in endTiming, with the same name argument.
        delegate.zzb(str2);
    }

    @Override
    public final void logEvent(String str, String str2, Bundle bundle) {
        delegate.zza(str, str2, bundle);
    }

    @Override
    public final void setDefaultEventParameters(Bundle bundle) {
        delegate.zza(bundle);
    }

    @Override
    public final long generateEventId() {
        return delegate.zza();
    }

    @Override
    public final String getGmpAppId() {
        return delegate.zzg();
    }

    @Override
    public final String getCurrentScreenName() {
        return delegate.zzh();
    }

    @Override
    public final String getCurrentScreenClass() {
        return delegate.zzi();
    }

    @Override
    public final Map<String, Object> getUserProperties(String str, String str2, boolean z) {
        return delegate.zza(str, str2, z);
    }

    @Override
    public final void endTiming(String str) {
        delegate.zzc(str);
    }

    @Override
    public final String getAppInstanceId() {
        return delegate.zzf();
    }
}
