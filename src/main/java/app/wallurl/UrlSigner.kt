package app.wallurl

/** The GaltaVio URL builder: app.util.UrlSigner under this import name. */
typealias UrlSigner = app.util.UrlSigner
