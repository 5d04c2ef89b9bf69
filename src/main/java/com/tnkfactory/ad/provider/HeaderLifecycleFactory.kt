/*
 * Creates a new s_2 around the given header each time it is invoked.
 */
package com.tnkfactory.ad.provider

import androidx.lifecycle.s_2

import com.tnkfactory.ad.style.ITnkRwdHeader

internal class HeaderLifecycleFactory(private val header: ITnkRwdHeader) : () -> s_2 {
    override fun invoke() = s_2(header)
}
