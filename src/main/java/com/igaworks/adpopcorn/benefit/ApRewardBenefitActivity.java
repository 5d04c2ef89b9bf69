/*
 * Hosts a full-screen WebView that loads a benefit placement page and exposes this activity to the
 * page's JavaScript under the name APRewardBenefit. The page calls joinCampaign or
 * completeCampaign, which parse a Campaign into the shared campaign field, show a loading dialog
 * and send request 35 or 36 through requestManager. Responses come back through
 * onNetResponseListener to handleJoinResult or handleRewardResult. Those handlers branch on the
 * campaign's participation and integration types to open a browser, show an OfferListModel dialog,
 * launch an app or request the reward, and they report outcomes to the page as NativeEvent custom
 * events through callEvent. Most bridge methods first check isTrustedPage against currentPageUrl,
 * which the WebViewClient updates as each page starts.
 */
package com.igaworks.adpopcorn.benefit;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.igaworks.adpopcorn.Adpopcorn;
import com.igaworks.adpopcorn.activity.dialog.OfferListModel;
import com.igaworks.adpopcorn.activity.view.ContentsWebView;
import com.igaworks.adpopcorn.core.AdPopcornSdk;
import com.igaworks.adpopcorn.core.SharedPrefsManager;
import com.igaworks.adpopcorn.core.network.OfferWallAdapter;
import com.igaworks.adpopcorn.core.parser.CampaignParser;
import com.igaworks.adpopcorn.cores.common.ActionCallback;
import com.igaworks.adpopcorn.cores.common.Logger;
import com.igaworks.adpopcorn.cores.common.NetworkChecker;
import com.igaworks.adpopcorn.cores.common.SessionManager;
import com.igaworks.adpopcorn.cores.model.ApiResponse;
import com.igaworks.adpopcorn.cores.model.Campaign;
import com.igaworks.adpopcorn.renewal.ui.ScreenUtils;
import com.igaworks.adpopcorn.style.StyleManager;

import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 포인트혜택 페이지 액티비티
 */
public class ApRewardBenefitActivity extends Activity implements OfferWallAdapter.NetResponseListener {

    /**
     * Set to false in onCreate and never set to true in this class; onResume finishes the
     * activity, and onDestroy skips notifyFinish, only when it is true.
     */
    private boolean finishRequested = false;    // 종료 요청 여부 확인하기 위한 값
    /**
     * Both this and activity hold this activity once onCreate runs; context serves intents,
     * dialogs, prefs and logging, while activity is read only by isLandscapeMode's multi-window
     * check.
     */
    private Context context;
    private Activity activity;
    /**
     * Replaced each time a join result opens a dialog, so it always refers to the most recently
     * shown one.
     */
    private OfferListModel campaignDialog;                  // 참여하기 버튼 팝업 레이아웃 변수
    private ContentsWebView webView;                            // 컨텐츠 뷰
    /**
     * Overwritten by every joinCampaign and completeCampaign call, so the response handlers and
     * completeSelectedCampaign act on whichever campaign was parsed last; it is null until the
     * page calls one of them.
     */
    private Campaign campaign;                                  // 참가한 캠페인 정보
    private AdPopcornSdk rewardManager;                  // 리워드 매니져 인스턴스
    private ScreenUtils.LoadingViewHolder progressDialog;   // 프로그레스 다이얼로그
    /**
     * Stays 0 until loadDialogStyle runs, then is passed to every loading dialog and
     * OfferListModel dialog.
     */
    private int dialogStyle = 0;
    /**
     * Source of the fixed toast texts, such as msgError, msgNetworkError and msgProcessError, used
     * when a request fails.
     */
    private SessionManager resultMessages;
    private OfferWallAdapter requestManager;                     // 네트워크 큐 관리자
    /**
     * Read only by getApiUrl to choose between the staging and live hosts; only the page's
     * isTestMode call changes it.
     */
    private boolean testMode = false; // 테스트 모드 여부

    /**
     * Filled from a join response's ParticipatedTid as a decimal string and handed to
     * reportParticipation; it keeps its old value when a later response lacks that key.
     */
    private String participatedTid = "";

    /**
     * When true at a successful join in the default branch, the join asks for the reward right
     * away instead of opening anything, and the flag is then cleared.
     */
    private boolean completePending = false;

    /**
     * Set by touchListener on a short tap and cleared by loadPlacement, onPageFinished,
     * openInAppBrowser and its own one-time use in handleUrlLoading; it decides whether the next
     * navigation leaves for an external app.
     */
    private boolean clicked = false;


    /**
     * Read from the launching intent (default 0) and appended to the placement URL as
     * contents_type.
     */
    private int benefitContentType = 0;

    /**
     * Both come from intent extras; getStringExtra returns null when an extra is absent, and
     * String.format then writes the text null into the path.
     */
    private String placementId = "";
    private String mediaKey = "";

    /**
     * Volatile because onPageStarted writes it on the UI thread while JavaScript bridge methods
     * read it from the WebView's own bridge thread.
     */
    private volatile String currentPageUrl = "";

    /**
     * Returns true only when the current page URL has the scheme https and exactly the one host it
     * names; http, any other host or subdomain, or a parse exception all give false.
     */
    private boolean isTrustedPage() {
        try {
            Uri uri = Uri.parse(currentPageUrl);
            return "https".equals(uri.getScheme()) && "benefits.adpopcorn.com".equals(uri.getHost());
        } catch (Exception e) {
            return false;
        }
    }

    public ApRewardBenefitActivity() {}

    /**
     * 액티비티 생성
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Reset before the try block so lifecycle callbacks start from a known state.
        finishRequested = false;

        context = this;
        activity = this;

        // Any failure during setup is only logged, which can leave the activity open with no
        // content view.
        try {

            resultMessages = SessionManager.getInstance();
            requestManager = new OfferWallAdapter(context);

            if (!finishRequested) {
                Intent intent = getIntent();

                // These extras must be read before loadPlacement, because they form the path and
                // query of the placement URL.
                benefitContentType = intent.getIntExtra("benefitContentType", 0);
                placementId = intent.getStringExtra("benefitPlacementId");
                mediaKey = intent.getStringExtra("benefitMediaKey");



                //화면 그리기 전에 배경은 투명하게 처리한다.
                getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
                // Turns on hardware acceleration for the window before the WebView is attached.
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
                // rewardManager must be set here; onPause, onDestroy, onBackPressed and the
                // request builders all use it.
                rewardManager = AdPopcornSdk.getInstance(context);
                AdPopcornSdk.register(this);
            }

            // Lets the activity show above the lock screen only when the stored flag is true; an
            // unset flag reads as false.
            if(SharedPrefsManager.getInstance().getBoolean(context, "adpopcorn_sdk_flag", "use_flag_show_When_locked_sp", false)) {
                getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
            }

            //다이얼로그 스타일을 불러온다.
            loadDialogStyle();
            // The content view has to exist before loadPlacement, which posts its load through
            // webView.
            setContentView(createContentView());

            loadPlacement();

        } catch (Exception e) {

            Logger.log(context, "ApRewardBenefitActivity", "onCreate Exception", 3);
        }

    }
    /**
     * 다이얼로그 스타일을 로드합니다.
     */
    private void loadDialogStyle() {

        // Must run before createContentView and before any dialog is created, so that every dialog
        // gets the stored style and not the default 0.
        this.dialogStyle = ScreenUtils.getDialogStyle(context);
    }

    /**
     * 사용하지 않는 리소스, 메모리를 해제한다.
     */
    @Override
    public void onDetachedFromWindow() {
        // Teardown is posted to the main looper so that it runs after the current detach pass
        // finishes, not in the middle of it.
        super.onDetachedFromWindow();
        try {
            Logger.log(context, "ApRewardBenefitActivity", "onDetachedFromWindow", 3);
            Handler postHandler = new Handler(Looper.getMainLooper());
            postHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (webView != null) {
                            // Loading a blank page stops scripts and media of the benefit page
                            // before the view is removed.
                            webView.loadUrl("about:blank");
                            webView.clearDisappearingChildren();
                            webView.removeAllViews();

                            // Detaching the WebView from its parent lets the layout release it;
                            // without a parent the removal is skipped.
                            if (webView.getParent() != null) {
                                ((ViewGroup) webView.getParent()).removeView(webView);
                            }
                        }

                    } catch (Exception e) {
                        Logger.log(context, "ApRewardBenefitActivity", "onDetachedFromWindow" + e, 3);
                    }
                }
            });

        } catch (Exception e) {
            Logger.log(context, "ApRewardBenefitActivity", "onDetachedFromWindow" + e, 3);
        }
    }

    @Override
    public void onDestroy() {
        // Unless a finish was requested, leaving the screen tells rewardManager with false; every
        // exception here is swallowed.
        super.onDestroy();
        try {
            if (!finishRequested) {
                if (rewardManager != null) {

                    rewardManager.notifyFinish(false);
                }
            }

        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        // Finishes at once only when finishRequested is true.
        super.onResume();

        try {
            if (finishRequested) {
                finish();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        try {
            // A null rewardManager, possible if onCreate failed early, raises an exception that is
            // swallowed here.
            rewardManager.pause();
        } catch (Exception e) {
        }
    }
    /**
     * 재시작 여부를 번들에 저장합니다.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            // The flag is always true whenever state is saved, so its presence alone marks a
            // bundle from an earlier instance.
            outState.putBoolean("app_restart", true);
        } catch (Exception e) {
        }
    }

    /**
     * 가로 모드 여부 확인
     *
     * @param context            컨텍스트
     * @param mIsActivityFlagged true 일 때만 화면 방향을 확인한다
     * @return boolean 가로 모드면 true 아니면 false
     */
    public boolean isLandscapeMode(Context context, boolean mIsActivityFlagged) {
        //멀티 윈도우 모드에서는 가로 모드로 보지 않는다.
        if (activity != null && activity.isInMultiWindowMode()) {
            // A multi-window activity always counts as portrait, whatever its configuration says.
            return false;
        }

        if (mIsActivityFlagged) {
            // The context must be an Activity whenever the flag is true, because it is cast here.
            Configuration config = ((Activity) context).getResources().getConfiguration();
            if (config != null) {
                if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * <h1>createContentView</h1>
     * 컨텐츠 레이아웃을 생성한다.
     */
    private View createContentView() {

        //최상위 레이아웃
        FrameLayout layoutRoot = new FrameLayout(context);
        // The root FrameLayout holds one vertical LinearLayout, which in turn holds the WebView,
        // all filling the screen.
        layoutRoot.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        LinearLayout contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        layoutRoot.addView(contentLayout);



        //컨텐츠 뷰 추가
        webView = new ContentsWebView(context.getApplicationContext());
        FrameLayout.LayoutParams lparamsWebView = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(lparamsWebView);

        // Remote debugging of web contents follows the app's debuggable manifest flag, so it is
        // off in non-debuggable builds.
        WebView.setWebContentsDebuggingEnabled((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        webView.getSettings().setJavaScriptEnabled(true);
        // webViewClient records currentPageUrl, which isTrustedPage needs, and routes tapped links
        // out of the app.
        webView.setWebViewClient(webViewClient);

        webView.setVerticalScrollBarEnabled(false);
        webView.setVerticalScrollbarOverlay(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setHorizontalScrollbarOverlay(false);
        webView.setBackgroundColor(Color.WHITE);
        // The touch listener only sets clicked on a short tap; it never consumes events.
        webView.setOnTouchListener(touchListener);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");

        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);

        // With caching disabled and the existing cache cleared, each visit fetches the placement
        // page again.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.clearCache(true);

        // Every @JavascriptInterface method below becomes callable as APRewardBenefit.name(...)
        // from any page loaded in this view; only those that call isTrustedPage restrict
        // themselves to the expected host.
        webView.addJavascriptInterface(this, "APRewardBenefit");

        WebView.setWebContentsDebuggingEnabled((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        // Adding the view here makes it webView's parent, which onDetachedFromWindow later removes
        // it from.
        contentLayout.addView(webView);

        return layoutRoot;
    }

    private HashMap<String, WebView> singlePageWebViewMap = new HashMap<>();

    private void loadPlacement() {
        try {
            String url;

            // Cleared so that the first page load is never mistaken for a tapped link.
            clicked = false;

            // Example: mediaKey m1, placementId p1, query string a=1 and content type 0 give
            // host/m1/p1?a=1&contents_type=0 on the https benefits host.
            url = String.format("https://benefits.adpopcorn.com/%s/%s?%s&contents_type=%d", mediaKey, placementId, rewardManager.getConfig().getQueryString(context), benefitContentType);

            Logger.log(context, "ApRewardBenefitActivity", "loadPlacement : " + url, 3);

            String finalUrl = url;
            // Posting defers the load until the view is attached and runs it on the UI thread; any
            // exception while building the URL leaves the page blank.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl(finalUrl);
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Routes both the request-based and the older string-based overloads into handleUrlLoading,
     * and tracks page state for the bridge check and for tap handling.
     */
    WebViewClient webViewClient = new WebViewClient(){
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            try {
                String urlLoading = request.getUrl().toString();

                Logger.log(context, "ApRewardBenefitActivity", "shouldOverrideUrlLoading : " + urlLoading, 3);

                return handleUrlLoading(view, urlLoading);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String urlLoading) { // For backwards compatibility
            try {
                Logger.log(context, "ApRewardBenefitActivity", "shouldOverrideUrlLoading : " + urlLoading, 3);

                return handleUrlLoading(view, urlLoading);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        // If the user's last touch was a tap, the URL goes to whatever app handles ACTION_VIEW in
        // a new task, and true cancels the load in the WebView. clicked is cleared first so that
        // only one navigation per tap leaves the app. Otherwise the URL is loaded into the same
        // view and false is returned.
        private boolean handleUrlLoading(WebView view, String urlLoading) {
            Logger.log(context, "ApRewardBenefitActivity", "mIsClicked : " + clicked + ", urlLoading : " + urlLoading, 3);
            if (clicked && urlLoading != null) {
                clicked = false;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlLoading));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ApRewardBenefitActivity.this.context.startActivity(intent);
                return true;
            } else {
                view.loadUrl(urlLoading);
                return false;
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Recorded before super runs, so bridge calls see the new page as soon as it starts; a
            // null URL is stored as an empty string.
            currentPageUrl = url != null ? url : "";
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Logger.log(context, "ApRewardBenefitActivity", "onPageFinished : " + url, 3);
            // Clearing the flag at page end keeps a tap made during loading from sending a later
            // redirect outside.
            clicked = false;
        }
    };
    /**
     * <h1>onNetResponseListener</h1>
     * 각각의 요청에 대한 응답 분기를 담당 - 참여하기, 리워드 발생 요청에 따른 응답
     *
     * @param requestType 요청타입
     * @param resMsg      응답내용
     */
    @Override
    public void onNetResponseListener(int requestType, ApiResponse resMsg) {
        // Only request types 35 and 36 come here; tracking requests use their own empty listeners,
        // and any other type is ignored.
        switch (requestType) {
            case 35:                // 참여하기 요청에 대한 수신 조건
                handleJoinResult(resMsg);
                break;

            case 36:            // 리워드 발생 요청에 대한 수신 조건
                handleRewardResult(resMsg);
                break;
        }
    }

    /**
     * NativeEvent 이벤트로 웹에 데이터를 전달한다. 줄바꿈은 &lt;br&gt;로 바꾼다.
     * @param data 전달할 데이터
     */
    private void sendNativeEvent(String data) {
        // Newlines become <br> so that multiline text does not break the generated script; null
        // passes through and is written as the literal null.
        String eventData = data != null ? data.replace("\n", "<br>") : data;
        webView.evaluateJavascript(buildEventScript("NativeEvent", eventData), value -> { });
    }

    /**
     * Data is inserted unquoted, so it must already be a JavaScript expression. Example: eventName
     * NativeEvent and data {Result:true, EventName:'x'} give window.dispatchEvent(new
     * CustomEvent("NativeEvent", {detail: {data: {Result:true, EventName:'x'}}})).
     */
    private String buildEventScript(String eventName, String data) {
        StringBuffer buf = new StringBuffer();

        buf.append("window.dispatchEvent(\n")
                .append("   new CustomEvent(\"" + eventName + "\", {\n")
                .append("           detail: {\n")
                .append("               data: ")
                .append(data)
                .append("\n")
                .append("           }\n")
                .append("       }\n")
                .append("   )\n")
                .append(");");

        return buf.toString();
    }

    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        // Threshold in the event's raw coordinate units; movement of up to 200 on each axis still
        // counts as a tap.
        private int tapSlop = 200;

        private float downX;
        private float downY;

        // A tap needs both axis distances at or below tapSlop. Example: a press at (10,10) and a
        // release at (150,300) give a y distance of 290, which is above 200, so it is not a tap.
        private boolean isTap(float startX, float endX, float startY, float endY) {
            float diffX = Math.abs(startX - endX);
            float diffY = Math.abs(startY - endY);
            if (diffX > tapSlop || diffY > tapSlop) {
                return false;
            } else {
                return true;
            }
        }

        // Always returns false so the WebView still receives every event for scrolling and clicks;
        // ACTION_UP compares against the most recent ACTION_DOWN.
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    break;

                case MotionEvent.ACTION_UP:
                    float upX = event.getX();
                    float upY = event.getY();


                    if (isTap(downX, upX, downY, upY)) {
                        ApRewardBenefitActivity.this.clicked = true;
                    }
                    break;

                default:
                    break;
            }
            return false;
        }
    };



    /**
     * 캠페인 참여하기 요청에 대해 응답받은 메세지를 처리해주는 역할
     * @param message 요청처리에 대한 결과 응답값
     */
    private void handleJoinResult(ApiResponse message) {

        // A transport error only dismisses the dialog and shows the generic error toast.
        if (message != null && message.hasError()) {

            dismissProgressDialog();

            showToast(resultMessages.msgError);

        } else if (message != null && message.getResult().length() > 0) {
            try {
                Logger.log(context, "ApRewardBenefitActivity", "callbackJoinCampaign result = " + message.getResult(), 3);
                // getBoolean, getString and getInt throw JSONException when a key is missing, and
                // that lands in the catch at the end, which shows msgError.
                JSONObject jsonResult = new JSONObject(message.getResult());

                // 참여 결과
                boolean result = jsonResult.getBoolean("Result");

                // 참여 결과 메시지
                String resultMsg = jsonResult.getString("ResultMsg");

                // 결과 코드
                int resultCode = jsonResult.getInt("ResultCode");

                if (result) {

                    dismissProgressDialog();

                    // Auth is required on success; the campaign keeps it for signing later reward
                    // requests.
                    String auth = jsonResult.getString("Auth");

                    if (auth != null && campaign != null) {
                        campaign.setAuth(auth);
                    }

                    String url = "";

                    // Participation type 43 skips to the block marked CPM below; every other type
                    // is handled here and returns before the shared tracking loop.
                    if (campaign.getParticipationType() != 43) {

                        if (campaign.getParticipationType() == 46) {

                            String param;

                            // The completion event goes to the page before the browser opens.
                            // Example URL: base B, auth A, minViewSec 10 and scroll threshold 50
                            // give B?auth=A&minViewSec=10&scrollTH=50&sign=…&network=….
                            if (campaign.isOpenExternal()) {
                                param = "{Result:true, EventName:'newsCampaignCompleted', EventParam:'" + campaign.getContentsId() + "', ResultMessage:'success'}";
                                callEvent(param);

                                url = String.format("%s?auth=%s&minViewSec=%d&scrollTH=%d&sign=%s&network=%s", campaign.getBaseUrl(), campaign.getAuth(), campaign.getMinViewSec(), campaign.getScrollThreshold(), NetworkChecker.createSign(campaign.getCampaignKey(), campaign.getAuth()), NetworkChecker.getNetworkType(context));
                                // openWebBrowser applies the same isTrustedPage check as a bridge
                                // call, so nothing opens unless the current page passes it.
                                openWebBrowser(url);
                            } else {


                                // The dialog's completion requests the reward only once for each
                                // campaign object, because markCompleted follows the first
                                // request.
                                campaignDialog = new OfferListModel(context, dialogStyle, campaign, resultMessages, new ActionCallback() {
                                    @Override
                                    public void onCompleted() {
                                        super.onCompleted();

                                        if (campaign.isCompleted() == false) {
                                            completeSelectedCampaign();
                                            campaign.markCompleted(true);
                                        }
                                    }
                                });
                                campaignDialog.show();

                                campaignDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                    }
                                });
                            }

                        } else if(campaign.getParticipationType() == 53){

                            if(campaign.isOpenExternal()) {

                                // The contents id is stored in shared prefs before the external
                                // browser opens; the local auth used below equals campaign's auth,
                                // set just above.
                                SharedPrefsManager.getInstance().saveContentsId(context, campaign.getContentsId());

                                url = String.format("%s?auth=%s&minViewSec=%d&scrollTH=%d&sign=%s&network=%s",  campaign.getBaseUrl(), auth, campaign.getMinViewSec(), campaign.getScrollThreshold(), NetworkChecker.createSign(campaign.getCampaignKey(), auth), NetworkChecker.getNetworkType(context));
                                openWebBrowser(url);

                            }else {
                                // Here the completion event goes to the page only together with
                                // the first reward request, and closing the dialog always asks the
                                // page to refresh its list.
                                campaignDialog = new OfferListModel(context, dialogStyle, campaign, resultMessages, new ActionCallback() {
                                    @Override
                                    public void onCompleted() {
                                        super.onCompleted();

                                        if (campaign.isCompleted() == false) {
                                            completeSelectedCampaign();

                                            String param = "{Result:true, EventName:'webtoonCampaignCompleted', EventParam:'" + campaign.getContentsId() + "', ResultMessage:'success'}";
                                            callEvent(param);
                                            campaign.markCompleted(true);
                                        }
                                    }
                                });
                                campaignDialog.show();

                                campaignDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        String param = "{Result:true, EventName:'refreshCampaignList', ResultMessage:'success'}";
                                        callEvent(param);
                                    }
                                });
                            }
                        }else if(campaign.getParticipationType() == 74) {
                            //RewardVideo
                            dismissProgressDialog();
                            // For type 74 the page itself is told to show the video; no reward
                            // request is made at this point.
                            String param = "{Result:true, EventName:'showRewardVideo', ResultMessage:'success'}";
                            callEvent(param);
                        }else{
                            String packageName = "";
                            String redirectUrl = "";

                            if (jsonResult.has("RedirectURL") && !jsonResult.isNull("RedirectURL")) {
                                // RedirectURL is optional; when it is absent or null, packageName
                                // stays empty.
                                redirectUrl = jsonResult.getString("RedirectURL");
                            }

                            // From here on the redirect URL serves as packageName; it is later
                            // parsed as a URI or loaded in the WebView.
                            packageName = redirectUrl;

                            if (packageName != null && campaign != null) {
                                campaign.setPackageName(packageName);
                            }

                            if (jsonResult.has("ParticipatedTid") && !jsonResult.isNull("ParticipatedTid")) {
                                // getLong turns the numeric id into a decimal string, so for
                                // example 12345 becomes "12345".
                                participatedTid = jsonResult.getLong("ParticipatedTid") + "";
                            }

                            Logger.log(context, "ApRewardBenefitActivity", "callbackJoinCampaign success, joinRedirectURL = " + packageName, 3);

                            if (completePending) {
                                completeSelectedCampaign();
                                completePending = false;
                                return;
                            } else {

                                if (campaign.getParticipationType() == 10) {
                                    dismissProgressDialog();

                                    // executeApplication also checks isTrustedPage, and launching
                                    // does nothing when no launch intent exists for the stored
                                    // URL.
                                    executeApplication(campaign.getExecuteUrl());
                                    return;
                                } else if (campaign.getParticipationType() == 51) {
                                    dismissProgressDialog();

                                    // For type 51 the execute URL becomes the package name, so
                                    // completeSelectedCampaign looks up the installer of that
                                    // package.
                                    campaign.setPackageName(campaign.getExecuteUrl());

                                    // Unlike the type 46 and 53 dialogs, this completion callback
                                    // has no isCompleted check, and it also calls
                                    // notifyFinish(false) after the event.
                                    campaignDialog = new OfferListModel(context, dialogStyle, campaign, resultMessages, new ActionCallback() {
                                        @Override
                                        public void onCompleted() {
                                            super.onCompleted();

                                            completeSelectedCampaign();

                                            String param = "{Result:true, EventName:'campaignCompleted', EventParam:'" + campaign.getCampaignKey() + "', ResultMessage:'success'}";
                                            callEvent(param);

                                            if(rewardManager != null){
                                                rewardManager.notifyFinish(false);
                                            }
                                        }
                                    });
                                    campaignDialog.show();

                                    campaignDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                        }
                                    });
                                    // Returning here skips the opening logic below, and with it
                                    // the tracking requests.
                                    return;
                                }

                                dismissProgressDialog();

                                if (campaign.getParticipationType() == 48) {
                                    // Type 48 is marked completed and its tracking URLs are fired
                                    // here, then it still goes on to the open or report step
                                    // below.
                                    campaign.markCompleted(true);
                                    String param = "{Result:true, EventName:'campaignCompleted', EventParam:'" + campaign.getCampaignKey() + "', ResultMessage:'success'}";
                                    callEvent(param);

                                    try {
                                        for (String trackingUrl : campaign.getTrackingUrls()) {
                                            requestManager.request(14, trackingUrl, "", new OfferWallAdapter.NetResponseListener() {

                                                @Override
                                                public void onNetResponseListener(int requestType, ApiResponse resMsg) {
                                                }
                                            });
                                        }
                                    } catch (Exception e) {
                                    }
                                }

                                // When the style flag PASS_PARTICIPATE_EVENT is true, the
                                // participation goes to rewardManager and nothing is opened here.
                                boolean passParticipateEvent = StyleManager.getInstance().getBoolean("PASS_PARTICIPATE_EVENT");
                                if (passParticipateEvent) {
                                    rewardManager.reportParticipation(packageName, campaign.getCampaignKey(), participatedTid, null);
                                } else {
                                    // External campaigns open the redirect URL in another app, and
                                    // failure shows msgOpenFailed; otherwise the URL loads in this
                                    // WebView, provided the current page passes isTrustedPage.
                                    if (campaign.isOpenExternal()) {
                                        Intent i = new Intent(Intent.ACTION_VIEW);
                                        i.setData(Uri.parse(packageName));

                                        try {
                                            context.startActivity(i);
                                        } catch (Exception e) {

                                            showToast(resultMessages.msgOpenFailed);

                                            e.printStackTrace();
                                        }
                                    } else {
                                        openInAppBrowser(packageName);
                                    }
                                }
                            }
                        }
                        // Every non-43 type ends here, so the tracking loop after the CPM block
                        // runs only for type 43.
                        return;
                    } else {

                        //CPM
                        String tid = jsonResult.getString("Tid");

                        if (campaign.getIntegrationType() == 16) {
                            JSONObject object = new JSONObject();
                            object.put("tid", tid);
                            String custom = object.toString();

                            try {
                                // Example: tid T1 gives {"tid":"T1"}, which encodes to
                                // %7B%22tid%22%3A%22T1%22%7D; if encoding throws, the raw JSON is
                                // appended instead.
                                custom = URLEncoder.encode(object.toString(), "utf-8");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // It is joined with & rather than ?, so the base URL is expected to
                            // carry a query already.
                            url = campaign.getBaseUrl() + "&custom=" + custom;

                        }else if(campaign.getIntegrationType() == 40){

                            // Integration type 40 requests the reward immediately, at most once
                            // for each campaign object, before the page opens.
                            if(campaign.isCompleted() == false) {
                                completeSelectedCampaign();
                                campaign.markCompleted(true);
                            }else{
                                Logger.log(context, "ApRewardBenefitActivity", "callbackJoinCPMCampaign already completed", 3);
                            }

                            url = campaign.getBaseUrl();
                        }else {

                            url = campaign.getBaseUrl();
                        }

                        // openWebBrowser applies the isTrustedPage check, so the browser opens
                        // only while the expected page is loaded.
                        openWebBrowser(url);
                    }

                    try {

                        // Tracking requests are fire-and-forget: responses go to an empty listener
                        // and exceptions, including a null list, are ignored.
                        for (String trackingUrl : campaign.getTrackingUrls()) {
                            requestManager.request(14, trackingUrl, "", new OfferWallAdapter.NetResponseListener() {

                                @Override
                                public void onNetResponseListener(int requestType, ApiResponse resMsg) {
                                }
                            });
                        }
                    } catch (Exception e) {
                    }
                } else {
                    // The code maps result codes 999 and 1000 to the fixed closed-campaign text
                    // and shows the server's own message for any other failure.
                    if (resultCode == 999 || resultCode == 1000) {

                        dismissProgressDialog();
                        showToast(resultMessages.msgCampaignClosed);
                    } else {
                        dismissProgressDialog();
                        showToast(resultMsg);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();

                dismissProgressDialog();
                showToast(resultMessages.msgError);
            }
        } else {
            // Reached when the response is null or has an empty result.
            dismissProgressDialog();
            showToast(resultMessages.msgNetworkError);
        }

    }
    /**
     * 보상을 받기 위한 요청에 대한 응답메세지를 처리해주는 역할.
     * @param message 요청처리에 대한 결과 응답값
     */
    private void handleRewardResult(ApiResponse message) {
        // The loading dialog always closes first, whatever the outcome.
        dismissProgressDialog();

        if (message != null && message.hasError()) {
            // Type 23 fails silently: no toast on a transport error, a parse error or an empty
            // response.
            if(campaign.getParticipationType() != 23){
                showToast(resultMessages.msgError);
            }
        } else if (message != null && message.getResult().length() > 0) {
            try {
                Logger.log(context, "ApRewardBenefitActivity", "callbackCompleteReward result = " + message.getResult(), 3);
                JSONObject jsonResult = new JSONObject(message.getResult());

                // 적립 결과
                boolean result = jsonResult.getBoolean("Result");
                // 결과 코드
                int resultCode = jsonResult.getInt("ResultCode");
                // 결과 메시지
                String resultMessage = jsonResult.getString("ResultMsg");

                // 스크립트 ID 수신
                if (jsonResult.has("ScriptId") && campaign != null) {
                    // ScriptId is stored whenever it is present, before success or failure is
                    // examined.
                    campaign.setScriptId(jsonResult.getString("ScriptId"));
                }

                if (result) {
                    // 적립 성공
                    if(campaign.getParticipationType() == 23){
                        // Type 23 sends two events, rewardSuccess and then campaignCompleted, and
                        // unlike the other types does not call notifyFinish.
                        String param = "{Result:true, EventName:'rewardSuccess', ResultMessage:'" + resultMessages.msgRewardSuccess + "'}";
                        callEvent(param);

                        param = "{Result:true, EventName:'campaignCompleted', EventParam:'" + campaign.getCampaignKey() + "', ResultMessage:'success'}";
                        callEvent(param);
                    }else {
                        String param = "";

                        // The event name and parameter depend on the type; for example, type 74
                        // sends rewardVideoCampaignCompleted with getRewardVideoParam, and any
                        // unlisted type sends campaignCompleted with the campaign key.
                        if (campaign.getParticipationType() == 43) {
                            param = "{Result:true, EventName:'cpmCampaignCompleted', EventParam:'" + campaign.getContentsId() + "', ResultMessage:'success'}";
                        } else if (campaign.getParticipationType() == 46) {
                            param = "{Result:true, EventName:'newsCampaignCompleted', EventParam:'" + campaign.getContentsId() + "', ResultMessage:'success'}";
                        } else if (campaign.getParticipationType() == 53) {
                            param = "{Result:true, EventName:'webtoonCampaignCompleted', EventParam:'" + campaign.getContentsId() + "', ResultMessage:'success'}";
                        } else if(campaign.getParticipationType() == 74) {
                            param = "{Result:true, EventName:'rewardVideoCampaignCompleted', EventParam:'" + campaign.getRewardVideoParam() + "', ResultMessage:'success'}";
                        }else if(campaign.getParticipationType() == 75) {
                            param = "{Result:true, EventName:'rcpcCampaignCompleted', EventParam:'" + campaign.getRcpcParam() + "', ResultMessage:'success'}";
                        } else {
                            param = "{Result:true, EventName:'campaignCompleted', EventParam:'" + campaign.getCampaignKey() + "', ResultMessage:'success'}";
                        }

                        callEvent(param);

                        // Only a successful reward for a non-23 type reports finish to
                        // rewardManager here.
                        if(rewardManager != null){
                            rewardManager.notifyFinish(false);
                        }
                    }

                } else {
                    if(campaign.getParticipationType() == 23){

                        // For type 23, a failed reward still tells the page the campaign is
                        // completed.
                        String param = "{Result:true, EventName:'campaignCompleted', EventParam:'" + campaign.getCampaignKey() + "', ResultMessage:'success'}";
                        callEvent(param);

                    }else {

                        // Code 2000 shows msgCompleteUnknown and sends the same completion event
                        // as a success, but does not call notifyFinish.
                        if (resultCode == 2000) {

                            showToast(resultMessages.msgCompleteUnknown);
                            String param;

                            if (campaign.getParticipationType() == 43) {
                                param = "{Result:true, EventName:'cpmCampaignCompleted', EventParam:'" + campaign.getContentsId() + "', ResultMessage:'success'}";
                            } else if (campaign.getParticipationType() == 46) {
                                param = "{Result:true, EventName:'newsCampaignCompleted', EventParam:'" + campaign.getContentsId() + "', ResultMessage:'success'}";
                            } else if (campaign.getParticipationType() == 53) {
                                param = "{Result:true, EventName:'webtoonCampaignCompleted', EventParam:'" + campaign.getContentsId() + "', ResultMessage:'success'}";
                            } else if(campaign.getParticipationType() == 74) {
                                param = "{Result:true, EventName:'rewardVideoCampaignCompleted', EventParam:'" + campaign.getRewardVideoParam() + "', ResultMessage:'success'}";
                            } else if(campaign.getParticipationType() == 75) {
                                param = "{Result:true, EventName:'rcpcCampaignCompleted', EventParam:'" + campaign.getRcpcParam() + "', ResultMessage:'success'}";
                            } else {
                                param = "{Result:true, EventName:'campaignCompleted', EventParam:'" + campaign.getCampaignKey() + "', ResultMessage:'success'}";
                            }

                            callEvent(param);
                        } else if (resultCode == 2050) {
                            // Code 2050 only asks the page to reload its campaign list, with no
                            // toast.
                            String param = "{Result:true, EventName:'refreshCampaignList', ResultMessage:'success'}";
                            callEvent(param);
                        } else {
                            showToast(resultMessage);
                        }
                    }
                }
            } catch (JSONException e) {

                if(campaign.getParticipationType() != 23) {
                    showToast(resultMessages.msgProcessError);
                }
            }
        } else {
            if(campaign.getParticipationType() != 23){
                showToast(resultMessages.msgNetworkError);
            }
        }
    }
    /**
     * 참여하기 선택시 진행상황을 사용자가 인지할 수 있도록 프로그레스바를 표시하는 메소드
     * @param cancelable 캔슬가능 여부
     */
    public void showProgressDialog(boolean cancelable) {
        try{
            // Dismissing first keeps at most one loading dialog; a second call replaces the first
            // one.
            dismissProgressDialog();

            // No dialog is created while the activity is finishing, because showing one then would
            // fail.
            if(!((Activity)context).isFinishing()) {
                progressDialog = new ScreenUtils.LoadingViewHolder(context, dialogStyle);
                progressDialog.setCancelable(cancelable);
                progressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * <h1>dismissProgressDialog</h1>
     * 처리를 마친 항목 즉 프로그레스바를 종료해서 화면에서 지운다.
     * <p>
     * 프로그레스바 클래스의 인스턴스가 생성되었을경우에만 처리를 진행함
     */
    private void dismissProgressDialog() {
        try {
            // The null check and reset make repeated calls harmless.
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 사용자에게 처리된 메세지를 토스트 메세지로 전달해주는 메소드
     * @param message 출력을 위한 텍스트 메세지
     */
    private void showToast(final String message) {
        try{
            // Posting through webView moves the toast onto the UI thread, since callers may be on
            // the bridge thread or a network callback; a null webView throws, and that is
            // swallowed.
            webView.post(new Runnable() {
                public void run() {
                    try {
                        if(!((Activity)context).isFinishing()) {
                            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
        }

    }
    /**
     * 화면 종료시 처리
     */
    @Override
    public void onBackPressed() {
        try {
            // Back first walks the WebView's history and leaves the screen only when no earlier
            // page remains.
            if (webView != null && webView.canGoBack())
            {
                Logger.log(context, "ApRewardBenefitActivity", "onBackPressed : webview canGoBack", 3);
                webView.goBack();
            }
            else
            {
                Logger.log(context, "ApRewardBenefitActivity", "onBackPressed", 3);
                super.onBackPressed();

                if (rewardManager != null) {
                    // The cast selects the String overload of notifyFinish, which receives null.
                    rewardManager.notifyFinish((String) null);
                }
                // Passing 0 and 0 removes the exit animation.
                overridePendingTransition(0, 0);
            }
        } catch (Exception e) {
        }


    }

    /**
     * 자바스크립트를 실행
     * @param script 자바스크립트
     */
    public void callJavascript(final String script) {
        try {
            Logger.log(context, "ApRewardBenefitActivity", "callJavascript = " + script, 3);
            if (webView != null) {
                // evaluateJavascript must run on the UI thread, hence the post; the null callback
                // discards the script's result.
                webView.post(new Runnable() {
                    public void run() {
                        webView.evaluateJavascript(script, null);
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    private static void discardMessage(String message) {
    }

    /**
     * 웹에 이벤트를 전달하는 함수
     * @param message 이벤트이름과 그에 해당하는 파라미터 데이터 등을 포함하는 json 타입으로 설계되어있다.
     */
    public void callEvent(String message) {
        Logger.log(context, "ApRewardBenefitActivity", "callEvent : " + message, 3);
        // Posted because evaluateJavascript needs the UI thread, while callers include bridge
        // methods and network callbacks.
        webView.post(() -> sendNativeEvent(message));
    }

    /**
     * 테스트 모드인지 실서비스인지 설정
     */
    @JavascriptInterface
    public void isTestMode(String mode) {
        // Only the exact string "true" turns test mode on; any other value, including null, turns
        // it off, and the setting affects only later requests.
        if (!isTrustedPage()) return;
        try {
            Logger.log(context, "ApRewardBenefitActivity", "isTestMode : " + mode, 3);

            if (mode != null && mode.equals("true")) {
                testMode = true;
            } else {
                testMode = false;
            }
        } catch (Exception e) {
        }
    }

    /**
     * 요청 종류와 테스트 모드 여부에 맞는 API 주소를 반환한다.
     */
    private String getApiUrl(int apiId) {
        // Only ids 0, 35 and 36 have endpoints; any other id returns an empty string.
        if (testMode) {
            if (apiId == 0) {
                return "https://apapi-staging.adpopcorn.com/ap/v1/sdk/media/checkcampaign";
            } else if (apiId == 35) {
                return "https://apapi-staging.adpopcorn.com/ap/v2/sdk/media/join";
            } else if (apiId == 36) {
                return "https://apapi-staging.adpopcorn.com/ap/v2/common/conversion/complete";
            }
        } else {

            if (apiId == 0) {
                return "https://apapi.adpopcorn.com/ap/v1/sdk/media/checkcampaign";
            } else if (apiId == 35) {
                return "https://apapi.adpopcorn.com/ap/v2/sdk/media/join";
            } else if (apiId == 36) {
                return "https://apapi.adpopcorn.com/ap/v2/common/conversion/complete";
            }
        }

        return "";
    }

    /**
     * SDK 동작시 필요한 각종 파라미터값을 설정하여 Object로 반환함
     * @return 파라미터 문자열, 실패시 null
     */
    @JavascriptInterface
    public Object getParameter() {
        // Returns the parameters as a String and also sends them to the page as a getParameter
        // event, placed inside single quotes; it returns null on any failure or when the page
        // check fails.
        if (!isTrustedPage()) return null;
        Object returnObject = null;

        try {
            returnObject = rewardManager.getConfig().getParameters(context).toString();
            Logger.log(context, "ApRewardBenefitActivity", "getParameter : " + returnObject.toString(), 3);
            callEvent("{Result:true, EventName:'getParameter', EventBody:'" + returnObject.toString() + "'}");

        } catch (Exception e) {
            returnObject = null;
        }

        return returnObject;
    }

    /**
     * 화면 종료
     */
    @JavascriptInterface
    public void closeContents() {
        // Has no isTrustedPage check; finishRequested stays false, so onDestroy still calls
        // notifyFinish(false).
        try {
            Logger.log(context, "ApRewardBenefitActivity", "closeContents", 3);

            super.finish();
            overridePendingTransition(0, 0);
        } catch (Exception e) { }
    }

    /**
     * 컨텐츠 로드 성공시 호출된다.
     */
    @JavascriptInterface
    public void onContentsLoadSuccess() {
        // Only logs; no state changes on load success.
        try {
            Logger.log(context, "ApRewardBenefitActivity", "onContentsLoadSuccess", 3);


        } catch (Exception e) {}
    }


    /**
     * 컨텐츠 로드 실패시 호출된다.
     */
    @JavascriptInterface
    public void onContentsLoadFailed() {
        try {
            // Only logs; the page stays as it is after a failure.
            Logger.log(context, "ApRewardBenefitActivity", "onContentsLoadFailed", 3);
        } catch (Exception e) {

        }
    }

    /**
     * 캠페인 참여하기 API를 호출한다.
     * @param jsonParameter 캠페인 정보
     */
    @JavascriptInterface
    public void joinCampaign(String jsonParameter) {
        // Each call replaces campaign; the response arrives through onNetResponseListener as type
        // 35, and the join body uses the join auth, not the auth returned by the server.
        if (!isTrustedPage()) return;
        try {
            if (jsonParameter == null) {
                Logger.log(context, "ApRewardBenefitActivity", "joinCampaign jsonParameter is null", 3);
                return;
            }

            Logger.log(context, "ApRewardBenefitActivity", "joinCampaign = " + jsonParameter, 3);

            //parse
            campaign = CampaignParser.parse(jsonParameter);

            // The dialog is cancelable, so the user can dismiss it while the join request is in
            // flight.
            showProgressDialog(true);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("participation_type_no", campaign.getParticipationType());
            jsonObject.put("auth", campaign.getJoinAuth());
            jsonObject.put("network", NetworkChecker.getNetworkType(context));
            jsonObject.put("app_key", rewardManager.getConfig().getAppKey());
            jsonObject.put("integration_type_no", campaign.getIntegrationType());
            jsonObject.put("usn", rewardManager.getConfig().getUsn());
            jsonObject.put("adid", rewardManager.getConfig().getAdid());
            jsonObject.put("point", campaign.getPoint());
            jsonObject.put("contents_id", campaign.getContentsId());
            jsonObject.put("custom_param", campaign.getCustomParam());

            // Passing this as the listener routes the reply to handleJoinResult; getApiUrl picks
            // the host from testMode.
            requestManager.request(35, getApiUrl(35), jsonObject, this);

        } catch (Exception e) {
            e.printStackTrace();

            dismissProgressDialog();
            showToast(resultMessages.msgProcessError);
        }
    }

    /**
     * 캠페인 참여 후 유저에게 보상을 지급하기 위한 completeCampaign API 호출 수행
     * @param jsonParameter 캠페인 정보
     */
    @JavascriptInterface
    public void completeCampaign(String jsonParameter) {
        // Signs with the page-supplied join auth, while completeSelectedCampaign signs with the
        // auth returned by the join response.
        if (!isTrustedPage()) return;
        try {

            if (jsonParameter == null) {
                Logger.log(context, "ApRewardBenefitActivity", "completeCampaign jsonParameter is null", 3);
                return;
            }

            Logger.log(context, "ApRewardBenefitActivity", "completeCampaign = " + jsonParameter, 3);

            //parse
            campaign = CampaignParser.parse(jsonParameter);

            showProgressDialog(true);

            // installer stays null when the campaign has no package name or the lookup throws.
            String installer = null;
            try {
                String packageName = campaign.getPackageName();

                if (packageName != null && packageName.length() > 0) {
                    PackageManager pkgMgr = context.getPackageManager();
                    installer = pkgMgr.getInstallerPackageName(packageName);
                }
            } catch (Exception e) {
            }

            showProgressDialog(true);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("participation_type_no", campaign.getParticipationType());
            jsonObject.put("auth", campaign.getJoinAuth());
            jsonObject.put("sign", NetworkChecker.createSign(campaign.getCampaignKey(), campaign.getJoinAuth()));
            jsonObject.put("network", NetworkChecker.getNetworkType(context));
            // org.json's put removes a key whose value is null, so a null installer leaves
            // installer out of the body.
            jsonObject.put("installer", installer);

            // The reply reaches handleRewardResult through onNetResponseListener as type 36.
            requestManager.request(36, getApiUrl(36), jsonObject, this);

        } catch (Exception e) {
            dismissProgressDialog();
            showToast(resultMessages.msgProcessError);
        }
    }

    /**
     * 참여한 캠페인에 대해 보상 지급 API를 호출한다.
     */
    public void completeSelectedCampaign() {
        // Called only from Java after a join, so it has no isTrustedPage check; it requires
        // campaign to be set and signs with the auth from the join response.
        try {
            showProgressDialog(true);

            String installer = null;
            try {
                String packageName = campaign.getPackageName();

                if (packageName != null && packageName.length() > 0) {
                    PackageManager pkgMgr = context.getPackageManager();
                    installer = pkgMgr.getInstallerPackageName(packageName);
                }
            } catch (Exception e) {
            }

            showProgressDialog(true);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("participation_type_no", campaign.getParticipationType());
            jsonObject.put("auth", campaign.getAuth());
            jsonObject.put("sign", NetworkChecker.createSign(campaign.getCampaignKey(), campaign.getAuth()));
            jsonObject.put("network", NetworkChecker.getNetworkType(context));
            jsonObject.put("installer", installer);

            // The result goes to handleRewardResult; any failure here dismisses the dialog and
            // shows msgError.
            requestManager.request(36, getApiUrl(36), jsonObject, this);

        } catch (Exception e) {
            e.printStackTrace();

            dismissProgressDialog();
            showToast(resultMessages.msgError);
        }
    }

    /**
     * 패키지명으로 앱을 실행한다.
     * @param url 실행할 앱의 패키지명
     */
    @JavascriptInterface
    public void executeApplication(String url) {
        if (!isTrustedPage()) return;
        try {
            Logger.log(context, "ApRewardBenefitActivity", "executeApplication", 3);

            PackageManager packageManager = context.getPackageManager();
            // getLaunchIntentForPackage returns null when no launchable activity exists; the call
            // on the null intent then throws, is swallowed, and nothing starts.
            Intent intent = packageManager.getLaunchIntentForPackage(url);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            context.startActivity(intent);
        } catch (Exception e) { }
    }

    /**
     * 참여한 캠페인의 앱을 실행하고 보상 지급 API를 호출한다.
     */
    @JavascriptInterface
    public void executeAppAndReward() {
        // Needs campaign from an earlier join or complete call; without it, the outer catch only
        // prints the exception.
        if (!isTrustedPage()) return;
        try {
            Logger.log(context, "ApRewardBenefitActivity", "executeAppAndReward", 3);

            String installer = null;

            // A failed launch skips the installer lookup, but the reward request below is still
            // sent.
            try {	// 패키지를 실행시킨다.
                PackageManager packageManager = context.getPackageManager();
                Intent intent = packageManager.getLaunchIntentForPackage(campaign.getPackageName());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

                String packageName = campaign.getPackageName();

                if (packageName != null && packageName.length() > 0) {
                    PackageManager pkgMgr = context.getPackageManager();
                    installer = pkgMgr.getInstallerPackageName(packageName);
                }

            } catch (Exception e) {}

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("participation_type_no", campaign.getParticipationType());
            jsonObject.put("auth", campaign.getAuth());
            jsonObject.put("sign", NetworkChecker.createSign(campaign.getCampaignKey(), campaign.getAuth()));
            jsonObject.put("network", NetworkChecker.getNetworkType(context));
            jsonObject.put("installer", installer);

            // Unlike completeCampaign, no loading dialog is shown, yet the reply still goes
            // through handleRewardResult.
            requestManager.request(36, getApiUrl(36), jsonObject, this);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 기기의 브라우저로 url을 연다.
     * @param url 열 주소
     */
    @JavascriptInterface
    public void openWebBrowser(String url) {
        if (!isTrustedPage()) return;
        try {
            Logger.log(context, "ApRewardBenefitActivity", "openWebBrowser = " + url, 3);

            // No task flag is set because the activity itself starts the intent; a URL no app can
            // handle throws, and that is swallowed.
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            context.startActivity(i);

        } catch (Exception e) {
        }
    }

    /**
     * 전달된 주소를 sdk webview 에서 연다.
     * @param url 접속할 웹 url
     */
    @JavascriptInterface
    public void openInAppBrowser(final String url) {
        if (!isTrustedPage()) return;
        try {
            // Clearing clicked keeps handleUrlLoading from sending this programmatic load to an
            // external app.
            clicked = false;

            Logger.log(context, "ApRewardBenefitActivity", "openInAppBrowser = " + url, 3);

            if (webView != null) {
                webView.post(new Runnable() {
                    public void run() {
                        webView.loadUrl(url);
                    }
                });
            }
        } catch (Exception e) {}
    }


    /**
     * 오퍼월을 실행한다.
     * @return 항상 null
     */
    @JavascriptInterface
    public Object openOfferwall () {
        if (!isTrustedPage()) return null;
        try {
            // Always returns null, whether or not the offerwall opened.
            Adpopcorn.openOfferwall(context);
        } catch (Exception e) {}
        return null;
    }

    /**
     * 웹에서 전달한 로그를 출력
     * @param tag 태그
     * @param message 로그 메세지
     */
    @JavascriptInterface
    public void logging(String tag, String message) {
        // Has no isTrustedPage check, so any loaded page can write through this log call.
        AdPopcornSdk.getInstance(context).log(tag, message);
    }

    /**
     * 웹에서 전달한 토스트메세지 출력
     * @param message 출력할 메세지
     */
    @JavascriptInterface
    public void toastMessage(String message) {
        // Has no isTrustedPage check; the toast is posted to the UI thread and skipped while the
        // activity is finishing.
        try {
            final String strMessage = message;
            webView.post(new Runnable() {
                public void run() {
                    try {
                        if(!((Activity)context).isFinishing()) {
                            Toast.makeText(context, strMessage, Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 트래킹 url 을 호출한다.
     * @param trackingUrl 트래킹 호출을 위한 url
     */
    @JavascriptInterface
    public void tracking(String trackingUrl) {
        // Tracking hits are fire-and-forget with an empty listener.
        if (!isTrustedPage()) return;
        try {
            Logger.log(context, "ApRewardBenefitActivity", "tracking = " + trackingUrl, 3);

            if(requestManager == null){
                // requestManager is recreated if it is null, which happens when onCreate failed
                // before it was created.
                requestManager = new OfferWallAdapter(context);
            }

            requestManager.request(14, trackingUrl, "", new OfferWallAdapter.NetResponseListener() {

                @Override
                public void onNetResponseListener(int requestType, ApiResponse resMsg) {
                }
            });
        } catch (Exception e) {
        }
    }

}
