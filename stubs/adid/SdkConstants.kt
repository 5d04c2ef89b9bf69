// Stands in for the GaltaVio SDK's constants (adid.SdkConstants): the URL scheme its web pages call the app with.
package adid

object SdkConstants {
    const val NATIVE_SCHEME = "galtavio"
}
