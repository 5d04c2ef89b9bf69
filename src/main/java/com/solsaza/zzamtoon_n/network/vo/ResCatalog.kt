/*
 * Carries a list of catalog entries and a blind image path, and parcels them on its own: the list
 * is a presence flag, a size and each entry, then the path string follows. The inherited result
 * fields are neither written nor read back.
 */
package com.solsaza.zzamtoon_n.network.vo

import android.os.Parcel
import android.os.Parcelable

data class ResCatalog(
    var catalog: ArrayList<Catalog>? = null,
    var blind_img_path: String? = null
): ResBase() {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ResCatalog> {
            override fun createFromParcel(parcel: Parcel) = ResCatalog(
                if(parcel.readInt() == 0) null else mutableListOf<Catalog>().apply {
                    repeat(parcel.readInt()) {
                        add(Catalog.CREATOR.createFromParcel(parcel))
                    }
                }.let(::ArrayList),
                parcel.readString()
            )
            override fun newArray(size: Int): Array<ResCatalog?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // presence flag, then the list size, then each entry
        if(catalog == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(catalog!!.size)
            catalog!!.forEach { it.writeToParcel(dest, flags) }
        }
        dest.writeString(blind_img_path)
    }
}
