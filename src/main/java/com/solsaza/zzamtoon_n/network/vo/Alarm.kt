/*
 * Crosses a Parcel as a single Gson JSON string, written and read back by field name.
 */
package com.solsaza.zzamtoon_n.network.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/** A message the server asks the app to show (`alarm`): alarm_yn "Y" shows it, alarm_type picks the dialog. */
class Alarm(
    @JvmField var alarm_yn: String? = null,
    @JvmField var alarm_type: String? = null,
    @JvmField var alarm_msg: String? = null,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Alarm> {
            // Gson fills a new instance through the no-argument constructor Kotlin makes when all
            // parameters have defaults, so a key missing from the JSON leaves that field null.
            override fun createFromParcel(parcel: Parcel): Alarm = Gson().fromJson(parcel.readString(), Alarm::class.java)
            override fun newArray(size: Int): Array<Alarm?> = arrayOfNulls(size)
        }
    }
}
