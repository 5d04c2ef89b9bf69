package app.wallui

/** The GaltaVio web container the config callback fills: ActivityHost under the name the callback imports. */
internal typealias OfferWallController = app.web.ActivityHost
