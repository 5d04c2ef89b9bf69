/*
 * Makes a field-less ResBase subclass parcelable by writing one constant int, which CREATOR reads
 * back and discards before returning a fresh instance.
 */
package com.solsaza.zzamtoon_n.network.vo

import android.os.Parcel
import android.os.Parcelable

class ResUserBase() : ResBase(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResUserBase> {
        override fun createFromParcel(parcel: Parcel): ResUserBase {
            // Consumes the int writeToParcel wrote so later reads from the same parcel stay
            // aligned.
            parcel.readInt()
            return ResUserBase()
        }

        override fun newArray(size: Int): Array<ResUserBase?> {
            return arrayOfNulls(size)
        }
    }
}
