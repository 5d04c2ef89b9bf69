/*
 * On a list load error, clears loadedCps and launches a ListLoadFailTask carrying the error and
 * the model on Dispatchers.Main in the model's viewModelScope. That work is cancelled when the
 * view model is cleared.
 */
package com.tnkfactory.ad.adlist

import androidx.lifecycle.viewModelScope
import com.tnkfactory.ad.TnkAdListModel
import com.tnkfactory.ad.TnkError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class LoadErrorStateHandler(
    private val model: TnkAdListModel
) : (TnkError) -> Unit {

    override fun invoke(error: TnkError) {
        // The flag is cleared before the launch, so it is already false by the time the task runs.
        model.loadedCps = false
        val clError = ListLoadFailTask(error, model, null)
        model.viewModelScope.launch(Dispatchers.Main, block = clError as suspend CoroutineScope.() -> Unit)
    }
}
