package app.adsdk

/** The kind of GaltaVio web screen (app.wall.data.AdTypeInfo) under this import name. */
typealias WallType = app.wall.data.AdTypeInfo
