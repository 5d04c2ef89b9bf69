// Stand-in for the TNK SDK utilities (missing core): the text, size and package helpers its screens call.
package com.tnkfactory.ad.rwd

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.text.Html
import android.text.Spanned

object Utils {
    @JvmStatic
    fun isNull(value: String?): Boolean = value == null || value.isEmpty() || value == "null"

    @JvmStatic
    fun dip(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun fromHtml(html: String): Spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)

    /** A `<ul><li>` list becomes bulleted lines. */
    @JvmStatic
    fun makeBulletSpannableV2(html: String): CharSequence = fromHtml(html).trimEnd()

    @JvmStatic
    fun isPackageInstalled(context: Context, packageName: String): Boolean = try {
        context.packageManager.getPackageInfo(packageName, 0); true
    } catch (e: PackageManager.NameNotFoundException) { false }
}
