/*
 * Carries one nullable update_yn string, which also defaults to null.
 */
package com.solsaza.zzamtoon_n.network.vo

data class NextDay ( var update_yn : String? = null)
