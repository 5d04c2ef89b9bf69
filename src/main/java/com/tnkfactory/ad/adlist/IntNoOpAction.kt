package com.tnkfactory.ad.adlist

// 빈 콜백
internal object IntNoOpAction : (Int) -> Unit { override fun invoke(value: Int) {} }
