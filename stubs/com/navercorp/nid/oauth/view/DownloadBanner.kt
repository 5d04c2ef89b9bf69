// Stand-in for Naver login's app-download banner view (com.navercorp.nid:oauth, not served): called members only.
package com.navercorp.nid.oauth.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.widget.LinearLayout

class DownloadBanner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    /** The banner's download click: opens the Naver app's store page. */
    fun a() {
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.nhn.android.search")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
