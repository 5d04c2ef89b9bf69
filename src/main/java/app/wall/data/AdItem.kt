/*
 * Holds one ad entry as read-only properties. Category and rank are required, and featured and
 * amount have no null form. Most text, URL and list fields may be null.
 */
package app.wall.data

import kr.veltefen.naswallkit.define.GaltaVioAdCategory

class AdItem (
  val adCategoryId: GaltaVioAdCategory,
  val rank: Int,
  val pricing: Pricing?,
  val title: String?,
  val reward: Reward?,
  val actionType: ActionType?,
  val url: String?,
  val steps: List<Step>?,
  val images: List<AdImage>?,
  val description: String?,
  val featured: Boolean,
  val iconUrl: String?,
  // accepted but not stored
  extraText: String?,
  val packageName: String?,
  val trackingUrl: String?,
  val amount: Int,
  val thumbnailUrl: String?,
  val terms: Terms?,
  val currency: String?,
  val landingUrl: String?
)
