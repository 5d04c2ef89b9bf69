/*
 * Parcelable title plus ResWebtoon list, both null by default, parceled by @Parcelize.
 */
package com.solsaza.zzamtoon_n.network.vo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.ArrayList

@Parcelize
data class Best(
        var title                   : String? = null,
        var data                    : ArrayList<ResWebtoon>? = null
) : Parcelable
