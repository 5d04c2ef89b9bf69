/*
 * Holds seven nullable strings describing a payment option, and Payment keeps a list of these
 * under charge. Parcelable is implemented by writing each field as a string in declaration order,
 * and the Parcel constructor reads them back in that same order.
 */
package com.solsaza.zzamtoon_n.network.vo

import android.os.Parcel
import android.os.Parcelable

data class PaymentMeans (
    var url              : String? = null,
    var icon_path        : String? = null,
    var site_type        : String? = null,
    var pay_type         : String? = null,
    var agent_type       : String? = null,
    var title            : String? = null,
    var browser          : String? = null
):Parcelable {
    /**
     * Seven reads match the seven writes in writeToParcel, and a mismatch in count or order would
     * shift every later field into the wrong property.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() as String?,
        parcel.readString() as String?,
        parcel.readString() as String?,
        parcel.readString() as String?,
        parcel.readString() as String?,
        parcel.readString() as String?,
        parcel.readString() as String?
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * url is written first and browser last, and null values are written as null strings and
     * restored as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(icon_path)
        parcel.writeString(site_type)
        parcel.writeString(pay_type)
        parcel.writeString(agent_type)
        parcel.writeString(title)
        parcel.writeString(browser)
    }

    /**
     * The Parcelable machinery looks this companion up by the name CREATOR, and newArray returns
     * an all-null array for the caller to fill.
     */
    companion object CREATOR : Parcelable.Creator<PaymentMeans> {
        override fun createFromParcel(parcel: Parcel): PaymentMeans {
            return PaymentMeans(parcel)
        }

        override fun newArray(size: Int): Array<PaymentMeans?> {
            return arrayOfNulls(size)
        }
    }
}
