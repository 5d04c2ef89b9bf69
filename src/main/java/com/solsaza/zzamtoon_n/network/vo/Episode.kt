package com.solsaza.zzamtoon_n.network.vo

import android.os.Parcel
import android.os.Parcelable

/**
 * One episode of a title, as listed in DataEpisode.episode and DetailData.episode.
 */
data class Episode(
    var toon_idx: String? = null,
    var art_idx: String? = null,
    var ep: String? = null,
    var title: String? = null,
    var ep_text: String? = null,
    var ep_img_path: String? = null,
    var art_type: String? = null,
    var coin: String? = null,
    var free_yn: String? = null,
    var lock_yn: String? = null,
    var lock_text: String? = null,
    var own_yn: String? = null,
    var sale_type: String? = null,
    var fixed_yn: String? = null,
    var fixed_text: String? = null,
    var regular_yn: String? = null,
    var next_art_idx: Int = 0,
) : Parcelable {
    constructor(p: Parcel) : this(
        p.readString(), p.readString(), p.readString(), p.readString(), p.readString(), p.readString(),
        p.readString(), p.readString(), p.readString(), p.readString(), p.readString(), p.readString(),
        p.readString(), p.readString(), p.readString(), p.readString(), p.readInt()
    )

    override fun writeToParcel(p: Parcel, flags: Int) {
        for (s in arrayOf(toon_idx, art_idx, ep, title, ep_text, ep_img_path, art_type, coin, free_yn, lock_yn,
            lock_text, own_yn, sale_type, fixed_yn, fixed_text, regular_yn)) p.writeString(s)
        p.writeInt(next_art_idx)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Episode> {
        override fun createFromParcel(p: Parcel) = Episode(p)
        override fun newArray(size: Int): Array<Episode?> = arrayOfNulls(size)
    }
}
