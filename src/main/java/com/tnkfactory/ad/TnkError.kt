/*
 * Throwable with a numeric code (default 200), message and optional cause.
 */
package com.tnkfactory.ad

import androidx.annotation.Keep

@Keep
class TnkError constructor(
    val code: Int = 200,
    override val message:String = "",
    override val cause: Throwable? = null
) : Throwable()
