/*
 * Builds a suspend block that fetches episode data for the title held in detailLiveData, starting
 * at episodeNo, and routes the outcome to one of three LiveData fields.
 */
package viewermodel

import app.network.ApiException
import com.solsaza.zzamtoon_n.view.viewer.viewmodel.WebviewViewerViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The viewer's "confirm coin use" step (ClickCallback): asks for the purchase info of the shown title's
 * episodes from this episode on and posts it to pendingLiveData, where the viewer shows the purchase dialog.
 */
fun ConsumeCoinCoroutine(viewModel: WebviewViewerViewModel, episodeNo: Int, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    try {
        // Until detail data has loaded, the title index falls back to 0.
        val toonIdx = viewModel.detailLiveData.value?.data?.toon?.toon_idx ?: 0
        val response = viewModel.api.service.getEpisode(toonIdx, null, episodeNo.toString(), null, null)
        // A successful response with no body changes nothing, and a failed one sets errorLiveData.
        // Setting value directly needs the block to run on the main thread.
        if (response?.isSuccessful == true) response.body()?.let { viewModel.pendingLiveData.value = it }
        else viewModel.errorLiveData.value = true
    } catch (e: ApiException) {
        // An ApiException sets errorFlag rather than errorLiveData.
        viewModel.errorFlag.value = true
    }
}
