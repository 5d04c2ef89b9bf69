package app.sdkcontext

/** The GaltaVio SDK's shared state (its context) under this import name. */
typealias ContextHolder = adid.SdkState
