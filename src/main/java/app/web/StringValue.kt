/*
 * Wraps a string argument that evaluateJs writes inside double quotes.
 */
package app.web

internal data class StringValue(val value: String) : JsArg()
