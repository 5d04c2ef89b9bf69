/*
 * Screen for the wait-for-free listing, built on HomeActivity. onCreate inflates the layout,
 * applies insets to the toolbar and pager, and subscribes handler objects to the view model's
 * loading, data, message and failure LiveData before any request is made. It then sets up the
 * toolbar, gives three radio buttons a ViewClickListener each, checks the first one, and asks the
 * view model for page pageIndex.
 */
package com.solsaza.zzamtoon_n.view.main.waitForFree

import androidx.core.view.ViewCompat
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.activity.viewModels
import app.account.GenreResponseHandler
import app.account.LoadingVisibilityHandler
import app.binding.WaitForFreeBinding
import app.home.HomeActivity
import app.insets2.InsetsApplier
import app.account.BottomInsetsListener
import app.listener.ViewClickListener
import app.ranking.BooleanCallback
import app.ranking.ForwardingCallback
import app.viewmodel.WaitForFreeRecyclerViewModel
import app.viewmodel.WaitForFreeViewModel
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.network.vo.ResGenre
import java.util.ArrayList

class WaitForFreeActivity : HomeActivity() {

    companion object{
        const val INITIAL_POSITION = 0
    }

    lateinit var binding: WaitForFreeBinding

    lateinit var mRadioButtons : Array<RadioButton>
    private val waitForFreeViewModel by viewModels<WaitForFreeViewModel>()

    /**
     * genres, lastGenreCode and pageIndex are public JvmFields that can be read and written as
     * plain fields from outside this class; genreList returns this same list, not a copy.
     */
    @JvmField val genres = ArrayList<ResGenre>()
    val genreList get() = genres
    @JvmField var lastGenreCode = "0"
    /**
     * Starts at INITIAL_POSITION (0), the page requested at the end of onCreate.
     */
    @JvmField var pageIndex = INITIAL_POSITION

    private val freeTabViewModel by viewModels<WaitForFreeRecyclerViewModel>()


    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)

        binding = WaitForFreeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ViewCompat.setOnApplyWindowInsetsListener(binding.toolbar, InsetsApplier())
        ViewCompat.setOnApplyWindowInsetsListener(binding.viewPager, BottomInsetsListener())

        // Each observer is built with this activity and a numeric code, and all of them are
        // registered before requestWaitForFree so its results already have subscribers.
        waitForFreeViewModel.loadingState.observe(this, LoadingVisibilityHandler(this, 2))
        waitForFreeViewModel.waitForFreeDataLiveData.observe(this, GenreResponseHandler(this, 2))
        waitForFreeViewModel.resultMessageLiveData.observe(this, ForwardingCallback(this, 1))
        waitForFreeViewModel.failureFlagLiveData.observe(this, BooleanCallback(this, 1))

        setSupportActionBar(binding.toolbar)
        // The title goes into the toolbar's own title_text view, and the action bar title is
        // blanked just below.
        binding.toolbar.findViewById<TextView>(R.id.title_text).text = getString(R.string.wait_for_free)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.title = ""
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back)
        }
        binding.viewPager.overScrollMode = View.OVER_SCROLL_NEVER

        // mRadioButtons 초기화
        mRadioButtons = arrayOf(binding.button, binding.button1, binding.button2)

        // 각 버튼에 클릭 리스너 설정
        for (button in mRadioButtons) {
            // Each listener receives code 1, the activity and the button it is attached to.
            button.setOnClickListener(ViewClickListener(1, this, button))
        }

        // 초기 상태: 첫 번째 버튼 선택
        mRadioButtons[0].isChecked = true
        // Runs after the first button is checked and requests page pageIndex, which is still 0 at
        // this point.
        waitForFreeViewModel.requestWaitForFree(pageIndex)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.my_page, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        when (item.itemId) {
            android.R.id.home-> {
                finish()
                return true
            }

            // This branch has no return, so after starting the main activity the item still falls
            // through to super.onOptionsItemSelected.
            R.id.menu_home-> {
                fbLogEventUtil.logAnalyticsEvent(null, "action_home")
                app.home.HomeActivity.startMainActivity(this, "N", 6)
            }
        }
        return super.onOptionsItemSelected(item)
    }

}
