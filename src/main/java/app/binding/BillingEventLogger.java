/*
 * Builds billing log records and sends them through a billing-log transport. The Context
 * constructor sets up the transport and keeps the client info. Each log method then builds one
 * record from that client info plus a single event and hands it to the transport. A failure during
 * setup does not throw; it sets the transport's initFailed flag. Errors while building or sending
 * a record are caught and written to the library log, never passed to the caller. The two
 * view-taking constructors reuse the same two fields for views, so the log methods only produce
 * records on an instance built from a Context.
 */
package app.binding;

import android.content.Context;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.play_billing.zze;
import com.google.android.gms.internal.play_billing.zzjz;
import com.google.android.gms.internal.play_billing.zzkd;
import com.google.android.gms.internal.play_billing.zzku;
import com.google.android.gms.internal.play_billing.zzli;
import com.google.android.gms.internal.play_billing.zzlk;
import com.google.android.gms.internal.play_billing.zzlq;

import billinglog.BillingLogTransport;
import billinglog.BillingLogger;
import destinations.BillingLogDestination;
import encodings.ProtoEncoding;
import transformers.ProtoTransformer;
import transport.TransportInitializer;

public final class BillingEventLogger implements BillingLogger {
    public Object clientInfo;
    public final Object logger;

    public BillingEventLogger(Context context, zzku clientInfo) {
        BillingLogTransport billingLogTransport = new BillingLogTransport();

        // Initialization and transport lookup share one try, so a failure in either leaves the
        // transport unset and marks it as failed instead of aborting construction.
        try {
            TransportInitializer.initialize(context);
            // Asks the default destination's factory for a transport named PLAY_BILLING_LIBRARY
            // that uses proto encoding.
            billingLogTransport.transport = TransportInitializer.getInstance().newFactory(BillingLogDestination.DEFAULT).getTransport("PLAY_BILLING_LIBRARY", new ProtoEncoding("proto"), new ProtoTransformer(1));
        } catch (Throwable e) {
            // Catching Throwable also covers Errors, not just exceptions, so the object is still
            // constructed and the failure is only recorded on the transport.
            billingLogTransport.initFailed = true;
        }
        // Both fields are assigned after the try, so they are set whether or not transport setup
        // succeeded.
        this.logger = billingLogTransport;
        this.clientInfo = clientInfo;
    }

    /**
     * A null event is dropped without logging. Otherwise one record holding the client info and
     * this purchase-flow event is built and sent.
     */
    public void logPurchaseFlow(zzjz event) {
        if (event == null) {
            return;
        }
        try {
            // A fresh builder is made on every call, so the client info is set again on each
            // record rather than carried over.
            zzli builder = com.google.android.gms.internal.play_billing.zzlk.zzc();
            builder.zzo((zzku) this.clientInfo);
            builder.zza(event);
            ((BillingLogTransport) this.logger).log((zzlk) builder.zzf());
        } catch (Throwable e) {
            // Any failure is logged under the BillingLogger tag and swallowed, including a
            // ClassCastException when the fields hold views.
            zze.zzm("BillingLogger", "Unable to log.", e);
        }
    }

    /**
     * Stores the root layout in clientInfo and the list in logger. The log methods cast these back
     * to billing types, so on this instance they end in their catch-and-log path.
     */
    public BillingEventLogger(ConstraintLayout constraintLayout, RecyclerView recyclerView) {
        this.clientInfo = constraintLayout;
        this.logger = recyclerView;
    }

    /**
     * Keeps only the toolbar and the web view; the layout argument is not stored.
     */
    public BillingEventLogger(ConstraintLayout constraintLayout, Toolbar toolbar, WebView webView) {
        this.clientInfo = toolbar;
        this.logger = webView;
    }

    /**
     * Same flow as logPurchaseFlow, but the event goes to the builder through zzm instead of zza.
     */
    public void logSkuEvent(zzkd event) {
        if (event == null) {
            return;
        }
        try {
            zzli builder = com.google.android.gms.internal.play_billing.zzlk.zzc();
            builder.zzo((zzku) this.clientInfo);
            builder.zzm(event);
            ((BillingLogTransport) this.logger).log((zzlk) builder.zzf());
        } catch (Throwable e) {
            zze.zzm("BillingLogger", "Unable to log.", e);
        }
    }

    /**
     * There is no null check here, unlike the other two log methods. A null event is passed to
     * builder.zzp inside the try, so anything that throws is caught and logged below.
     */
    public void logBillingError(zzlq event) {
        try {
            BillingLogTransport billingLogTransport = (BillingLogTransport) this.logger;
            zzli builder = com.google.android.gms.internal.play_billing.zzlk.zzc();
            builder.zzo((zzku) this.clientInfo);
            builder.zzp(event);
            billingLogTransport.log((zzlk) builder.zzf());
        } catch (Throwable e) {
            zze.zzm("BillingLogger", "Unable to log.", e);
        }
    }
}
