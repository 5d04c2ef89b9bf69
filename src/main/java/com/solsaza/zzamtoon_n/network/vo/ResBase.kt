/*
 * Holds the common result fields of a response (a code, a message and optional user, menu and
 * alarm parts) and writes them to an Android Parcel. writeToParcel and CREATOR must use the same
 * order: the two strings, then for user, menu and alarm in turn an int flag, 0 for absent or 1 for
 * present, followed by that object's own parcel data when present.
 */
package com.solsaza.zzamtoon_n.network.vo

import android.os.Parcel
import android.os.Parcelable

open class ResBase(
    var resultCode: String = "",
    var resultMsg: String = "",
    var user: User? = null,
    var menu: Menu? = null,
    var alarm: Alarm? = null
): Parcelable {

    companion object {
        const val SUCCESS = "0"
        const val FAIL = "10"

        @JvmField
        val CREATOR = object : Parcelable.Creator<ResBase> {
            override fun createFromParcel(parcel: Parcel) = ResBase(
                parcel.readString()!!,
                parcel.readString()!!,
                if(parcel.readInt() == 0) null else User.CREATOR.createFromParcel(parcel),
                if(parcel.readInt() == 0) null else Menu.CREATOR.createFromParcel(parcel),
                if(parcel.readInt() == 0) null else Alarm.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<ResBase?> = arrayOfNulls(size)
        }
    }

    /**
     * True only for the code "0"; the default empty code and "10" both count as failure.
     */
    val isSuccessful: Boolean get() =
        resultCode == SUCCESS

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(resultCode)
        dest.writeString(resultMsg)
        if(user == null) dest.writeInt(0) else {
            dest.writeInt(1)
            user!!.writeToParcel(dest, flags)
        }
        if(menu == null) dest.writeInt(0) else {
            dest.writeInt(1)
            menu!!.writeToParcel(dest, flags)
        }
        if(alarm == null) dest.writeInt(0) else {
            dest.writeInt(1)
            alarm!!.writeToParcel(dest, flags)
        }
    }
}
