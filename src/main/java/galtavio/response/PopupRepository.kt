/*
 * Keeps the response data as it is, cast to String; data that is null or not a String throws.
 */
package galtavio.response

/** The ad join (popup) request: its data is the landing URL the join opens. */
object PopupRepository : AdDescriptionRepository() {
    val instance: PopupRepository get() = this

    override fun parseData(data: Any?): Any? = data as String
}
