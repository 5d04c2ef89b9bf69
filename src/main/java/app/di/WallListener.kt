/*
 * A single shared array: every read of iv returns the same instance.
 */
package app.di

/** The AES initialisation vector ViewUtils.encryptAndUrlEncode encrypts with (16 bytes, as AES/CBC needs). */
object WallListener {
    val iv = ByteArray(16)
}
