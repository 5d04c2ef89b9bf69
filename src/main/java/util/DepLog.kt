package util

/** Dependency log handed to the billing view model. */
class DepLog
