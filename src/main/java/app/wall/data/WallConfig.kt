package app.wall.data

/** The wall config the GaltaVio requests are built from is the server's init answer. */
typealias WallConfig = ApiInitInfo
