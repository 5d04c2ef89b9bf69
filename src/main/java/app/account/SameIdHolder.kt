package app.account

/** What the same-id dialog's buttons act on: the login screen and the same-id answer it was opened for. */
class SameIdHolder(@JvmField val activity: Any, @JvmField val sameId: Any)
