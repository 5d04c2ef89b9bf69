// Stand-in for the TNK SDK settings store (missing core): the CPS search history in SharedPreferences.
package com.tnkfactory.ad.rwd

import android.content.Context
import org.json.JSONArray

object Settings {
    private fun prefs(context: Context) = context.getSharedPreferences("tnk_settings", Context.MODE_PRIVATE)

    fun loadCpsSearchResultKeyword(context: Context): ArrayList<String> {
        val arr = JSONArray(prefs(context).getString("cps_search_keyword", "[]"))
        return ArrayList((0 until arr.length()).map { arr.getString(it) })
    }

    fun saveCpsSearchResultKeyword(context: Context, keywords: List<String>) {
        prefs(context).edit().putString("cps_search_keyword", JSONArray(keywords).toString()).apply()
    }
}
