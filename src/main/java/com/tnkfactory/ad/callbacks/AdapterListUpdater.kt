/*
 * Callback that passes each new list it receives to the dialog adapter's update method.
 */
package com.tnkfactory.ad.callbacks

import com.tnkfactory.ad.basic.TnkCpsMyDialogV2

internal class AdapterListUpdater(
    private val view: TnkCpsMyDialogV2
) : (List<Any?>) -> Unit {
    override fun invoke(adapterList: List<Any?>) {
        view.adapter.update(adapterList)
    }
}
