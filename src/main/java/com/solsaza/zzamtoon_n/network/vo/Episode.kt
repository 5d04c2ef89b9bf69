/*
 * Carries one episode as public Java fields and crosses a Parcel as a single JSON string:
 * writeToParcel serialises the whole object with Gson, and CREATOR parses that string back into a
 * new instance.
 */
package com.solsaza.zzamtoon_n.network.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/** One episode of a toon in the episode list and viewer. */
class Episode(
    @JvmField var toon_idx: Int = 0,
    @JvmField var toon_type: String? = null,
    @JvmField var art_idx: String? = null,
    @JvmField var ep: String? = null,
    @JvmField var ep_text: String? = null,
    @JvmField var title: String? = null,
    @JvmField var ep_img_path: String? = null,
    @JvmField var art_type: String? = null,
    @JvmField var coin: Int = 0,
    @JvmField var own_yn: String? = null,
    @JvmField var free_yn: String? = null,
    @JvmField var lock_yn: String? = null,
    @JvmField var lock_text: String? = null,
    @JvmField var fixed_yn: String? = null,
    @JvmField var fixed_text: String? = null,
    @JvmField var regular_yn: String? = null,
    @JvmField var preview_yn: String? = null,
    @JvmField var sale_type: String? = null,
    @JvmField var next_art_idx: String? = null,
    @JvmField var relay_art_idx: String? = null,
    @JvmField var relay_free: String? = null,
    @JvmField var relay_ep: String? = null,
) : Parcelable {
    /**
     * Zero because the parcel holds only one string and no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * Field order in the parcel never matters, since only one string is written; e.g. coin 3 goes
     * out under the JSON key coin.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Episode> {
            override fun createFromParcel(parcel: Parcel): Episode = Gson().fromJson(parcel.readString(), Episode::class.java)
            // Returns an array of nulls of the requested size for the Parcel to fill.
            override fun newArray(size: Int): Array<Episode?> = arrayOfNulls(size)
        }
    }
}
