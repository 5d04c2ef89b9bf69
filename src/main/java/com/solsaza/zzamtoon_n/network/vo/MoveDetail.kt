/*
 * Wraps one optional DetailMoveRes, which is null unless it is set.
 */
package com.solsaza.zzamtoon_n.network.vo

data class MoveDetail(var toon: DetailMoveRes? = null)
