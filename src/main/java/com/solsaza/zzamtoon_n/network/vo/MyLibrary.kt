/*
 * Holds an optional list of MyLib entries and a count that defaults to zero.
 */
package com.solsaza.zzamtoon_n.network.vo

data class MyLibrary(var toon_list: ArrayList<MyLib>? = null, var total_cnt: Int = 0)
