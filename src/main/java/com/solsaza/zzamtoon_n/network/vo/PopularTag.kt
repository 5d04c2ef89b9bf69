/*
 * Bundles a nullable TagDto list, an activeNo index and a nullable ResWebtoon list, and flattens
 * them into a Parcel by hand. The layout is words, activeNo, then toon, and the constructor must
 * read them in exactly that sequence.
 */
package com.solsaza.zzamtoon_n.network.vo

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class PopularTag(
	var words: ArrayList<TagDto>? = null,
	var activeNo: Int = 0,
	var toon: java.util.ArrayList<ResWebtoon>? = null
) : Parcelable {
	// Each list is written as a presence flag, then its size, then its items
	constructor(parcel: Parcel) : this(
			if (parcel.readInt() == 0) null else {
				// The size is read only after a nonzero flag, because the writer emits neither a
				// size nor any items for a null list.
				val size = parcel.readInt()
				val list = ArrayList<TagDto>(size)
				for (i in 0 until size) {
					list.add(kotlinx.parcelize.parcelableCreator<TagDto>().createFromParcel(parcel))
				}
				list
			},
			parcel.readInt(),
			if (parcel.readInt() == 0) null else {
				val size = parcel.readInt()
				val list = java.util.ArrayList<ResWebtoon>(size)
				for (i in 0 until size) {
					// These items were written with writeParcelable, which records class
					// information, so readParcelable can rebuild them with this class loader.
					list.add(parcel.readParcelable<ResWebtoon>(PopularTag::class.java.classLoader) as ResWebtoon)
				}
				list
			}
	)

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		val words = words
		if (words == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(words.size)
			for (word in words) {
				// Writes TagDto fields inline with no class name, so the reader must call
				// kotlinx.parcelize.parcelableCreator<TagDto>() directly.
				word.writeToParcel(parcel, flags)
			}
		}
		// activeNo sits between the two lists, so the constructor's bare readInt() in second
		// position picks it up.
		parcel.writeInt(activeNo)
		val toon = toon
		if (toon == null) {
			parcel.writeInt(0)
			// Returning right after the flag is enough because toon is the last value written.
			return
		}
		parcel.writeInt(1)
		parcel.writeInt(toon.size)
		for (webtoon in toon) {
			parcel.writeParcelable(webtoon, flags)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<PopularTag> {
		override fun createFromParcel(parcel: Parcel): PopularTag {
			return PopularTag(parcel)
		}

		override fun newArray(size: Int): Array<PopularTag?> {
			return arrayOfNulls(size)
		}
	}

}
