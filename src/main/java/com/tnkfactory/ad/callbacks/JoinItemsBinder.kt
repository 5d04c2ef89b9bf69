/*
 * Ignores the observed value and pushes the model's current multiJoinItems and pubInfo.pnt_unit
 * into the header, throwing if multiJoinItems is null.
 */
package com.tnkfactory.ad.callbacks

import com.tnkfactory.ad.TnkAdListModel
import com.tnkfactory.ad.basic.TnkAdListHeader

internal class JoinItemsBinder(
    private val header: TnkAdListHeader,
    private val model: TnkAdListModel
) : (Boolean?) -> Unit {
    override fun invoke(it: Boolean?) {
        header.setJoinItem(model.multiJoinItems.value!!, model.pubInfo.pnt_unit)
    }
}
