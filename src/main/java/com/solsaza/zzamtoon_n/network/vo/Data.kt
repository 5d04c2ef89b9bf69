/*
 * Data carries six nullable values as a Parcelable. writeToParcel writes them in declaration
 * order. The Parcel constructor reads them back in that same order, and CREATOR rebuilds instances
 * through that constructor.
 */
package com.solsaza.zzamtoon_n.network.vo

import android.os.Parcel
import android.os.Parcelable

data class Data(var user_idx: String? = null, var secret: String? = null, var register_popup: String? = null, var same: ArrayList<String>? = null, var action_type: String? = null,
                var auth_type: String? = null) :
    Parcelable {
    /**
     * Each read must match the write at the same position. createStringArrayList pairs with
     * writeStringList, so a null `same` comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(user_idx)
        parcel.writeString(secret)
        parcel.writeString(register_popup)
        parcel.writeStringList(same)
        parcel.writeString(action_type)
        parcel.writeString(auth_type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Data> {
        override fun createFromParcel(parcel: Parcel): Data {
            return Data(parcel)
        }

        override fun newArray(size: Int): Array<Data?> {
            return arrayOfNulls(size)
        }
    }
}
