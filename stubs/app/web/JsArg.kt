// Stands in for the GaltaVio SDK's JavaScript call arguments (StringValue is in the sources; the base and the number form are missing).
package app.web

internal sealed class JsArg

internal data class IntValue(val value: Int) : JsArg()
