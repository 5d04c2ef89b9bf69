package app.flow

/** The callback a popup (join) request reports its error (null on success) to. */
typealias PopupCallback = (Any?) -> Unit
