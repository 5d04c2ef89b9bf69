/*
 * Holds one comment record and lets it pass between Android components as a Parcelable.
 * writeToParcel and CREATOR.createFromParcel must handle the eight fields in the same order and
 * types, or values land in the wrong fields.
 */
package com.solsaza.zzamtoon_n.network.vo

import android.os.Parcel
import android.os.Parcelable

data class Comment(
    var mIsBest: Boolean = false,
    var comment_idx: Int = 0,
    var user_idx: Int = 0,
    var user_id: String? = null,
    var comment: String? = null,
    var like_cnt: Int = 0,
    var like_yn: String? = null,
    var reg_date: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The Boolean is written as an int, 1 for true and 0 for false; reading turns any nonzero
        // int back into true.
        dest.writeInt(if (mIsBest==true) 1 else 0)
        dest.writeInt(comment_idx)
        dest.writeInt(user_idx)
        dest.writeString(user_id)
        dest.writeString(comment)
        dest.writeInt(like_cnt)
        dest.writeString(like_yn)
        dest.writeString(reg_date)
    }

    companion object CREATOR : Parcelable.Creator<Comment> {
        override fun createFromParcel(parcel: Parcel): Comment {
            // These arguments are positional, so their order must match the writes in
            // writeToParcel.
            return Comment(
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Comment?> {
            return arrayOfNulls(size)
        }
    }
}
