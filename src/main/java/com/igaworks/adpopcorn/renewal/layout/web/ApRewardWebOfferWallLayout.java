/*
 * Hosts a server-built offerwall page in a WebView and bridges it to native code.
 * initOfferwallLayout attaches the WebView and, by offerwallType, opens a splash or loading dialog
 * and loads one page; the page then calls the @JavascriptInterface methods exposed as
 * APRewardOfferwall. Campaign steps send JSON through NetworkController, onNetResponseListener
 * routes replies by request code to handlers, and callEvent answers the page with a NativeEvent.
 * The handlers share campaign, campaignStatus and completeOnJoin, and the touch listener's
 * isClicked decides whether the next navigation leaves the WebView. Nothing that touches webView
 * works before initOfferwallLayout.
 */
package com.igaworks.adpopcorn.renewal.layout.web;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.igaworks.adpopcorn.Adpopcorn;
import com.igaworks.adpopcorn.SharedPrefsHelper;
import com.igaworks.adpopcorn.ViewUtils;
import com.igaworks.adpopcorn.OfferListState;
import com.igaworks.adpopcorn.RewardDialog;
import com.igaworks.adpopcorn.AdPopcornSdk;
import com.igaworks.adpopcorn.DialogThemes;
import com.igaworks.adpopcorn.RewardProgressDialog;
import com.igaworks.adpopcorn.LeakFreeWebView;
import com.igaworks.adpopcorn.RewardDialogListener;
import com.igaworks.adpopcorn.AppInfoHelper;
import com.igaworks.adpopcorn.OfferwallStrings;
import com.igaworks.adpopcorn.AdLogger;
import com.igaworks.adpopcorn.NetworkController;
import com.igaworks.adpopcorn.NetworkResponse;
import com.igaworks.adpopcorn.CampaignParser;
import com.igaworks.adpopcorn.renewal.ApRewardConfig;
import com.igaworks.adpopcorn.renewal.ApRewardStyle;
import com.igaworks.adpopcorn.renewal.ApRewardWebOfferWallActivity;
import com.igaworks.ssp.AdPopcornSSP;
import com.igaworks.ssp.SSPErrorCode;
import com.igaworks.ssp.SdkInitListener;
import com.igaworks.ssp.part.video.AdPopcornSSPRewardVideoAd;
import com.igaworks.ssp.part.video.listener.IRewardVideoAdEventCallbackListener;

import java.net.URLEncoder;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives its own network replies as a NetworkController.ResponseListener: every request that
 * passes this as listener comes back through onNetResponseListener under the code it was sent
 * with, while tracking pings pass their own empty listeners and are never seen here.
 */
public class ApRewardWebOfferWallLayout extends FrameLayout implements NetworkController.ResponseListener {
    /**
     * 로그 태그
     */
    private final String tag = "ApRewardWebOfferWallLayout";
    /**
     * Fully qualified name probed with Class.forName by isRewardVideoSdkIntegrated; whether this
     * class can be loaded decides rewardVideoIntegrated, which gates the reward video bridge calls
     * and is sent to the list page as isRewardVideoIntegrated.
     */
    private final String sspClassName = "com.igaworks.ssp.AdPopcornSSP";

    /**
     * Javascript Interface 명
     */
    private final String javascriptInterfaceName = "APRewardOfferwall";
    /**
     * 네이티브 컨텍스트
     */
    private Context context;

    /**
     * 네이티브 액티비티
     */
    private Activity activity;
    /**
     * 오퍼월 네이티브 액티비티
     */
    private Activity offerwallActivity;

    /**
     * 웹뷰
     */
    private LeakFreeWebView webView;

    /**
     * 오퍼월 문구
     */
    private OfferwallStrings settings;

    /**
     * 네트워크 클라이언트
     */
    private NetworkController networkClient;

    /**
     * SDK 매니저
     */
    private AdPopcornSdk sdkManager;

    /**
     * 참여 리스트 아이템
     */
    private OfferListState campaign;

    /**
     * Tap flag: the touch listener sets it when a finger lifts within 200 pixels of where it went
     * down, and handleUrlLoading then sends the next navigation outside the WebView. Each page
     * load method, openInAppBrowser, onPageFinished and handleUrlLoading itself reset it to false.
     */
    private boolean isClicked = false;

    /**
     * The one loading dialog this view tracks; showProgressDialog and showNativeLoadingBar dismiss
     * the old one before assigning a new one, and the dismiss paths set it back to null, so null
     * means no tracked dialog is showing.
     */
    private DialogThemes.LoadingDialog loadingDialog;

    /**
     * RewardDialog opened after a join for participation types 46, 53 and 51; its onComplete sends
     * the completion request only while campaign.isCompleted() is still false.
     */
    private RewardDialog campaignDialog;

    /**
     * True means the reward splash is skipped: loadSplashSettings sets it when today's day of year
     * equals the stored impression day, and view type 1 forces it true.
     * ApRewardConfig.alwaysShowSplash resets it to false on every init.
     */
    private boolean splashShown = false;

    /**
     * Set by both onOfferwallLoadSuccess and onOfferwallLoadFailed; showSplashOrProgress and the
     * splash dismiss listener open a loading dialog only while it is still false, so a page that
     * has already reported never gets a dialog after the splash.
     */
    private boolean offerwallLoaded = false;

    /**
     * Reward total read from preferences at init and written by setTotalReward; the reward splash
     * appears only when it is above zero, so a first run with nothing stored goes straight to the
     * loading dialog.
     */
    private long splashRewardQuantity = 0;

    /**
     * Dialog theme from DialogThemes, passed to every loading, splash and reward dialog this view
     * creates.
     */
    private int themeId = 0;

    /**
     * Set by the page through isTestMode; when true getApiUrl puts the check, join and complete
     * paths on the fixed staging base instead of serverUrl().
     */
    private boolean testMode = false;

    /**
     * Last ParticipationKey from a join reply, kept as the decimal text of a long (12345 becomes
     * "12345"); a reply without it leaves the previous value, and notifyParticipatedSuccess
     * receives whatever is current.
     */
    private String participationKey = "";

    /**
     * "Status" from the last check reply, saved before the Result flag is tested so
     * handleCheckPackageNameResponse can branch on it when the package check answers.
     */
    private int campaignStatus = 0;

    /**
     * Set by handleCheckPackageNameResponse for status 125 of types 7 and 23 and for type 63
     * statuses other than 0, 50 and 75; the next successful join reply of a type other than 43,
     * 46, 53 and 74 then calls completeSelectedCampaign and clears it.
     */
    private boolean completeOnJoin = false;

    /**
     * Recomputed inside the posted loadOfferwall and loadBridge runnables only, so for the other
     * page types it stays false and loadRewardVideo and showRewardVideo report failure even when
     * the SSP classes are present.
     */
    private boolean rewardVideoIntegrated = false;

    /**
     * Reward video ads keyed by placementId; loadRewardVideo creates at most one ad per placement
     * and reuses it on repeat loads, while showRewardVideo only reads from it.
     */
    private Map rewardVideoAds = new HashMap();

    /**
     * URL loaded unchanged for page type 2, taken from the campaignKey argument of
     * initOfferwallLayout.
     */
    private String currentUrl = "";

    /**
     * Value for bridge type 3, sent to the bridge page as its PID query parameter.
     */
    private String pendingParameter = "";

    /**
     * Page type chosen at init; besides picking the page it changes dialog handling: type 1 never
     * opens or closes a dialog through showProgressDialog or dismissLoadingBar, type 4 closes it
     * in onPageFinished and type 5 closes it in isTestMode.
     */
    private int offerwallType = 0;

    /**
     * Optional host callback for load completion and measured height; calls are skipped while it
     * is null, so events before it is set are dropped.
     */
    private IViewTypeEventListener viewTypeEventListener;

    /**
     * Campaign keys given by the host; when non-empty, getParameter builds filtered parameters
     * from them instead of the full set.
     */
    private List filterCampaignKeyList;

    /**
     * Sent as isLandscape on every page URL except the open-URL type; it is read when the posted
     * load runs.
     */
    private boolean landscape = false;

    /**
     * Read from preferences at init; selects the fixed stage host for page URLs, but only when
     * developerMode is false, since that flag is tested first.
     */
    private boolean stageMode = false;

    /**
     * Read from preferences at init; when true every page URL uses the fixed host written for
     * developer mode, ahead of stageMode and serverUrl().
     */
    private boolean developerMode = false;

    /**
     * Callbacks for a host embedding the view type: OnLoadedOfferwall fires on both load success
     * and load failure, and OnMeasuredOfferwallHeight receives the page's height already converted
     * from dp to pixels.
     */
    public interface IViewTypeEventListener {
        void OnLoadedOfferwall();
        void OnMeasuredOfferwallHeight(int offerwallHeight);
    }

    /**
     * Code constructor: fills the parent and leaves the splash flag false; no WebView exists until
     * initOfferwallLayout runs.
     */
    public ApRewardWebOfferWallLayout(Context context){
        super(context);
        this.context = context;

        splashShown = false;
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Inflation constructor: keeps the XML layout params and only records the context, so
     * initOfferwallLayout is still required before use.
     */
    public ApRewardWebOfferWallLayout(Context context, AttributeSet a){
        super(context, a);
        this.context = context;
    }

    /**
     * Refreshes splash and host state from preferences on each init. Example: stored impression
     * day 45 and today day 45 make splashShown true and skip the splash; on day 46 the flag keeps
     * its current value, false after the code constructor.
     */
    private void loadSplashSettings(){

        int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        splashRewardQuantity = SharedPrefsHelper.getInstance().getLong2(context, "adpopcorn_splash_reward_sp", "adpopcorn_splash_reward_quantity", 0L);

        if(ApRewardConfig.alwaysShowSplash){
            splashShown = false;
        }
        else if(currentDay == SharedPrefsHelper.getInstance().getInt2(context, "adpopcorn_splash_reward_sp", "adpopcorn_splash_reward_imp_day", 0)){
            splashShown = true;
        }

        themeId = DialogThemes.getDialogTheme(context);

        // A failure reading either mode flag is swallowed and leaves that flag, and any read after
        // it, at its previous value.
        try{
            stageMode = SharedPrefsHelper.getInstance().getBoolean2(context, "adpopcorn_parameter", "adpopcorn_stage_mode", false);
            developerMode = SharedPrefsHelper.getInstance().getBoolean2(context, "adpopcorn_parameter", "adpopcorn_developer_mode", false);
        }catch (Exception ex){

        }
    }

    /**
     * Class.forName throws ClassNotFoundException when the SSP class is absent, which the generic
     * catch turns into false; linkage errors from a partly present library are Errors, not
     * Exceptions, so they need their own catch.
     */
    private boolean isRewardVideoSdkIntegrated(){
        try{
            // Check RewardVideo SDK integrated
            Class sspClass = Class.forName(sspClassName);
            AdLogger.log(context, tag, "AdPopcornSSP RewardVideo integrated : " + sspClass, 3);
            return true;
        }catch (NoClassDefFoundError | NoSuchMethodError e){
            return false;
        }catch (Exception e){
            return false;
        }
    }

    /**
     * Builds a FrameLayout holding a vertical LinearLayout that holds the WebView, and assigns the
     * webView field as a side effect; the caller adds the returned root to this layout.
     */
    private View createWebViewLayout() {
        FrameLayout layout = new FrameLayout(context);
        layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        layout.addView(ll);

        // The WebView is created on the application context; dialogs and activity launches
        // elsewhere still use the layout's own context.
        webView = new LeakFreeWebView(context.getApplicationContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(params);

        // Remote debugging of page content is switched on only when the host app is built
        // debuggable.
        WebView.setWebContentsDebuggingEnabled((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        WebSettings settings = webView.getSettings();
        // JavaScript must be on for the page to reach the bridge registered below; DOM storage and
        // script-opened windows are enabled alongside it.
        settings.setJavaScriptEnabled(true);
        webView.setWebViewClient(webViewClient);
        webView.setVerticalScrollBarEnabled(false);
        webView.setVerticalScrollbarOverlay(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setHorizontalScrollbarOverlay(false);
        webView.setBackgroundColor(Color.WHITE);
        // 탭 여부를 기록해 다음 링크 이동을 외부에서 열도록 함
        webView.setOnTouchListener(touchListener);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);

        // With caching off and the existing cache cleared, every load of the page is fetched from
        // the network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.clearCache(true);

        // Exposes each @JavascriptInterface method of this object to page script as
        // window.APRewardOfferwall; those methods run on a WebView background thread rather than
        // the UI thread, which is why replies go back through callEvent's post.
        webView.addJavascriptInterface(this, "APRewardOfferwall");
        WebView.setWebContentsDebuggingEnabled((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        // A fixed 100 percent text zoom keeps the page layout independent of the device font scale
        // setting.
        webView.getSettings().setTextZoom(100);
        ll.addView(webView);

        return layout;
    }

    /**
     * No-op for view type 1 and while the activity is finishing; context must be an Activity,
     * otherwise the cast throws, the exception is swallowed and the dialog stays open.
     */
    private void dismissLoadingBar(){
        try{
            // View type(1)에서는 로딩바를 닫지 않음
            if(offerwallType != 1 && loadingDialog != null && !((Activity)context).isFinishing()){
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        }catch (Exception ex){

        }
    }

    /**
     * Entry point after construction: creates the helpers, reads splash settings, attaches the
     * WebView, then branches on offerwallType. campaignKey means a URL for type 2, a bridge PID
     * for type 3 and a campaign key for type 5, and is ignored otherwise; an unknown type attaches
     * a WebView and loads nothing. Exceptions are only logged.
     */
    public void initOfferwallLayout(int offerwallType, String campaignKey) {
        offerwallLoaded = false;
        this.offerwallType = offerwallType;

        try{
            settings = OfferwallStrings.getInstance();
            networkClient = new NetworkController(context);
            sdkManager = AdPopcornSdk.getInstance(context);
            // Load splash settings
            loadSplashSettings();

            // The WebView is created here, so this must precede every load call in the branches
            // below.
            addView(createWebViewLayout());

            // List page: the reward splash is tried only when it has not been shown today;
            // otherwise a plain loading dialog covers the load.
            if(offerwallType == 0){ // 오퍼월
                if(!splashShown){
                    showSplashOrProgress();
                }else{
                    showProgressDialog(true);
                }

                loadOfferwall(offerwallType);

            }else if(offerwallType == 1){ // View type인 경우

                // View type marks the splash as shown and calls showProgressDialog, which returns
                // at once for type 1, so no dialog appears and the host listener reports
                // completion instead.
                splashShown = true;
                showProgressDialog(true);
                loadOfferwall(offerwallType);

            }else if(offerwallType == 2){ // Open URL

                // Open URL shows no loading dialog before the load.
                currentUrl = campaignKey;
                loadCurrentUrl();

            }else if(offerwallType == 3){ // Bridge
                pendingParameter = campaignKey;
                showProgressDialog(true);
                loadBridge(pendingParameter);

            }else if(offerwallType == 4){ // CS
                // The CS page's dialog is closed by onPageFinished.
                showProgressDialog(true);
                loadCsPage();

            }else if(offerwallType == 5){ // 상세보기
                // The detail page's dialog is closed when the page calls isTestMode.
                showProgressDialog(true);
                loadDetailPage(campaignKey);
            }

        }catch (Exception ex){
            AdLogger.log(context, tag, "onCreate Exception", 3);
        }
    }

    /**
     * Shows the reward splash when a positive total is stored, otherwise falls back to the loading
     * dialog if the page has not reported yet. Example: quantity 1500 with the stored currency
     * shows a splash for 1500; when it is dismissed before onOfferwallLoadSuccess arrives, a
     * loading dialog replaces it.
     */
    private void showSplashOrProgress(){

        try{
            if(splashShown == false){
                if(splashRewardQuantity > 0){

                    String rewardCurrency = SharedPrefsHelper.getInstance().getString2(context, "adpopcorn_splash_reward_sp", "adpopcorn_splash_reward_currency", "");
                    Dialog progressDialog = new RewardProgressDialog(context, splashRewardQuantity, rewardCurrency, themeId);
                    progressDialog.show();
                    // The listener is attached after show(), and it reads offerwallLoaded at
                    // dismissal time, not at show time.
                    progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener(){
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if(offerwallLoaded == false){
                                showProgressDialog(true);
                            }
                        }
                    });

                    // Recording today's day right after showing means the splash appears at most
                    // once per day of year, even if it is dismissed at once.
                    int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
                    SharedPrefsHelper.getInstance().putInt(context, "adpopcorn_splash_reward_sp", "adpopcorn_splash_reward_imp_day", currentDay);

                }else{
                    if(offerwallLoaded == false){
                        showProgressDialog(true);
                    }
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * 캠페인 참여 체크
     * @param jsonParameter 캠페인 JSON
     */
    @JavascriptInterface
    public void checkCampaign(String jsonParameter){
        // Starts a participation check: parses the page's campaign JSON into campaign, opens the
        // loading dialog and sends auth and network type with request code 0;
        // handleCheckCampaignResponse continues. A parse or request failure closes the dialog and
        // sends the unknown-error normalDialog; a null argument is only logged and the page gets
        // no event.
        try {

            if(jsonParameter != null){
                AdLogger.log(context, tag, "checkCampaign = " + jsonParameter, 3);

                // Replaces the shared campaign that every later response handler and completion
                // request reads.
                campaign = CampaignParser.parse(jsonParameter);

                showProgressDialog(true);

                JSONObject postData = new JSONObject();
                postData.put("auth", campaign.getAuth());
                postData.put("network", AppInfoHelper.getNetworkType(context));

                networkClient.requestJson(0, getApiUrl(0), postData, this);

            }else{
                AdLogger.log(context, tag, "checkCampaign jsonParameter is null", 3);
            }

        } catch (Exception e) {
            dismissLoadingBar();
            callEvent("{Result:false, EventName:'normalDialog', ResultMessage:'" + settings.unknownErrorMessage + "'}");
        }
    }

    /**
     * 설치 패키지 체크
     * 첫 목록 중 하나가 설치되어 있고(목록이 없으면 통과) 두 번째 목록은 하나도 설치되어 있지 않아야 true
     * @param urlList 패키지
     * @param schemeList 패키지
     */
    @JavascriptInterface
    public void checkCampaignPackageTargetList(final List<String> urlList, List<String> schemeList){
        // Answers the page with exactly one checkCampaignPackageTargetList event. Example: urlList
        // [a, b] with only b installed makes targetInstalled true; schemeList [c] with c installed
        // then sets excludedInstalled, so Result is false. With urlList [a] and a missing,
        // targetInstalled is false, schemeList is not checked and Result is false. Any exception
        // leaves Result false.
        final String eventName = "checkCampaignPackageTargetList";
        boolean result = false;

        try {
            AdLogger.log(context, tag, eventName, 3);

            // Starting at true lets a null or empty urlList pass the first condition.
            boolean targetInstalled = true;

            if(urlList != null){
                for (int i = 0; i < urlList.size(); i++){
                    String packageName = urlList.get(i);

                    // Overwritten on each pass and the loop stops at the first hit, so afterwards
                    // it tells whether any listed package is installed.
                    targetInstalled = isPackageInstalled(context, packageName);
                    if(targetInstalled){
                        break;
                    }
                }
            }

            boolean excludedInstalled = false;

            if(schemeList != null){
                // Excluded packages are looked up only when the target condition already passed.
                if(targetInstalled){
                    for (int i = 0; i < schemeList.size(); i++){
                        String packageName = schemeList.get(i);

                        if(isPackageInstalled(context, packageName)){
                            excludedInstalled = true;
                            break;
                        }
                    }
                }
            }

            if(!excludedInstalled){
                result = targetInstalled;
            }

        } catch (Exception e) {

        }

        callEvent("{Result:" + result + ", EventName:'" + eventName + "', ResultMessage:'check success'}");
    }

    /**
     * 새 인앱 브라우저 액티비티 닫기
     */
    @JavascriptInterface
    public void closeNewInAppBrowser(){
        // Finishes the activity given to setOfferwallActivity with no exit animation; does nothing
        // if none was set.
        try {
            AdLogger.log(context, tag, "closeNewInAppBrowser", 3);

            if(activity != null){
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 오퍼월 닫기
     */
    @JavascriptInterface
    public void closeOfferwall(){
        // The SDK is told the offerwall closed before the activity is finished, so the
        // notification goes out even when no activity was set.
        try {
            AdLogger.log(context, tag, "closeOfferwall", 3);

            if(sdkManager != null) {
                sdkManager.notifyOfferWallClosed(null);
            }

            if(activity != null){
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }

        } catch (Exception e) {

        }
    }

    /**
     * 캠페인 완료 요청
     * @param jsonParameter 캠페인 JSON
     */
    @JavascriptInterface
    public void completeCampaign(String jsonParameter){
        // Sends a completion request (code 36) for the campaign in the JSON, signed with hmacMd5
        // of the campaign key and campaign.getAuth(); handleCompleteRewardResponse handles the
        // reply. Errors before the request is sent close the dialog and send the unknown-error
        // normalDialog.
        try {

            if(jsonParameter != null){
                AdLogger.log(context, tag, "completeCampaign = " + jsonParameter, 3);

                campaign = CampaignParser.parse(jsonParameter);

                showProgressDialog(true);

                // Installer of the campaign's app, looked up only when a package name is given;
                // org.json drops a key whose value is null, so the request carries no installer
                // when the lookup yields nothing or throws.
                String installer = null;
                try {
                    String packageName = campaign.getPackageName();
                    if(packageName != null && packageName.length() > 0){
                        installer = context.getPackageManager().getInstallerPackageName(packageName);
                    }
                } catch (Exception e) {
                }

                showProgressDialog(true);

                JSONObject postData = new JSONObject();
                postData.put("participation_type_no", campaign.getParticipationType());
                postData.put("auth", campaign.getAuth());
                postData.put("sign", AppInfoHelper.hmacMd5(campaign.getCampaignKey(), campaign.getAuth()));
                postData.put("network", AppInfoHelper.getNetworkType(context));
                postData.put("installer", installer);

                networkClient.requestJson(36, getApiUrl(36), postData, this);

            }else{
                AdLogger.log(context, tag, "completeCampaign jsonParameter is null", 3);
            }

        } catch (Exception e) {
            dismissLoadingBar();
            callEvent("{Result:false, EventName:'normalDialog', ResultMessage:'" + settings.unknownErrorMessage + "'}");
        }
    }

    /**
     * 패키지 실행 및 보상 완료
     */
    @JavascriptInterface
    public void executeAppAndReward(){
        // Launches the campaign app, then sends a completion request (code 36) for the campaign
        // stored by an earlier call, using the participation auth saved from the check or join
        // reply rather than the page's auth. A failed launch, such as no launch intent for the
        // package, is swallowed and the request still goes out, without installer because that
        // lookup follows the launch in the same try.
        try {

            AdLogger.log(context, tag, "executeAppAndReward", 3);

            String installer = null;
            try {

                Intent intent = context.getPackageManager().getLaunchIntentForPackage(campaign.getPackageName());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

                String packageName = campaign.getPackageName();
                if(packageName != null && packageName.length() > 0){
                    installer = context.getPackageManager().getInstallerPackageName(packageName);
                }
            } catch (Exception e) {
            }

            JSONObject postData = new JSONObject();
            postData.put("participation_type_no", campaign.getParticipationType());
            postData.put("auth", campaign.getParticipationAuth());
            postData.put("sign", AppInfoHelper.hmacMd5(campaign.getCampaignKey(), campaign.getParticipationAuth()));
            postData.put("network", AppInfoHelper.getNetworkType(context));
            postData.put("installer", installer);

            networkClient.requestJson(36, getApiUrl(36), postData, this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 패키지 실행
     * @param packageName 패키지명
     */
    @JavascriptInterface
    public void executeApplication(String packageName){
        // Opens the package's launcher activity in a new task; when there is no launch intent the
        // resulting exception is swallowed and the page is told nothing.
        try {

            AdLogger.log(context, tag, "executeApplication", 3);

            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        } catch (Exception e) {

        }
    }

    /**
     * 웹에 파라미터 전달
     * @return 파라미터 반환
     */
    @JavascriptInterface
    public Object getParameter(){
        // Returns the SDK's request parameters to the page as JSON text and also sends the same
        // text as a getParameter event; a non-empty filter list switches to the filtered set. An
        // exception returns null and sends no event.
        String result = null;
        try {

            if(filterCampaignKeyList != null && !filterCampaignKeyList.isEmpty()){
                result = sdkManager.getSettings().buildFilterParams(context, filterCampaignKeyList).toString();

                AdLogger.log(context, tag, "getParameter : " + result, 3);
                callEvent("{Result:true, EventName:'getParameter', EventBody:'" + result + "'}");

                return result;
            }

            result = sdkManager.getSettings().buildParams(context).toString();

            AdLogger.log(context, tag, "getParameter : " + result, 3);
            callEvent("{Result:true, EventName:'getParameter', EventBody:'" + result + "'}");

            return result;

        } catch (Exception e) {
            result = null;
        }

        return result;
    }

    /**
     * 캠페인 참여 요청
     * @param jsonParameter 캠페인 JSON
     */
    @JavascriptInterface
    public void joinCampaign(String jsonParameter){

        // Sends a join request (code 35) with the campaign's participation and integration types,
        // auth, point, contents id and custom parameter plus the SDK's app key, usn and ad id;
        // handleJoinCampaignResponse acts on the reply. Failures close the dialog and send the
        // unknown-error normalDialog.
        try {

            if(jsonParameter != null){
                AdLogger.log(context, tag, "joinCampaign = " + jsonParameter, 3);

                campaign = CampaignParser.parse(jsonParameter);

                showProgressDialog(true);

                JSONObject postData = new JSONObject();
                postData.put("participation_type_no", campaign.getParticipationType());
                postData.put("auth", campaign.getAuth());
                postData.put("network", AppInfoHelper.getNetworkType(context));
                postData.put("app_key", sdkManager.getSettings().getAppKey());
                postData.put("integration_type_no", campaign.getIntegrationType());
                postData.put("usn", sdkManager.getSettings().getUsn());
                postData.put("adid", sdkManager.getSettings().getAdId());
                postData.put("point", campaign.getPoint());
                postData.put("contents_id", campaign.getContentsId());
                postData.put("custom_param", campaign.getCustomParam());

                networkClient.requestJson(35, getApiUrl(35), postData, this);

            }else{
                AdLogger.log(context, tag, "joinCampaign jsonParameter is null", 3);
            }

        } catch (Exception e) {
            e.printStackTrace();
            dismissLoadingBar();
            callEvent("{Result:false, EventName:'normalDialog', ResultMessage:'" + settings.unknownErrorMessage + "'}");
        }
    }

    /**
     * 광고 로드
     *
     * @param appKey placement app key
     * @param placementId 광고 id
     */
    @JavascriptInterface
    public void loadRewardVideo(final String appKey, final String placementId, boolean isShowProgress){

        // Loads a reward video for placementId and reports progress through OnRewardVideoAd*
        // events. Without the SSP classes it reports "RV initialize failed"; with SSP initialized
        // the ad loads at once, otherwise SSP is initialized with appKey and the ad loads in the
        // init callback. Any exception or linkage error skips the return and ends with an "RV load
        // failed" event and a closed dialog.
        try {

            AdLogger.log(context, tag, "Offerwall RewardVideo isRVIntegrated : " + rewardVideoIntegrated, 3);
            AdLogger.log(context, tag, "Offerwall RewardVideo loadRewardVideo : " + appKey + "/" + placementId, 3);

            if(rewardVideoAds == null){
                rewardVideoAds = new HashMap();
            }

            if(rewardVideoIntegrated == true){
                // The dialog opened here is closed by the loaded or load-failed callback below.
                if(isShowProgress){
                    showProgressDialog( true);
                }

                if( AdPopcornSSP.isInitialized(context)){
                    AdPopcornSSPRewardVideoAd rewardVideoAd = null;
                    // A repeat load for the same placement reuses the cached ad object; only its
                    // key, id and listener are set again.
                    if(rewardVideoAds.containsKey(placementId)){
                        AdLogger.log(context, tag, "Offerwall RewardVideo already created : " + placementId, 3);
                        rewardVideoAd = (AdPopcornSSPRewardVideoAd) rewardVideoAds.get(placementId);
                    }else{
                        AdLogger.log(context, tag, "Offerwall RewardVideo create : " + placementId, 3);
                        // The ad is bound to the offerwall activity from setOfferwallActivity,
                        // which is null if that was never called with one.
                        rewardVideoAd = new AdPopcornSSPRewardVideoAd(offerwallActivity);
                        rewardVideoAds.put(placementId, rewardVideoAd);
                    }

                    rewardVideoAd.setPlacementAppKey(appKey);
                    rewardVideoAd.setPlacementId(placementId);

                    // Each load installs a fresh listener, replacing any set earlier, including
                    // one installed by showRewardVideo.
                    rewardVideoAd.setRewardVideoAdEventCallbackListener(new IRewardVideoAdEventCallbackListener() {
                        @Override
                        public void OnRewardVideoAdLoaded() {
                            dismissLoadingBar();
                            callEvent("{Result:true, EventName:'OnRewardVideoAdLoaded', EventParam:'" + placementId + "'}");
                        }

                        @Override
                        public void OnRewardVideoAdLoadFailed(SSPErrorCode code) {
                            dismissLoadingBar();
                            callEvent("{Result:false, EventName:'OnRewardVideoAdLoadFailed', EventParam:'" + placementId + "', ResultMessage:'" + code.getErrorMessage() + "'}");
                        }

                        @Override
                        public void OnRewardVideoAdOpened() {
                            callEvent("{Result:true, EventName:'OnRewardVideoAdOpened', EventParam:'" + placementId + "'}");
                        }

                        @Override
                        public void OnRewardVideoAdOpenFalied() {
                            callEvent("{Result:false, EventName:'OnRewardVideoAdOpenFalied', EventParam:'" + placementId + "'}");
                        }

                        @Override
                        public void OnRewardVideoAdClosed() {
                            callEvent("{Result:true, EventName:'OnRewardVideoAdClosed', EventParam:'" + placementId + "'}");
                        }

                        @Override
                        public void OnRewardPlusCompleted(boolean is_end_contents, int click_index, int exposure_index) {
                        }

                        @Override
                        public void OnRewardVideoPlayCompleted(int contentIndex, boolean is_end_contents) {

                            // Only a play that reached the end of its contents is reported as
                            // completed.
                            if(is_end_contents){
                                callEvent("{Result:true, EventName:'OnRewardVideoPlayCompleted', EventParam:'" + placementId + "'}");
                            }
                        }

                        @Override
                        public void OnRewardVideoAdClicked() {
                            callEvent("{Result:true, EventName:'OnRewardVideoAdClicked', EventParam:'" + placementId + "'}");
                        }
                    });

                    rewardVideoAd.loadAd();

                }else{
                    // Here the ad is created only after SSP reports initialization finished, so
                    // the page hears nothing about this placement until then.
                    AdPopcornSSP.init(context, appKey, new SdkInitListener() {
                        @Override
                        public void onInitializationFinished() {

                            AdPopcornSSPRewardVideoAd rewardVideoAd = null;
                            if(rewardVideoAds.containsKey(placementId)){
                                AdLogger.log(context, tag, "Offerwall RewardVideo already created : " + placementId, 3);
                                rewardVideoAd = (AdPopcornSSPRewardVideoAd) rewardVideoAds.get(placementId);
                            }else{
                                AdLogger.log(context, tag, "Offerwall RewardVideo create : " + placementId, 3);
                                rewardVideoAd = new AdPopcornSSPRewardVideoAd(offerwallActivity);
                                rewardVideoAds.put(placementId, rewardVideoAd);
                            }

                            rewardVideoAd.setPlacementAppKey(appKey);
                            rewardVideoAd.setPlacementId(placementId);

                            rewardVideoAd.setRewardVideoAdEventCallbackListener(new IRewardVideoAdEventCallbackListener() {
                                @Override
                                public void OnRewardVideoAdLoaded() {
                                    dismissLoadingBar();
                                    callEvent("{Result:true, EventName:'OnRewardVideoAdLoaded', EventParam:'" + placementId + "'}");
                                }

                                @Override
                                public void OnRewardVideoAdLoadFailed(SSPErrorCode code) {
                                    dismissLoadingBar();
                                    callEvent("{Result:false, EventName:'OnRewardVideoAdLoadFailed', EventParam:'" + placementId + "', ResultMessage:'" + code.getErrorMessage() + "'}");
                                }

                                @Override
                                public void OnRewardVideoAdOpened() {
                                    callEvent("{Result:true, EventName:'OnRewardVideoAdOpened', EventParam:'" + placementId + "'}");
                                }

                                @Override
                                public void OnRewardVideoAdOpenFalied() {
                                    callEvent("{Result:false, EventName:'OnRewardVideoAdOpenFalied', EventParam:'" + placementId + "'}");
                                }

                                @Override
                                public void OnRewardVideoAdClosed() {
                                    callEvent("{Result:true, EventName:'OnRewardVideoAdClosed', EventParam:'" + placementId + "'}");
                                }

                                @Override
                                public void OnRewardPlusCompleted(boolean is_end_contents, int click_index, int exposure_index) {
                                }

                                @Override
                                public void OnRewardVideoPlayCompleted(int contentIndex, boolean is_end_contents) {

                                    if(is_end_contents){
                                        callEvent("{Result:true, EventName:'OnRewardVideoPlayCompleted', EventParam:'" + placementId + "'}");
                                    }
                                }

                                @Override
                                public void OnRewardVideoAdClicked() {
                                    callEvent("{Result:true, EventName:'OnRewardVideoAdClicked', EventParam:'" + placementId + "'}");
                                }
                            });

                            rewardVideoAd.loadAd();

                        }
                    });
                }
            }else {
                callEvent("{Result:false, EventName:'OnRewardVideoAdLoadFailed', ResultMessage:'RV initialize failed', EventParam:'" + placementId + "'}");
            }
            // Reached only when no throwable escaped; any caught error falls through to the
            // failure event below.
            return;
        }catch (NoClassDefFoundError | NoSuchMethodError e){
        }catch (Exception e){
            e.printStackTrace();
        }

        callEvent("{Result:false, EventName:'OnRewardVideoAdLoadFailed', ResultMessage:'RV load failed', EventParam:'" + placementId + "'}");
        dismissLoadingBar();
    }

    /**
     * 로깅
     * @param eventName 이벤트명
     * @param eventBody 이벤트값
     */
    @JavascriptInterface
    public void logging(String eventName, String eventBody){
        // Forwards the page's event name and body to the SDK's action collection unchanged.
        AdPopcornSdk.getInstance(context).collectAction(eventName, eventBody);
    }

    /**
     * 개인정보동의 (Agree)
     */
    @JavascriptInterface
    public void onAgreePrivacy(){
        // Stores agreement so later page loads send agreement=true, notifies the SDK, then opens a
        // loading dialog.
        try {

            AdLogger.log(context, tag, "onAgreePrivacy", 3);

            SharedPrefsHelper.getInstance().putBoolean(context, "adpopcorn_parameter", "check_user_agreement", true);//개인정보 동의시 확인용 플래그

            if(sdkManager != null){
                sdkManager.notifyPrivacyAgreed();
            }

            showProgressDialog(true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 오퍼월뷰 OnBackKeyDown 이벤트 처리
     */
    public boolean onBackPressed(){
        // Returns false after stepping the WebView back one page, consuming the key; true tells
        // the caller the WebView had no history to go back to or the check threw.
        try {
            if (webView != null && webView.canGoBack()) {

                AdLogger.log(context, tag, "onBackPressed : webview canGoBack", 3);
                webView.goBack();

                return false;
            }

        }catch (Exception e){}
        return true;
    }

    /**
     * Teardown is posted to the main looper, so it runs after detach has finished: the WebView is
     * blanked, emptied and removed from its parent. The webView field is kept, so later callEvent
     * posts still target it.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try{
            AdLogger.log(context, tag, "onDetachedFromWindow", 3);

            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try{
                        if(webView != null){
                            webView.loadUrl("about:blank");
                            webView.clearDisappearingChildren();
                            webView.removeAllViews();

                            if(webView.getParent() != null){
                                ((ViewGroup)webView.getParent()).removeView(webView);
                            }
                        }
                    }catch (Exception ex){
                        AdLogger.log(context, tag, "onDetachedFromWindow" + ex, 3);
                    }
                }
            });

        }catch(Exception ex){
            AdLogger.log(context, tag, "onDetachedFromWindow" + ex, 3);
        }
    }

    /**
     * 개인정보동의 (Disagree)
     */
    @JavascriptInterface
    public void onDisagreePrivacy(boolean isInitFailed){
        // Stores disagreement so later page loads send agreement=false; the SDK is notified only
        // when the page reports that initialization failed.
        try {

            AdLogger.log(context, tag, "onDisagreePrivacy", 3);

            SharedPrefsHelper.getInstance().putBoolean(context, "adpopcorn_parameter", "check_user_agreement", false);//개인정보 N 시 확인용 플래그

            if(isInitFailed){
                if(sdkManager != null){
                    sdkManager.notifyPrivacyDisagreed();
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Routes replies by request code: 0 check, 3 package check, 35 join, 36 complete; other codes
     * are ignored, and tracking requests (code 14) never arrive here because they pass their own
     * listeners.
     */
    @Override
    public void onNetResponseListener(int requestCode, NetworkResponse response) {
        switch (requestCode){
            case 0:
                handleCheckCampaignResponse(response);
                break;

            case 3:
                handleCheckPackageNameResponse(response);
                break;

            case 35:
                handleJoinCampaignResponse(response);
                break;

            case 36:
                handleCompleteRewardResponse(response);
                break;

        }
    }

    /**
     * Second step after checkCampaign. A network error gives the network-error dialog; a null
     * reply or empty body gives server-busy. With Result true the reply's Auth becomes the
     * participation auth and the participation type picks the next step; Result false gives the
     * daily-cap dialog for ResultCode 2000 and not-participated otherwise. A missing key throws
     * JSONException and gives unknown-error.
     */
    private void handleCheckCampaignResponse(NetworkResponse result) {

        String eventName = "normalDialog";

        if(result != null && result.hasError()){

            dismissLoadingBar();
            callEvent("{Result:false, EventName:'" + eventName + "', ResultMessage:'" + settings.networkErrorMessage + "'}");

        }else if(result != null && !result.getBody().isEmpty()){

            int resultCode = 0;
            boolean myCampaignFlag = false;

            try {
                AdLogger.log(context, tag, "callbackCheckCampaign result = " + result.getBody(), 3);

                JSONObject jsonObject = new JSONObject(result.getBody());
                resultCode = jsonObject.getInt("ResultCode");
                myCampaignFlag = jsonObject.getBoolean("Result");
                // Saved before Result is tested, so the package-check step can still read it.
                campaignStatus = jsonObject.getInt("Status");

                if(myCampaignFlag){

                    String auth = jsonObject.getString("Auth");

                    if(campaign != null){
                        campaign.setParticipationAuth(auth);
                    }

                    int campaignType = campaign.getParticipationType();

                    // Types 1 and 2 go straight to the page: statuses 0, 50 and 125 open the
                    // detail page, any other status reports reward success (type 2 with status 75
                    // sends rewardSuccess). Types 6, 7, 23 and 63 instead send a package check
                    // with code 3 and keep the dialog open; all other types open the detail page.
                    if(campaignType == 1 || campaignType == 2){

                        dismissLoadingBar();

                        if(campaignStatus == 0 || campaignStatus == 50 || campaignStatus == 125){
                            eventName = "showDetailPage";
                            callEvent("{Result:true, EventName:'" + eventName + "', ResultMessage:'success'}");
                        }else{
                            eventName = "rewardSuccess";
                            callEvent("{Result:true, EventName:'" + eventName + "', ResultMessage:'" + settings.rewardDeliveredMessage + "'}");
                        }

                    } else if(campaignType == 6 || campaignType == 7 || campaignType == 23 || campaignType == 63){

                        // 패키지 체크
                        networkClient.requestCheck(3, campaign.getPackageName() , "", this);

                    } else {

                        dismissLoadingBar();

                        eventName = "showDetailPage";
                        callEvent("{Result:true, EventName:'" + eventName + "', ResultMessage:'success'}");
                    }
                } else {

                    dismissLoadingBar();

                    // ResultCode 2000 is the only code with its own text here; every other refusal
                    // gets the not-participated message.
                    if(resultCode == 2000){
                        eventName = "normalDialog";
                        callEvent("{Result:false, EventName:'" + eventName + "', ResultMessage:'" + settings.dailyCapMessage + "'}");
                    } else {
                        eventName = "normalDialog";
                        callEvent("{Result:false, EventName:'" + eventName + "', ResultMessage:'" + settings.notParticipatedMessage + "'}");
                    }
                }

            } catch (JSONException e) {

                // JSON Parsing error.
                dismissLoadingBar();

                eventName = "normalDialog";
                callEvent("{Result:false, EventName:'" + eventName + "', ResultMessage:'" + settings.unknownErrorMessage + "'}");
            }

        }else{

            // No response.
            dismissLoadingBar();

            eventName = "normalDialog";
            callEvent("{Result:false, EventName:'" + eventName + "', ResultMessage:'" + settings.serverBusyMessage + "'}");
        }
    }

    /**
     * Third step for types 6, 7, 23 and 63: branches on whether the package check reply isSuccess,
     * then on participation type and the stored campaignStatus. Paths that go on to join or
     * completion keep the loading dialog open; some unlisted combinations, such as type 6
     * succeeding with status 75, send nothing. Any exception only closes the dialog.
     */
    private void handleCheckPackageNameResponse(NetworkResponse result) {

        String eventName = "showDetailPage";

        try{
            if(result != null && result.isSuccess()){
                AdLogger.log(context, tag, "callbackCheckPackageName result = " + result.getBody(), 3);

                if(campaign.getParticipationType() == 6){

                    dismissLoadingBar();

                    // Type 6 with status 0 gets the install-required dialog; statuses 50 and 125
                    // open the detail page.
                    if(campaignStatus == 0){

                        eventName = "normalDialog";
                        callEvent("{Result:false, EventName:'" + eventName + "', ResultMessage:'" + settings.installRequiredMessage + "'}");

                    }else if(campaignStatus == 50 || campaignStatus == 125){
                        eventName = "showDetailPage";
                        callEvent("{Result:true, EventName:'" + eventName + "', ResultMessage:'success'}");
                    }

                } else if(campaign.getParticipationType() == 7 || campaign.getParticipationType() == 23) {

                    // Types 7 and 23: status 0 asks for install; 50 hands launch-and-reward to the
                    // page for type 23 and completes at once for type 7; 125 asks the page to join
                    // and sets completeOnJoin so the join reply completes too.
                    if(campaignStatus == 0){

                        dismissLoadingBar();

                        callEvent("{Result:false, EventName:'normalDialog', ResultMessage:'" + settings.installRequiredMessage + "'}");

                    }else if(campaignStatus == 50){

                        if(campaign.getParticipationType() == 23){

                            dismissLoadingBar();
                            eventName = "executeAppAndReward";
                            callEvent("{Result:true, EventName:'" + eventName + "', ResultMessage:'" + settings.appLaunchVerificationMessage + "'}");

                        } else{

                            // Completion goes out directly with the stored participation auth; the
                            // dialog stays open until the complete reply.
                            completeSelectedCampaign();
                        }

                    }else if(campaignStatus == 125){

                        // Example: type 7 with status 125 sends requestJoinCampaign, the page
                        // calls joinCampaign, and handleJoinCampaignResponse sees completeOnJoin
                        // and sends the completion request.
                        completeOnJoin = true;
                        callEvent("{Result:true, EventName:'requestJoinCampaign', ResultMessage:'success'}");

                    }
                } else if(campaign.getParticipationType() == 63){

                    // Type 63: status 0 asks for install, 50 hands launch-and-reward to the page,
                    // 75 opens the detail page, and any other status takes the join-then-complete
                    // path.
                    if(campaignStatus == 0){

                        dismissLoadingBar();
                        callEvent("{Result:false, EventName:'normalDialog', ResultMessage:'" + settings.installRequiredMessage + "'}");

                    }else if(campaignStatus == 50){

                        dismissLoadingBar();
                        eventName = "executeAppAndReward";
                        callEvent("{Result:true, EventName:'" + eventName + "', ResultMessage:'" + settings.appLaunchVerificationMessage + "'}");

                    }else if(campaignStatus == 75){
                        dismissLoadingBar();
                        // eventName still holds its initial value in this branch, so this sends
                        // showDetailPage.
                        callEvent("{Result:true, EventName:'" + eventName + "', ResultMessage:'success'}");
                    }else{
                        completeOnJoin = true;
                        callEvent("{Result:true, EventName:'requestJoinCampaign', ResultMessage:'success'}");
                    }

                }else{

                    dismissLoadingBar();

                    eventName = "showDetailPage";
                    callEvent("{Result:true, EventName:'" + eventName + "', ResultMessage:'success'}");
                }
            }else{

                // When the package check does not succeed, every branch opens the detail page,
                // except types 6, 7 and 23 with a status outside 0, 50 and 125, which only lose
                // the dialog.
                dismissLoadingBar();

                if(campaign.getParticipationType() == 6){

                    if(campaignStatus == 0){

                        eventName = "showDetailPage";
                        callEvent("{Result:true, EventName:'" + eventName + "', ResultMessage:'success'}");

                    }else if(campaignStatus == 50 || campaignStatus == 125){
                        eventName = "showDetailPage";
                        callEvent("{Result:true, EventName:'" + eventName + "', ResultMessage:'success'}");
                    }

                } else if(campaign.getParticipationType() == 7 || campaign.getParticipationType() == 23) {

                    if(campaignStatus == 0){

                        eventName = "showDetailPage";
                        callEvent("{Result:true, EventName:'" + eventName + "', ResultMessage:'success'}");

                    }else if(campaignStatus == 50 || campaignStatus == 125){

                        eventName = "showDetailPage";
                        callEvent("{Result:true, EventName:'" + eventName + "', ResultMessage:'success'}");
                    }
                }else if(campaign.getParticipationType() == 63){
                    eventName = "showDetailPage";
                    callEvent("{Result:true, EventName:'" + eventName + "', ResultMessage:'success'}");
                }else{
                    eventName = "showDetailPage";
                    callEvent("{Result:true, EventName:'" + eventName + "', ResultMessage:'success'}");
                }
            }
        }catch (Exception ex){
            dismissLoadingBar();
        }
    }

    /**
     * Handles the join reply. Result, ResultMsg and ResultCode are required, and a missing one
     * lands in the catch with the network-error dialog; ParticipationKey, MinViewSec, ScrollTH and
     * RedirectURL are optional. Refusals show a dialog; acceptances store Auth and Tid on the
     * campaign and then split: every type other than 43 is handled in the block below, which
     * returns, and type 43 continues to the CPM code after it.
     */
    private void handleJoinCampaignResponse(NetworkResponse result) {

        String eventName = "normalDialog";

        if(result != null && result.hasError()){

            dismissLoadingBar();
            callEvent("{Result:false, EventName:'" + eventName + "', ResultMessage:'" + settings.networkErrorMessage + "'}");

        }else if(result != null && !result.getBody().isEmpty()){

            try {

                AdLogger.log(context, tag, "callbackJoinCampaign result = " + result.getBody(), 3);

                JSONObject jsonObject = new JSONObject(result.getBody());

                String resultMessage = "";

                boolean joinFlag = jsonObject.getBoolean("Result");
                resultMessage = jsonObject.getString("ResultMsg");
                int resultType = jsonObject.getInt("ResultCode");

                // Read with getLong and stored as text, so a numeric key 9001 becomes "9001".
                if(jsonObject.has("ParticipationKey") && !jsonObject.isNull("ParticipationKey")) {
                    participationKey = "" + jsonObject.getLong("ParticipationKey");
                }

                if(!joinFlag){

                    dismissLoadingBar();

                    // ResultCode 999 or 1000 shows the local already-participated text; any other
                    // refusal shows the server's ResultMsg.
                    if(resultType == 999 || resultType == 1000) {
                        callEvent("{Result:false, EventName:'" + eventName + "', ResultMessage:'" + settings.alreadyParticipatedMessage + "'}");
                    }else{
                        callEvent("{Result:false, EventName:'" + eventName + "', ResultMessage:'" + resultMessage + "'}");
                    }
                    return;

                }else{

                    dismissLoadingBar();

                    String auth = jsonObject.getString("Auth");
                    String tid = jsonObject.getString("Tid");

                    if(campaign != null){
                        campaign.setParticipationAuth(auth);
                        campaign.setTid(tid);
                    }

                    // Only positive values override the campaign's own settings; a bad value is
                    // swallowed without stopping the join.
                    try {
                        if(jsonObject.has("MinViewSec") && !jsonObject.isNull("MinViewSec")) {
                            int minViewSec = jsonObject.getInt("MinViewSec");
                            if(minViewSec > 0) {
                                campaign.setMinViewSec(minViewSec);
                            }
                        }

                        if(jsonObject.has("ScrollTH") && !jsonObject.isNull("ScrollTH")) {
                            int scrollSec = jsonObject.getInt("ScrollTH");
                            if(scrollSec > 0) {
                                campaign.setScrollThreshold(scrollSec);
                            }
                        }
                    }catch (Exception e){}

                    if(campaign.getParticipationType() != 43){

                        String redirectUrl = "";

                        // Type 46 either opens a browser on the landing URL with participation
                        // values appended or shows the RewardDialog. Example: landing L, auth A,
                        // minViewSec 10, scrollTH 30 give
                        // L?auth=A&minViewSec=10&scrollTH=30&sign=S&network=N, where S is hmacMd5
                        // of the campaign key and A, and N is AppInfoHelper.getNetworkType.
                        if(campaign.getParticipationType() == 46){
                            if(campaign.useWebBrowser()){

                                redirectUrl = String.format("%s?auth=%s&minViewSec=%d&scrollTH=%d&sign=%s&network=%s", campaign.getLandingUrl(), campaign.getParticipationAuth(), campaign.getMinViewSec(), campaign.getScrollThreshold(), AppInfoHelper.hmacMd5(campaign.getCampaignKey(), campaign.getParticipationAuth()), AppInfoHelper.getNetworkType(context));

                                openWebBrowser(redirectUrl);
                                return;
                            }else{
                                // show rewarded dialog
                                campaignDialog = new RewardDialog(context, themeId, campaign, settings, new RewardDialogListener(){
                                    @Override
                                    public void onComplete() {
                                        super.onComplete();

                                        if(!campaign.isCompleted()){
                                            completeSelectedCampaign();
                                            campaign.setCompleted(true);
                                        }
                                    }
                                });
                                campaignDialog.show();
                                // The dismiss listener is empty, so closing the dialog triggers
                                // nothing in this view.
                                campaignDialog.setOnDismissListener(new DialogInterface.OnDismissListener(){
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {

                                    }
                                });

                                return;
                            }

                        }else if(campaign.getParticipationType() == 53){

                            // Type 53 mirrors 46 but builds the URL from the reply's auth directly
                            // and, on dialog completion, also tells the page
                            // webtoonCampaignCompleted with the contents id.
                            if(campaign.useWebBrowser()){
                                redirectUrl = String.format("%s?auth=%s&minViewSec=%d&scrollTH=%d&sign=%s&network=%s", campaign.getLandingUrl(), auth, campaign.getMinViewSec(), campaign.getScrollThreshold(), AppInfoHelper.hmacMd5(campaign.getCampaignKey(), auth), AppInfoHelper.getNetworkType(context));
                                openWebBrowser(redirectUrl);
                                return;
                            }else{
                                // show rewarded dialog
                                campaignDialog = new RewardDialog(context, themeId, campaign, settings, new RewardDialogListener(){
                                    @Override
                                    public void onComplete() {
                                        super.onComplete();

                                        if(!campaign.isCompleted()){
                                            completeSelectedCampaign();
                                            callEvent("{Result:true, EventName:'webtoonCampaignCompleted', EventParam:'" + campaign.getContentsId() + "', ResultMessage:'success'}");
                                            campaign.setCompleted(true);
                                        }
                                    }
                                });
                                campaignDialog.show();
                                campaignDialog.setOnDismissListener(new DialogInterface.OnDismissListener(){
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {

                                    }
                                });

                                return;
                            }

                        }else if(campaign.getParticipationType() == 74){ // 광고 표출
                            // Type 74 only asks the page to show the reward video; its completion
                            // request is sent later by showRewardVideo's listener when playback
                            // reaches the end.
                            dismissLoadingBar();
                            callEvent("{Result:true, EventName:'showRewardVideo', ResultMessage:'success'}");
                            return;

                        }else if(jsonObject.has("RedirectURL") && !jsonObject.isNull("RedirectURL")) {
                            redirectUrl = jsonObject.getString("RedirectURL");
                        }

                        if(campaign != null){
                            campaign.setRedirectUrl(redirectUrl);
                        }

                        AdLogger.log(context, tag, "callbackJoinCampaign success, joinRedirectURL = " + redirectUrl, 3);

                        // A pending completeOnJoin turns this reply straight into a completion
                        // request using the auth and tid just stored, and is cleared so it acts
                        // once.
                        if(completeOnJoin){
                            completeSelectedCampaign();
                            completeOnJoin = false;
                        }else{
                            // Type 10 launches the campaign's launch target as a package name.
                            if(campaign.getParticipationType() == 10){
                                dismissLoadingBar();
                                executeApplication(campaign.getLaunchTarget());

                            }else if(campaign.getParticipationType() == 51) {
                                dismissLoadingBar();

                                // For type 51 the launch target replaces the redirect URL before
                                // the RewardDialog is built with this campaign.
                                campaign.setRedirectUrl(campaign.getLaunchTarget());

                                // show rewarded dialog
                                campaignDialog = new RewardDialog(context, themeId, campaign, settings, new RewardDialogListener(){
                                    @Override
                                    public void onComplete() {
                                        super.onComplete();

                                        if(!campaign.isCompleted()){
                                            completeSelectedCampaign();
                                            campaign.setCompleted(true);

                                            if(sdkManager != null){
                                                sdkManager.setRefreshRequired(false);
                                            }
                                        }
                                    }
                                });
                                campaignDialog.show();
                                campaignDialog.setOnDismissListener(new DialogInterface.OnDismissListener(){
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {

                                    }
                                });

                            }else{
                                dismissLoadingBar();

                                // Type 48 is marked complete locally, the page is told
                                // campaignCompleted and its tracking URLs are pinged here, since
                                // this branch returns before the tracking loop at the end.
                                if(campaign.getParticipationType() == 48) {

                                    campaign.setCompleted(true);
                                    eventName = "campaignCompleted";
                                    callEvent("{Result:true, EventName:'" + eventName + "', EventParam:'" + campaign.getCampaignKey() + "', ResultMessage:'success'}");

                                    try {
                                        List<String> trackingUrlList = campaign.getTrackingUrls();
                                        if (trackingUrlList != null) {
                                            for (String trackingUrl : trackingUrlList) {
                                                networkClient.requestCheck(14, trackingUrl, "", new NetworkController.ResponseListener() {
                                                    @Override
                                                    public void onNetResponseListener(int requestCode, NetworkResponse result) {
                                                    }
                                                });
                                            }
                                        }
                                    } catch (Exception e) {
                                    }
                                }

                                // With passParticipatedEvent set, the host receives the redirect
                                // URL, campaign key and participation key instead of the view
                                // opening it; otherwise an ACTION_VIEW intent opens it, and a
                                // launch failure shows the wrong-URL dialog.
                                if(ApRewardConfig.passParticipatedEvent){
                                    sdkManager.notifyParticipatedSuccess(redirectUrl, campaign.getCampaignKey() , participationKey, null);
                                }else{
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse(redirectUrl));
                                    try {
                                        context.startActivity(intent);
                                    } catch (Exception e) {
                                        eventName = "normalDialog";
                                        callEvent("{Result:false, EventName:'" + eventName + "', ResultMessage:'" + settings.wrongParticipationUrlMessage + "'}");
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                        return;
                    }

                    // CPM 캠페인 (participation type 43)
                    String cpmTid = jsonObject.getString("Tid");

                    // CPM (type 43): integration type 16 appends the tid as URL-encoded JSON, type
                    // 40 sends a one-time completion before opening, any other type opens the
                    // landing URL unchanged; in each case passParticipatedEvent hands the URL to
                    // the host instead.
                    if(campaign.getIntegrationType() == 16){
                        JSONObject customData = new JSONObject();
                        customData.put("tid", cpmTid);

                        String custom = customData.toString();
                        try {
                            // Example: tid T1 gives {"tid":"T1"}, encoded as
                            // %7B%22tid%22%3A%22T1%22%7D and appended as &custom=...; if encoding
                            // throws, the raw JSON text is appended.
                            custom = URLEncoder.encode(customData.toString(), "utf-8");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if(ApRewardConfig.passParticipatedEvent){
                            sdkManager.notifyParticipatedSuccess(campaign.getLandingUrl() + "&custom=" + custom, campaign.getCampaignKey(), participationKey, null);
                        }else{
                            openWebBrowser(campaign.getLandingUrl() + "&custom=" + custom);
                        }
                    }else if(campaign.getIntegrationType() == 40){
                        if(!campaign.isCompleted()){
                            completeSelectedCampaign();
                            campaign.setCompleted(true);
                        }else{
                            AdLogger.log(context, tag, "callbackJoinCPMCampaign already completed", 3);
                        }

                        if(ApRewardConfig.passParticipatedEvent){
                            sdkManager.notifyParticipatedSuccess(campaign.getLandingUrl(), campaign.getCampaignKey(), participationKey, null);
                        }else{
                            openWebBrowser(campaign.getLandingUrl());
                        }
                    }else if(ApRewardConfig.passParticipatedEvent){
                        sdkManager.notifyParticipatedSuccess(campaign.getLandingUrl(), campaign.getCampaignKey(), participationKey, null);
                    }else{
                        openWebBrowser(campaign.getLandingUrl());
                    }
                }
            } catch (Exception e) {
                // Any exception in the try, not only a parse error, ends here with the
                // network-error dialog and skips tracking.
                e.printStackTrace();

                // JSON Parsing error.
                dismissLoadingBar();

                eventName = "normalDialog";
                callEvent("{Result:false, EventName:'" + eventName + "', ResultMessage:'" + settings.networkErrorMessage + "'}");
                return;
            }

            // Reached only by accepted type 43 joins, since every refusal, error and other
            // accepted type returns earlier; each tracking URL gets a request with code 14 whose
            // reply is ignored.
            try {
                List<String> trackingUrlList = campaign.getTrackingUrls();
                if (trackingUrlList != null) {
                    for (String trackingUrl : trackingUrlList) {
                        networkClient.requestCheck(14, trackingUrl, "", new NetworkController.ResponseListener() {
                            @Override
                            public void onNetResponseListener(int requestCode, NetworkResponse result) {
                            }
                        });
                    }
                }
            } catch (Exception e) {
            }
        }else{

            // No response.
            dismissLoadingBar();

            eventName = "normalDialog";
            callEvent("{Result:false, EventName:'" + eventName + "', ResultMessage:'" + settings.serverBusyMessage + "'}");
        }

    }

    /**
     * Handles every completion reply (code 36); the dialog closes first. Type 23 shows no error
     * dialogs and treats even Result false as campaignCompleted. For other types Result true sends
     * a type-specific completion event and clears the refresh flag, while Result false sends
     * daily-cap plus that event for ResultCode 2000, refreshCampaignList for 2050, and the server
     * message otherwise. notifyCampaignCompleted follows every Result true.
     */
    private void handleCompleteRewardResponse(NetworkResponse result) {

        String eventName = "normalDialog";

        dismissLoadingBar();

        if(result != null && result.hasError()){

            if(campaign.getParticipationType() != 23) {
                callEvent("{Result:false, EventName:'" + eventName + "', ResultMessage:'" + settings.networkErrorMessage + "'}");
            }

        }else if(result != null && !result.getBody().isEmpty()){

            try {

                AdLogger.log(context, tag, "callbackCompleteReward result = " + result.getBody(), 3);

                JSONObject jsonObject = new JSONObject(result.getBody());

                boolean completionFlag = jsonObject.getBoolean("Result");
                int resultCode = jsonObject.getInt("ResultCode");
                String resultMessage = jsonObject.getString("ResultMsg");

                // ScriptId is optional and stored whenever present, whatever the result.
                if(jsonObject.has("ScriptId") && campaign != null) {
                    campaign.setScriptId(jsonObject.getString("ScriptId"));
                }

                if(!completionFlag){

                    if(campaign == null || campaign.getParticipationType() != 23){
                        if(resultCode == 2000) {
                            eventName = "normalDialog";
                            callEvent("{Result:false, EventName:'" + eventName + "', ResultMessage:'" + settings.dailyCapMessage + "'}");

                            // The event parameter follows the type: contents id for 43, 46 and 53,
                            // placement id for 74, getRcpcKey() for 75, and the campaign key for
                            // the rest.
                            if(campaign.getParticipationType() == 43){
                                eventName = "cpmCampaignCompleted";
                                callEvent("{Result:true, EventName:'" + eventName + "', EventParam:'" + campaign.getContentsId() + "', ResultMessage:'success'}");
                            }else if(campaign.getParticipationType() == 46){
                                eventName = "newsCampaignCompleted";
                                callEvent("{Result:true, EventName:'" + eventName + "', EventParam:'" + campaign.getContentsId() + "', ResultMessage:'success'}");
                            }else if(campaign.getParticipationType() == 53){
                                eventName = "webtoonCampaignCompleted";
                                callEvent("{Result:true, EventName:'" + eventName + "', EventParam:'" + campaign.getContentsId() + "', ResultMessage:'success'}");
                            }else if(campaign.getParticipationType() == 74){ // 광고 표출
                                eventName = "rewardVideoCampaignCompleted";
                                callEvent("{Result:true, EventName:'" + eventName + "', EventParam:'" + campaign.getPlacementId() + "', ResultMessage:'success'}");
                            }else if(campaign.getParticipationType() == 75){
                                eventName = "rcpcCampaignCompleted";
                                callEvent("{Result:true, EventName:'" + eventName + "', EventParam:'" + campaign.getRcpcKey() + "', ResultMessage:'success'}");
                            }else {
                                eventName = "campaignCompleted";
                                callEvent("{Result:true, EventName:'" + eventName + "', EventParam:'" + campaign.getCampaignKey() + "', ResultMessage:'success'}");
                            }

                        }else if(resultCode == 2050) {
                            eventName = "refreshCampaignList";
                            callEvent("{Result:true, EventName:'" + eventName + "', ResultMessage:'success'}");

                        }else{
                            eventName = "normalDialog";
                            callEvent("{Result:false, EventName:'" + eventName + "', ResultMessage:'" + resultMessage + "'}");
                        }
                    }else{
                        eventName = "campaignCompleted";
                        callEvent("{Result:true, EventName:'" + eventName + "', EventParam:'" + campaign.getCampaignKey() + "', ResultMessage:'success'}");
                    }
                }else{

                    // 리워드 성공 처리
                    if(campaign != null && campaign.getParticipationType() == 23){
                        eventName = "rewardSuccess";
                        callEvent("{Result:true, EventName:'" + eventName + "', ResultMessage:'" + settings.rewardDeliveredMessage + "'}");

                        eventName = "campaignCompleted";
                        callEvent("{Result:true, EventName:'" + eventName + "', EventParam:'" + campaign.getCampaignKey() + "', ResultMessage:'success'}");

                    }else{
                        if(campaign != null && campaign.getParticipationType() == 43){
                            eventName = "cpmCampaignCompleted";
                            callEvent("{Result:true, EventName:'" + eventName + "', EventParam:'" + campaign.getContentsId() + "', ResultMessage:'success'}");
                        } else if(campaign != null && campaign.getParticipationType() == 46){
                            eventName = "newsCampaignCompleted";
                            callEvent("{Result:true, EventName:'" + eventName + "', EventParam:'" + campaign.getContentsId() + "', ResultMessage:'success'}");
                        } else if(campaign != null && campaign.getParticipationType() == 53){
                            eventName = "webtoonCampaignCompleted";
                            callEvent("{Result:true, EventName:'" + eventName + "', EventParam:'" + campaign.getContentsId() + "', ResultMessage:'success'}");
                        } else if(campaign != null && campaign.getParticipationType() == 74){
                            eventName = "rewardVideoCampaignCompleted";
                            callEvent("{Result:true, EventName:'" + eventName + "', EventParam:'" + campaign.getPlacementId() + "', ResultMessage:'success'}");
                        } else if(campaign != null && campaign.getParticipationType() == 75){
                            eventName = "rcpcCampaignCompleted";
                            callEvent("{Result:true, EventName:'" + eventName + "', EventParam:'" + campaign.getRcpcKey() + "', ResultMessage:'success'}");
                        }else{
                            eventName = "campaignCompleted";
                            callEvent("{Result:true, EventName:'" + eventName + "', EventParam:'" + campaign.getCampaignKey() + "', ResultMessage:'success'}");
                        }

                        if(sdkManager != null) { sdkManager.setRefreshRequired(false); }
                    }

                    if(sdkManager != null) { sdkManager.notifyCampaignCompleted(); }
                }

            } catch (JSONException e) {

                if(campaign.getParticipationType() != 23){
                    eventName = "normalDialog";
                    callEvent("{Result:false, EventName:'" + eventName + "', ResultMessage:'" + settings.unknownErrorMessage + "'}");
                }
            }

        }else{

            if(campaign.getParticipationType() != 23){
                // No response.
                eventName = "normalDialog";
                callEvent("{Result:false, EventName:'" + eventName + "', ResultMessage:'" + settings.serverBusyMessage + "'}");
            }
        }
    }

    /**
     * 선택된 캠페인 완료 요청
     */
    public void completeSelectedCampaign(){

        // Sends a completion request (code 36) for the stored campaign with its participation
        // auth, a sign of hmacMd5(campaign key, participation auth) and its tid, empty when unset;
        // a null campaign sends type 0 with empty auth, sign and tid. Called by the package-check
        // step, the join reply, reward dialogs and the reward video listener.
        String installer = null;
        try {
            String packageName = campaign.getPackageName();
            if(packageName != null && !packageName.isEmpty()){
                installer = context.getPackageManager().getInstallerPackageName(packageName);
            }
        } catch (Exception e) {}

        try {
            showProgressDialog(true);

            JSONObject postData = new JSONObject();

            if(campaign != null){
                postData.put("participation_type_no", campaign.getParticipationType());
                postData.put("auth", campaign.getParticipationAuth());
                postData.put("sign", AppInfoHelper.hmacMd5(campaign.getCampaignKey(), campaign.getParticipationAuth()));

                if (campaign.getTid() != null) {
                    postData.put("tid", campaign.getTid());
                } else {
                    postData.put("tid", "");
                }
            }else{
                postData.put("participation_type_no", 0);
                postData.put("auth", "");
                postData.put("sign", "");
                postData.put("tid", "");
            }

            postData.put("network", AppInfoHelper.getNetworkType(context));
            postData.put("installer", installer);

            networkClient.requestJson(36, getApiUrl(36), postData, this);


        } catch (Exception e) {
            e.printStackTrace();
            dismissLoadingBar();
            // Failures before the request is sent close the dialog and show the network-error
            // text.
            callEvent("{Result:false, EventName:'normalDialog', ResultMessage:'" + settings.networkErrorMessage + "'}");
        }
    }

    /**
     * 상세보기 웹페이지 로드
     * @param campaignKey 캠페인키
     */
    private void loadDetailPage(final String campaignKey) {

        // Loads the detail page for campaignKey; the URL is built inside a runnable posted to the
        // WebView, so agreement, landscape and the host flags are read when it runs, not when this
        // is called.
        try {

            isClicked = false;

            webView.post(new Runnable(){
                public void run() {
                    String url;
                    String mediaKey = sdkManager.getSettings().getAppKey();
                    boolean checkUserAgreement = SharedPrefsHelper.getInstance().getBoolean2(context, "adpopcorn_parameter", "check_user_agreement", false);

                    // Host order is developerMode, then stageMode, then serverUrl(); the query
                    // always carries mediakey, campaignkey, agreement, isLandscape, primaryColor
                    // (mainOfferwallColor at 100) and platform=android.
                    if(developerMode){
                        url = "https://dev.offerwall.adpopcorn.com/SDK/detail?mediakey=" + mediaKey + "&campaignkey=" + campaignKey + "&agreement=" + checkUserAgreement + "&isLandscape=" + landscape + "&primaryColor=" + ViewUtils.toColorHex(ApRewardStyle.mainOfferwallColor, 100) + "&platform=android";
                    }else if(stageMode){
                        url = "https://stage.offerwall.adpopcorn.com/SDK/detail?mediakey=" + mediaKey + "&campaignkey=" + campaignKey + "&agreement=" + checkUserAgreement + "&isLandscape=" + landscape + "&primaryColor=" + ViewUtils.toColorHex(ApRewardStyle.mainOfferwallColor, 100) + "&platform=android";
                    }else{
                        url = serverUrl() + "/SDK/detail?mediakey=" + mediaKey + "&campaignkey=" + campaignKey + "&agreement=" + checkUserAgreement + "&isLandscape=" + landscape + "&primaryColor=" + ViewUtils.toColorHex(ApRewardStyle.mainOfferwallColor, 100) + "&platform=android";
                    }

                    AdLogger.log(context, tag, "loadDetailPage : " + url, 3);

                    if(webView != null){
                        webView.loadUrl(url);
                    }
                }
            });

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Loads the campaign list; the posted runnable also refreshes rewardVideoIntegrated, so the
     * flag sent to the page matches the one the reward video bridge calls check.
     */
    private void loadOfferwall(final int offerwallType){

        try {

            isClicked = false;

            webView.post(new Runnable(){
                public void run() {
                    String url;
                    // startTabIndex is always sent as 0.
                    int startTabIndex = 0;
                    String mediaKey = sdkManager.getSettings().getAppKey();
                    boolean isViewType = false;
                    boolean checkUserAgreement = SharedPrefsHelper.getInstance().getBoolean2(context, "adpopcorn_parameter", "check_user_agreement", false);

                    AdLogger.log(context, tag, "loadOfferwall mediaKey : " + mediaKey, 3);

                    rewardVideoIntegrated = isRewardVideoSdkIntegrated();

                    if(offerwallType == 1){
                        isViewType = true;
                    }

                    // Example: mediaKey K, agreement false, reward video present, view type and
                    // portrait give
                    // ...list?mediakey=K&agreement=false&isRewardVideoIntegrated=true&platform=android&offerwallTitle=<title>&primaryColor=<hex>&startTabIndex=0&isViewType=true&isLandscape=false.
                    if(developerMode){
                        url = String.format("https://dev.offerwall.adpopcorn.com/SDK/list?mediakey=%s&agreement=%b&isRewardVideoIntegrated=%b&platform=android&offerwallTitle=%s&primaryColor=%s&startTabIndex=%d&isViewType=%b&isLandscape=%b", mediaKey, checkUserAgreement, rewardVideoIntegrated, ApRewardStyle.offerwallTitle, ViewUtils.toColorHex(ApRewardStyle.mainOfferwallColor, 100), startTabIndex, isViewType, landscape);
                    }else if(stageMode){
                        url = String.format("https://stage.offerwall.adpopcorn.com/SDK/list?mediakey=%s&agreement=%b&isRewardVideoIntegrated=%b&platform=android&offerwallTitle=%s&primaryColor=%s&startTabIndex=%d&isViewType=%b&isLandscape=%b", mediaKey, checkUserAgreement, rewardVideoIntegrated, ApRewardStyle.offerwallTitle, ViewUtils.toColorHex(ApRewardStyle.mainOfferwallColor, 100), startTabIndex, isViewType, landscape);
                    }else{
                        url = String.format(serverUrl() + "/SDK/list?mediakey=%s&agreement=%b&isRewardVideoIntegrated=%b&platform=android&offerwallTitle=%s&primaryColor=%s&startTabIndex=%d&isViewType=%b&isLandscape=%b", mediaKey, checkUserAgreement, rewardVideoIntegrated, ApRewardStyle.offerwallTitle, ViewUtils.toColorHex(ApRewardStyle.mainOfferwallColor, 100), startTabIndex, isViewType, landscape);
                    }

                    AdLogger.log(context, tag, "loadOfferwall : " + url, 3);

                    if(webView != null){
                        webView.loadUrl(url);
                    }
                }
            });

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Loads the CS page; unlike the other pages it sends no agreement flag, and its loading dialog
     * is closed by onPageFinished.
     */
    private void loadCsPage(){

        try {

            isClicked = false;

            webView.post(new Runnable(){
                public void run() {
                    String url;
                    String mediaKey = sdkManager.getSettings().getAppKey();

                    if(developerMode){
                        url = "https://dev.offerwall.adpopcorn.com/cs?mediakey=" + mediaKey + "&isLandscape=" + landscape + "&primaryColor=" + ViewUtils.toColorHex(ApRewardStyle.mainOfferwallColor, 100) + "&platform=android";
                    }else if(stageMode){
                        url = "https://stage.offerwall.adpopcorn.com/cs?mediakey=" + mediaKey + "&isLandscape=" + landscape + "&primaryColor=" + ViewUtils.toColorHex(ApRewardStyle.mainOfferwallColor, 100) + "&platform=android";
                    }else{
                        url = serverUrl() + "/cs?mediakey=" + mediaKey + "&isLandscape=" + landscape + "&primaryColor=" + ViewUtils.toColorHex(ApRewardStyle.mainOfferwallColor, 100) + "&platform=android";
                    }

                    AdLogger.log(context, tag, "loadCSPage : " + url, 3);

                    if(webView != null){
                        webView.loadUrl(url);
                    }
                }
            });

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Loads the bridge page with campaignKey as PID. isViewType comes from the offerwallType
     * field, which is 3 on the init path, so it is sent as false there.
     */
    private void loadBridge(final String campaignKey){
        try {

            isClicked = false;

            webView.post(new Runnable(){
                public void run() {
                    String url;
                    boolean checkUserAgreement = SharedPrefsHelper.getInstance().getBoolean2(context, "adpopcorn_parameter", "check_user_agreement", false);
                    String mediaKey = sdkManager.getSettings().getAppKey();
                    rewardVideoIntegrated = isRewardVideoSdkIntegrated();
                    boolean isViewType = false;

                    if(offerwallType == 1){
                        isViewType = true;
                    }

                    if(developerMode){
                        url = "https://dev.offerwall.adpopcorn.com/bridge?mediakey=" + mediaKey + "&agreement=" + checkUserAgreement + "&platform=android&isViewType=" + isViewType + "&isLandscape=" + landscape + "&PID=" + campaignKey + "&primaryColor=" + ViewUtils.toColorHex(ApRewardStyle.mainOfferwallColor, 100);
                    }else if(stageMode){
                        url = "https://stage.offerwall.adpopcorn.com/bridge?mediakey=" + mediaKey + "&agreement=" + checkUserAgreement + "&platform=android&isViewType=" + isViewType + "&isLandscape=" + landscape + "&PID=" + campaignKey + "&primaryColor=" + ViewUtils.toColorHex(ApRewardStyle.mainOfferwallColor, 100);
                    }else{
                        url = serverUrl() + "/bridge?mediakey=" + mediaKey + "&agreement=" + checkUserAgreement + "&platform=android&isViewType=" + isViewType + "&isLandscape=" + landscape + "&PID=" + campaignKey + "&primaryColor=" + ViewUtils.toColorHex(ApRewardStyle.mainOfferwallColor, 100);
                    }

                    AdLogger.log(context, tag, "loadBridge : " + url, 3);

                    if(webView != null){
                        webView.loadUrl(url);
                    }
                }
            });

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Loads currentUrl as given, with no host check.
     */
    private void loadCurrentUrl(){
        try {
            webView.post(new Runnable(){
                public void run() {
                    if(webView != null){
                        webView.loadUrl(currentUrl);
                    }
                }
            });
        }catch (Exception ex){
        }
    }

    /**
     * Bridge methods and network or SDK callbacks may run off the UI thread, while WebView calls
     * must run on it, so the event is posted to the WebView's queue instead of being dispatched
     * here.
     */
    public void callEvent(String eventBody){
        AdLogger.log(context, tag, "callEvent : " + eventBody, 3);
        webView.post(new Runnable(){
            public void run() {
                sendNativeEvent(eventBody);
            }
        });
    }

    /**
     * The body is inserted into the script as code, not as a quoted string, so it must be a valid
     * JavaScript object literal. Example: {Result:true, EventName:'x'} reaches listeners as
     * event.detail.data with EventName 'x'. Newlines are turned into <br> first so the literal
     * stays on one line.
     */
    private void sendNativeEvent(final String body) {
        String resultMessageString = body;
        if(resultMessageString != null){
            resultMessageString = resultMessageString.replace("\n", "<br>");
        }

        String script = "window.dispatchEvent(\n" +
                "   new CustomEvent(\"NativeEvent\", {\n" +
                "           detail: {\n" +
                "               data: " + resultMessageString + "\n" +
                "           }\n" +
                "       }\n" +
                "   )\n" +
                ");";

        webView.evaluateJavascript(script, new WallListener());
    }

    /*******************
     * API URL 호출 규칙
     *******************/

    /** The ad server of this build, as the SDK core computes it. */
    private String serverUrl(){
        return AdPopcornSdk.serverUrl(context);
    }

    /**
     * Maps request codes to API paths: 0 to checkcampaign, 35 to join, 36 to conversion complete,
     * on the staging base when testMode is set and on serverUrl() otherwise; any other code yields
     * an empty string. The package check (code 3) and tracking (code 14) do not use this.
     */
    private String getApiUrl(int reqCode){
        String apiUrl = serverUrl();
        String staging = "https://apapi-staging.adpopcorn.com";

        switch (reqCode) {

            case 0:
                if(testMode){
                    return staging + "/ap/v1/sdk/media/checkcampaign";
                }else{
                    return apiUrl + "/ap/v1/sdk/media/checkcampaign";
                }

            case 35:
                if(testMode){
                    return staging + "/ap/v2/sdk/media/join";
                }else{
                    return apiUrl + "/ap/v2/sdk/media/join";
                }

            case 36:
                if(testMode){
                    return staging + "/ap/v2/common/conversion/complete";
                }else{
                    return apiUrl + "/ap/v2/common/conversion/complete";
                }

            default:
                return "";
        }

    }

    /**
     * Answers the page with one isInstalledPackageList event whose Result is true when a listed
     * package is installed; a null list throws inside the try and reports false.
     */
    @JavascriptInterface
    public void isInstalledPackageList(final List<String> packageNameList){
        final String eventName = "isInstalledPackageList";

        boolean result = false;

        try {
            AdLogger.log(context, tag, eventName, 3);

            boolean installed = true;

            for (int i = 0; i < packageNameList.size(); i++){
                String packageName = packageNameList.get(i);

                installed = isPackageInstalled(context, packageName);
                if(installed){
                    break;
                }
            }

            result = installed;

        } catch (Exception e) {

        }

        callEvent("{Result:" + result + ", EventName:'" + eventName + "', ResultMessage:'check success'}");
    }

    /**
     * 설치 여부 체크
     *
     * @param mContext 컨텍스트
     * @param packageName 패키지명
     * @return 설치여부
     */
    private boolean isPackageInstalled(Context mContext, String packageName) {

        // getApplicationInfo throws when the package is not installed or not visible to this app,
        // which maps to false.
        boolean result = false;

        try {

            mContext.getPackageManager().getApplicationInfo(packageName, 0);

            result = true;

        } catch (Exception e) {
        }

        return result;
    }

    /**
     * Sets testMode for later check, join and complete requests; for detail type 5 this call is
     * also what closes the loading dialog opened at init.
     */
    @JavascriptInterface
    public void isTestMode(boolean isTestMode){
        AdLogger.log(context, tag, "isTestMode : " + isTestMode, 3);

        testMode = isTestMode;

        if(offerwallType == 5){
            dismissLoadingBar();
        }
    }

    /* Webview 진행 다이얼로그 표시 */
    public void showProgressDialog(boolean cancelable){
        // Replaces any loading dialog with a new one unless this is view type 1 or the activity is
        // finishing; context must be an Activity and failures are swallowed. cancelable decides
        // whether the back key can close the dialog.
        try{
            if(offerwallType != 1){
                dismissLoadingBar();
                if(!((Activity)context).isFinishing()){
                    loadingDialog = new DialogThemes.LoadingDialog(context, themeId);
                    loadingDialog.setCancelable(cancelable);
                    if(!((Activity)context).isFinishing())
                        loadingDialog.show();
                }
            }
        }catch (Exception ex){

        }
    }

    /**
     * Server URLs load inside this WebView and anything else goes to an external viewer; the
     * choice runs on the UI thread inside the post.
     */
    @JavascriptInterface
    public void openInAppBrowser(final String url){
        try {
            isClicked = false;

            AdLogger.log(context, tag, "openInAppBrowser = " + url, 3);

            if(webView != null){
                webView.post(new Runnable(){
                    public void run() {
                        if(AdPopcornSdk.isServerUrl(context, url)){
                            webView.loadUrl(url);
                        }else{
                            openWebBrowser(url);
                        }
                    }
                });
            }
        }catch (Exception e){

        }
    }

    @JavascriptInterface
    public void openNewInAppBrowser(final String url){

        // Opens a server URL in a new ApRewardWebOfferWallActivity, passing page type 2 and the
        // URL as extras, in a new task without transition animation; other URLs go to an external
        // viewer. Failures are only printed.
        try {
            AdLogger.log(context, tag, "openNewInAppBrowser : " + url, 3);

            if(!AdPopcornSdk.isServerUrl(context, url)){
                openWebBrowser(url);
                return;
            }

            Intent newActivityIntent = new Intent(context, ApRewardWebOfferWallActivity.class);
            newActivityIntent.putExtra("offerwallWebPageType", 2);
            newActivityIntent.putExtra("offerwallOpenURL", url);
            newActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(newActivityIntent);

            if(context instanceof Activity){
                Activity activity = (Activity) context;
                activity.overridePendingTransition(0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delegates to Adpopcorn.openOfferwall with this view's context; failures are silent.
     */
    @JavascriptInterface
    public void openOfferwall(){
        try {
            AdLogger.log(context, tag, "JavascriptInterface openOfferwall", 3);

            Adpopcorn.openOfferwall(context);

        }catch (Exception e){

        }
    }

    /**
     * Sends an ACTION_VIEW intent from this view's context; if no app handles it or the launch
     * fails, the exception is swallowed and the page is not told.
     */
    @JavascriptInterface
    public void openWebBrowser(final String url){
        try {
            AdLogger.log(context, tag, "openWebBrowser = " + url, 3);

            Intent intent = new Intent( Intent.ACTION_VIEW );
            intent.setData( Uri.parse( url ) );
            context.startActivity(intent);
        }catch (Exception e){

        }
    }

    /**
     * WebView 클라이언트
     */
    private WebViewClient webViewClient = new WebViewClient() {

        // Both overloads, the request-based one and the older string one, funnel into
        // handleUrlLoading; an exception returns false, leaving the WebView to load the URL
        // itself.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

            try {
                String url = request.getUrl().toString();
                AdLogger.log(context, tag, "shouldOverrideUrlLoading : " + url, 3);

                return handleUrlLoading(view, url);
            }catch(Exception ex){
                ex.printStackTrace();
            }

            return false;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            try {
                AdLogger.log(context, tag, "shouldOverrideUrlLoading : " + url, 3);

                return handleUrlLoading(view, url);
            }catch(Exception ex){
                ex.printStackTrace();
            }

            return false;
        }

        /** 탭 직후의 링크와 광고 서버 밖의 링크는 외부에서 열고, 그 외에는 웹뷰에서 로드 **/
        private boolean handleUrlLoading(WebView view, String url) {

            // Example: a tap sets isClicked, then a link to a server URL fires; the flag sends it
            // to an external ACTION_VIEW in a new task and is cleared, so the following server URL
            // stays in the WebView. Without a tap, only non-server URLs leave.
            AdLogger.log(context, tag, "mIsClicked : " + isClicked + ", urlLoading : " + url, 3);

            if( url != null && (isClicked || !AdPopcornSdk.isServerUrl(context, url))){

                isClicked = false;

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

                return true;
            }else{
                view.loadUrl(url);
                return false;
            }
        }

        // Clearing isClicked once a page finishes keeps a tap made during loading from sending a
        // later redirect outside. Only the CS type closes the loading dialog here; other types
        // rely on the page's bridge calls.
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            AdLogger.log(context, tag, "onPageFinished : " + url, 3);

            isClicked = false;

            if(offerwallType == 4){
                dismissLoadingBar();
            }
        }
    };

    /**
     * resumeTimers resumes JavaScript timers for every WebView in the process, not only this one.
     */
    public void onResume() {
        try{
            if(webView != null){
                webView.resumeTimers();
            }
        }catch (Exception ex){

        }
    }

    /**
     * Page-driven loading dialog; unlike showProgressDialog it also opens in view type 1 and is
     * always cancelable.
     */
    @JavascriptInterface
    public void showNativeLoadingBar(){
        try{
            dismissLoadingBar();

            if(!((Activity)context).isFinishing()){
                loadingDialog = new DialogThemes.LoadingDialog(context, themeId);
                loadingDialog.setCancelable(true);
                if(!((Activity)context).isFinishing())
                    loadingDialog.show();
            }

        }catch (Exception ex){
        }
    }

    /**
     * Closes the loading dialog even in view type 1, which dismissLoadingBar skips.
     */
    @JavascriptInterface
    public void dismissNativeLoadingBar(){
        try{
            if(loadingDialog != null){
                if(!((Activity)context).isFinishing()){
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
            }
        }catch (Exception ex){
        }
    }

    /**
     * Shows the ad loadRewardVideo cached for the current campaign's placement id. If none was
     * cached the page gets nothing; an ad not yet ready, or rewardVideoIntegrated false, gives
     * OnRewardVideoAdOpenFalied. Unlike the loading listener, this one also sends the completion
     * request when a play reaches the end.
     */
    @JavascriptInterface
    public void showRewardVideo() {
        try{
            dismissLoadingBar();

            // campaign comes from the last join, whose type 74 branch prompts the page to call
            // this; a null campaign throws here and is swallowed.
            final String placementId = campaign.getPlacementId();

            AdLogger.log(context, tag, "Offerwall RewardVideo show : " + placementId, 3);

            if (rewardVideoIntegrated == true) {
                AdPopcornSSPRewardVideoAd rewardVideoAd = null;
                if(rewardVideoAds.containsKey(placementId)){
                    AdLogger.log(context, tag, "Offerwall RewardVideo already created : " + placementId, 3);
                    rewardVideoAd = (AdPopcornSSPRewardVideoAd) rewardVideoAds.get(placementId);
                }else{
                    AdLogger.log(context, tag, "Offerwall RewardVideo is not created : " + placementId, 3);
                }

                if(rewardVideoAd != null){
                    rewardVideoAd.setRewardVideoAdEventCallbackListener(new IRewardVideoAdEventCallbackListener() {
                        @Override
                        public void OnRewardVideoAdLoaded() {
                            callEvent("{Result:true, EventName:'OnRewardVideoAdLoaded', EventParam:'" + placementId + "'}");
                        }

                        @Override
                        public void OnRewardVideoAdLoadFailed(SSPErrorCode code) {
                            callEvent("{Result:false, EventName:'OnRewardVideoAdLoadFailed', EventParam:'" + placementId + "', ResultMessage:'" + code.getErrorMessage() + "'}");
                        }

                        @Override
                        public void OnRewardVideoAdOpened() {
                            callEvent("{Result:true, EventName:'OnRewardVideoAdOpened', EventParam:'" + placementId + "'}");
                        }

                        @Override
                        public void OnRewardVideoAdOpenFalied() {
                            callEvent("{Result:false, EventName:'OnRewardVideoAdOpenFalied', EventParam:'" + placementId + "'}");
                        }

                        @Override
                        public void OnRewardVideoAdClosed() {
                            callEvent("{Result:true, EventName:'OnRewardVideoAdClosed', EventParam:'" + placementId + "'}");
                        }

                        @Override
                        public void OnRewardPlusCompleted(boolean is_end_contents, int click_index, int exposure_index) {
                        }

                        @Override
                        public void OnRewardVideoPlayCompleted(int contentIndex, boolean is_end_contents) {

                            if(is_end_contents){

                                callEvent("{Result:true, EventName:'OnRewardVideoPlayCompleted', EventParam:'" + placementId + "'}");
                                // Completion uses the participation auth and tid stored by the
                                // join reply.
                                completeSelectedCampaign();
                            }
                        }

                        @Override
                        public void OnRewardVideoAdClicked() {
                            callEvent("{Result:true, EventName:'OnRewardVideoAdClicked', EventParam:'" + placementId + "'}");
                        }
                    });

                    if(rewardVideoAd.isReady() && campaign != null){
                        rewardVideoAd.showAd();
                    }else{
                        callEvent("{Result:false, EventName:'OnRewardVideoAdOpenFalied', EventParam:'" + placementId + "'}");
                    }

                }
            } else {
                callEvent("{Result:false, EventName:'OnRewardVideoAdOpenFalied', ResultMessage:'RV is not integrated', EventParam:'" + placementId + "'}");
            }
        }catch (NoClassDefFoundError | NoSuchMethodError e){
        }catch (Exception e){
        }
    }

    /*
        param : tracking url
     */
    @JavascriptInterface
    public void tracking(final String trackingUrl){
        // Sends a request to the tracking URL with code 14 and ignores the reply; the network
        // client is created here if init never ran.
        try {
            AdLogger.log(context, tag, "tracking = " + trackingUrl, 3);

            if(networkClient == null){
                networkClient = new NetworkController(context);
            }

            networkClient.requestCheck(14, trackingUrl, "", new NetworkController.ResponseListener(){
                @Override
                public void onNetResponseListener(int requestCode, NetworkResponse result){
                }
            });
        }catch (Exception ex){
        }
    }

    /**
     * Marks the page loaded, closes the dialog (except in view type 1) and tells the host
     * listener; a splash still on screen will then not open a loading dialog when dismissed.
     */
    @JavascriptInterface
    public void onOfferwallLoadSuccess(){
        try{
            AdLogger.log(context, tag, "onOfferwallLoadSuccess", 3);
            offerwallLoaded = true;

            dismissLoadingBar();
            if(viewTypeEventListener != null)
                viewTypeEventListener.OnLoadedOfferwall();
        }catch (Exception ex){
        }
    }

    /**
     * Failure is handled like success: the loaded flag is set and the host listener still receives
     * OnLoadedOfferwall.
     */
    @JavascriptInterface
    public void onOfferwallLoadFailed(){
        try{
            AdLogger.log(context, tag, "onOfferwallLoadFailed", 3);

            offerwallLoaded = true;

            dismissLoadingBar();
            if(viewTypeEventListener != null)
                viewTypeEventListener.OnLoadedOfferwall();
        }catch (Exception ex){
        }
    }

    /**
     * Converts the page's height from dp to pixels before passing it on. Example: 300 at density
     * 2.0 gives 600; zero or negative values pass through unchanged.
     */
    @JavascriptInterface
    public void viewModeWebViewHeight(int height){
        try{
            int convertedHeight = height;
            if(height > 0){
                DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                float fpixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, metrics);
                convertedHeight = (int)fpixels;
            }

            AdLogger.log(context, tag, "viewModeWebViewHeight : " + height + ", convertedHeight : " + convertedHeight, 3);

            if(viewTypeEventListener != null)
                viewTypeEventListener.OnMeasuredOfferwallHeight(convertedHeight);
        }catch(Exception ex){
        }
    }

    /**
     * Stores the currency the next reward splash shows; showSplashOrProgress reads it on a later
     * init, not the current one.
     */
    @JavascriptInterface
    public void setRewardCurrency(String currency){
        try{
            AdLogger.log(context, tag, "setRewardCurrency : " + currency, 3);
            SharedPrefsHelper.getInstance().putString(context, "adpopcorn_splash_reward_sp", "adpopcorn_splash_reward_currency", currency);
        }catch (Exception ex){
        }
    }

    /**
     * Stores the total that the next init reads into splashRewardQuantity; 0 or less means no
     * splash then.
     */
    @JavascriptInterface
    public void setTotalReward(long rewardQuantity){
        try{
            AdLogger.log(context, tag, "setTotalReward : " + rewardQuantity, 3);
            SharedPrefsHelper.getInstance().putLong(context, "adpopcorn_splash_reward_sp", "adpopcorn_splash_reward_quantity", rewardQuantity);
        }catch (Exception ex){
        }
    }

    public void setViewTypeEventListener(IViewTypeEventListener listener){
        viewTypeEventListener = listener;
    }

    /**
     * Read each time getParameter runs, so a change applies to the page's next parameter request.
     */
    public void setFilterCampaignKeyList(List<String> campaignKeyList){
        filterCampaignKeyList = campaignKeyList;
    }

    /**
     * Read by the posted load runnables, so it must be set before initOfferwallLayout to affect
     * the first page.
     */
    public void setApOfferWallOrientation(boolean isLandscape){
        landscape = isLandscape;
    }

    /**
     * Null arguments keep the previous values. activity is what the close methods finish;
     * offerwallActivity is what new reward video ads are built with.
     */
    public void setOfferwallActivity(Activity activity, Activity offerwallActivity) {
        if(activity != null){
            this.activity = activity;
        }

        if(offerwallActivity != null){
            this.offerwallActivity = offerwallActivity;
        }
    }
    /**
     * Marks taps for handleUrlLoading; distances are compared in pixels, as MotionEvent reports
     * them.
     */
    private OnTouchListener touchListener = new OnTouchListener() {

        private float x1;
        private float y1;
        private int slop = 200;

        // 누른 위치와 뗀 위치가 slop 이내이면 탭으로 판단
        private boolean isWithinTapSlop(float x1, float x2, float y1, float y2) {
            // Example: down at (100, 100) and up at (250, 180) differ by 150 and 80, both within
            // 200, so it counts as a tap; up at (350, 100) differs by 250 and does not.
            return ((Math.abs(x1-x2)>slop || Math.abs(y1-y2) > slop)? false: true);
        }

        // Records the down point and judges the tap on up; other actions are ignored, and false is
        // returned so the WebView still handles every event, including scrolls.
        @Override
        public boolean onTouch(View view, MotionEvent motion) {
            switch (motion.getAction()) {
                case MotionEvent.ACTION_DOWN:{
                    x1 = motion.getX();
                    y1 = motion.getY();
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    float x2 = motion.getX();
                    float y2 = motion.getY();

                    if(isWithinTapSlop(x1,x2,y1,y2)){

                        isClicked = true;
                    }

                    break;
                }

            }
            return false;
        }
    };
}
