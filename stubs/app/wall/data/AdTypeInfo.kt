// Stands in for the GaltaVio SDK's web screen kinds (popup wall, embedded wall, CS page), missing from the sources; rawValue is GaltaVioActivity's type extra.
package app.wall.data

enum class AdTypeInfo(val rawValue: String) {
    POPUP_OFFER_WALL("popup_offer_wall"), EMBED_OFFER_WALL("embed_offer_wall"), CS("cs");

    /** The popup screens have their own close button (and take the server's colours for it); the embedded wall has none. */
    fun hasCloseButton(): Boolean = this != EMBED_OFFER_WALL

    fun hasToolbar(): Boolean = hasCloseButton()
}
