/*
 * Hosts one ad offerwall inside a free-coin page, chosen by the "extra_type" argument, which
 * defaults to eltetec. On each resume it hides the button, gives the view model a numeric ad type,
 * and adds that offerwall's view to binding.layout after removing the view it added earlier, so
 * repeated resumes don't stack views. The eltetec offerwall is tracked across the lifecycle:
 * onPause sets a flag, onResume refreshes the list once that flag is set, and onDestroy destroys
 * its view. The appang branch needs GET_ACCOUNTS and otherwise only shows a permission dialog,
 * while view model state and events are observed for the view's lifetime.
 */
package com.solsaza.zzamtoon_n.view.coin

import app.account.ResultCallback
import app.account.ResultHandler
import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.home.HomeFragment
import com.igaworks.adpopcorn.Adpopcorn
import com.igaworks.adpopcorn.AdpopcornExtension
import com.igaworks.adpopcorn.renewal.layout.web.ApRewardWebOfferWallLayout
import com.eltetec.offerwall.EltetecOfferwall
import com.tnkfactory.ad.TnkAdConfig
import com.tnkfactory.ad.TnkOfferwall
import com.solsaza.zzamtoon_n.R
import app.cutlist.ResponseHandler
import app.di.AppLogger
import app.di.UrlBuilder
import insets.FragmentCoinOfferwallBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.veltefen.naswallkit.GaltaVio
import app.ui.listeners.CutEpisodeClickListener
import app.dialog.ActionButtonsFragment
import app.helper.ActionHelper
import androidx.core.content.ContextCompat.getDrawable
import auth.token.OfferwallResultHandler
import com.solsaza.zzamtoon_n.view.coin.viewmodel.FreeCoinGeneratorViewModel
import managers.ComponentContextWrapper

class CoinOfferwallFragment : HomeFragment() {

    lateinit var binding: FragmentCoinOfferwallBinding
    lateinit var mActivity: FragmentActivity
    var adType: String? = null
    lateinit var mContext: Context

    var listener: CoinSelectionListener? = null

    private var adpopcornLayout: ApRewardWebOfferWallLayout? = null
    private var eltetecOfferwall: EltetecOfferwall? = null
    lateinit var tnkOfferwall: TnkOfferwall
    /**
     * Set by onPause and read by onResume, so the first resume builds the eltetec list without
     * refreshing it.
     */
    private var eltetecPaused = false
    /**
     * The eltetec view added last, kept so the next resume can remove it before adding a fresh
     * one.
     */
    private var eltetecView: View? = null

    val viewModel: FreeCoinGeneratorViewModel by viewModels()

    interface CoinSelectionListener {
        fun onSelected(type: String?, name: String?)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the host activity isn't a FragmentActivity.
        mActivity = getActivity() as FragmentActivity
        mActivity.supportFragmentManager
        // Unwraps ComponentContextWrapper so that later casts such as mContext as Activity get the
        // real activity.
        mContext = if (context is ComponentContextWrapper) context.baseContext else context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_coin_offerwall, container, false)
        binding = FragmentCoinOfferwallBinding.bind(view)

        // Set here, before onResume reads it, so the when block always has a value.
        adType = arguments?.getString("extra_type") ?: "eltetec"

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the eltetec offerwall holds a view that must be destroyed explicitly.
        if (adType == "eltetec") {
            eltetecOfferwall?.destroyView()
        }
    }

    override fun onPause() {
        super.onPause()
        if (adType == "eltetec") {
            // The flag tells onResume that this is a return to the page, so the eltetec list is
            // refreshed.
            eltetecPaused = true
        }
    }

    override fun onResume() {
        super.onResume()

        // A value that matches no branch leaves the layout empty with the button hidden.
        adType?.let {
            binding.button.visibility = View.GONE
            when (it) {
                "eltetec" -> {
                    viewModel.setAdType(4)

                    // If the menu has no key, the fixed literal is used as the key instead.
                    val pubKey = loginUser.menu?.eltetec_pubkey ?: "ELTETEC_PUBKEY"
                    AppLogger.verbose("requestElteTec :: PUBKEY :: $pubKey")

                    // The user id is userIdx, an underscore, then UrlBuilder's uniqueId(); for
                    // userIdx 42 it starts with "42_".
                    val userIdx = "${appPref.userIdx}_${UrlBuilder(mContext).uniqueId()}"
                    AppLogger.verbose("requestElteTec :: userIdx :: $userIdx")

                    // init and the offerwall type are applied again on every resume, on the
                    // instance returned by getInstance().
                    val offerwall = EltetecOfferwall.getInstance().apply {
                        init(mContext, pubKey, userIdx)
                        setOfferwallType(3)
                    }
                    eltetecOfferwall = offerwall
                    // The view is built from the host activity because the eltetec SDK takes a
                    // FragmentActivity.
                    val eltetecOfferwallView = offerwall.getEltetecOfferwallView(getActivity() as FragmentActivity) { }
                    // Both removals are needed: the old view must leave the layout, and addView
                    // throws if the new view still has a parent.
                    eltetecView?.let { binding.layout.removeView(it) }
                    (eltetecOfferwallView.parent as? ViewGroup)?.removeView(eltetecOfferwallView)
                    eltetecView = eltetecOfferwallView
                    binding.layout.addView(eltetecOfferwallView)
                }

                "adpopcorn" -> {
                    viewModel.setAdType(1)
                    Adpopcorn.setUserId(mContext, appPref.userIdx)
                    // A new layout is made on each resume, so the previous one is removed first.
                    adpopcornLayout?.let { binding.layout.removeView(it) }
                    adpopcornLayout = ApRewardWebOfferWallLayout(mContext)
                    // This cast fails unless mContext, after unwrapping, is an Activity.
                    AdpopcornExtension.setCustomWebOfferwallLayout(mContext as Activity, adpopcornLayout)
                    AdpopcornExtension.setOfferwallImpressions(mContext)
                    binding.layout.addView(adpopcornLayout)
                }

                "appang" -> {
                    // A result of 0 means granted; without GET_ACCOUNTS the appang branch stops
                    // here and the permission dialog asks for it (after a grant the screen puts a
                    // new appang page in this one's place).
                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.GET_ACCOUNTS) != 0) {
                        ActionButtonsFragment().apply { viewModel = ActionHelper(mActivity) }.show(childFragmentManager, "permission")
                        return
                    }

                    viewModel.setAdType(2)
                    // Only the appang branch shows the button; every resume hides it first.
                    binding.button.visibility = View.VISIBLE
                    binding.button.setOnClickListener(CutEpisodeClickListener(this, 1))

                    val userData = "${appPref.userIdx}_${UrlBuilder(mContext).uniqueId()}"
                    AppLogger.e("requestApppang :: userData :: ", userData)

                    GaltaVio.initializeDeveloperServer(
                        mContext,
                        getString(R.string.appang_client_id),
                        userData,
                        false,
                        false,
                        ResultCallback(this, 3)
                    )
                }

                "tnk" -> {
                    viewModel.setAdType(3)

                    val userId = "${appPref.userIdx}_${UrlBuilder(mContext).uniqueId()}"
                    AppLogger.e("# requestTnkLatest :: userId :: ", userId)

                    binding.progressBar.visibility = View.VISIBLE

                    // A failure to set the icon is only logged, so the offerwall still loads.
                    try {
                        TnkAdConfig.pointIconDrawable = getDrawable(mContext, R.drawable.slc_icn_solsaza)
                    } catch (e: Exception) {
                        AppLogger.e("## Exception :: TnkAdConfig.pointIconDrawable :: err :: ${e.message}")
                    }

                    tnkOfferwall = TnkOfferwall(mContext).also { wall ->
                        lifecycleScope.launch(Dispatchers.IO) {
                            wall.setUserName(userId)
                            withContext(Dispatchers.Main) {
                                wall.load(OfferwallResultHandler().apply { host = this@CoinOfferwallFragment })
                            }
                        }
                    }
                }

                "ohc" -> viewModel.setAdType(5)
            }

            // This runs after the view is re-added, and any exception from the refresh is only
            // logged.
            if (adType == "eltetec") {
                try {
                    if (eltetecPaused) {
                        eltetecOfferwall?.refreshOfferwall()
                    }
                } catch (e: Exception) {
                    AppLogger.info("EltetecWebview webviewResume err :: $e")
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Keep no saved state for this fragment
        outState.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner, so the observers stop when the view is destroyed and don't
        // stack across view recreation.
        viewModel.stateLiveData.observe(viewLifecycleOwner, ResponseHandler(this, 4))
        viewModel.eventLiveData.observe(viewLifecycleOwner, ResultHandler(this, 4))
    }
}
