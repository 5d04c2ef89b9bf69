// Stand-in for the TNK SDK ad detail dialog (missing core): the ad's text, points and a join button.
package com.tnkfactory.ad.basic

import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.tnkfactory.ad.R
import com.tnkfactory.ad.TnkContext
import com.tnkfactory.ad.TnkError
import com.tnkfactory.ad.off.AdEventListener
import com.tnkfactory.ad.off.data.AdListVo

class AdListDetailViewDialog(val activity: FragmentActivity, val adItem: AdListVo) : Dialog(activity) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tnk_ad_detail_dialog)
        findViewById<TextView>(R.id.tnk_detail_title).text = adItem.title
        findViewById<TextView>(R.id.tnk_detail_desc).text = adItem.cmpn_desc
        findViewById<TextView>(R.id.tnk_detail_point).text = "+${adItem.pointAmount}${adItem.pointUnit}"
        findViewById<TextView>(R.id.tnk_detail_close).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tnk_detail_join).setOnClickListener {
            TnkContext(activity).eventHandler.requestJoin(adItem, object : AdEventListener {
                override fun onComplete(adItem: AdListVo, reload: Boolean) {
                    Toast.makeText(activity, R.string.tnk_join_done, Toast.LENGTH_SHORT).show()
                    dismiss()
                }
                override fun onError(result: TnkError) {
                    Toast.makeText(activity, result.message, Toast.LENGTH_SHORT).show()
                }
            })
        }
    }
}
