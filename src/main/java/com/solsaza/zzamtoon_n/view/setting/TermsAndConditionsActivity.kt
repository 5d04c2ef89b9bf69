/*
 * Shows one legal document in a web view, chosen by the termsAndconditions extra. onCreate joins
 * the shared base URL with a path for that document and sets the title text. It then passes the
 * web view to setupWebView before loading the page. Without the extra, the screen closes at once.
 */
package com.solsaza.zzamtoon_n.view.setting

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MenuItem
import androidx.core.view.ViewCompat
import app.binding.ToolbarTextWebViewBinding
import app.di.AppLogger
import app.setting.AccountInsetsListener
import app.setting.BaseTermsActivity
import com.solsaza.zzamtoon_n.R

/**
 * TermsAndConditionsActivity - 이용약관 화면
 */
@SuppressLint("NonConstantResourceId")
class TermsAndConditionsActivity : BaseTermsActivity() {
    lateinit var binding: ToolbarTextWebViewBinding
    /**
     * Prefix shared by every document URL.
     */
    private lateinit var baseUrl: String // 공통 URL
    private lateinit var title: String  // 타이틀 명
    /**
     * Full address loaded into the web view: baseUrl followed by the document's path.
     */
    lateinit var loadUrl: String

    /**
     * 옵션메뉴 선택 이벤트 처리
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up button only closes the screen; no result is set.
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }


    /*
	 * Method Name : onCreate
	 * Description : 액티비티 최초 생성
	 * Parameters
	 * 		param : savedInstanceState Bundle 저장된 인스턴스
	 * Return Values : void
	 */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ToolbarTextWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.contentLayout, AccountInsetsListener())

        baseUrl = getString(R.string.base_url)

        val terms = intent
            ?.extras
            ?.getString("termsAndconditions")

        // A null or empty extra finishes and returns before the toolbar or the web view is
        // touched.
        if (terms.isNullOrEmpty()) {
            finish()
            return
        }
        
        setSupportActionBar(binding.toolbar)
        supportActionBar?.run {
            // Clears the action bar title; the document title goes into titleText instead.
            title = ""
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.btn_topicon_go)
        }

        //탭파라미터에 따라 url을 변경시켜준다.
        when (terms) {
            "termsService" -> {
                // Each key sets both title and loadUrl; e.g. termsPolicy loads base_url followed
                // by terms_policy_url.
                title = getString(R.string.terms_service)               //이용약관
                loadUrl = baseUrl + getString(R.string.terms_service_url)             //모바일 url
            }

            "termsPolicy" -> {
                title = getString(R.string.terms_policy_2)             //개인정보 취급방침
                loadUrl = baseUrl + getString(R.string.terms_policy_url)
            }

            "termsYouthProtect" -> {
                title = getString(R.string.terms_youth_protect)        //청소년 보호정책
                loadUrl = baseUrl + getString(R.string.terms_youth_protect_url)
            }
        }

        AppLogger.warning("init :: title :: $title | url :: $loadUrl")

        binding.titleText.text = title
        // setupWebView receives the view before loadUrl is called on webView.
        setupWebView(binding.webView)
        webView!!.loadUrl(loadUrl)
    }
}
