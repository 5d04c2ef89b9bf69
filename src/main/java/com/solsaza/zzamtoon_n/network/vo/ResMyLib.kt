/*
 * Response wrapper whose optional MyLibrary payload is null until set.
 */
package com.solsaza.zzamtoon_n.network.vo

data class ResMyLib(
    var data: MyLibrary? = null

) : ResBase()
