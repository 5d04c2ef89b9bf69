/*
 * Keeps screen-width, menu and loading state. checkScreenWidth writes both the over-threshold flag
 * and the raw width, and observers get them through widthLargeData and widthValueData, which point
 * to the same lazy holders.
 */
package com.solsaza.zzamtoon_n.view.main.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.solsaza.zzamtoon_n.network.vo.ResWebtoon
import repository.ApiRepository
import app.di.AppLogger

class MainBaseViewModel(val api: ApiRepository) : ViewModel() {

    val menuData by lazy { MutableLiveData<ResWebtoon>() }

    val wideScreenLazy by lazy {  MutableLiveData<Boolean>() }             // 넓은 화면 여부
    val wideScreenData = wideScreenLazy

    val widthLargeLazy by lazy { MutableLiveData<Boolean>() }     // width 기준 이상인지 체크 :: 특정값보다 이상
    val widthLargeData = widthLargeLazy

    val widthValueLazy by lazy {  MutableLiveData<Int>()}            // width 수치 그대로
    val widthValueData = widthValueLazy

    val loadingData by lazy { MutableLiveData<Boolean>() }


    /** 넓은 화면인지 체크 */
    fun checkScreenWidth(width: Int){
        AppLogger.log("## checkScreenWidth :: width :: $width")
        // The check is strictly greater than 455, so a width of 456 gives true and 455 gives
        // false.
        widthLargeLazy.value = (width > 455)
        widthValueLazy.value = width
    }
}
