package com.tnkfactory.ad.adlist

// 오류 다이얼로그 콜백 (빈 동작)
internal object DialogDismissAction : () -> Unit {
    /**
     * Dialog dismissal needs no follow-up, so this does nothing.
     */
    override fun invoke() { }
}
