/*
 * Response carrying an optional MoveDetail payload alongside the ResBase fields.
 */
package com.solsaza.zzamtoon_n.network.vo

data class ResDetailMove(
    var data: MoveDetail? = null
): ResBase()
