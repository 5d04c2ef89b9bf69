package com.tnkfactory.ad.adlist

// 빈 콜백
internal object VoidNoOpAction : () -> Unit { override fun invoke() {} }
