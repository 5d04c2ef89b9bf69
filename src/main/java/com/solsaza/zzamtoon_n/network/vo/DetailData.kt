/*
 * DetailData holds a toon, images, comment settings, episodes, recommendations, a last popup and a
 * reward value as one Parcelable. writeToParcel emits each field in a fixed order, and the Parcel
 * constructor consumes them in that order. Toon, Recommend and ResLastPopup are written and read
 * straight through their own writeToParcel and CREATOR, while episodes use writeParcelable.
 */
package com.solsaza.zzamtoon_n.network.vo

import android.os.Parcel
import android.os.Parcelable

data class DetailData(var toon : Toon? = null, var image : ArrayList<String>? = null, var comment_yn : String? = null,
                      var total_comment : Int = 0, var episode : ArrayList<Episode>? = null, var recommend_toon : ArrayList<Recommend>? = null, var last_popup : ResLastPopup? = null,
                      var reward_coin : String? = "") :
    Parcelable {
    // Nullable values are written as a presence flag; lists then carry their size before the items.
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.let { Toon.CREATOR.createFromParcel(parcel) },
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt().takeIf { it != 0 }?.let {
            // Episodes were written with writeParcelable, which stores a class name, so each read
            // needs a class loader.
            val size = parcel.readInt()
            val list = ArrayList<Episode?>(size)
            repeat(size) { list.add(parcel.readParcelable<Episode>(DetailData::class.java.classLoader)) }
            @Suppress("UNCHECKED_CAST")
            list as ArrayList<Episode>
        },
        parcel.readInt().takeIf { it != 0 }?.let {
            // Recommend items carry no class name, so each one is rebuilt directly by its CREATOR.
            val size = parcel.readInt()
            ArrayList<Recommend>(size).apply {
                repeat(size) { add(Recommend.CREATOR.createFromParcel(parcel)) }
            }
        },
        parcel.readInt().takeIf { it != 0 }?.let { ResLastPopup.CREATOR.createFromParcel(parcel) },
        parcel.readString()
    )

    /**
     * Every change here needs a matching change in the constructor. For example, two episodes
     * produce 1, 2, then two parcelables, while a null list produces only 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (toon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            toon?.writeToParcel(parcel, flags)
        }
        // writeStringList records null itself, so image needs no presence flag.
        parcel.writeStringList(image)
        parcel.writeString(comment_yn)
        parcel.writeInt(total_comment)

        if (episode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(episode!!.size)
            episode!!.run {
                forEach {
                    parcel.writeParcelable(it, flags)
                }
            }
        }

        if (recommend_toon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(recommend_toon!!.size)
            recommend_toon!!.run {
                forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
        }

        if (last_popup == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            last_popup?.writeToParcel(parcel, flags)
        }

        // reward_coin defaults to an empty string but may be set to null; writeString accepts
        // either.
        parcel.writeString(reward_coin)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DetailData> {
        override fun createFromParcel(parcel: Parcel): DetailData {
            return DetailData(parcel)
        }

        override fun newArray(size: Int): Array<DetailData?> {
            return arrayOfNulls(size)
        }
    }
}
