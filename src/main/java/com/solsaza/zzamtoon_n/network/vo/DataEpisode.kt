/*
 * A mutable data holder for a toon's detail data: its episode list, relay and display flags,
 * comments, recommendations, banners, tags, and free-ticket and pricing fields, which can travel
 * between Android components as a Parcelable. writeToParcel flattens every property into the
 * parcel in one fixed order, and Creator.createFromParcel reads them back in exactly that order
 * while passing each value to the constructor, so any added, removed or reordered field must
 * change on both sides together. Nullable nested objects and lists are preceded by a 0/1 presence
 * int. Lists then carry a size and their elements, written either with writeParcelable and read by
 * readParcelableList, or with the element's own writeToParcel and read by readCreatorList. The
 * companion CREATOR is what the Android runtime looks up to rebuild an instance.
 */
package com.solsaza.zzamtoon_n.network.vo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DataEpisode constructor(
        var toon_idx: Int = 0,
        var toon_type: String? = null,
        var title: String? = null,
        var isbn_no: String? = null,
        var `order`: String? = null,
        var genre: String? = null,
        var summary: String? = null,
        var img_path: ArrayList<String>? = null,
        var author: String? = null,
        var day_text: String? = null,
        var relay_text: String? = null,
        var relay_art_idx: Int = 0,
        var relay_ep: String? = null,
        var relay_free: String? = null,
        var relay_fixed_yn: String? = null,
        var favorite: String? = null,
        var display_yn: String? = null,
        var display_message: String? = null,
        var display_btn: String? = null,
        var grade_point: String? = null,
        var fifteen_yn: String? = null,
        var adult_yn: String? = null,
        var episode: ArrayList<Episode>? = null,
        var last_popup: ResLastPopup? = null,
        var button_display: String? = null,
        var floating: ArrayList<Popup>? = null,
        var banner: ArrayList<Popup>? = null,

        var comment_yn : String? = null,
        var score_yn : String? = null,
        var total_comment: Int = 0,
        var best : ArrayList<Comment>? = null,
        var comment : ArrayList<Comment>? = null,
        var publish_type  : String? = null,
        var site_type : String? = null,
        var preview_yn: String? = null,
        var re_publish_yn: String? = null,
        var hidden_episode: Int = 0,
        var hidden_episode_button: String? = null,
        var up_icon: String? = null,
        var same_author: ArrayList<ResWebtoon>? = null,
        var free_ticket_yn: String? = "N",
        var free_ticket_time: String? = "",
        var free_ticket_graph: Int = 0,
        var free_ticket_text: String? = "",
        var free_ticket_text_search: String? = "",
        var free_ticket_user: String? = "N",
        var free_ticket_reuse_time: String? = "",
        var free_ticket_rent_period: Int = 0,

        var free_ticket_except_order: String? = "",
        var relay_free_ticket_yn: String? = "N",
        var relay_own: String? = "N",

        var recommend : ArrayList<ResWebtoon>? = null,
        @SerializedName("recommend_top")
        var recommendTitle: RecommendTitle? = null,

        var tags: ArrayList<ResTag>? = null,
        var relay_free_ticket_popup_graph: String? = null,
        var toon_sale_type: String? = null,

        var thumb_type : String? = null,

        var discount_info: DiscountInfo? = null,
        var payback_info: PaybackInfo? = null,
        var coin_info: EpisodeCoinInfo? = null,
        var free_purchase_episode: Boolean? = false,

        var sPurchaseFreeEpisodeIdx: String? = null,
        var sPurchaseEpisodeIdx: String? = null,
        var event_banner : ArrayList<Popup>? = null
) : Parcelable {

    // Zero means the parcel holds no file descriptors; none of the written fields carries one.
    override fun describeContents(): Int = 0

    // Writes are positional with no field tags. A reader that consumes one int or string too many
    // or too few shifts every later field, and it usually fails far from the actual mismatch.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(toon_idx)
        dest.writeString(toon_type)
        dest.writeString(title)
        dest.writeString(isbn_no)
        dest.writeString(`order`)
        dest.writeString(genre)
        dest.writeString(summary)
        // img_path gets no presence flag because writeStringList already encodes a null list, and
        // createStringArrayList on the read side turns it back into null.
        dest.writeStringList(img_path)
        dest.writeString(author)
        dest.writeString(day_text)
        dest.writeString(relay_text)
        dest.writeInt(relay_art_idx)
        dest.writeString(relay_ep)
        dest.writeString(relay_free)
        dest.writeString(relay_fixed_yn)
        dest.writeString(favorite)
        dest.writeString(display_yn)
        dest.writeString(display_message)
        dest.writeString(display_btn)
        dest.writeString(grade_point)
        dest.writeString(fifteen_yn)
        dest.writeString(adult_yn)

        // Lists are written as a presence flag, the size, then each element
        this.episode.let {
            // The let binds the mutable property's current value to a local `it`. This allows the
            // null check and the later uses of `it.size` and the loop without `!!`, and the same
            // pattern repeats for each list below.
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(it.size)
                for (item in it) {
                    // writeParcelable puts each element's class name before its contents. That
                    // framing is what readParcelableList expects, so switching this loop to
                    // item.writeToParcel without also changing the reader would misalign the rest
                    // of the parcel.
                    dest.writeParcelable(item, flags)
                }
            }
        }

        // The flag is 0 for a null last_popup and 1 otherwise. With a popup present the parcel
        // gets 1 followed by the popup's own fields, and with none it gets just 0.
        val nResult =
                when (last_popup) {
                    null -> 0
                    else -> 1
                }

        dest.writeInt(nResult)
        if (nResult == 1) {
            // The popup is written inline with no class name, which matches the read side calling
            // ResLastPopup.CREATOR.createFromParcel directly.
            last_popup?.writeToParcel(dest, flags)
        }

        dest.writeString(button_display)
        
        this.floating.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(it.size)
                for (item in it) {
                    // floating, banner and event_banner elements are written through Popup's own
                    // writeToParcel and read back with Popup.CREATOR via readCreatorList, so the
                    // element type is fixed to Popup.
                    item.writeToParcel(dest, flags)
                }
            }
        }
        
        this.banner.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(it.size)
                for (item in it) {
                    item.writeToParcel(dest, flags)
                }
            }
        }

        dest.writeString(comment_yn)
        dest.writeString(score_yn)
        // total_comment is written as its own int and is not derived from the sizes of best or
        // comment.
        dest.writeInt(total_comment)
        this.best.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(it.size)
                for (item in it) {
                    // best and comment share one layout and are both rebuilt with Comment.CREATOR.
                    // Each one still needs its own presence flag, because either can be null
                    // independently.
                    item.writeToParcel(dest, flags)
                }
            }
        }

        this.comment.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(it.size)
                for (item in it) {
                    item.writeToParcel(dest, flags)
                }
            }
        }
        dest.writeString(publish_type)
        dest.writeString(site_type)
        dest.writeString(preview_yn)
        dest.writeString(re_publish_yn)
        dest.writeInt(hidden_episode)
        dest.writeString(hidden_episode_button)
        dest.writeString(up_icon)
        this.same_author.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(it.size)
                for (item in it) {
                    // same_author, like episode and recommend, uses writeParcelable, so it is read
                    // back with readParcelableList using DataEpisode's class loader.
                    dest.writeParcelable(item, flags)
                }
            }
        }
        // writeString accepts null, so the free-ticket strings round-trip as null even though
        // their constructor defaults are "N" or "".
        dest.writeString(free_ticket_yn)
        dest.writeString(free_ticket_time)
        dest.writeInt(free_ticket_graph)
        dest.writeString(free_ticket_text)
        dest.writeString(free_ticket_text_search)
        dest.writeString(free_ticket_user)
        dest.writeString(free_ticket_reuse_time)
        dest.writeInt(free_ticket_rent_period)

        dest.writeString(free_ticket_except_order)
        dest.writeString(relay_free_ticket_yn)
        dest.writeString(relay_own)

        this.recommend.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(it.size)
                for (item in it) {
                    // recommend uses the class-name framing, the same one same_author uses, and is
                    // read as ResWebtoon elements.
                    dest.writeParcelable(item, flags)
                }
            }
        }

        recommendTitle.let {
            // The same 0/1 flag scheme as last_popup. RecommendTitle is written inline and read
            // with RecommendTitle.CREATOR.
            var nRecommendTitle =
                    when(it) {
                        null -> 0
                        else -> 1
                    }

            dest.writeInt(nRecommendTitle)
            when(nRecommendTitle) {
                1 -> {
                    recommendTitle?.writeToParcel(dest, flags)
                }
            }
        }

        this.tags.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(it.size)
                for (item in it) {
                    // tags are written inline. The read side gets their creator from
                    // kotlinx.parcelize.parcelableCreator<ResTag>() instead of a hand-written
                    // CREATOR reference.
                    item.writeToParcel(dest, flags)
                }
            }
        }

        dest.writeString(relay_free_ticket_popup_graph)
        dest.writeString(toon_sale_type)
        dest.writeString(thumb_type)
        
        // discount_info, payback_info and coin_info each get a flag followed by inline contents.
        // On reading, they are rebuilt by DiscountInfo.CREATOR, PaybackInfo.CREATOR and
        // EpisodeCoinInfo.CREATOR.
        discount_info.let {
            var nResult =
                when(it) {
                    null -> 0
                    else -> 1
                }
            
            dest.writeInt(nResult)
            when(nResult) {
                1 -> {
                    discount_info?.writeToParcel(dest, flags)
                }
            }
        }

        payback_info.let {
            var nResult =
                when(it) {
                    null -> 0
                    else -> 1
                }

            dest.writeInt(nResult)
            when(nResult) {
                1 -> {
                    payback_info?.writeToParcel(dest, flags)
                }
            }
        }

        coin_info.let {
            var nResult =
                when(it) {
                    null -> 0
                    else -> 1
                }

            dest.writeInt(nResult)
            when(nResult) {
                1 -> {
                    coin_info?.writeToParcel(dest, flags)
                }
            }
        }

        // The nullable Boolean takes up to two ints. null is written as 0, true as 1 then 1, and
        // false as 1 then 0. The reader checks the first int and only then reads the second, so
        // all three states survive.
        free_purchase_episode.let {
            var nResult =
                when(it) {
                    null -> 0
                    else -> 1
                }

            dest.writeInt(nResult)
            when(nResult) {
                1 -> {
                    // This branch is reached only after the null check on the same property gave
                    // 1, which is why `!!` is used here.
                    dest.writeInt(if (free_purchase_episode!!) 1 else 0)
                }
            }
        }

        dest.writeString(sPurchaseFreeEpisodeIdx)
        dest.writeString(sPurchaseEpisodeIdx)
        // event_banner is the last field written. A new field appended after it must also be read
        // after event_banner at the end of createFromParcel.
        this.event_banner.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(it.size)
                for (item in it) {
                    item.writeToParcel(dest, flags)
                }
            }
        }
    }

    // The creator is a named nested class rather than an object, and the companion exposes its
    // single instance as CREATOR.
    class Creator : Parcelable.Creator<DataEpisode> {

        /**
         * Kotlin evaluates named arguments in the order they appear at the call site, not in
         * parameter order. That means this argument list itself defines the read order and must
         * match writeToParcel line for line. For each flagged field, the flag int is consumed
         * first, and the element or list data is read only when that flag is nonzero.
         */
        override fun createFromParcel(source: Parcel): DataEpisode = DataEpisode(
                toon_idx =  source.readInt(),
                toon_type = source.readString(),
                title = source.readString(),
                isbn_no = source.readString(),
                `order` = source.readString(),
                genre = source.readString(),
                summary = source.readString(),
                img_path = source.createStringArrayList(),
                author = source.readString(),
                day_text = source.readString(),
                relay_text = source.readString(),
                relay_art_idx = source.readInt(),
                relay_ep = source.readString(),
                relay_free = source.readString(),
                relay_fixed_yn = source.readString(),
                favorite = source.readString(),
                display_yn = source.readString(),
                display_message = source.readString(),
                display_btn = source.readString(),
                grade_point = source.readString(),
                fifteen_yn = source.readString(),
                adult_yn = source.readString(),
                episode = if( source.readInt() == 0) null else readParcelableList<Episode>(source),
                last_popup =  if(source.readInt() == 0) null else ResLastPopup.CREATOR.createFromParcel(source),
                button_display = source.readString(),
                floating =  if(source.readInt() == 0) null else readCreatorList(source, Popup.CREATOR),
                banner =  if(source.readInt() == 0) null else readCreatorList(source, Popup.CREATOR),

                comment_yn = source.readString(),
                score_yn = source.readString(),

                total_comment = source.readInt(),
                best = if( source.readInt() == 0) null else readCreatorList(source, Comment.CREATOR),
                comment = if( source.readInt() == 0) null else readCreatorList(source, Comment.CREATOR),
                publish_type  = source.readString(),
                site_type = source.readString(),

                preview_yn = source.readString(),
                re_publish_yn = source.readString(),
                hidden_episode = source.readInt(),
                hidden_episode_button = source.readString(),
                up_icon = source.readString(),
                same_author = if( source.readInt() == 0) null else readParcelableList<ResWebtoon>(source),
                free_ticket_yn = source.readString(),
                free_ticket_time = source.readString(),
                free_ticket_graph = source.readInt(),

                free_ticket_text = source.readString(),
                free_ticket_text_search = source.readString(),
                free_ticket_user = source.readString(),
                free_ticket_reuse_time = source.readString(),
                free_ticket_rent_period = source.readInt(),

                free_ticket_except_order = source.readString(),
                relay_free_ticket_yn = source.readString(),
                relay_own = source.readString(),
                recommend = if( source.readInt() == 0) null else readParcelableList<ResWebtoon>(source),
                recommendTitle = if( source.readInt() == 0) null else RecommendTitle.CREATOR.createFromParcel(source),
                tags =  if( source.readInt() == 0) null else readCreatorList(source, kotlinx.parcelize.parcelableCreator<ResTag>()),
                relay_free_ticket_popup_graph = source.readString(),

                toon_sale_type = source.readString(),
                thumb_type = source.readString(),
                discount_info = if (source.readInt() == 0) null else DiscountInfo.CREATOR.createFromParcel(source),
                payback_info = if (source.readInt() == 0) null else PaybackInfo.CREATOR.createFromParcel(source),
                coin_info = if (source.readInt() == 0) null else EpisodeCoinInfo.CREATOR.createFromParcel(source),

                free_purchase_episode = if (source.readInt() == 0) null else source.readInt() != 0,
                sPurchaseFreeEpisodeIdx = source.readString(),
                sPurchaseEpisodeIdx = source.readString(),
                event_banner =  if(source.readInt() == 0) null else readCreatorList(source, Popup.CREATOR)
        )

        /**
         * Builds an array of the requested size filled with nulls, as the Parcelable.Creator
         * contract requires.
         */
        override fun newArray(size: Int): Array<DataEpisode?> = arrayOfNulls(size)

        // Reads a size followed by that many parcelables written with writeParcelable
        @Suppress("UNCHECKED_CAST")
        private fun <T> readParcelableList(source: Parcel): ArrayList<T> {
            // The size is the count written just before the elements. A negative value here would
            // make the ArrayList constructor throw, which signals that the parcel layout is out of
            // step.
            val size = source.readInt()
            val list = ArrayList<Any?>(size)
            for (i in 0 until size) {
                // readParcelable reads the class name written by writeParcelable and resolves it
                // with DataEpisode's class loader, so the element classes must be loadable from
                // the app's own loader.
                list.add(source.readParcelable<Parcelable>(DataEpisode::class.java.classLoader))
            }
            // The cast is unchecked: T is not verified against the classes actually read, so the
            // type argument at each call site must match what writeToParcel stored for that list.
            return list as ArrayList<T>
        }

        // Reads a size followed by that many elements built by the given creator
        private fun <T> readCreatorList(source: Parcel, creator: Parcelable.Creator<T>): ArrayList<T> {
            val size = source.readInt()
            val list = ArrayList<T>(size)
            for (i in 0 until size) {
                // Each element is read inline by the given creator with no class name in front,
                // matching lists written with item.writeToParcel.
                list.add(creator.createFromParcel(source))
            }
            return list
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DataEpisode> = Creator()
    }

}
