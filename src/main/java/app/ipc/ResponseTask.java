/*
 * Holds three unrelated jobs behind one Runnable, selected by kind, with owner and payload holding
 * different objects for each kind. Kind 0 is the per-request timeout scheduled by DispatchTask: it
 * fails a request only if the request's id is still in the client's inFlight map. Kind 1 calls the
 * install referrer service on the worker thread with a package name, logs a null response or an
 * exception, and then throws IllegalStateException. Kind 2 turns a bundle of conditional user
 * property fields into a ConditionalProperty and stores it when measurement is enabled.
 */
package app.ipc;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.internal.measurement.zzbz;

import measurement.ConditionalProperty;
import measurement.EventFactory;
import measurement.GenreTabsBinding;
import measurement.MeasurementEvent;
import measurement.MeasurementHost;
import measurement.MeasurementLogger;
import measurement.PropertyComponent;
import measurement.ReferrerComponent;
import measurement.UserPropertyValue;
import measurement.WorkerScheduler;

public final class ResponseTask implements Runnable {
    public final Object owner;
    public final Object payload;
    public final int kind;

    public ResponseTask(MessengerIpcClient client, Request request) {
        this.kind = 0;
        this.owner = client;
        this.payload = request;
    }

    public ResponseTask(GenreTabsBinding sourceHelperBinding, zzbz referrerService, GenreTabsBinding extra) {
        this.kind = 1;
        // For kind 1, owner is the referrer service, and payload is the binding that supplies the
        // helper and the package name.
        this.owner = referrerService;
        this.payload = sourceHelperBinding;
    }

    public ResponseTask(PropertyComponent measurementService, Bundle triggerEventParams) {
        this.kind = 2;
        // For kind 2 the roles are reversed: owner holds the bundle and payload holds the
        // measurement component.
        this.owner = triggerEventParams;
        this.payload = measurementService;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MessengerIpcClient client = (MessengerIpcClient) this.owner;
                Request request = (Request) this.payload;
                int timeoutRequestId = request.requestId;
                synchronized (client) {
                    // Looking the id up again under the lock settles the race with a reply. If the
                    // id has already left inFlight, nothing happens.
                    Request pending = (Request) client.inFlight.get(timeoutRequestId);
                    if (pending != null) {
                        Log.w("MessengerIpcClient", "Timing out request: " + timeoutRequestId);
                        // The request is removed before it is failed, so a later lookup no longer
                        // finds it, and checkIdle sees the smaller map.
                        client.inFlight.remove(timeoutRequestId);
                        pending.fail(new RequestException("Timed out waiting for response", null));
                        client.checkIdle();
                    }
                }
                return;
            case 1:
                GenreTabsBinding referrerListener = (GenreTabsBinding) this.payload;
                ReferrerComponent helper = referrerListener.referrerComponent;
                String packageName = referrerListener.packageName;
                zzbz referrerService = (zzbz) this.owner;
                MeasurementHost dataService = helper.host;
                WorkerScheduler registry = dataService.scheduler;
                MeasurementLogger logger = dataService.logger;
                // The scheduler is initialized, and the current thread is checked to be the worker
                // thread, before the service is called.
                MeasurementHost.ensureInitialized(registry);
                registry.checkOnWorkerThread();
                Bundle args = new Bundle();
                args.putString("package_name", packageName);
                try {
                    // A null response and any exception are both only logged; neither stops the
                    // steps below.
                    Bundle response = referrerService.zza(args);
                    if (response == null) {
                        MeasurementHost.ensureInitialized(logger);
                        logger.errorLog.log("Install Referrer Service returned a null response");
                    }
                } catch (Exception e) {
                    MeasurementHost.ensureInitialized(logger);
                    logger.errorLog.logWithValue("Exception occurred while retrieving the Install Referrer", e.getMessage());
                }

                MeasurementHost host = dataService;
                WorkerScheduler after = host.scheduler;
                MeasurementHost.ensureInitialized(after);
                after.checkOnWorkerThread();

                // Once the referrer call has returned or thrown an Exception, this throw is
                // reached unconditionally, so kind 1 never returns normally.
                throw new IllegalStateException("Unexpected call on client side");
            default:
                PropertyComponent measurement = (PropertyComponent) this.payload;
                Bundle triggerEventParams = (Bundle) this.owner;
                // The worker-thread and initialization checks run before any field is read from
                // the bundle.
                measurement.checkOnWorkerThread();
                measurement.checkInitialized();
                String name = triggerEventParams.getString("name");
                String originName = triggerEventParams.getString("origin");
                // The name and origin are passed to e and the value to i before the enabled check.
                com.google.android.gms.common.internal.q_2.e(name);
                com.google.android.gms.common.internal.q_2.e(originName);
                com.google.android.gms.common.internal.q_2.i(triggerEventParams.get("value"));
                MeasurementHost app = (MeasurementHost) measurement.host;
                // When measurement is disabled, the property is dropped after an info log and
                // nothing is stored.
                if (!app.isEnabled()) {
                    measurement.zzj().infoLog.log("Conditional property not set since app measurement is disabled");
                    return;
                }
                // The property's time comes from triggered_timestamp, not from creation_timestamp.
                UserPropertyValue property = new UserPropertyValue(triggerEventParams.getLong("triggered_timestamp"), triggerEventParams.get("value"), name, originName);
                String triggerEventName = triggerEventParams.getString("trigger_event_name");
                MeasurementEvent triggeredEvent;
                MeasurementEvent timedOutEvent;
                MeasurementEvent expiredEvent;
                try {
                    EventFactory eventFactory = measurement.eventFactory();
                    triggerEventParams.getString("app_id");
                    Bundle triggeredParams = triggerEventParams.getBundle("triggered_event_params");
                    // All three events are built with timestamp 0 and with the origin taken from
                    // the bundle.
                    long eventTimestamp = 0L;
                    // Each event's name and parameters come from the matching triggered_,
                    // timed_out_ or expired_ keys.
                    triggeredEvent = eventFactory.createEvent(triggerEventParams.getString("triggered_event_name"), triggeredParams, originName, eventTimestamp, true);
                    eventFactory = measurement.eventFactory();
                    triggerEventParams.getString("app_id");
                    timedOutEvent = eventFactory.createEvent(triggerEventParams.getString("timed_out_event_name"), triggerEventParams.getBundle("timed_out_event_params"), originName, eventTimestamp, true);
                    eventFactory = measurement.eventFactory();
                    triggerEventParams.getString("app_id");
                    expiredEvent = eventFactory.createEvent(triggerEventParams.getString("expired_event_name"), triggerEventParams.getBundle("expired_event_params"), originName, eventTimestamp, true);
                } catch (IllegalArgumentException ignored) {
                    return;
                }

                // Combines app_id, origin, the property, creation_timestamp, trigger_event_name,
                // trigger_timeout and time_to_live with the three events. The fifth argument is
                // always false here.
                ConditionalProperty conditionalProperty = new ConditionalProperty(triggerEventParams.getString("app_id"), originName, property, triggerEventParams.getLong("creation_timestamp"), false, triggerEventName, timedOutEvent, triggerEventParams.getLong("trigger_timeout"), triggeredEvent, triggerEventParams.getLong("time_to_live"), expiredEvent);
                app.dataStore().storeConditionalProperty(conditionalProperty);
                return;
        }
    }
}
