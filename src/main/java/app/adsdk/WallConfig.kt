package app.adsdk

/** The server's init answer (app.wall.data.WallConfig) under this import name. */
typealias WallConfig = app.wall.data.WallConfig
