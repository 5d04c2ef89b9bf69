package com.tnkfactory.ad

import androidx.annotation.Keep

/**
 * 현재 activity의 back key 이벤트가 들어왔을때, tnkOnBackPressed()를 호출합니다.
 */
@Keep
interface TnkAdBackObserver {

    /**
     * 등록한 observer tnkOnBackPressed()가 호출되야할때
     * 즉, activity의 onBackPressed일때 addObserver()를 이용해서 등록된 모든 observer의 tnkOnBackPressed()가 호출됩니다.
     */
    fun addObserver(backPressListener: TnkOnBackPressListener)

    /**
     * back key event를 처리할 리스너를 제거합니다.
     */
    fun removeObserver(backPressListener: TnkOnBackPressListener)

    /**
     * 등록된 observer의 tnkOnBackPressed()가 호출됩니다.
     */
    fun tnkOnBackPressed(): Boolean
}
