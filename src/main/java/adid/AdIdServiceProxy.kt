/*
 * Wraps a raw IBinder and sends two hand-built Binder transactions to it under the same interface
 * token. Each method obtains a request and a reply Parcel, rethrows any exception the service
 * wrote into the reply, and recycles both parcels in finally, even when transact or a read throws.
 */
package adid

import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.RemoteException

internal class AdIdServiceProxy(private val binder: IBinder) : IInterface {
    override fun asBinder(): IBinder {
        return binder
    }

    @Throws(RemoteException::class)
    fun getAdvertisingId(): String? {
        var parcelObtain: Parcel? = null
        var parcelObtain2: Parcel? = null
        try {
            parcelObtain = Parcel.obtain()
            parcelObtain2 = Parcel.obtain()
            parcelObtain.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService")
            binder.transact(1, parcelObtain, parcelObtain2, 0)
            // readException throws if the service wrote an exception, so the string is read only
            // from a normal reply, and a null string is returned as it is.
            parcelObtain2.readException()
            return parcelObtain2.readString()
        } finally {
            parcelObtain2?.recycle()
            parcelObtain?.recycle()
        }
    }

    @Throws(RemoteException::class)
    fun queryStatus() {
        var parcel: Parcel? = null
        var parcelObtain: Parcel? = null
        try {
            parcel = Parcel.obtain()
            parcelObtain = Parcel.obtain()
            parcel.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService")
            parcel.writeInt(1)
            binder.transact(2, parcel, parcelObtain, 0)
            parcelObtain.readException()
            // The int in the reply is read and discarded, so the method returns nothing.
            parcelObtain.readInt()
        } finally {
            parcelObtain?.recycle()
            parcel?.recycle()
        }
    }
}
