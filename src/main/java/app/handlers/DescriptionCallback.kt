package app.handlers

/** The callback a description request reports its error (null on success) to. */
typealias DescriptionCallback = (Any?) -> Unit
