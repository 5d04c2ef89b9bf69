/*
 * Opens a screen that embeds the Tnk offerwall list for an app id passed in the launching intent.
 * onCreate shows a progress dialog and starts loading the offerwall. On success it dismisses the
 * dialog and adds the ad list view into the layout's contents container. On failure it dismisses
 * the dialog and shows a toast with the error. Callers launch it through start, which stores the
 * appId extra.
 */
package com.tnkfactory.offerrer.scene

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.tnkfactory.ad.TnkError
import com.tnkfactory.ad.TnkOfferwall
import com.tnkfactory.ad.TnkResultListener
import com.tnkfactory.offerrer.R
import com.tnkfactory.offerrer.databinding.ActivityTnkEmbedBinding

/**
 * TnkEmbed 기능 넣기
 */
class TnkEmbedActivity : AppCompatActivity() {

    /**
     * The layout is set as content view on first access, which happens only in onSuccess. Until
     * the offerwall loads, and after a failure, the activity shows no layout.
     */
    val binding: ActivityTnkEmbedBinding by lazy {
        DataBindingUtil.setContentView<ActivityTnkEmbedBinding>(this, R.layout.activity_tnk_embed)
    }

    val offerwall: TnkOfferwall by lazy { TnkOfferwall(this) }

    /**
     * Read from the intent on every access, and 0 when the extra is absent.
     */
    val appId: Long
        get() = intent.getLongExtra("appId", 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        val loading = ProgressDialog(this, 0)
        loading.show()

        offerwall.load(object : TnkResultListener {
            override fun onSuccess() {
                loading.dismiss()

                // appId is read here, so the list is built for the id in the current intent.
                val adListView = offerwall.getAdListView(appId)
                binding.contents.addView(adListView)
            }

            override fun onFail(error: TnkError) {
                loading.dismiss()
                // 초기화실패
                Toast.makeText(this@TnkEmbedActivity, "error : ${error.message}", Toast.LENGTH_SHORT).show()
            }
        })
    }

    companion object {
        @JvmStatic
        fun start(context: Context, appId: Long? = 0) {
            val intent = Intent(context, TnkEmbedActivity::class.java)
            // appId is a nullable Long, so it is stored as an object extra. A null value reads
            // back as 0 through getLongExtra.
            intent.putExtra("appId", appId)
            context.startActivity(intent)
        }
    }
}
