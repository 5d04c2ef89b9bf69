package com.tnkfactory.ad.adlist

// 오류 다이얼로그 콜백 (빈 동작)
internal object ClickNoOpAction : () -> Unit {
    /**
     * Dialog click callback that does nothing.
     */
    override fun invoke() {}
}
