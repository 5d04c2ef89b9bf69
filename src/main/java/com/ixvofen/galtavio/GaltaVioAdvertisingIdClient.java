/*
 * Reads the device advertising ID by binding to the Play services advertising ID service and
 * exchanging raw Binder transactions with it. getAdvertisingInfo first checks that it is off the
 * main thread and that the Play Store package is installed. It then binds through an
 * IdServiceConnection, blocks until the binder arrives, queries the service through IdServiceProxy
 * and returns an AdInfo. Once the bind succeeds, the finally block unbinds whether the query
 * returns or throws.
 */
package com.ixvofen.galtavio;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Advertising ID
 */
public final class GaltaVioAdvertisingIdClient {

  public static AdInfo getAdvertisingInfo(Context context) throws Exception {

    // The call fails on the main thread because takeBinder blocks until onServiceConnected runs,
    // and that callback is delivered on the main thread, so waiting there would never return.
    if (Looper.myLooper() == Looper.getMainLooper()) {

      throw new IllegalStateException("Cannot be called from the main thread");
    }

    // The result is discarded. The call matters only because it throws NameNotFoundException when
    // the Play Store package is absent, and that exception propagates through the throws clause.
    context.getPackageManager().getPackageInfo("com.android.vending", 0);

    IdServiceConnection connection = new IdServiceConnection();
    Intent i = new Intent("com.google.android.gms.ads.identifier.service.START");
    i.setPackage("com.google.android.gms");

    // If bindService returns false, nothing is unbound and the IOException below is thrown.
    if (context.bindService(i, connection, Context.BIND_AUTO_CREATE)) {

      try {

        IdServiceProxy proxy = new IdServiceProxy(connection.takeBinder());
        // Transaction 2 is sent with true, and its reply becomes the limit-tracking flag in the
        // returned AdInfo.
        return new AdInfo(proxy.getAdvertisingId(), proxy.setLimitAdTracking(true));

      }
      catch (Exception e) {

        throw e;
      }
      finally {

        context.unbindService(connection);
      }
    }
    throw new IOException("Google Play connection failed");
  }

  public static final class AdInfo {

    public final String advertisingId;
    public final boolean limitAdTracking;

    public AdInfo(String advertisingId, boolean limitAdTracking) {
      this.advertisingId = advertisingId;
      this.limitAdTracking = limitAdTracking;
    }

    public String getId() {
      return this.advertisingId;
    }

    public boolean isLimitAdTrackingEnabled() {
      return this.limitAdTracking;
    }
  }

  public static final class IdServiceConnection implements ServiceConnection {

    /**
     * A capacity of 1 hands a single binder from the callback to the waiting caller, and put
     * blocks if a second binder arrives before take.
     */
    public final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);
    public boolean connected = false;

    public IdServiceConnection(){}

    /**
     * The connected flag allows one take per connection; a second call throws
     * IllegalStateException, even while the first call is still waiting.
     */
    public IBinder takeBinder() throws InterruptedException {

      if (connected) {
        throw new IllegalStateException();
      }

      connected = true;
      return binderQueue.take();
    }

    @Override
    public void onServiceConnected(ComponentName component, IBinder binder) {
      try {

        this.binderQueue.put(binder);
      }
      catch (InterruptedException e) { /* ignore */ }
    }

    @Override
    public void onServiceDisconnected(ComponentName component) {
    }
  }

  public static final class IdServiceProxy implements IInterface {

    public IBinder binder;

    public IdServiceProxy(IBinder binder) {
      this.binder = binder;
    }

    @Override
    public IBinder asBinder() {
      return binder;
    }

    /**
     * Each Parcel is recycled in its own finally block, so both return to the pool even if
     * transact or readException throws. readException rethrows any remote-side exception before
     * the string is read.
     */
    public String getAdvertisingId() throws RemoteException {

      final Parcel data = Parcel.obtain();

      try {

        final Parcel reply = Parcel.obtain();

        try {

          data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
          binder.transact(1, data, reply, 0);
          reply.readException();
          return reply.readString();
        }
        finally {

          reply.recycle();
        }
      }
      finally {

        data.recycle();
      }
    }

    public boolean setLimitAdTracking(boolean isTrack) throws RemoteException {

      final Parcel data = Parcel.obtain();

      try {

        final Parcel reply = Parcel.obtain();

        try {

          data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
          // The flag is written as 1 or 0, and the reply int is turned back into a boolean in
          // which any nonzero value means true.
          data.writeInt(isTrack ? 1 : 0);
          binder.transact(2, data, reply, 0);
          reply.readException();
          return reply.readInt() != 0;
        }
        finally {

          reply.recycle();
        }
      }
      finally {

        data.recycle();
      }
    }
  }
}
