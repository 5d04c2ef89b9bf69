// Stand-in for the TNK SDK campaign step row (missing core): a step's text, its points and whether it is done.
package com.tnkfactory.ad.basic

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.tnkfactory.ad.R
import com.tnkfactory.ad.off.data.AdActionInfoVo

class AdDetailActionItem(context: Context, val actionInfo: AdActionInfoVo) : LinearLayout(context) {
    init {
        addView(TextView(context).apply { text = actionInfo.actionDesc; setTextColor(context.getColor(R.color.tnk_text)) },
            LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(TextView(context).apply {
            text = if (actionInfo.payYn) context.getString(R.string.tnk_joined) else "+${actionInfo.pointAmount}"
            setTextColor(context.getColor(R.color.tnk_point))
        })
    }
}
