/*
 * Combines a Supplier whose result depends on type (4 versus any other value) with static color
 * and JSON helpers. resolveColor reads a theme attribute for a view, applyAlpha scales a color's
 * alpha before combining it with another color, and decodePolymorphic runs a deserializer over a
 * JsonObject through a TreeDecoder.
 */
package app.ui.color

import android.graphics.Color
import android.view.View
import com.google.android.gms.internal.measurement.zzow
import com.google.android.gms.internal.measurement.zzqy
import content.ColorResolver
import decoding.TreeDecoder
import graphics.ColorMath
import json.Json
import json.JsonObject
import serialization.Deserializer
import suppliers.Supplier
import theme.ThemeResolver

class ColorResourceValue(@JvmField val type: Int) : Supplier {

    override fun zza(): Any {
        return when (type) {
            4 -> zzqy.zzb()
            else -> zzow.zzaw()
        }
    }

    companion object {
        const val DEFAULT_TYPE = 0

        /**
         * When the attribute refers to a resource, the color is loaded by resource id; otherwise
         * the attribute's inline data is returned as the color.
         */
        @JvmStatic
        fun resolveColor(attr: Int, view: View): Int {
            val context = view.context
            val value = ThemeResolver.resolveAttribute(
                view.context,
                attr,
                view.javaClass.canonicalName
            )
            return if (value.resourceId != 0) {
                ColorResolver.getColor(context, value.resourceId)
            } else {
                value.data
            }
        }

        /**
         * Color.alpha gives 0 to 255, so a base alpha of 200 with alpha 0.5 rounds to 100 before
         * ColorMath.overlay combines it with overlay.
         */
        @JvmStatic
        fun applyAlpha(overlay: Int, alpha: Float, base: Int): Int {
            val translucent = ColorMath.setAlpha(base, Math.round(Color.alpha(base) * alpha))
            return ColorMath.overlay(translucent, overlay)
        }

        @JvmStatic
        fun Json.decodePolymorphic(discriminator: String, element: JsonObject, deserializer: Deserializer<*>): Any? {
            return TreeDecoder(this, element, discriminator, deserializer.descriptor)
                .decode(deserializer)
        }
    }
}
