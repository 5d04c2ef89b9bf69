/*
 * Registers an app-level Glide module that overrides no configuration.
 */
package com.solsaza.zzamtoon_n.common

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class SolsazaGlideModule : AppGlideModule() {
}
