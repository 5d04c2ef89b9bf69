package tags

/**
 * Immutable map of tag objects keyed by their class.
 */
data class Tags(val tags: Map<Class<*>, Any>) {

  companion object {
    /**
     * Shared instance with no tags, usable wherever an empty tag set is needed.
     */
    val EMPTY: Tags = Tags(mapOf())
  }
}
