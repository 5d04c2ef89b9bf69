package com.solsaza.zzamtoon_n.network.vo

/**
 * Response whose payload is a single nullable comment list.
 */
data class ResComment(
    var data: CommentList? = null
): ResBase()
