/*
 * Holds lazily created LiveData for a home screen: genre results, error and failure flags, extra
 * and section data, tags and banners. No method here fills them, so other code sets and observes
 * them directly.
 */
package com.solsaza.zzamtoon_n.view.main.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.solsaza.zzamtoon_n.network.vo.ResWebtoon
import com.solsaza.zzamtoon_n.network.vo.ResWebtoonGenreArray
import com.solsaza.zzamtoon_n.network.vo.ResWebtoonGenreExtra
import com.solsaza.zzamtoon_n.network.vo.ResWebtoonMain
import com.solsaza.zzamtoon_n.network.vo.ResWebtoonTag
import repository.ApiRepository

class HomeRenewViewModel(val api: ApiRepository) : ViewModel() {

    val genreResult by lazy { MutableLiveData<ResWebtoon?>() }
    val requestError by lazy { MutableLiveData<Boolean?>() }
    val requestFailed by lazy { MutableLiveData<Boolean?>() }
    val extraData by lazy { MutableLiveData<ResWebtoonGenreExtra?>() }
    val sectionData by lazy { MutableLiveData<ResWebtoonGenreArray?>() }
    val tagData by lazy { MutableLiveData<ArrayList<ResWebtoonTag>>() }

    /**
     * Reading tagData here creates the lazy holder during construction, so tagLiveData and tagData
     * are the same object.
     */
    val tagLiveData = tagData

    val bannerData by lazy { MutableLiveData<List<ResWebtoonMain>>() }

    val bannerLiveData = bannerData
}
