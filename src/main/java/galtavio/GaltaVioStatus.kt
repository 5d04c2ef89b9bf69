/*
 * A single process-wide flag that stays true until some code sets it false.
 */
package galtavio

/** Whether the install check of the GaltaVio wall is on; an init error turns it off. */
object GaltaVioStatus {
    @JvmField var isActive = true
}
