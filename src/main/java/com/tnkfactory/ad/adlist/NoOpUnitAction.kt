package com.tnkfactory.ad.adlist

// 빈 콜백
internal object NoOpUnitAction : () -> Unit { override fun invoke() {} }
