/*
 * Optional DataEpisode response; IMAGE is 1 and MOVIE is 2.
 */
package com.solsaza.zzamtoon_n.network.vo

data class ResEpisode(
    var data: DataEpisode? = null
): ResBase() {
    companion object {
        const val IMAGE = 1
        const val MOVIE = 2
    }
}
