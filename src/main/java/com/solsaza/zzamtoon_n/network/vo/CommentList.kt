/*
 * Holds a total count plus nullable best and regular comment lists.
 */
package com.solsaza.zzamtoon_n.network.vo

import java.util.ArrayList

data class CommentList(
    var total_comment: Int = 0,
    var best: ArrayList<Comment>? = null,
    var comment: ArrayList<Comment>? = null
)
