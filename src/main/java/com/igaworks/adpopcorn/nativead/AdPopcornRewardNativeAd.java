/*
 * Hosts an ad page in a web view inside a FrameLayout and serves as that page's native bridge.
 * loadAd builds the web view, registers this object under the name APRewardOfferwall and loads a
 * placement URL chosen by developer, stage or server mode. The page calls the JavascriptInterface
 * methods to check, join or complete a campaign. Each of those calls parses the page's JSON into
 * the shared campaign field and posts a JSON request, and onNetResponseListener routes each reply
 * by request code (0, 3, 35, 36) to a handler. Handlers answer the page through callEvent, which
 * dispatches a NativeEvent CustomEvent, and they report load, click and completion to the event
 * listener. The fields campaign, status and completeOnJoin carry state from one step to the next,
 * so a check reply must set status before the package check reads it.
 */
package com.igaworks.adpopcorn.nativead;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.igaworks.adpopcorn.AdLogger;
import com.igaworks.adpopcorn.AdPopcornSdk;
import com.igaworks.adpopcorn.Adpopcorn;
import com.igaworks.adpopcorn.AppInfoHelper;
import com.igaworks.adpopcorn.DialogThemes;
import com.igaworks.adpopcorn.DialogUtils;
import com.igaworks.adpopcorn.LeakFreeWebView;
import com.igaworks.adpopcorn.NetworkController;
import com.igaworks.adpopcorn.NetworkResponse;
import com.igaworks.adpopcorn.CampaignParser;
import com.igaworks.adpopcorn.OfferListState;
import com.igaworks.adpopcorn.OfferwallStrings;
import com.igaworks.adpopcorn.RewardDialog;
import com.igaworks.adpopcorn.RewardDialogListener;
import com.igaworks.adpopcorn.SharedPrefsHelper;
import com.igaworks.adpopcorn.ViewUtils;
import com.igaworks.adpopcorn.renewal.ApRewardConfig;
import com.igaworks.adpopcorn.renewal.ApRewardWebOfferWallActivity;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each campaign request names this instance as its listener, so every reply to a check, package
 * check, join or complete request comes back to onNetResponseListener here.
 */
public class AdPopcornRewardNativeAd extends FrameLayout implements NetworkController.ResponseListener {
   /**
    * Decides, for every navigation in the ad page, whether it stays in this web view or opens
    * outside it. The choice depends on the clicked flag that the touch listener sets.
    */
   private WebViewClient webViewClient = new WebViewClient() {
      // Overload that passes a WebResourceRequest; it reduces the request to its URL string so
      // that both overloads share handleUrl.
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
         try {
            String url = request.getUrl().toString();
            AdLogger.log((Context)AdPopcornRewardNativeAd.this.contextRef.get(), "ApRewardWebNative", "shouldOverrideUrlLoading : " + url, Log.DEBUG);
            return this.handleUrl(view, url);
         } catch (Exception ex) {
            ex.printStackTrace();
            // On any exception the method returns false, which leaves the web view to load the URL
            // itself.
            return false;
         }
      }

      // String overload, which the web view calls on older platform levels; it takes the same path
      // as the overload above.
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
         try {
            AdLogger.log((Context)AdPopcornRewardNativeAd.this.contextRef.get(), "ApRewardWebNative", "shouldOverrideUrlLoading : " + url, Log.DEBUG);
            return this.handleUrl(view, url);
         } catch (Exception ex) {
            ex.printStackTrace();
            return false;
         }
      }

      // After a user tap, or off the ad server, the URL goes to an external viewer, otherwise it loads in this web view
      private boolean handleUrl(WebView view, String url) {
         AdLogger.log((Context)AdPopcornRewardNativeAd.this.contextRef.get(), "ApRewardWebNative", "mIsClicked : " + AdPopcornRewardNativeAd.this.clicked + ", urlLoading : " + url, Log.DEBUG);
         // Example: with clicked false and a URL on the ad server, the condition is false and the
         // page navigates in place. The same URL right after a tap, or any URL off the server,
         // goes to an ACTION_VIEW intent instead. A null url skips this branch and is passed
         // straight to loadUrl.
         if(url != null && (AdPopcornRewardNativeAd.this.clicked || !AdPopcornSdk.isServerUrl((Context)AdPopcornRewardNativeAd.this.contextRef.get(), url))) {
            // The flag is reset before the launch, so one tap opens at most one external page.
            AdPopcornRewardNativeAd.this.clicked = false;
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            intent.addFlags(268435456);
            ((Context)AdPopcornRewardNativeAd.this.contextRef.get()).startActivity(intent);
            return true;
         }
         // The URL is loaded here and false is also returned, which hands the same navigation to
         // the web view as well.
         view.loadUrl(url);
         return false;
      }

      @Override
      public void onPageFinished(WebView view, String url) {
         super.onPageFinished(view, url);
         AdLogger.log((Context)AdPopcornRewardNativeAd.this.contextRef.get(), "ApRewardWebNative", "onPageFinished : " + url, Log.DEBUG);
         // Clears any tap that did not lead to a navigation, so a redirect after the page has
         // loaded is not taken for a user click.
         AdPopcornRewardNativeAd.this.clicked = false;
      }
   };
   /**
    * Marks a short press on the web view as a click. It always returns false, so the web view
    * still receives and handles every touch.
    */
   private View.OnTouchListener touchListener = new View.OnTouchListener() {
      private float downX;
      private float downY;
      // Movement allowed on each axis between down and up, in the view's pixel coordinates; the
      // value is fixed rather than read from the system.
      private int touchSlop = 200;

      // True when the pointer moved no further than touchSlop on either axis
      private boolean isTap(float startX, float endX, float startY, float endY) {
         float dx = Math.abs(startX - endX);
         float dy = Math.abs(startY - endY);
         float slop = this.touchSlop;
         // Example: down at (10,10) and up at (150,300) gives dx 140, which passes, and dy 290,
         // which exceeds 200, so this is not a tap. A move of exactly 200 still counts as a tap.
         return !(dx > slop) && !(dy > slop);
      }

      @Override
      public boolean onTouch(View view, MotionEvent event) {
         int action = event.getAction();
         // Only DOWN and UP are handled. MOVE and CANCEL leave the stored start point and the flag
         // unchanged.
         if(action != MotionEvent.ACTION_DOWN) {
            if(action == MotionEvent.ACTION_UP) {
               float x = event.getX();
               float y = event.getY();
               if(this.isTap(this.downX, x, this.downY, y)) {
                  // This listener only ever sets the flag; handleUrl, onPageFinished,
                  // loadNativeWebView and openInAppBrowser clear it.
                  AdPopcornRewardNativeAd.this.clicked = true;
               }
            }
         } else {
            this.downX = event.getX();
            this.downY = event.getY();
         }
         return false;
      }
   };
   /**
    * Weak reference to the context given at construction; get() returns null once that context is
    * collected. The loading-bar methods cast it to Activity, so with any other context the cast
    * throws and their try blocks turn the call into a no-op.
    */
   private WeakReference contextRef;
   private AdPopcornRewardNativeEventListener eventListener;
   /**
    * Loading dialog owned by showNativeLoadingBar and dismissNativeLoadingBar; it is null when
    * none has been created or after a dismissal.
    */
   private DialogThemes.LoadingDialog loadingBar;
   /**
    * Created lazily by loadAd. callJavascript and openInAppBrowser skip their work while it is
    * null, whereas callEvent needs it to exist.
    */
   private LeakFreeWebView webView;
   private final String logTag = "APRewardOfferwall";
   /**
    * Sent as the PID query parameter and as the value of the load_native_placement action. It is
    * read when the posted load runs, so it must be set before loadAd.
    */
   private String placementId = "";
   /**
    * Shared tap flag: the touch listener sets it, and handleUrl, onPageFinished, loadNativeWebView
    * and openInAppBrowser clear it.
    */
   private boolean clicked = false;
   private AdPopcornSdk sessionManager;
   /**
    * The campaign the page is acting on now. checkCampaign, joinCampaign and completeCampaign each
    * replace it, and every reply handler reads it, so a reply is handled against whichever
    * campaign was parsed last.
    */
   private OfferListState campaign;
   private RewardDialog dialog;
   /**
    * Set by the page through isTestMode and read only by getApiUrl, so it affects only requests
    * posted after the change.
    */
   private boolean testMode = false;
   /**
    * Read once by loadSettings. When both stageMode and developerMode are true, loadNativeWebView
    * picks the developer URL.
    */
   private boolean stageMode = false;
   private boolean developerMode = false;
   /**
    * The Status from the last successful check reply. handleCheckPackageName branches on it, so a
    * package check only makes sense after a check reply has set it.
    */
   private int status = 0;
   private OfferwallStrings messages;
   /**
    * Dialog theme from DialogThemes, passed to every RewardDialog this class creates.
    */
   private int mediaType = 0;
   private NetworkController netRequest;
   /**
    * Set when the package check tells the page to join. The next successful join reply that
    * reaches the generic branch completes the campaign at once and then clears the flag.
    */
   private boolean completeOnJoin = false;
   /**
    * Decimal text of the last ParticipationKey received. A join reply that omits the key leaves
    * the value from an earlier join in place.
    */
   private String participationKey = "";

   /**
    * Constructor used for XML inflation. Both constructors do the same setup, so a change to one
    * belongs in the other as well.
    */
   public AdPopcornRewardNativeAd(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.contextRef = new WeakReference<>(context);
      this.setBackgroundColor(Color.parseColor("#ffffff"));
      this.netRequest = new NetworkController(context);
      this.sessionManager = AdPopcornSdk.getInstance(context);
      // Must run after contextRef is assigned, because loadSettings reads the context through it.
      this.loadSettings();
   }
   public AdPopcornRewardNativeAd(Context context) {
      super(context);
      this.contextRef = new WeakReference<>(context);
      this.setBackgroundColor(Color.parseColor("#ffffff"));
      this.netRequest = new NetworkController(context);
      this.sessionManager = AdPopcornSdk.getInstance(context);
      this.loadSettings();
   }
   private void hideProgressDialog() {
   }
   private static void logInternal(String msg) {
   }
   /**
    * Loads strings, theme and server-mode flags. Any exception leaves the remaining fields at
    * their initial values: both modes false, mediaType 0, and messages null if that first lookup
    * failed.
    */
   private void loadSettings() {
      try {
         this.messages = OfferwallStrings.getInstance();
         this.mediaType = DialogThemes.getDialogTheme((Context)this.contextRef.get());
         this.stageMode = SharedPrefsHelper.getInstance().getBoolean2((Context)this.contextRef.get(), "adpopcorn_parameter", "adpopcorn_stage_mode", false);
         this.developerMode = SharedPrefsHelper.getInstance().getBoolean2((Context)this.contextRef.get(), "adpopcorn_parameter", "adpopcorn_developer_mode", false);
      } catch (Exception ex) {
         ;
      }

   }
   private void loadNativeWebView() {
      try {
         // Clears any pending tap, so the initial load and its redirects stay in the web view.
         this.clicked = false;
         // Posted to the web view's queue, so the URL is built and loaded on the UI thread, which
         // WebView calls require.
         this.webView.post(new Runnable() {
            @Override
            public void run() {
               // Read at load time, with false when nothing has been stored; the boolean becomes
               // the literal text true or false in the query string.
               boolean agreement = SharedPrefsHelper.getInstance().getBoolean2((Context)AdPopcornRewardNativeAd.this.contextRef.get(), "adpopcorn_parameter", "check_user_agreement", false);
               String mediaKey = AdPopcornRewardNativeAd.this.sessionManager.getSettings().getAppKey();
               AdLogger.log((Context)AdPopcornRewardNativeAd.this.contextRef.get(), "ApRewardWebNative", "loadNativeWebView mediaKey : " + mediaKey, Log.DEBUG);
               // The placement action is collected only while the context still exists.
               if(AdPopcornRewardNativeAd.this.contextRef.get() != null) {
                  AdPopcornSdk.getInstance((Context)AdPopcornRewardNativeAd.this.contextRef.get()).collectAction("load_native_placement", AdPopcornRewardNativeAd.this.placementId);
               }

               String url;
               // Example: developer and stage off, app key K, agreement false and placement P give
               // serverUrl + /native?mediakey=K&agreement=false&platform=android&PID=P.
               if(AdPopcornRewardNativeAd.this.developerMode) {
                  url = "https://dev.offerwall.example/native?mediakey=" + mediaKey + "&agreement=" + agreement + "&platform=android&PID=" + AdPopcornRewardNativeAd.this.placementId;
               } else if(AdPopcornRewardNativeAd.this.stageMode) {
                  url = "https://stage.offerwall.example/native?mediakey=" + mediaKey + "&agreement=" + agreement + "&platform=android&PID=" + AdPopcornRewardNativeAd.this.placementId;
               } else {
                  url = AdPopcornSdk.serverUrl((Context)AdPopcornRewardNativeAd.this.contextRef.get()) + "/native?mediakey=" + mediaKey + "&agreement=" + agreement + "&platform=android&PID=" + AdPopcornRewardNativeAd.this.placementId;
               }

               AdLogger.log((Context)AdPopcornRewardNativeAd.this.contextRef.get(), "ApRewardWebNative", "loadNativeWebView : ".concat(url), Log.DEBUG);
               // Checked again because the runnable runs some time after it was posted.
               if(AdPopcornRewardNativeAd.this.webView != null) {
                  AdPopcornRewardNativeAd.this.webView.loadUrl(url);
               }
            }
         });
      } catch (Exception ex) {
         ex.printStackTrace();
      }

   }
   // Endpoint for a request code; test mode switches to the staging server
   private String getApiUrl(int requestCode) {
      // Example: getApiUrl(35) with testMode false returns serverUrl + /ap/v2/sdk/media/join.
      // Codes 0, 35 and 36 match the check, join and complete requests. Any other code, including
      // 3 and 14, yields an empty string; those requests go through requestCheck with their own
      // target.
      if(this.testMode) {
         if(requestCode == 0) {
            return "https://api-staging.rewards.example/ap/v1/sdk/media/checkcampaign";
         }
         if(requestCode == 35) {
            return "https://api-staging.rewards.example/ap/v2/sdk/media/join";
         }
         if(requestCode == 36) {
            return "https://api-staging.rewards.example/ap/v2/common/conversion/complete";
         }
      } else {
         if(requestCode == 0) {
            return AdPopcornSdk.serverUrl((Context)this.contextRef.get()) + "/ap/v1/sdk/media/checkcampaign";
         }
         if(requestCode == 35) {
            return AdPopcornSdk.serverUrl((Context)this.contextRef.get()) + "/ap/v2/sdk/media/join";
         }
         if(requestCode == 36) {
            return AdPopcornSdk.serverUrl((Context)this.contextRef.get()) + "/ap/v2/common/conversion/complete";
         }
      }
      return "";
   }
   private void sendNativeEvent(String data) {
      // Newlines become <br> because the data goes into the script unquoted; a line break inside a
      // single-quoted message would otherwise end the JS string literal with a syntax error. Null
      // data passes through unchanged.
      String htmlData = data != null ? data.replace("\n", "<br>") : data;
      // evaluateJavascript has to run on the UI thread, which is why callEvent posts before
      // reaching this method.
      this.webView.evaluateJavascript(this.buildEventScript("NativeEvent", htmlData), value -> logInternal(value));
   }
   // Script that dispatches a CustomEvent carrying the data to the page
   private String buildEventScript(String eventName, String data) {
      // Example: event NativeEvent with data {Result:true} produces window.dispatchEvent(new
      // CustomEvent("NativeEvent", {detail: {data: {Result:true}}})). The data is inserted as a JS
      // object literal rather than a string, so callers must pass valid JS object syntax;
      // StringBuffer appends null data as the word null.
      return new StringBuffer("window.dispatchEvent(\n   new CustomEvent(\"").append(eventName).append("\", {\n           detail: {\n               data: ").append(data).append("\n           }\n       }\n   )\n);").toString();
   }
   public void callEvent(String data) {
      AdLogger.log((Context)this.contextRef.get(), "ApRewardWebNative", "callEvent : " + data, Log.DEBUG);
      // JavascriptInterface methods run on a WebView background thread, so they reach the page
      // through this post. It needs loadAd to have created the web view first.
      this.webView.post(() -> this.sendNativeEvent(data));
   }
   public void callJavascript(final String script) {
      try {
         AdLogger.log((Context)this.contextRef.get(), "ApRewardWebNative", "callJavascript = " + script, Log.DEBUG);
         if(this.webView != null) {
            this.webView.post(new Runnable() {
               @Override
               public void run() {
                  // Checked again inside the runnable because the field is read later than the
                  // check made before posting.
                  if(AdPopcornRewardNativeAd.this.webView != null) {
                     AdPopcornRewardNativeAd.this.webView.evaluateJavascript(script, null);
                  }
               }
            });
         }
      } catch (Exception ex) {
         ;
      }

   }
   /**
    * First step for the page: parses the campaign JSON, replaces the shared campaign and posts
    * request code 0 with its auth and network type; the reply reaches handleCheckCampaign. A null
    * argument only logs. A parse or JSON failure sends a normalDialog event with the unknown-error
    * text.
    */
   @JavascriptInterface
   public void checkCampaign(String jsonParameter) {
      try {
         if(jsonParameter != null) {
            AdLogger.log((Context)this.contextRef.get(), "ApRewardWebNative", "checkCampaign = " + jsonParameter, Log.DEBUG);
            this.campaign = CampaignParser.parse(jsonParameter);
            this.showProgressDialog(true);
            JSONObject params = new JSONObject();
            params.put("auth", this.campaign.getAuth());
            params.put("network", AppInfoHelper.getNetworkType((Context)this.contextRef.get()));
            this.netRequest.requestJson(0, this.getApiUrl(0), params, this);
         } else {
            AdLogger.log((Context)this.contextRef.get(), "ApRewardWebNative", "checkCampaign jsonParameter is null", Log.DEBUG);
         }
      } catch (Exception ex) {
         this.hideProgressDialog();
         this.callEvent("{Result:false, EventName:\'normalDialog\', ResultMessage:\'" + this.messages.unknownErrorMessage + "\'}");
      }

   }
   /**
    * Answers the page with a checkViewVisibility event whose Result is the on-screen test for this
    * whole layout, not for the web view alone.
    */
   @JavascriptInterface
   public void checkViewVisibility() {
      try {
         boolean visible = ViewUtils.isVisibleOnScreen(this);
         AdLogger.log((Context)this.contextRef.get(), "ApRewardWebNative", "checkViewVisibility : " + visible, Log.DEBUG);
         if(visible) {
            this.callEvent("{Result:true, EventName:\'checkViewVisibility\', ResultMessage:\'\'}");
         } else {
            this.callEvent("{Result:false, EventName:\'checkViewVisibility\', ResultMessage:\'\'}");
         }
      } catch (Exception ex) {
         ;
      }

   }
   /**
    * Only logs; no native state changes.
    */
   @JavascriptInterface
   public void closeNewInAppBrowser() {
      try {
         AdLogger.log((Context)this.contextRef.get(), "ApRewardWebNative", "closeNewInAppBrowser", Log.DEBUG);
      } catch (Exception ex) {
         ;
      }

   }
   /**
    * Completes straight from the page's JSON. Unlike completeSelectedCampaign, it signs the
    * campaign's own auth rather than a participation auth from a check or join, and it sends no
    * tid; the reply still goes to the code-36 handler.
    */
   @JavascriptInterface
   public void completeCampaign(String jsonParameter) {
      try {
         if(jsonParameter != null) {
            AdLogger.log((Context)this.contextRef.get(), "ApRewardWebNative", "completeCampaign = " + jsonParameter, Log.DEBUG);
            this.campaign = CampaignParser.parse(jsonParameter);
            this.showProgressDialog(true);
            // The installer stays null when the package name is empty or the lookup throws.
            // JSONObject.put with a null value removes the key, so the request then carries no
            // installer field.
            String installer = null;

            try {
               String packageName = this.campaign.getPackageName();
               if(packageName != null && packageName.length() > 0) {
                  installer = ((Context)this.contextRef.get()).getPackageManager().getInstallerPackageName(packageName);
               }
            } catch (Exception ex) {
               ;
            }

            this.showProgressDialog(true);
            JSONObject params = new JSONObject();
            params.put("participation_type_no", this.campaign.getParticipationType());
            params.put("auth", this.campaign.getAuth());
            // sign is computed by hmacMd5 from the campaign key and the same auth value sent in
            // auth.
            params.put("sign", AppInfoHelper.hmacMd5(this.campaign.getCampaignKey(), this.campaign.getAuth()));
            params.put("network", AppInfoHelper.getNetworkType((Context)this.contextRef.get()));
            params.put("installer", (Object)installer);
            this.netRequest.requestJson(36, this.getApiUrl(36), params, this);
         } else {
            AdLogger.log((Context)this.contextRef.get(), "ApRewardWebNative", "completeCampaign jsonParameter is null", Log.DEBUG);
         }
      } catch (Exception ex) {
         this.hideProgressDialog();
         this.callEvent("{Result:false, EventName:\'normalDialog\', ResultMessage:\'" + this.messages.unknownErrorMessage + "\'}");
      }

   }
   /**
    * Second-step completion, called from the package-check and join handlers and from RewardDialog
    * completion. It signs the participation auth stored by handleCheckCampaign or
    * handleJoinCampaign and sends the join's tid; the reply arrives in handleCompleteReward.
    */
   public void completeSelectedCampaign() {
      String installPackageName = null;

      try {
         // If campaign is null this throws inside the first try block and the installer stays
         // null. The second block then sends zero and empty fields.
         String packageName = this.campaign.getPackageName();
         if(packageName != null && !packageName.isEmpty()) {
            installPackageName = ((Context)this.contextRef.get()).getPackageManager().getInstallerPackageName(packageName);
         }
      } catch (Exception ex) {
         ;
      }

      try {
         this.showProgressDialog(true);
         JSONObject params = new JSONObject();
         if(this.campaign != null) {
            params.put("participation_type_no", this.campaign.getParticipationType());
            params.put("auth", this.campaign.getParticipationAuth());
            params.put("sign", AppInfoHelper.hmacMd5(this.campaign.getCampaignKey(), this.campaign.getParticipationAuth()));
            // A join that has not yet stored a tid sends an empty tid rather than leaving the key
            // out.
            if(this.campaign.getTid() != null) {
               params.put("tid", this.campaign.getTid());
            } else {
               params.put("tid", "");
            }
         } else {
            // With no campaign the request is still posted, carrying type 0 and empty auth, sign
            // and tid.
            params.put("participation_type_no", 0);
            params.put("auth", "");
            params.put("sign", "");
            params.put("tid", "");
         }

         params.put("network", AppInfoHelper.getNetworkType((Context)this.contextRef.get()));
         params.put("installer", installPackageName);
         this.netRequest.requestJson(36, this.getApiUrl(36), params, this);
      } catch (Exception ex) {
         ex.printStackTrace();
         this.hideProgressDialog();
         this.callEvent("{Result:false, EventName:\'normalDialog\', ResultMessage:\'" + this.messages.unknownErrorMessage + "\'}");
      }

   }
   public void destroy() {
   }
   /**
    * Dismisses only while the Activity is not finishing. If it is finishing, the reference is
    * kept, and the next showNativeLoadingBar call tries to dismiss it again.
    */
   @JavascriptInterface
   public void dismissNativeLoadingBar() {
      try {
         if(this.loadingBar != null && !((Activity)this.contextRef.get()).isFinishing()) {
            this.loadingBar.dismiss();
            this.loadingBar = null;
         }
      } catch (Exception ex) {
         ;
      }

   }
   /**
    * getLaunchIntentForPackage returns null for a package that is not installed or has no launcher
    * activity. The null then throws at setFlags, and the catch makes the call do nothing without
    * reporting to the page.
    */
   @JavascriptInterface
   public void executeApplication(String packageName) {
      try {
         AdLogger.log((Context)this.contextRef.get(), "ApRewardWebNative", "executeApplication", Log.DEBUG);
         Intent launchIntent = ((Context)this.contextRef.get()).getPackageManager().getLaunchIntentForPackage(packageName);
         launchIntent.setFlags(268435456);
         ((Context)this.contextRef.get()).startActivity(launchIntent);
      } catch (Exception ex) {
         ;
      }

   }
   /**
    * Returns the session parameters to the page in two ways: directly as the JS return value, and
    * later as a getParameter event that carries them inside single quotes. On failure it returns
    * null and sends no event.
    */
   @JavascriptInterface
   public Object getParameter() {
      try {
         String parameters = this.sessionManager.getSettings().buildParams((Context)this.contextRef.get()).toString();
         AdLogger.log((Context)this.contextRef.get(), "ApRewardWebNative", "getParameter : " + parameters, Log.DEBUG);
         this.callEvent("{Result:true, EventName:\'getParameter\', EventBody:\'" + parameters + "\'}");
         return parameters;
      } catch (Exception ex) {
         return null;
      }
   }
   private void handleCheckCampaign(NetworkResponse response) {
      // Handles request 0. An error reply leads to the unknown-error dialog, and a null response
      // or empty body to the server-busy dialog; otherwise the Result field decides the next step.
      if(response != null && response.hasError()) {
         this.hideProgressDialog();
         this.callEvent("{Result:false, EventName:\'normalDialog\', ResultMessage:\'" + this.messages.unknownErrorMessage + "\'}");
      } else if(response != null && !response.getBody().isEmpty()) {
         try {
            AdLogger.log((Context)this.contextRef.get(), "ApRewardWebNative", "callbackCheckCampaign result = " + response.getBody(), Log.DEBUG);
            JSONObject json = new JSONObject(response.getBody());
            int resultCode = json.getInt("ResultCode");
            boolean result = json.getBoolean("Result");
            // Stored before Result is checked, so even a failed check overwrites the status that
            // the package check reads later.
            this.status = json.getInt("Status");
            if(result) {
               String auth = json.getString("Auth");
               if(this.campaign != null) {
                  // The returned Auth becomes the participation auth that completeSelectedCampaign
                  // signs later.
                  this.campaign.setParticipationAuth(auth);
               }

               int participation = this.campaign.getParticipationType();
               // Example: participation type 1 with Status 50 sends showDetailPage. The same type
               // with any Status other than 0, 50 or 125, such as 10, sends rewardSuccess with the
               // reward-delivered text.
               if(participation == 1 || participation == 2) {
                  this.hideProgressDialog();
                  if(this.status == 0 || this.status == 50 || this.status == 125) {
                     this.callEvent("{Result:true, EventName:\'showDetailPage\', ResultMessage:\'success\'}");
                     return;
                  }

                  this.callEvent("{Result:true, EventName:\'rewardSuccess\', ResultMessage:\'" + this.messages.rewardDeliveredMessage + "\'}");
                  return;
               }

               // Types 6, 7, 23 and 63 need an install check: request code 3 is posted with the
               // package name, and handleCheckPackageName takes over. All other types open the
               // detail page.
               if(participation != 6 && participation != 7 && participation != 23 && participation != 63) {
                  this.hideProgressDialog();
                  this.callEvent("{Result:true, EventName:\'showDetailPage\', ResultMessage:\'success\'}");
                  return;
               }

               this.netRequest.requestCheck(3, this.campaign.getPackageName(), "", this);
               return;
            }

            this.hideProgressDialog();
            // For a false Result, code 2000 maps to the already-participated message and any other
            // code to the not-participated message.
            if(resultCode == 2000) {
               this.callEvent("{Result:false, EventName:\'normalDialog\', ResultMessage:\'" + this.messages.alreadyParticipatedMessage + "\'}");
               return;
            }

            this.callEvent("{Result:false, EventName:\'normalDialog\', ResultMessage:\'" + this.messages.notParticipatedMessage + "\'}");
         } catch (JSONException ex) {
            this.hideProgressDialog();
            this.callEvent("{Result:false, EventName:\'normalDialog\', ResultMessage:\'" + this.messages.unknownErrorMessage + "\'}");
            return;
         }
      } else {
         this.hideProgressDialog();
         this.callEvent("{Result:false, EventName:\'normalDialog\', ResultMessage:\'" + this.messages.serverBusyMessage + "\'}");
      }

   }
   private void handleCheckPackageName(NetworkResponse response) {
      // Handles request 3, branching on the participation type and the status saved by
      // handleCheckCampaign. On a successful reply, statuses other than 0, 50 and 125 send no
      // event for type 6, and statuses other than 0, 50 and 125 send none for types 7 and 23. On
      // an unsuccessful reply, type 6 with such a status also sends nothing.
      try {
         if(response != null && response.isSuccess()) {
            AdLogger.log((Context)this.contextRef.get(), "ApRewardWebNative", "callbackCheckPackageName result = " + response.getBody(), Log.DEBUG);
            if(this.campaign.getParticipationType() == 6) {
               this.hideProgressDialog();
               // For type 6, status 0 on a successful reply means the already-installed dialog.
               if(this.status == 0) {
                  this.callEvent("{Result:false, EventName:\'normalDialog\', ResultMessage:\'" + this.messages.alreadyInstalledMessage + "\'}");
               } else if(this.status == 50 || this.status == 125) {
                  this.callEvent("{Result:true, EventName:\'showDetailPage\', ResultMessage:\'success\'}");
               }
            } else if(this.campaign.getParticipationType() == 7 || this.campaign.getParticipationType() == 23) {
               if(this.status == 0) {
                  this.hideProgressDialog();
                  this.callEvent("{Result:false, EventName:\'normalDialog\', ResultMessage:\'" + this.messages.alreadyInstalledMessage + "\'}");
               } else if(this.status == 50) {
                  // Status 50: type 23 asks the page to launch the app and reward it, while type 7
                  // completes at once through completeSelectedCampaign.
                  if(this.campaign.getParticipationType() == 23) {
                     this.hideProgressDialog();
                     this.callEvent("{Result:true, EventName:\'executeAppAndReward\', ResultMessage:\'" + this.messages.appLaunchVerificationMessage + "\'}");
                  } else {
                     this.completeSelectedCampaign();
                  }
               } else if(this.status == 125) {
                  // The progress is not hidden here because the flow continues: the page is
                  // expected to call joinCampaign, whose reply then completes the campaign because
                  // of this flag.
                  this.completeOnJoin = true;
                  this.callEvent("{Result:true, EventName:\'requestJoinCampaign\', ResultMessage:\'success\'}");
               }
            } else if(this.campaign.getParticipationType() == 63) {
               if(this.status == 0) {
                  this.hideProgressDialog();
                  this.callEvent("{Result:false, EventName:\'normalDialog\', ResultMessage:\'" + this.messages.alreadyInstalledMessage + "\'}");
               } else if(this.status == 50) {
                  this.hideProgressDialog();
                  this.callEvent("{Result:true, EventName:\'executeAppAndReward\', ResultMessage:\'" + this.messages.appLaunchVerificationMessage + "\'}");
               } else if(this.status == 75) {
                  this.hideProgressDialog();
                  this.callEvent("{Result:true, EventName:\'showDetailPage\', ResultMessage:\'success\'}");
               } else {
                  this.completeOnJoin = true;
                  this.callEvent("{Result:true, EventName:\'requestJoinCampaign\', ResultMessage:\'success\'}");
               }
            } else {
               this.hideProgressDialog();
               this.callEvent("{Result:true, EventName:\'showDetailPage\' , ResultMessage:\'success\'}");
            }
         } else {
            // Any other reply, including a null response, leads to showDetailPage in every branch
            // except type 6 with a status outside 0, 50 and 125.
            this.hideProgressDialog();
            if(this.campaign.getParticipationType() == 6) {
               if(this.status == 0 || this.status == 50 || this.status == 125) {
                  this.callEvent("{Result:true, EventName:\'showDetailPage\', ResultMessage:\'success\'}");
               }
            } else if(this.campaign.getParticipationType() == 7 || this.campaign.getParticipationType() == 23) {
               if(this.status == 0) {
                  this.callEvent("{Result:true, EventName:\'showDetailPage\', ResultMessage:\'success\'}");
               } else if(this.status == 50 || this.status == 125) {
                  this.callEvent("{Result:true, EventName:\'showDetailPage\', ResultMessage:\'success\'}");
               }
            } else if(this.campaign.getParticipationType() == 63) {
               this.callEvent("{Result:true, EventName:\'showDetailPage\', ResultMessage:\'success\'}");
            } else {
               this.callEvent("{Result:true, EventName:\'showDetailPage\', ResultMessage:\'success\'}");
            }
         }
      } catch (Exception ex) {
         // Any exception, such as a null campaign, only hides the progress; the page receives no
         // event.
         this.hideProgressDialog();
      }

   }
   private void handleCompleteReward(NetworkResponse response) {
      // Handles request 36; the progress is hidden first on every path. For participation type 23,
      // failures never send an error dialog, and a false Result still reports campaignCompleted.
      this.hideProgressDialog();
      // A null response passes this test but fails the next one, so it lands in the server-busy
      // branch unless the type is 23.
      if(response == null || !response.hasError()) {
         if(response != null && !response.getBody().isEmpty()) {
            try {
               AdLogger.log((Context)this.contextRef.get(), "ApRewardWebNative", "callbackCompleteReward result = " + response.getBody(), Log.DEBUG);
               JSONObject json = new JSONObject(response.getBody());
               boolean result = json.getBoolean("Result");
               int resultCode = json.getInt("ResultCode");
               String resultMsg = json.getString("ResultMsg");
               // Saved on the campaign only when the reply carries a ScriptId and a campaign
               // exists.
               if(json.has("ScriptId") && this.campaign != null) {
                  this.campaign.setScriptId(json.getString("ScriptId"));
               }

               if(result) {
                  // Example: type 43 success sends cpmCampaignCompleted with the contents id, asks
                  // the session manager to check and give rewards, then notifies the listener.
                  // Type 23 success sends rewardSuccess and campaignCompleted but skips the reward
                  // check.
                  if(this.campaign != null && this.campaign.getParticipationType() == 23) {
                     this.callEvent("{Result:true, EventName:\'rewardSuccess\', ResultMessage:\'" + this.messages.rewardDeliveredMessage + "\'}");
                     this.callEvent("{Result:true, EventName:\'campaignCompleted\', EventParam:\'" + this.campaign.getCampaignKey() + "\', ResultMessage:\'success\'}");
                  } else {
                     if(this.campaign != null && this.campaign.getParticipationType() == 43) {
                        this.callEvent("{Result:true, EventName:\'cpmCampaignCompleted\', EventParam:\'" + this.campaign.getContentsId() + "\', ResultMessage:\'success\'}");
                     } else if(this.campaign != null && this.campaign.getParticipationType() == 46) {
                        this.callEvent("{Result:true, EventName:\'newsCampaignCompleted\', EventParam:\'" + this.campaign.getContentsId() + "\', ResultMessage:\'success\'}");
                     } else if(this.campaign != null && this.campaign.getParticipationType() == 53) {
                        this.callEvent("{Result:true, EventName:\'webtoonCampaignCompleted\', EventParam:\'" + this.campaign.getContentsId() + "\', ResultMessage:\'success\'}");
                     } else if(this.campaign != null && this.campaign.getParticipationType() == 74) {
                        this.callEvent("{Result:true, EventName:\'rewardVideoCampaignCompleted\', EventParam:\'" + this.campaign.getPlacementId() + "\', ResultMessage:\'success\'}");
                     } else if(this.campaign != null && this.campaign.getParticipationType() == 75) {
                        this.callEvent("{Result:true, EventName:\'rcpcCampaignCompleted\', EventParam:\'" + this.campaign.getRcpcKey() + "\', ResultMessage:\'success\'}");
                     } else {
                        this.callEvent("{Result:true, EventName:\'campaignCompleted\', EventParam:\'" + this.campaign.getCampaignKey() + "\', ResultMessage:\'success\'}");
                     }

                     if(this.sessionManager != null) {
                        this.sessionManager.checkAndGiveRewards(false);
                     }
                  }

                  // Listener completion is reported only when Result is true, whichever type it
                  // is.
                  this.notifyAdCompleted();
               } else if(this.campaign != null && this.campaign.getParticipationType() == 23) {
                  this.callEvent("{Result:true, EventName:\'campaignCompleted\', EventParam:\'" + this.campaign.getCampaignKey() + "\', ResultMessage:\'success\'}");
               } else if(resultCode == 2000) {
                  this.callEvent("{Result:false, EventName:\'normalDialog\', ResultMessage:\'" + this.messages.alreadyParticipatedMessage + "\'}");
                  if(this.campaign.getParticipationType() == 43) {
                     this.callEvent("{Result:true, EventName:\'cpmCampaignCompleted\', EventParam:\'" + this.campaign.getContentsId() + "\', ResultMessage:\'success\'}");
                  } else if(this.campaign.getParticipationType() == 46) {
                     this.callEvent("{Result:true, EventName:\'newsCampaignCompleted\', EventParam:\'" + this.campaign.getContentsId() + "\', ResultMessage:\'success\'}");
                  } else if(this.campaign.getParticipationType() == 53) {
                     this.callEvent("{Result:true, EventName:\'webtoonCampaignCompleted\', EventParam:\'" + this.campaign.getContentsId() + "\', ResultMessage:\'success\'}");
                  } else if(this.campaign.getParticipationType() == 74) {
                     this.callEvent("{Result:true, EventName:\'rewardVideoCampaignCompleted\', EventParam:\'" + this.campaign.getPlacementId() + "\', ResultMessage:\'success\'}");
                  } else if(this.campaign.getParticipationType() == 75) {
                     this.callEvent("{Result:true, EventName:\'rcpcCampaignCompleted\', EventParam:\'" + this.campaign.getRcpcKey() + "\', ResultMessage:\'success\'}");
                  } else {
                     this.callEvent("{Result:true, EventName:\'campaignCompleted\', EventParam:\'" + this.campaign.getCampaignKey() + "\', ResultMessage:\'success\'}");
                  }
               } else if(resultCode == 2050) {
                  // Code 2050 tells the page to reload its campaign list instead of showing a
                  // dialog.
                  this.callEvent("{Result:true, EventName:\'refreshCampaignList\', ResultMessage:\'success\'}");
               } else {
                  // Any other failure shows the server's own ResultMsg unchanged.
                  this.callEvent("{Result:false, EventName:\'normalDialog\', ResultMessage:\'" + resultMsg + "\'}");
               }
            } catch (JSONException ex) {
               if(this.campaign.getParticipationType() != 23) {
                  this.callEvent("{Result:false, EventName:\'normalDialog\', ResultMessage:\'" + this.messages.unknownErrorMessage + "\'}");
               }
            }
         } else if(this.campaign.getParticipationType() != 23) {
            this.callEvent("{Result:false, EventName:\'normalDialog\', ResultMessage:\'" + this.messages.serverBusyMessage + "\'}");
         }
      } else if(this.campaign.getParticipationType() != 23) {
         this.callEvent("{Result:false, EventName:\'normalDialog\', ResultMessage:\'" + this.messages.unknownErrorMessage + "\'}");
      }

   }
   /**
    * Called only from a successful completion reply; a missing listener is skipped.
    */
   private void notifyAdCompleted() {
      AdLogger.log((Context)this.contextRef.get(), "ApRewardWebNative", "onAdCompletedEvent", Log.DEBUG);
      if(this.eventListener != null) {
         this.eventListener.onCompleted();
      }

   }
   private void handleJoinCampaign(NetworkResponse response) {
      // Handles request 35. After a true Result, Auth and Tid are stored on the campaign for
      // completeSelectedCampaign. The type then decides the next step: 43 opens the landing page,
      // 46 and 53 open a browser or a RewardDialog, 74 shows the reward video, and every other
      // type follows the redirect or launch path.
      if(response != null && response.hasError()) {
         this.hideProgressDialog();
         this.callEvent("{Result:false, EventName:\'normalDialog\', ResultMessage:\'" + this.messages.unknownErrorMessage + "\'}");
      } else if(response != null && !response.getBody().isEmpty()) {
         try {
            AdLogger.log((Context)this.contextRef.get(), "ApRewardWebNative", "callbackJoinCampaign result = " + response.getBody(), Log.DEBUG);
            JSONObject json = new JSONObject(response.getBody());
            boolean result = json.getBoolean("Result");
            String resultMsg = json.getString("ResultMsg");
            int resultCode = json.getInt("ResultCode");
            if(!result) {
               this.hideProgressDialog();
               // Codes 999 and 1000 both map to the already-participated message; any other code
               // shows the server's ResultMsg.
               if(resultCode == 999 || resultCode == 1000) {
                  this.callEvent("{Result:false, EventName:\'normalDialog\', ResultMessage:\'" + this.messages.alreadyParticipatedMessage + "\'}");
               } else {
                  this.callEvent("{Result:false, EventName:\'normalDialog\', ResultMessage:\'" + resultMsg + "\'}");
               }
            } else {
               this.hideProgressDialog();
               String auth = json.getString("Auth");
               String tid = json.getString("Tid");
               if(this.campaign != null) {
                  this.campaign.setParticipationAuth(auth);
                  this.campaign.setTid(tid);
               }

               // Optional viewing limits: only positive values replace the campaign's own, and any
               // failure here is ignored so the join still goes ahead.
               try {
                  if(json.has("MinViewSec") && !json.isNull("MinViewSec")) {
                     int minViewSec = json.getInt("MinViewSec");
                     if(minViewSec > 0) {
                        this.campaign.setMinViewSec(minViewSec);
                     }
                  }

                  if(json.has("ScrollTH") && !json.isNull("ScrollTH")) {
                     int scrollThreshold = json.getInt("ScrollTH");
                     if(scrollThreshold > 0) {
                        this.campaign.setScrollThreshold(scrollThreshold);
                     }
                  }
               } catch (Exception ex) {
                  ;
               }

               String value;
               if(this.campaign.getParticipationType() == 43) {
                  value = json.getString("Tid");
                  // Example: Tid T with integration type 16 gives custom = {"tid":"T"}, which is
                  // URL-encoded as %7B%22tid%22%3A%22T%22%7D and appended as &custom= to the
                  // landing URL. If encoding fails, the unencoded JSON text is appended instead.
                  if(this.campaign.getIntegrationType() == 16) {
                     JSONObject custom = new JSONObject();
                     custom.put("tid", value);
                     value = custom.toString();

                     try {
                        value = URLEncoder.encode(custom.toString(), "utf-8");
                     } catch (Exception ex) {
                        ex.printStackTrace();
                     }

                     String landingUrl = this.campaign.getLandingUrl() + "&custom=" + value;
                     this.openWebBrowser(landingUrl);
                  } else if(this.campaign.getIntegrationType() == 40) {
                     // Integration type 40 completes at most once, guarded by the campaign's
                     // completed flag, and then always opens the landing page.
                     if(!this.campaign.isCompleted()) {
                        this.completeSelectedCampaign();
                        this.campaign.setCompleted(true);
                     } else {
                        AdLogger.log((Context)this.contextRef.get(), "ApRewardWebNative", "callbackJoinCPMCampaign already completed", Log.DEBUG);
                     }

                     this.openWebBrowser(this.campaign.getLandingUrl());
                  } else {
                     this.openWebBrowser(this.campaign.getLandingUrl());
                  }

                  try {
                     // Each tracking URL is sent as request 14 with an empty listener, so replies
                     // are ignored. An exception stops the remaining URLs but not the join flow.
                     Iterator iterator = ((List)this.campaign.getTrackingUrls()).iterator();

                     while(iterator.hasNext()) {
                        String trackingUrl = (String)iterator.next();
                        this.netRequest.requestCheck(14, trackingUrl, "", new NetworkController.ResponseListener() {
                           @Override
                           public void onNetResponseListener(int requestType, NetworkResponse response) {
                           }
                        });
                     }
                  } catch (Exception ex) {
                     ;
                  }
               } else if(this.campaign.getParticipationType() == 46) {
                  if(this.campaign.useWebBrowser()) {
                     // Example: landing L, auth A, 30 view seconds and scroll threshold 50 give
                     // L?auth=A&minViewSec=30&scrollTH=50&sign=...&network=..., with sign from
                     // hmacMd5 over the campaign key and participation auth.
                     value = String.format("%s?auth=%s&minViewSec=%d&scrollTH=%d&sign=%s&network=%s", new Object[]{this.campaign.getLandingUrl(), this.campaign.getParticipationAuth(), Integer.valueOf(this.campaign.getMinViewSec()), Integer.valueOf(this.campaign.getScrollThreshold()), AppInfoHelper.hmacMd5(this.campaign.getCampaignKey(), this.campaign.getParticipationAuth()), AppInfoHelper.getNetworkType((Context)this.contextRef.get())});
                     this.openWebBrowser(value);
                  } else {
                     // Without the browser, a RewardDialog shows the content, and its onComplete
                     // completes the campaign at most once through the completed flag.
                     this.dialog = new RewardDialog((Context)this.contextRef.get(), this.mediaType, this.campaign, this.messages, new RewardDialogListener() {
                        @Override
                        public void onComplete() {
                           super.onComplete();
                           if(!AdPopcornRewardNativeAd.this.campaign.isCompleted()) {
                              AdPopcornRewardNativeAd.this.completeSelectedCampaign();
                              AdPopcornRewardNativeAd.this.campaign.setCompleted(true);
                           }

                        }
                     });
                     this.dialog.show();
                     // The dismiss listener is empty, so closing the dialog without finishing
                     // sends nothing.
                     this.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                        }
                     });
                  }
               } else if(this.campaign.getParticipationType() == 53) {
                  if(this.campaign.useWebBrowser()) {
                     // Uses the auth from this reply, the same value just stored as the
                     // participation auth when a campaign exists.
                     value = String.format("%s?auth=%s&minViewSec=%d&scrollTH=%d&sign=%s&network=%s", new Object[]{this.campaign.getLandingUrl(), auth, Integer.valueOf(this.campaign.getMinViewSec()), Integer.valueOf(this.campaign.getScrollThreshold()), AppInfoHelper.hmacMd5(this.campaign.getCampaignKey(), auth), AppInfoHelper.getNetworkType((Context)this.contextRef.get())});
                     this.openWebBrowser(value);
                  } else {
                     this.dialog = new RewardDialog((Context)this.contextRef.get(), this.mediaType, this.campaign, this.messages, new RewardDialogListener() {
                        @Override
                        public void onComplete() {
                           super.onComplete();
                           if(!AdPopcornRewardNativeAd.this.campaign.isCompleted()) {
                              AdPopcornRewardNativeAd.this.completeSelectedCampaign();
                              // The webtoon event is sent at once rather than after the completion
                              // reply arrives.
                              AdPopcornRewardNativeAd.this.callEvent("{Result:true, EventName:\'webtoonCampaignCompleted\', EventParam:\'" + AdPopcornRewardNativeAd.this.campaign.getContentsId() + "\', ResultMessage:\'success\'}");
                              AdPopcornRewardNativeAd.this.campaign.setCompleted(true);
                           }

                        }
                     });
                     this.dialog.show();
                     this.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                        }
                     });
                  }
               } else if(this.campaign.getParticipationType() == 74) {
                  // Reward videos are shown by the page itself; native code only tells it to
                  // start.
                  this.hideProgressDialog();
                  this.callEvent("{Result:true, EventName:\'showRewardVideo\', ResultMessage:\'success\'}");
               } else {
                  // A missing or null RedirectURL becomes an empty value, which is also stored on
                  // the campaign.
                  if(json.has("RedirectURL") && !json.isNull("RedirectURL")) {
                     value = json.getString("RedirectURL");
                  } else {
                     value = "";
                  }

                  if(this.campaign != null) {
                     this.campaign.setRedirectUrl(value);
                  }

                  if(json.has("ParticipationKey") && !json.isNull("ParticipationKey")) {
                     // Stored as decimal text, so 12345 becomes "12345". getLong throws on a value
                     // that is not numeric, and the outer catch turns that into the unknown-error
                     // dialog.
                     this.participationKey = "" + json.getLong("ParticipationKey");
                  }

                  AdLogger.log((Context)this.contextRef.get(), "ApRewardWebNative", "callbackJoinCampaign success, joinRedirectURL = " + value, Log.DEBUG);
                  // A pending completion from the package check takes priority over the
                  // type-specific steps below.
                  if(this.completeOnJoin) {
                     this.completeSelectedCampaign();
                     this.completeOnJoin = false;
                  } else if(this.campaign.getParticipationType() == 10) {
                     this.hideProgressDialog();
                     this.executeApplication(this.campaign.getLaunchTarget());
                  } else if(this.campaign.getParticipationType() == 51) {
                     this.hideProgressDialog();
                     // The launch target replaces the redirect URL, so the campaign handed to
                     // RewardDialog carries it.
                     this.campaign.setRedirectUrl(this.campaign.getLaunchTarget());
                     this.dialog = new RewardDialog((Context)this.contextRef.get(), this.mediaType, this.campaign, this.messages, new RewardDialogListener() {
                        @Override
                        public void onComplete() {
                           super.onComplete();
                           if(!AdPopcornRewardNativeAd.this.campaign.isCompleted()) {
                              AdPopcornRewardNativeAd.this.completeSelectedCampaign();
                              AdPopcornRewardNativeAd.this.campaign.setCompleted(true);
                              if(AdPopcornRewardNativeAd.this.sessionManager != null) {
                                 AdPopcornRewardNativeAd.this.sessionManager
                                         .checkAndGiveRewards(false);
                              }
                           }

                        }
                     });
                     this.dialog.show();
                     this.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                        }
                     });
                  } else {
                     this.hideProgressDialog();
                     // Type 48 is marked complete locally and reported to the page without a
                     // complete request, then its tracking URLs are fired.
                     if(this.campaign.getParticipationType() == 48) {
                        this.campaign.setCompleted(true);
                        this.callEvent("{Result:true, EventName:\'campaignCompleted\', EventParam:\'" + this.campaign.getCampaignKey() + "\', ResultMessage:\'success\'}");

                        try {
                           Iterator trackingIterator = ((List)this.campaign.getTrackingUrls()).iterator();

                           while(trackingIterator.hasNext()) {
                              String trackingUrl = (String)trackingIterator.next();
                              this.netRequest.requestCheck(14, trackingUrl, "", new NetworkController.ResponseListener() {
                                 @Override
                                 public void onNetResponseListener(int requestType, NetworkResponse response) {
                                 }
                              });
                           }
                        } catch (Exception ex) {
                           ;
                        }
                     }

                     // With passParticipatedEvent set, the redirect and keys go to the session
                     // manager instead of an ACTION_VIEW. Otherwise, if no activity accepts the
                     // redirect, startActivity throws and the page gets the
                     // wrong-participation-URL dialog.
                     if(ApRewardConfig.passParticipatedEvent) {
                        this.sessionManager.notifyParticipatedSuccess(value, this.campaign.getCampaignKey(), this.participationKey, null);
                     } else {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setData(Uri.parse(value));

                        try {
                           ((Context)this.contextRef.get()).startActivity(intent);
                        } catch (Exception ex) {
                           this.callEvent("{Result:false, EventName:\'normalDialog\', ResultMessage:\'" + this.messages.wrongParticipationUrlMessage + "\'}");
                        }
                     }
                  }
               }
            }
         } catch (Exception ex) {
            this.hideProgressDialog();
            this.callEvent("{Result:false, EventName:\'normalDialog\', ResultMessage:\'" + this.messages.unknownErrorMessage + "\'}");
         }
      } else {
         this.hideProgressDialog();
         this.callEvent("{Result:false, EventName:\'normalDialog\', ResultMessage:\'" + this.messages.serverBusyMessage + "\'}");
      }

   }
   /**
    * Lets the page switch getApiUrl to the staging endpoints; it does not change the page URL that
    * loadNativeWebView already built.
    */
   @JavascriptInterface
   public void isTestMode(boolean enabled) {
      AdLogger.log((Context)this.contextRef.get(), "ApRewardWebNative", "isTestMode : " + enabled, Log.DEBUG);
      this.testMode = enabled;
   }
   /**
    * Posts request 35 with the parsed campaign's fields plus the app key, usn and ad id from the
    * session settings; handleJoinCampaign receives the reply.
    */
   @JavascriptInterface
   public void joinCampaign(String jsonParameter) {
      try {
         if(jsonParameter != null) {
            AdLogger.log((Context)this.contextRef.get(), "ApRewardWebNative", "joinCampaign = " + jsonParameter, Log.DEBUG);
            this.campaign = CampaignParser.parse(jsonParameter);
            this.showProgressDialog(true);
            JSONObject params = new JSONObject();
            params.put("participation_type_no", this.campaign.getParticipationType());
            params.put("auth", this.campaign.getAuth());
            params.put("network", AppInfoHelper.getNetworkType((Context)this.contextRef.get()));
            params.put("app_key", this.sessionManager.getSettings().getAppKey());
            params.put("integration_type_no", this.campaign.getIntegrationType());
            params.put("usn", this.sessionManager.getSettings().getUsn());
            params.put("adid", this.sessionManager.getSettings().getAdId());
            params.put("point", this.campaign.getPoint());
            params.put("contents_id", this.campaign.getContentsId());
            params.put("custom_param", this.campaign.getCustomParam());
            this.netRequest.requestJson(35, this.getApiUrl(35), params, this);
         } else {
            AdLogger.log((Context)this.contextRef.get(), "ApRewardWebNative", "joinCampaign jsonParameter is null", Log.DEBUG);
         }
      } catch (Exception ex) {
         ex.printStackTrace();
         this.hideProgressDialog();
         this.callEvent("{Result:false, EventName:\'normalDialog\', ResultMessage:\'" + this.messages.unknownErrorMessage + "\'}");
      }

   }
   /**
    * Creates the web view once, reapplies its settings on every call and starts the page load.
    * Call setPlacementId and setEventListener first, since the load reads the placement and
    * failures are reported only to the listener.
    */
   public void loadAd() {
      try {
         AdLogger.log((Context)this.contextRef.get(), "ApRewardWebNative", "ApRewardWebNative loadAd", Log.DEBUG);
         if(this.webView == null) {
            // Built on the application context, so the web view does not hold on to the Activity.
            this.webView = new LeakFreeWebView(((Context)this.contextRef.get()).getApplicationContext());
            FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(-1, -1);
            this.webView.setLayoutParams(layout);
            this.addView((View)this.webView);
         }

         this.webView.getSettings().setJavaScriptEnabled(true);
         this.webView.setWebViewClient(this.webViewClient);
         this.webView.setVerticalScrollBarEnabled(false);
         this.webView.setVerticalScrollbarOverlay(false);
         this.webView.setHorizontalScrollBarEnabled(false);
         this.webView.setHorizontalScrollbarOverlay(false);
         this.webView.setBackgroundColor(-1);
         this.webView.setOnTouchListener(this.touchListener);
         this.webView.getSettings().setDefaultTextEncodingName("UTF-8");
         this.webView.getSettings().setAllowFileAccess(true);
         this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
         this.webView.getSettings().setDomStorageEnabled(true);
         this.webView.getSettings().setCacheMode(2);
         this.webView.clearCache(true);
         // Exposes this object to the page as window.APRewardOfferwall. Every @JavascriptInterface
         // method becomes callable from page script and runs on a WebView background thread.
         this.webView.addJavascriptInterface(this, "APRewardOfferwall");
         // Remote debugging of the web content is turned on only when the host app is built as
         // debuggable.
         WebView.setWebContentsDebuggingEnabled((((Context)this.contextRef.get()).getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
         this.webView.getSettings().setTextZoom(100);
         this.loadNativeWebView();
      } catch (Exception ex) {
         if(this.eventListener != null) {
            // Any exception during setup is reported as load failure code 200.
            this.eventListener.onNativeAdLoadFailed(200);
         }
      }
   }
   @JavascriptInterface
   public void logging(String tag, String message) {
      // Forwards the page's tag and message as a collected action on the SDK instance.
      AdPopcornSdk.getInstance((Context)this.contextRef.get()).collectAction(tag, message);
   }
   /**
    * Page callback for a click; it is passed to the listener and does not touch the clicked flag.
    */
   @JavascriptInterface
   public void onAdClicked() {
      try {
         AdLogger.log((Context)this.contextRef.get(), "ApRewardWebNative", "onAdClicked", Log.DEBUG);
         if(this.eventListener != null) {
            this.eventListener.onClicked();
         }
      } catch (Exception ex) {
         ;
      }

   }
   /**
    * Passes the page's own error code to the listener unchanged.
    */
   @JavascriptInterface
   public void onNativeLoadFailed(int errorCode) {
      try {
         AdLogger.log((Context)this.contextRef.get(), "ApRewardWebNative", "onNativeLoadFailed : " + errorCode, Log.DEBUG);
         if(this.eventListener != null) {
            this.eventListener.onNativeAdLoadFailed(errorCode);
         }
      } catch (Exception ex) {
         ;
      }

   }
   @JavascriptInterface
   public void onNativeLoadSuccess(int materialCount) {
      try {
         AdLogger.log((Context)this.contextRef.get(), "ApRewardWebNative", "onNativeLoadSuccess : " + materialCount, Log.DEBUG);
         // A successful load with zero materials is reported as a failure with code 1000 rather
         // than as a success.
         if(materialCount == 0) {
            if(this.eventListener != null) {
               this.eventListener.onNativeAdLoadFailed(1000);
            }
         } else if(this.eventListener != null) {
            this.eventListener.onNativeAdLoadSuccess();
         }
      } catch (Exception ex) {
         ;
      }

   }
   /**
    * Routes replies by request code: 0 check, 3 package check, 35 join, 36 complete. Other codes
    * are ignored; request 14 uses its own empty listener and never arrives here.
    */
   @Override
   public void onNetResponseListener(int requestCode, NetworkResponse response) {
      if(requestCode != 0) {
         if(requestCode != 3) {
            if(requestCode != 35) {
               if(requestCode != 36) {
                  return;
               } else {
                  this.handleCompleteReward(response);
               }
            } else {
               this.handleJoinCampaign(response);
            }
         } else {
            this.handleCheckPackageName(response);
         }
      } else {
         this.handleCheckCampaign(response);
      }

   }
   @JavascriptInterface
   public void openBridge(String bridgeName) {
      try {
         AdLogger.log((Context)this.contextRef.get(), "ApRewardWebNative", "JavascriptInterface openBridge : " + bridgeName, Log.DEBUG);
         // Hands the bridge name to Adpopcorn.openBridge; any failure is swallowed.
         Adpopcorn.openBridge((Context)this.contextRef.get(), bridgeName);
      } catch (Exception ex) {
         ;
      }

   }
   @JavascriptInterface
   public void openInAppBrowser(final String url) {
      try {
         // Cleared first, so a recent tap does not make handleUrl push this in-place load outward.
         this.clicked = false;
         AdLogger.log((Context)this.contextRef.get(), "ApRewardWebNative", "openInAppBrowser = " + url, Log.DEBUG);
         if(this.webView != null) {
            this.webView.post(new Runnable() {
               @Override
               public void run() {
                  // Server pages load in this web view, while any other URL goes to the external
                  // viewer.
                  if(AdPopcornSdk.isServerUrl((Context)AdPopcornRewardNativeAd.this.contextRef.get(), url)) {
                     AdPopcornRewardNativeAd.this.webView.loadUrl(url);
                  } else {
                     AdPopcornRewardNativeAd.this.openWebBrowser(url);
                  }
               }
            });
         }
      } catch (Exception ex) {
         ;
      }

   }
   @JavascriptInterface
   public void openNewInAppBrowser(String url) {
      try {
         AdLogger.log((Context)this.contextRef.get(), "ApRewardWebNative", "openNewInAppBrowser : " + url, Log.DEBUG);
         // Non-server URLs go to the external viewer instead of the offerwall activity.
         if(!AdPopcornSdk.isServerUrl((Context)this.contextRef.get(), url)) {
            this.openWebBrowser(url);
            return;
         }
         Intent intent = new Intent((Context)this.contextRef.get(), ApRewardWebOfferWallActivity.class);
         // The offerwall activity receives page type 2 and the URL as extras.
         intent.putExtra("offerwallWebPageType", 2);
         intent.putExtra("offerwallOpenURL", url);
         intent.setFlags(268435456);
         ((Context)this.contextRef.get()).startActivity(intent);
         // overridePendingTransition(0, 0) removes the transition animation, and only when the
         // context is an Activity.
         if(this.contextRef.get() instanceof Activity) {
            ((Activity)this.contextRef.get()).overridePendingTransition(0, 0);
         }
      } catch (Exception ex) {
         ;
      }

   }
   @JavascriptInterface
   public void openOfferwall() {
      try {
         AdLogger.log((Context)this.contextRef.get(), "ApRewardWebNative", "JavascriptInterface openOfferwall", Log.DEBUG);
         // Opens the offerwall through Adpopcorn with the stored context; failures are swallowed.
         Adpopcorn.openOfferwall((Context)this.contextRef.get());
      } catch (Exception ex) {
         ;
      }

   }
   /**
    * Opens any URL with an ACTION_VIEW intent. Failures, such as no app for the URL, are
    * swallowed, so the page gets no feedback.
    */
   @JavascriptInterface
   public void openWebBrowser(String url) {
      try {
         AdLogger.log((Context)this.contextRef.get(), "ApRewardWebNative", "openWebBrowser = " + url, Log.DEBUG);
         Intent intent = new Intent("android.intent.action.VIEW");
         intent.setData(Uri.parse(url));
         ((Context)this.contextRef.get()).startActivity(intent);
      } catch (Exception ex) {
         ;
      }

   }
   /**
    * Receives load, click and completion callbacks; with none set, those callbacks are skipped.
    */
   public void setEventListener(AdPopcornRewardNativeEventListener eventListener) {
      this.eventListener = eventListener;
   }
   public void setPlacementId(String placementId) {
      this.placementId = placementId;
   }
   @JavascriptInterface
   public void showNativeLoadingBar() {
      try {
         // Any previous bar is dismissed first, so only one is referenced at a time; the finishing
         // check is repeated just before show.
         this.dismissNativeLoadingBar();
         if(!((Activity)this.contextRef.get()).isFinishing()) {
            this.loadingBar = new DialogThemes.LoadingDialog((Context)this.contextRef.get(), DialogUtils.getDialogTheme((Context)this.contextRef.get()));
            this.loadingBar.setCancelable(true);
            if(!((Activity)this.contextRef.get()).isFinishing()) {
               this.loadingBar.show();
            }
         }
      } catch (Exception ex) {
         ;
      }

   }
   public void showProgressDialog(boolean touchable) {
      try {
         this.hideProgressDialog();
      } catch (Exception ex) {
         ;
      }

   }
   /**
    * Recreates netRequest if it is null and fires request 14 with an empty listener, so the reply
    * is ignored and never reaches onNetResponseListener.
    */
   @JavascriptInterface
   public void tracking(String url) {
      try {
         AdLogger.log((Context)this.contextRef.get(), "ApRewardWebNative", "tracking = " + url, Log.DEBUG);
         if(this.netRequest == null) {
            this.netRequest = new NetworkController((Context)this.contextRef.get());
         }

         this.netRequest.requestCheck(14, url, "", new NetworkController.ResponseListener() {
            @Override
            public void onNetResponseListener(int requestType, NetworkResponse response) {
            }
         });
      } catch (Exception ex) {
         ;
      }

   }
}
