/*
 * Callback reporting either success or a TnkError failure; @Keep preserves it through code
 * shrinking.
 */
package com.tnkfactory.ad

import androidx.annotation.Keep

@Keep
interface TnkResultListener {
    fun onSuccess()
    fun onFail(error: TnkError)
}
