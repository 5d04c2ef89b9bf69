/*
 * Collects device identifiers and stores them in the "adInfo" preferences that ResultDialog reads.
 * getAndId reads the Android ID synchronously and saves it as "andId". getAdid runs
 * getAdvertisingIdInfo on an IO thread, and that method binds to the Google Play services
 * advertising ID service. It waits in AdvertisingConnection for the binder, queries it through
 * AdvertisingInterface's raw Parcel transactions, unbinds and returns an AdInfo, whose id getAdid
 * then saves as "ADID" on the main thread. The instance is built with a Context and uses that
 * context, not itself, for preferences.
 */
package com.zalnomex.ohccharge;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.provider.Settings;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;

public class UserPhoneInfo extends AppCompatActivity{

    Context context;
    Disposable backgroundTask;
    /**
     * Last advertising id read; it is written from the IO thread in getAdid.
     */
    String ohcAdid = "";

    public UserPhoneInfo(Context context) {
        this.context = context;
    }

    //광고 아이디 Get
    public static AdInfo getAdvertisingIdInfo(Context paramContext) throws Exception {
        // Must run off the main thread: getBinder blocks until onServiceConnected, which Android
        // delivers on the main thread, so a call made from the main thread would never return.
        if (Looper.myLooper() == Looper.getMainLooper())
            throw new IllegalStateException("Cannot be called from the main thread");

        // Throws PackageManager.NameNotFoundException when the Play Store package is absent, which
        // ends the lookup before any bind.
        paramContext.getPackageManager().getPackageInfo("com.android.vending", 0);

        AdvertisingConnection localAdvertisingConnection = new AdvertisingConnection();
        Intent localIntent = new Intent("com.google.android.gms.ads.identifier.service.START");
        localIntent.setPackage("com.google.android.gms");
        // BIND_AUTO_CREATE starts the service if needed. A false return means no bind took place,
        // so an IOException is thrown and nothing needs unbinding.
        if (!paramContext.bindService(localIntent, localAdvertisingConnection, Context.BIND_AUTO_CREATE))
            throw new IOException("Google Play connection failed");
        try {
            // Blocks this IO thread until the binder arrives from onServiceConnected.
            AdvertisingInterface localAdvertisingInterface = new AdvertisingInterface(localAdvertisingConnection.getBinder());
            AdInfo adinfo = new AdInfo(localAdvertisingInterface.getId(), localAdvertisingInterface.isLimitAdTrackingEnabled(true));

            return adinfo;
        } catch (Exception localException) {
            throw localException;
        } finally {
            // Unbinds on success and on every exception raised after a successful bind.
            paramContext.unbindService(localAdvertisingConnection);
        }
    }

    //광고 아이디 가져오기
    public void getAdid(Context context) {

        final Context adidContext = context;


        // Runs on the IO scheduler, since getAdvertisingIdInfo refuses the main thread.
        Callable<HashMap<String, String>> task = () -> {
            HashMap<String, String> map = new HashMap<>();
            AdInfo adInfo = getAdvertisingIdInfo(adidContext);
            ohcAdid = adInfo.getId();
            map.put("ohcAdid", ohcAdid);

            return map;
        };

        backgroundTask = Single.fromCallable(task).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HashMap<String, String>>() {

            @SuppressWarnings( "unchecked" )
            @Override
            public void accept(HashMap<String, String> value) {

                // Appending "" turns a null id into the text "null" rather than null.
                String adid = value.get("ohcAdid") + "";

                SharedPreferences prefs = context.getSharedPreferences("adInfo", MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("ADID", adid );
                // commit writes synchronously, so the value is stored by the time accept returns.
                editor.commit();

            }
        }, throwable -> Log.d("adid : ", throwable.toString()));
    }

    //광고 아이디 수신
    public static final class AdvertisingConnection implements ServiceConnection {
        boolean retrieved = false;
        /**
         * Capacity one: it holds the single binder handed over from the main thread to the waiting
         * caller.
         */
        private final LinkedBlockingQueue<IBinder> queue = new LinkedBlockingQueue(1);

        private AdvertisingConnection() {
        }

        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                // Hands the binder to the thread blocked in getBinder.
                this.queue.put(service);
            } catch (InterruptedException localInterruptedException) {
            }
        }

        public void onServiceDisconnected(ComponentName name) {
        }

        /**
         * Single use: a second call throws IllegalStateException, since the queue holds at most
         * one binder and a second take would block forever.
         */
        public IBinder getBinder() throws InterruptedException {
            if (this.retrieved)
                throw new IllegalStateException();
            this.retrieved = true;
            return (IBinder) this.queue.take();
        }
    }

    //광고 아이디 수신
    public static final class AdvertisingInterface implements IInterface {
        private IBinder binder;

        public AdvertisingInterface(IBinder pBinder) {
            binder = pBinder;
        }

        public IBinder asBinder() {
            return binder;
        }

        public String getId() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            String id;
            try {
                // Each call writes the service's interface descriptor first, then sends
                // transaction 1 and reads a string back; readException rethrows a remote failure
                // before the result is read.
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                this.binder.transact(1, data, reply, 0);
                reply.readException();
                id = reply.readString();
            } finally {
                // Parcels come from a pool and are returned in finally even when the transaction
                // throws.
                reply.recycle();
                data.recycle();
            }

            return id;
        }

        public boolean isLimitAdTrackingEnabled(boolean paramBoolean) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            boolean limitAdTracking;
            try {
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                // The argument is sent as the int 1 or 0, and any nonzero int in the reply means
                // true.
                data.writeInt(paramBoolean ? 1 : 0);
                this.binder.transact(2, data, reply, 0);
                reply.readException();
                limitAdTracking = 0 != reply.readInt();
            } finally {
                reply.recycle();
                data.recycle();
            }

            return limitAdTracking;
        }
    }

    //광고 아이디 수신
    public static final class AdInfo {
        /**
         * Immutable pair of the id and the tracking-limit flag, produced by getAdvertisingIdInfo.
         */
        private final String advertisingId;
        private final boolean limitAdTrackingEnabled;

        public AdInfo(String advertisingId, boolean limitAdTrackingEnabled) {
            this.advertisingId = advertisingId;
            this.limitAdTrackingEnabled = limitAdTrackingEnabled;
        }

        public String getId() {
            return this.advertisingId;
        }

        public boolean isLimitAdTrackingEnabled() {
            return this.limitAdTrackingEnabled;
        }
    }

    //기기 Android ID Get
    public String getAndId() {

        // Stays empty if reading the setting throws SecurityException, so the caller gets "" and
        // nothing is saved.
        String andId = "";
        try {
            // Get Android ID
            andId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            SharedPreferences prefs = context.getSharedPreferences( "adInfo", MODE_PRIVATE );
            SharedPreferences.Editor editor = prefs.edit();
            // Saved under "andId", which ResultDialog sends as uId when the design enables the
            // Android ID.
            editor.putString( "andId", andId );
            editor.commit();
        } catch (SecurityException sec) {

            Log.d("android_id : ",sec.toString());

        }

        return andId;
    }

}
