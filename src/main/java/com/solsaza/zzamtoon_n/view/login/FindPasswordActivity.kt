/*
 * Shows the find-password form, whose views are bound to FindPasswordViewModel, and turns that
 * view model's LiveData into UI changes. The view model drives the progress bar, the button's text
 * and enabled state, the error toasts and input resets on mode changes. Results and the
 * termAgreeEY signal go to FindPasswordCallback and ResultHandler. The toolbar has a custom title,
 * a back arrow that closes the screen and a home action that opens the main activity.
 */
package com.solsaza.zzamtoon_n.view.login

import app.account.CryptoKeyParserAndInsetListener
import app.account.FindPasswordCallback
import app.account.ResultHandler
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import com.solsaza.zzamtoon_n.R
import app.binding.JoinFormViewHolder
import app.home.HomeActivity
import app.login.FindPasswordViewModel

class FindPasswordActivity : HomeActivity() {

    lateinit var binding: JoinFormViewHolder
    private val viewModel: FindPasswordViewModel by viewModels()

    companion object{
        const val DEFAULT_FLAG = 0
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = JoinFormViewHolder.inflate(layoutInflater)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.toolbar, CryptoKeyParserAndInsetListener(0))
        setSupportActionBar(binding.toolbar)
        // The title is set on the toolbar's own TextView, and the action bar title is blanked
        // below so that it does not show twice.
        binding.toolbar.findViewById<TextView>(R.id.txt_cut_toolbar_title).text = getString(R.string.find_password_toolbar_text)
        supportActionBar?.apply {
            title = ""
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_toolbar_back)
        }
        binding.bindJoinViewModel(viewModel)
        viewModel.sendingFlag.observe(this) {
            // sendingFlag and isLoading both drive the same progress bar, so whichever emitted
            // last decides its visibility.
            binding.progressBar.visibility = if (it != 0) View.VISIBLE else View.GONE
        }
        viewModel.visibilityFlag.observe(this) {
            // Each mode switch clears the typed text and resets the button background before the
            // label changes.
            resetInput()
            binding.button.setText(if(it == FindPasswordViewModel.MODE_EMAIL) R.string.action_send_email_find else R.string.action_next_step)
        }
        viewModel.isLoading.observe(this) { isLoading -> binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE }
        viewModel.isPendingVerification.observe(this) { }

        viewModel.resultData.observe(this, FindPasswordCallback(this))
        // An address that fails the e-mail check shows the hint (the binding clears the flag).
        viewModel.termAgreeEY.observe(this, ResultHandler(this, 0))

        viewModel.errorMessage.observe(this) { errorMessage ->
            // A toast is shown only when the server's message is non-empty.
            if(!errorMessage.isNullOrEmpty()){
                Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show()
            }
        }

        viewModel.completedFlag.observe(this) {
            // A missing buttonEnabled value counts as disabled.
            binding.button.isEnabled = viewModel.buttonEnabled.value ?: false
        }

        viewModel.networkErrorFlag.observe(this) { networkError ->
            if (networkError) Toast.makeText(this, R.string.net_error_2, Toast.LENGTH_SHORT).show()
        }
    }

    private fun resetInput() {
        binding.editText.setText("")
        binding.button.setBackgroundResource(R.color.find_password_button_reset)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_home, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == android.R.id.home) {
            finish()
            true
        } else if (item.itemId == R.id.action_home) {
            fbLogEventUtil.logAnalyticsEvent(null, "action_home")
            HomeActivity.startMainActivity(this, "N", 6)
            super.onOptionsItemSelected(item)
        } else
            super.onOptionsItemSelected(item)
}
