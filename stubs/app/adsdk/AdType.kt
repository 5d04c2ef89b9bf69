// Stands in for the GaltaVio SDK's offerwall type codes (the owtid of a wall page request), missing from the sources.
package app.adsdk

enum class AdType(val code: Int) { SDK_BUILT_IN_POPUP(1), SDK_BUILT_IN_EMBED(2) }
