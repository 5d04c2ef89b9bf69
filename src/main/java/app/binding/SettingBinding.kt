/*
 * Connects the settings screen's views to actions on a SettingActivity. The constructor creates
 * seven ClickHandlers with ids 1 to 7, and the first executeBindings pass, marked by bit 4,
 * attaches them to seven views. onClick switches on the id and reads the activity at click time,
 * so each action does nothing while no activity is set. setActivity only sets bit 2, which
 * executeBindings ignores, so the listeners are attached once and never re-attached.
 */
package app.binding

import android.content.Context
import android.content.Intent
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import listeners.ClickHandler
import app.di.AnalyticsTracker
import app.di.AppLogger
import com.bumptech.glide.Glide
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.view.setting.BusinessInfoActivity
import com.solsaza.zzamtoon_n.view.setting.SettingActivity
import java.io.File

class SettingBinding : SettingActivityBinding, ClickHandler.OnClickCallbackListener {
    companion object {
        /**
         * Maps view ids to slots in the 35-entry bindings array; slots 0 to 7 have no entry here.
         */
        val viewIdIndices: SparseIntArray
        init {
            viewIdIndices = SparseIntArray()
            viewIdIndices.put(R.id.toolbar, 8)
            viewIdIndices.put(R.id.txt_cut_toolbar_title, 9)
            viewIdIndices.put(2131363198, 10)
            viewIdIndices.put(2131363199, 11)
            viewIdIndices.put(2131363393, 12)
            viewIdIndices.put(2131363392, 13)
            viewIdIndices.put(2131363418, 14)
            viewIdIndices.put(2131363209, 15)
            viewIdIndices.put(2131363420, 16)
            viewIdIndices.put(2131363210, 17)
            viewIdIndices.put(2131363370, 18)
            viewIdIndices.put(2131363208, 19)
            viewIdIndices.put(2131363457, 20)
            viewIdIndices.put(2131363212, 21)
            viewIdIndices.put(2131363366, 22)
            viewIdIndices.put(2131363206, 23)
            viewIdIndices.put(2131363456, 24)
            viewIdIndices.put(2131363211, 25)
            viewIdIndices.put(2131362557, 26)
            viewIdIndices.put(2131363362, 27)
            viewIdIndices.put(2131363205, 28)
            viewIdIndices.put(2131363367, 29)
            viewIdIndices.put(2131363207, 30)
            viewIdIndices.put(2131363419, 31)
            viewIdIndices.put(2131363357, 32)
            viewIdIndices.put(2131361888, 33)
            viewIdIndices.put(2131361887, 34)
        }

        // Collects the layout's views into an array indexed as in viewIdIndices
        private fun mapBindings(root: View): Array<Any?> {
            val bindings = arrayOfNulls<Any>(35)
            mapBindings(root, bindings, viewIdIndices, true)
            return bindings
        }
    }



    /**
     * Starts at -1 until the constructor sets it to 4; a non-zero value means a rebind is pending.
     */
    var dirtyFlags: Long = -1
    val businessInfo: ClickHandler
    val privacy: ClickHandler
    val genderWoman: ClickHandler
    val clearCache: ClickHandler
    val youthProtect: ClickHandler
    val termsService: ClickHandler
    val genderMan: ClickHandler

    constructor(component: databinding.DataBindingComponent?, root: View): this(component, root, mapBindings(root))

    /**
     * The slot order fixes which view each superclass field receives; a view of another type at a
     * slot fails with a ClassCastException.
     */
    private constructor(component: databinding.DataBindingComponent?, root: View, bindings: Array<out Any?>): super(component, root, bindings[34] as TextView
        , bindings[33] as TextView
        , bindings[7] as AppCompatButton
        , bindings[2] as FrameLayout
        , bindings[1] as FrameLayout
        , bindings[6] as RelativeLayout
        , bindings[26] as LinearLayout
        , bindings[4] as RelativeLayout
        , bindings[0] as LinearLayout
        , bindings[3] as RelativeLayout
        , bindings[5] as RelativeLayout
        , bindings[28] as SwitchCompat
        , bindings[23] as SwitchCompat
        , bindings[30] as SwitchCompat
        , bindings[19] as SwitchCompat
        , bindings[15] as SwitchCompat
        , bindings[17] as SwitchCompat
        , bindings[25] as SwitchCompat
        , bindings[21] as SwitchCompat
        , bindings[8] as Toolbar
        , bindings[13] as TextView
        , bindings[12] as TextView
        , bindings[9] as TextView)
    {
        this.logoutButton.setTag(null)
        this.pushFrame.setTag(null)
        this.marketingFrame.setTag(null)
        this.cacheLayout.setTag(null)
        this.passwordLayout.setTag(null)
        this.withdrawLayout.setTag(null)
        this.profileLayout.setTag(null)

        versionLayout.setTag(null)

        // Storing the binding on the root under R.id.dataBinding lets code that holds the root
        // view find this binding.
        root.setTag(R.id.dataBinding, this)

        // The id given to each handler is the value onClick switches on: 6 starts
        // BusinessInfoActivity, 4, 5 and 3 open terms pages, 2 and 1 set the gender, and 7 clears
        // caches.
        this.businessInfo = ClickHandler(this, 6)

        this.privacy = ClickHandler(this, 4)

        this.genderWoman = ClickHandler(this, 2)

        this.clearCache = ClickHandler(this, 7)

        this.youthProtect = ClickHandler(this, 5)

        this.termsService = ClickHandler(this, 3)

        this.genderMan = ClickHandler(this, 1)

        synchronized(this) {
            dirtyFlags = 4L
        }
        requestRebind()
    }


    /**
     * Every branch reads activity at the moment of the click and does nothing when it is null.
     */
    override fun onClick(id: Int) {
        when (id) {
            6-> {
                val mActivity = activity
                if (mActivity != null) {
                    mActivity.startActivity(Intent(mActivity, BusinessInfoActivity::class.java))
                }

            }
            4 -> {
                val mActivity = activity
                if (mActivity != null){
                    // Branches 4, 5 and 3 differ only in the key passed to openTermsPage.
                    mActivity.openTermsPage("termsPolicy")
                }
            }
            2 -> {
                val mActivity1 = activity
                if (mActivity1 != null){
                    // Branches 2 and 1 differ only in passing W or M to setGender.
                    mActivity1.setGender("W")
                }
            }
            7 -> {
                val settingActivity = activity

                if(settingActivity != null) {
                    // The recentKeyword preference is reset before the caches are cleared; apply()
                    // writes it asynchronously.
                    settingActivity.appPref.preferences.edit().putString("recentKeyword", "").apply()
                    val context: Context = settingActivity
                    val cacheDir: File = context.getCacheDir()
                    AppLogger.verbose("clearCache :: getCacheDir().getAbsolutePath() :: " + cacheDir.getAbsolutePath())
                    // This call sits outside the try block, so an exception from it leaves onClick
                    // before the external cache, Glide and toast steps.
                    AnalyticsTracker.deleteRecursively(cacheDir)


                    try {
                        // getExternalCacheDir() returns null when shared storage is unavailable.
                        // The !! then throws, the catch logs the message, and clearing goes on
                        // with Glide.
                        val externalCacheDir: File = context.getExternalCacheDir()!!
                        AppLogger.verbose("clearCache :: getExternalCacheDir().getAbsolutePath() :: " + externalCacheDir.getAbsolutePath())
                        AnalyticsTracker.deleteRecursively(externalCacheDir)
                    } catch (ex: Exception) {
                        AppLogger.error("clearCache :: ERR :: " + ex.message)
                    }


                    // Glide's clearMemory must run on the main thread, which holds here because
                    // clicks are delivered there.
                    Glide.get(context).clearMemory()

                    Toast.makeText(settingActivity, settingActivity.getString(R.string.text_106), Toast.LENGTH_SHORT).show()
                }
            }
            5 -> {
                val mActivity2 = activity
                if (mActivity2 != null){
                    mActivity2.openTermsPage("termsYouthProtect")

                }
            }
            3 -> {
                val mActivity3 = activity
                if (mActivity3 != null){
                    mActivity3.openTermsPage("termsService")
                }
            }
            1 -> {
                val mActivity4 = activity
                if (mActivity4 != null){
                    mActivity4.setGender("M")
                }
            }
        }
    }


    override fun executeBindings() {
        var dirtyFlagsLocal: Long = 0
        synchronized(this) {
            dirtyFlagsLocal = dirtyFlags
            dirtyFlags = 0
        }

        // Only the initial pass attaches listeners. By this pairing, logoutButton clears caches,
        // pushFrame and marketingFrame set gender W and M, and cacheLayout opens business info.
        // passwordLayout, withdrawLayout and profileLayout open the policy, service and
        // youth-protection terms.
        if ((dirtyFlagsLocal and 4L) != 0L) {
            this.logoutButton.setOnClickListener(this.clearCache)
            this.pushFrame.setOnClickListener(this.genderWoman)
            this.marketingFrame.setOnClickListener(this.genderMan)
            this.cacheLayout.setOnClickListener(this.businessInfo)
            this.passwordLayout.setOnClickListener(this.privacy)
            this.withdrawLayout.setOnClickListener(this.termsService)
            this.profileLayout.setOnClickListener(this.youthProtect)
        }
    }


    /**
     * Returns true while any dirty bit is set.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * No variable is accepted by id; the activity arrives through setActivity.
     */
    override fun setVariable(id: Int, tracker: Any?): Boolean {
        return false;
    }

    /**
     * The rebind this requests only clears bit 2, since executeBindings acts on bit 4 alone;
     * clicks still see the new activity because onClick reads it each time.
     */
    override fun setActivity(obj: SettingActivity?) {
        this.activity = obj;
        synchronized(this) {
            var dirtyFlags = dirtyFlags;
            dirtyFlags = dirtyFlags or 2L;
            this@SettingBinding.dirtyFlags = dirtyFlags;
        }
        this.notifyPropertyChanged(3)
        this.requestRebind();
    }
}
