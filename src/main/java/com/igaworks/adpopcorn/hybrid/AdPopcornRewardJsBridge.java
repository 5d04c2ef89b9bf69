/*
 * Connects a page in an Android WebView to the reward-ad SDK in both directions. The page calls
 * the @JavascriptInterface methods to open offerwall, detail, help and bridge screens, to set the
 * user id, to ask for reward totals, and to load native ad lists and report impressions and clicks
 * on them. SDK answers come back through anonymous listeners or through this object's own listener
 * methods. Each answer is turned into an object literal by formatResult and sent through
 * postToWeb, which fires a "NativeEvent" CustomEvent on the page's window. The native ad objects
 * are created lazily by their load calls and shared with the impression, click and destroy calls.
 */
package com.igaworks.adpopcorn.hybrid;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.igaworks.adpopcorn.Adpopcorn;
import com.igaworks.adpopcorn.AdLogger;
import com.igaworks.adpopcorn.AdpopcornExtension;
import com.igaworks.adpopcorn.interfaces.IAPBridgeRewardInfoCallbackListener;
import com.igaworks.adpopcorn.interfaces.IAPCampaignDetailPageEventListener;
import com.igaworks.adpopcorn.interfaces.IAPRewardInfoCallbackListener;
import com.igaworks.adpopcorn.interfaces.IAdPOPcornEventListener;
import com.igaworks.adpopcorn.nativead.custom.AdPopcornRewardCustomNativeAd;
import com.igaworks.adpopcorn.nativead.custom.AdPopcornRewardCustomNativeAdModel;
import com.igaworks.adpopcorn.nativead.custom.AdPopcornRewardCustomNativeEventListener;
import com.igaworks.adpopcorn.nativead.custom.ApCustomReward;
import com.igaworks.adpopcorn.nativead.custom.ApCustomRewardCPM;
import com.igaworks.adpopcorn.nativead.custom.ApCustomRewardCPMError;
import com.igaworks.adpopcorn.nativead.custom.ApCustomRewardCPMEventListener;
import com.igaworks.adpopcorn.nativead.custom.ApCustomRewardCPMModel;
import com.igaworks.adpopcorn.nativead.custom.ApCustomRewardError;
import com.igaworks.adpopcorn.nativead.custom.ApCustomRewardEventListener;
import com.igaworks.adpopcorn.nativead.custom.ApCustomRewardModel;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One bridge instance serves one WebView; it registers itself as the listener for the three native
 * ad types and for detail-page events, so all their answers go to that WebView.
 */
public class AdPopcornRewardJsBridge implements ApCustomRewardEventListener, ApCustomRewardCPMEventListener, AdPopcornRewardCustomNativeEventListener, IAPCampaignDetailPageEventListener {
    /**
     * Tag passed to AdLogger on every log line from this bridge.
     */
    public static final String TAG = "AdPopcornRewardJsBridge";
    /**
     * Weak, so the bridge does not keep the Context alive; every method reads it again with get(),
     * and if it has been cleared the resulting exceptions are swallowed by each method's catch.
     */
    private WeakReference contextRef;
    /**
     * Target of every postToWeb call; held strongly for the bridge's lifetime.
     */
    private WebView webView;
    /**
     * Created by loadNativeCampaign; clickNativeCampaign and destroyJSBridge act on it only if it
     * already exists.
     */
    private ApCustomReward rewardAd;
    /**
     * Created by loadNativeRCPMCampaign; the RCPM impression and click calls do nothing until it
     * exists.
     */
    private ApCustomRewardCPM rewardCpmAd;
    /**
     * Created by loadNativePlacement and reused by later loads with a new placement id; the
     * placement impression and click calls need it to exist first.
     */
    private AdPopcornRewardCustomNativeAd nativePlacementAd;

    public AdPopcornRewardJsBridge(Context context, WebView webView) {
        contextRef = new WeakReference(context);
        this.webView = webView;
    }

    /**
     * Builds the JS object literal that becomes detail.data of the page event. Result is placed
     * unquoted, so "true" or "false" reach the page as a boolean, while the other three values sit
     * in backtick template literals. For example ("true", "onCloseOfferwall", "", "close success")
     * gives {Result:true, EventName:`onCloseOfferwall`, Data:``, ResultMessage:`close success`}.
     * Data carries a JSON string that the page must parse itself.
     */
    private String formatResult(String result, String eventName, String data, String resultMsg) {
        return "{" + "Result:" + result + ", EventName:`" + escapeTemplateLiteral(eventName) + "`, Data:`" + escapeTemplateLiteral(data) + "`, ResultMessage:`" + escapeTemplateLiteral(resultMsg) + "`}";
    }

    /**
     * Escapes a value for a JS template literal. Backslash is doubled first, so the backslashes
     * added for backtick and dollar are not doubled again. A backtick would end the literal early,
     * and a dollar could start a ${...} interpolation. Example: a`b${c} becomes a\`b\${c}.
     * Doubling also keeps JSON escapes such as \" inside Data unchanged once the page evaluates
     * the literal, so JSON.parse still reads them.
     */
    private static String escapeTemplateLiteral(String value) {
        // A null value is returned as null, so concatenation in formatResult writes the text null
        // between the backticks.
        if (value == null) {
            return null;
        }
        return value.replace("\\", "\\\\").replace("`", "\\`").replace("$", "\\$");
    }

    /**
     * Opens the offerwall and reports only its closing to the page; the privacy and completion
     * callbacks are left empty, so nothing is sent for them.
     */
    @JavascriptInterface
    public void openOfferwall() {
        try {
            AdLogger.log((Context) contextRef.get(), TAG, "openOfferwall", 3);
            // The listener is registered before the offerwall opens, so the close callback is in
            // place by the time the page can be closed.
            Adpopcorn.setEventListener((Context) contextRef.get(), new IAdPOPcornEventListener() {
                public void OnClosedOfferWallPage() {
                    AdLogger.log((Context) contextRef.get(), TAG, "OnClosedOfferWallPage", 3);
                    postToWeb(formatResult("true", APJSEventCallbackName.ON_CLOSE_OFFERWALL, "", "close success"));
                }

                public void OnAgreePrivacy() {
                }

                public void OnDisagreePrivacy() {
                }

                public void OnCompletedCampaign() {
                }
            });
            Adpopcorn.openOfferwall((Context) contextRef.get());
        } catch (Exception e) {
        }
    }

    /**
     * Opens a campaign's detail page and sends open and close events to the page. An open failure
     * is not reported, so the page gets no event in that case.
     */
    @JavascriptInterface
    public void openCampaignDetailPage(String campaignId) {
        try {
            AdLogger.log((Context) contextRef.get(), TAG, "openCampaignDetailPage", 3);
            Adpopcorn.openCampaignDetailPage((Context) contextRef.get(), campaignId, new IAPCampaignDetailPageEventListener() {
                public void OnOpenSuccess(String desc) {
                    postToWeb(formatResult("true", APJSEventCallbackName.ON_OPEN_CAMPAIGN_DETAIL_PAGE, "", "page opened"));
                }

                public void OnOpenFailed(String desc) {
                }

                public void OnClosed(String desc) {
                    postToWeb(formatResult("true", APJSEventCallbackName.ON_CLOSE_CAMPAIGN_DETAIL_PAGE, "", "page closed"));
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Opens the SDK's CS page with no callback to the web side.
     */
    @JavascriptInterface
    public void openCS() {
        try {
            AdLogger.log((Context) contextRef.get(), TAG, "openCS", 3);
            Adpopcorn.openCSPage((Context) contextRef.get());
        } catch (Exception e) {
        }
    }

    /**
     * Hands the URL from the page to an ACTION_VIEW intent. The flag is set because the Context
     * may not be an Activity. An unparseable URL, a missing handler or a cleared Context all end
     * in the empty catch, and nothing is reported to the page.
     */
    @JavascriptInterface
    public void openWebBrowser(String url) {
        try {
            AdLogger.log((Context) contextRef.get(), TAG, "openWebBrowser = " + url, 3);
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setFlags(268435456);
            intent.setData(Uri.parse(url));
            ((Context) contextRef.get()).startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Opens the bridge screen for the given placement id; no result is posted back.
     */
    @JavascriptInterface
    public void openBridge(String placementId) {
        try {
            AdLogger.log((Context) contextRef.get(), TAG, "openBridge : " + placementId, 3);
            Adpopcorn.openBridge((Context) contextRef.get(), placementId);
        } catch (Exception e) {
        }
    }

    /**
     * Passes the page's user id straight to the SDK; nothing is posted back.
     */
    @JavascriptInterface
    public void setUserId(String userId) {
        try {
            AdLogger.log((Context) contextRef.get(), TAG, "setUserId : " + userId, 3);
            Adpopcorn.setUserId((Context) contextRef.get(), userId);
        } catch (Exception e) {
        }
    }

    /**
     * Every event for the page goes through here. evaluateJavascript has to run on the WebView's
     * thread, so the script is posted to the view's queue. This lets SDK callbacks from any thread
     * call it. The call returns before the script has run, and the evaluation result is ignored
     * (null callback).
     */
    private void postToWeb(final String script) {
        try {
            AdLogger.log((Context) contextRef.get(), TAG, "callEvent : " + script, 3);
            this.webView.post(new Runnable() {
                public void run() {
                    // Raw newlines are turned into <br> before the text is placed into the event
                    // script, so none are left in the template literals that carry the message.
                    // Load results have already had CR and LF removed from their fields.
                    String js = script != null ? script.replace("\n", "<br>") : script;
                    AdPopcornRewardJsBridge.this.webView.evaluateJavascript(AdPopcornRewardJsBridge.this.buildEventScript("NativeEvent", js), null);
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Wraps data in window.dispatchEvent(new CustomEvent(eventName, {detail: {data: ...}})), so
     * the page listens on window for "NativeEvent" and reads event.detail.data. data is inserted
     * as JS source, not as a string, so it has to be a valid expression such as the literal from
     * formatResult.
     */
    private String buildEventScript(String eventName, String data) {
        StringBuffer eventScript = new StringBuffer();
        eventScript.append("window.dispatchEvent(\n");
        eventScript.append("   new CustomEvent(\"");
        eventScript.append(eventName);
        eventScript.append("\", {\n");
        eventScript.append("           detail: {\n");
        eventScript.append("               data: ");
        // Inserted unquoted; the escaping of its template-literal parts by formatResult is what
        // keeps the script well formed.
        eventScript.append(data);
        eventScript.append("\n           }\n");
        eventScript.append("       }\n");
        eventScript.append("   )\n");
        eventScript.append(");");
        AdLogger.log((Context) contextRef.get(), TAG, "publishEvent : " + eventScript.toString(), 3);
        return eventScript.toString();
    }

    /**
     * Asks the SDK for reward totals of a bridge placement and posts onBridgeRewardInfo. Success
     * Data is a JSON string, for example
     * {"bridgePlacementId":"p1","totalCount":3,"totalReward":"150"}. Failure posts Result false
     * with empty Data.
     */
    @JavascriptInterface
    public void getBridgeTotalRewardInfo(String placementId) {
        try {
            AdLogger.log((Context) contextRef.get(), TAG, "getBridgeTotalRewardInfo : " + placementId, 3);
            AdpopcornExtension.getBridgeTotalRewardInfo((Context) contextRef.get(), placementId, new IAPBridgeRewardInfoCallbackListener() {
                // The placementId from the callback, not the one passed in, is what ends up in the
                // JSON. The boolean flag is not read, so every callback that builds its JSON posts
                // Result true.
                public void bridgeTotalRewardInfo(boolean errorMessage, int rewardedTotalCount, String totalRewardAmount, String placementId) {
                    try {
                        JSONObject data = new JSONObject();
                        data.put("bridgePlacementId", placementId);
                        data.put("totalCount", rewardedTotalCount);
                        data.put("totalReward", totalRewardAmount);
                        postToWeb(formatResult("true", APJSEventCallbackName.ON_BRIDGE_REWARD_INFO, data.toString(), "success"));
                    } catch (Exception e) {
                        postToWeb(formatResult("false", APJSEventCallbackName.ON_BRIDGE_REWARD_INFO, "", "fail"));
                    }

                }
            });
        } catch (Exception e) {
            // An exception while starting the request is also reported to the page as
            // onBridgeRewardInfo with Result false.
            postToWeb(formatResult("false", APJSEventCallbackName.ON_BRIDGE_REWARD_INFO, "", "fail"));
        }
    }

    /**
     * Same as getBridgeTotalRewardInfo but for the offerwall; the JSON carries only totalCount and
     * totalReward, under onOfferwallRewardInfo.
     */
    @JavascriptInterface
    public void getOfferwallTotalRewardInfo() {
        try {
            AdLogger.log((Context) contextRef.get(), TAG, "getOfferwallRewardInfo", 3);
            AdpopcornExtension.getOfferwallTotalRewardInfo((Context) contextRef.get(), new IAPRewardInfoCallbackListener() {
                // As in the bridge variant, the boolean flag is not checked; a successful JSON
                // build always posts Result true.
                public void OnEarnableTotalRewardInfo(boolean errorMessage, int rewardedTotalCount, String totalRewardAmount) {
                    try {
                        JSONObject data = new JSONObject();
                        data.put("totalCount", rewardedTotalCount);
                        data.put("totalReward", totalRewardAmount);
                        postToWeb(formatResult("true", APJSEventCallbackName.ON_OFFERWALL_REWARD_INFO, data.toString(), "success"));
                    } catch (Exception e) {
                        postToWeb(formatResult("false", APJSEventCallbackName.ON_OFFERWALL_REWARD_INFO, "", "fail"));
                    }

                }
            });
        } catch (Exception e) {
            postToWeb(formatResult("false", APJSEventCallbackName.ON_OFFERWALL_REWARD_INFO, "", "fail"));
        }
    }

    /**
     * Loads native ads for a placement. The answer comes through onCustomNativeLoadSuccess or
     * onCustomNativeLoadFailed and the other onCustomNative callbacks below.
     */
    @JavascriptInterface
    public void loadNativePlacement(String placementId) {
        try {
            AdLogger.log((Context) contextRef.get(), TAG, "loadNativePlacement : " + placementId, 3);
            if (nativePlacementAd == null) {
                nativePlacementAd = new AdPopcornRewardCustomNativeAd((Context) contextRef.get());
            }

            // The placement id and listener are set again on every call, so reusing an existing
            // instance loads the new placement.
            nativePlacementAd.setPlacementId(placementId);
            nativePlacementAd.setCustomWebNativeEventListener(this);
            nativePlacementAd.loadAd();
        } catch (Exception e) {
        }
    }

    /**
     * Deprecated loader for the ApCustomReward list; its results arrive in
     * onCustomRewardLoadSuccess or onCustomRewardLoadFailed.
     */
    @Deprecated
    @JavascriptInterface
    public void loadNativeCampaign() {
        try {
            AdLogger.log((Context) contextRef.get(), TAG, "loadNativeCampaign", 3);
            if (rewardAd == null) {
                rewardAd = new ApCustomReward((Context) contextRef.get());
            }

            rewardAd.setCustomRewardEventListener(this);
            rewardAd.loadAd();
        } catch (Exception e) {
        }
    }

    /**
     * Deprecated loader for the RCPM list; results arrive in the onCustomRewardCPM callbacks.
     */
    @Deprecated
    @JavascriptInterface
    public void loadNativeRCPMCampaign() {
        try {
            AdLogger.log((Context) contextRef.get(), TAG, "loadNativeRCPMCampaign", 3);
            if (rewardCpmAd == null) {
                rewardCpmAd = new ApCustomRewardCPM((Context) contextRef.get());
            }

            rewardCpmAd.setCustomRewardCPMEventListener(this);
            rewardCpmAd.loadAd();
        } catch (Exception e) {
        }
    }

    /**
     * Destroys whichever of the three ad objects have been created. The fields keep their
     * references afterwards, so a later load call reuses those objects instead of creating new
     * ones.
     */
    @JavascriptInterface
    public void destroyJSBridge() {
        try {
            AdLogger.log((Context) contextRef.get(), TAG, "destroyJSBridge", 3);
            if (rewardCpmAd != null) {
                rewardCpmAd.destroy();
            }

            if (rewardAd != null) {
                rewardAd.destroy();
            }

            if (nativePlacementAd != null) {
                nativePlacementAd.destroy();
            }
        } catch (Exception e) {
        }

    }

    /**
     * Reports an impression for a campaign loaded by loadNativePlacement. If no placement ad has
     * been created yet, the call does nothing.
     */
    @JavascriptInterface
    public void impressionNativePlacementCampaign(String campaignId) {
        try {
            AdLogger.log((Context) contextRef.get(), TAG, "impressionNativePlacementCampaign : " + campaignId, 3);
            if (nativePlacementAd != null) {
                nativePlacementAd.impressionCampaign(campaignId);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Forwards a click to the placement ad. Success is reported later through
     * onCustomNativeClickSuccess; nothing happens if loadNativePlacement was never called.
     */
    @JavascriptInterface
    public void clickNativePlacementCampaign(String campaignId) {

        try {
            AdLogger.log((Context) contextRef.get(), TAG, "clickNativePlacementCampaign : " + campaignId, 3);
            if (nativePlacementAd != null) {
                nativePlacementAd.clickCampaign(campaignId);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Deprecated; passes the impression to the RCPM ad only if loadNativeRCPMCampaign has created
     * it.
     */
    @Deprecated
    @JavascriptInterface
    public void impressionNativeRCPMCampaign(String campaignId) {
        try {
            AdLogger.log((Context) contextRef.get(), TAG, "impressionNativeRCPMCampaign : " + campaignId, 3);
            if (rewardCpmAd != null) {
                rewardCpmAd.impressionCampaign(campaignId);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Deprecated; click results come back through onCustomRewardCPMClickSuccess or
     * onCustomRewardCPMClickFailed.
     */
    @Deprecated
    @JavascriptInterface
    public void clickNativeRCPMCampaign(String campaignId) {
        try {
            AdLogger.log((Context) contextRef.get(), TAG, "clickNativeRCPMCampaign : " + campaignId, 3);
            if (rewardCpmAd != null) {
                rewardCpmAd.clickCampaign(campaignId);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Deprecated; forwards the click to the ad created by loadNativeCampaign, if any.
     */
    @Deprecated
    @JavascriptInterface
    public void clickNativeCampaign(String campaignId) {
        try {
            AdLogger.log((Context) contextRef.get(), TAG, "clickNativeCampaign : " + campaignId, 3);
            if (rewardAd != null) {
                rewardAd.clickCampaign(campaignId);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Implements the detail-page listener with the same events the anonymous listener in
     * openCampaignDetailPage sends.
     */
    public void OnOpenSuccess(String desc) {
        postToWeb(formatResult("true", APJSEventCallbackName.ON_OPEN_CAMPAIGN_DETAIL_PAGE, "", "page opened"));
    }

    /**
     * Left empty, as in openCampaignDetailPage, so a failed open sends the page nothing.
     */
    public void OnOpenFailed(String desc) {
    }

    public void OnClosed(String desc) {
        postToWeb(formatResult("true", APJSEventCallbackName.ON_CLOSE_CAMPAIGN_DETAIL_PAGE, "", "page closed"));
    }

    /**
     * Turns the loaded campaigns into a JSON array of objects keyed by GeneralCampaignInfo names.
     * CR and LF are removed from every string field, and fields whose getter returns null are left
     * out. A null list posts nothing; an empty list posts Data "[]". Any exception during the
     * build posts onNativeCampaignLoadFailed.
     */
    public void onCustomRewardLoadSuccess(List<ApCustomRewardModel> adPopcornRewardCustomNativeAds) {
        try {
            if (adPopcornRewardCustomNativeAds != null) {
                JSONArray campaignResult = new JSONArray();
                for (int i = 0; i < adPopcornRewardCustomNativeAds.size(); ++i) {
                    JSONObject campaignData = new JSONObject();
                    if (adPopcornRewardCustomNativeAds.get(i).getTitle() != null) {
                        campaignData.put(GeneralCampaignInfo.TITLE, adPopcornRewardCustomNativeAds.get(i).getTitle().replaceAll("(\r\n|\r|\n|\n\r)", ""));
                    }

                    if (adPopcornRewardCustomNativeAds.get(i).getDescription() != null) {
                        campaignData.put(GeneralCampaignInfo.DESC, adPopcornRewardCustomNativeAds.get(i).getDescription().replaceAll("(\r\n|\r|\n|\n\r)", ""));
                    }

                    if (adPopcornRewardCustomNativeAds.get(i).getIconImageURL() != null) {
                        campaignData.put(GeneralCampaignInfo.ICON_IMAGE_URL, adPopcornRewardCustomNativeAds.get(i).getIconImageURL().replaceAll("(\r\n|\r|\n|\n\r)", ""));
                    }

                    if (adPopcornRewardCustomNativeAds.get(i).getMainImageURL() != null) {
                        campaignData.put(GeneralCampaignInfo.MAIN_IMAGE_URL, adPopcornRewardCustomNativeAds.get(i).getMainImageURL().replaceAll("(\r\n|\r|\n|\n\r)", ""));
                    }

                    if (adPopcornRewardCustomNativeAds.get(i).getCampaignKey() != null) {
                        campaignData.put(GeneralCampaignInfo.CAMPAIGN_KEY, adPopcornRewardCustomNativeAds.get(i).getCampaignKey().replaceAll("(\r\n|\r|\n|\n\r)", ""));
                    }

                    // Reward is put without a null check, unlike the string fields above.
                    campaignData.put(GeneralCampaignInfo.REWARD, adPopcornRewardCustomNativeAds.get(i).getReward());
                    campaignResult.put(campaignData);
                }

                // After toString, newlines inside values are already escaped by the JSON writer;
                // this pass removes only raw line breaks left in the serialized text.
                String resultData = campaignResult.toString().replaceAll("(\r\n|\r|\n|\n\r)", "");
                AdLogger.log((Context) contextRef.get(), TAG, "onNativeCampaignLoadSuccess : " + resultData, 3);
                postToWeb(formatResult("true", APJSEventCallbackName.ON_NATIVE_CAMPAIGN_LOAD_SUCCESS, resultData, "load success"));
            }
        } catch (Exception e) {
            postToWeb(formatResult("false", APJSEventCallbackName.ON_NATIVE_CAMPAIGN_LOAD_FAILED, "", "load failed"));
        }

    }

    /**
     * The error object is not passed on; the page only learns that the load failed.
     */
    public void onCustomRewardLoadFailed(ApCustomRewardError adPopcornRewardCustomError) {
        postToWeb(formatResult("false", APJSEventCallbackName.ON_NATIVE_CAMPAIGN_LOAD_FAILED, "", "load failed"));
    }

    /**
     * Same build as onCustomRewardLoadSuccess but with CPMCampaignInfo keys: ImageURL, Condition
     * and Id in place of the icon, main image and campaign key fields. It posts the RCPM success
     * or failure event.
     */
    public void onCustomRewardCPMLoadSuccess(List<ApCustomRewardCPMModel> adPopcornRewardCPMCustomNativeAds) {
        try {
            if (adPopcornRewardCPMCustomNativeAds != null) {
                JSONArray campaignResult = new JSONArray();
                for (int i = 0; i < adPopcornRewardCPMCustomNativeAds.size(); ++i) {
                    JSONObject campaignData = new JSONObject();
                    if (adPopcornRewardCPMCustomNativeAds.get(i).getImageURL() != null) {
                        campaignData.put(CPMCampaignInfo.IMAGE_URL, adPopcornRewardCPMCustomNativeAds.get(i).getImageURL().replaceAll("(\r\n|\r|\n|\n\r)", ""));
                    }

                    if (adPopcornRewardCPMCustomNativeAds.get(i).getTitle() != null) {
                        campaignData.put(CPMCampaignInfo.TITLE, adPopcornRewardCPMCustomNativeAds.get(i).getTitle().replaceAll("(\r\n|\r|\n|\n\r)", ""));
                    }

                    if (adPopcornRewardCPMCustomNativeAds.get(i).getDescription() != null) {
                        campaignData.put(CPMCampaignInfo.DESC, adPopcornRewardCPMCustomNativeAds.get(i).getDescription().replaceAll("(\r\n|\r|\n|\n\r)", ""));
                    }

                    if (adPopcornRewardCPMCustomNativeAds.get(i).getCondition() != null) {
                        campaignData.put(CPMCampaignInfo.CONDITION, adPopcornRewardCPMCustomNativeAds.get(i).getCondition().replaceAll("(\r\n|\r|\n|\n\r)", ""));
                    }

                    if (adPopcornRewardCPMCustomNativeAds.get(i).getCta() != null) {
                        campaignData.put(CPMCampaignInfo.CTA, adPopcornRewardCPMCustomNativeAds.get(i).getCta().replaceAll("(\r\n|\r|\n|\n\r)", ""));
                    }

                    if (adPopcornRewardCPMCustomNativeAds.get(i).getId() != null) {
                        campaignData.put(CPMCampaignInfo.ID, adPopcornRewardCPMCustomNativeAds.get(i).getId().replaceAll("(\r\n|\r|\n|\n\r)", ""));
                    }

                    campaignData.put(CPMCampaignInfo.REWARD, adPopcornRewardCPMCustomNativeAds.get(i).getReward());
                    campaignResult.put(campaignData);
                }

                String resultData = campaignResult.toString().replaceAll("(\r\n|\r|\n|\n\r)", "");
                AdLogger.log((Context) contextRef.get(), TAG, "onNativeRCPMCampaignLoadSuccess : " + resultData, 3);
                postToWeb(formatResult("true", APJSEventCallbackName.ON_NATIVE_RCPM_CAMPAIGN_LOAD_SUCCESS, resultData, "load success"));
            }
        } catch (Exception e) {
            postToWeb(formatResult("false", APJSEventCallbackName.ON_NATIVE_RCPM_CAMPAIGN_LOAD_FAILED, "", "load failed"));
        }

    }

    /**
     * The error detail is dropped; only Result false and a fixed message reach the page.
     */
    public void onCustomRewardCPMLoadFailed(ApCustomRewardCPMError adPopcornRewardCPMCustomError) {
        postToWeb(formatResult("false", APJSEventCallbackName.ON_NATIVE_RCPM_CAMPAIGN_LOAD_FAILED, "", "load failed"));
    }

    /**
     * Sent after clickNativeRCPMCampaign when the SDK reports the click as successful.
     */
    public void onCustomRewardCPMClickSuccess() {
        postToWeb(formatResult("true", APJSEventCallbackName.ON_NATIVE_RCPM_CAMPAIGN_CLICK_SUCCESS, "", "click success"));
    }

    public void onCustomRewardCPMClickFailed(ApCustomRewardCPMError adPopcornRewardCPMCustomError) {
        postToWeb(formatResult("false", APJSEventCallbackName.ON_NATIVE_RCPM_CAMPAIGN_CLICK_FAILED, "", "click failed"));
    }

    /**
     * Sent when the SDK reports an RCPM campaign as completed; carries no data.
     */
    public void onCustomRewardCPMCompleted() {
        postToWeb(formatResult("true", APJSEventCallbackName.ON_NATIVE_RCPM_CAMPAIGN_COMPLETED, "", "campaign completed"));
    }

    /**
     * Builds the placement list with GeneralCampaignInfo keys, including NativeCampaignId and CTA.
     * Unlike the other loaders, the null check is outside the try. CTA is copied without removing
     * line breaks.
     */
    public void onCustomNativeLoadSuccess(List<AdPopcornRewardCustomNativeAdModel> list) {
        if (list != null) {
            try {
                JSONArray campaignResult = new JSONArray();
                for (int i = 0; i < list.size(); ++i) {
                    JSONObject campaignData = new JSONObject();
                    if (list.get(i).getNativeCampaignId() != null) {
                        campaignData.put(GeneralCampaignInfo.NATIVE_CAMPAIGN_ID, list.get(i).getNativeCampaignId().replaceAll("(\r\n|\r|\n|\n\r)", ""));
                    }

                    if (list.get(i).getTitle() != null) {
                        campaignData.put(GeneralCampaignInfo.TITLE, list.get(i).getTitle().replaceAll("(\r\n|\r|\n|\n\r)", ""));
                    }

                    if (list.get(i).getDescription() != null) {
                        campaignData.put(GeneralCampaignInfo.DESC, list.get(i).getDescription().replaceAll("(\r\n|\r|\n|\n\r)", ""));
                    }

                    if (list.get(i).getIconImageURL() != null) {
                        campaignData.put(GeneralCampaignInfo.ICON_IMAGE_URL, list.get(i).getIconImageURL().replaceAll("(\r\n|\r|\n|\n\r)", ""));
                    }

                    if (list.get(i).getMainImageURL() != null) {
                        campaignData.put(GeneralCampaignInfo.MAIN_IMAGE_URL, list.get(i).getMainImageURL().replaceAll("(\r\n|\r|\n|\n\r)", ""));
                    }

                    if (list.get(i).getCta() != null) {
                        campaignData.put(GeneralCampaignInfo.CTA, list.get(i).getCta());
                    }

                    campaignData.put(GeneralCampaignInfo.REWARD, list.get(i).getReward());
                    campaignResult.put(campaignData);
                }

                String resultData = campaignResult.toString().replaceAll("(\r\n|\r|\n|\n\r)", "");
                AdLogger.log((Context) contextRef.get(), TAG, "onNativeCampaignLoadSuccess : " + resultData, 3);
                postToWeb(formatResult("true", APJSEventCallbackName.ON_NATIVE_PLACEMENT_CAMPAIGN_LOAD_SUCCESS, resultData, "load success"));
                // Returns at once after a successful post so that only one event is sent for the
                // load.
                return;
            } catch (Exception e) {
                // Reached only when building the JSON throws; a null list sends nothing at all.
                postToWeb(formatResult("false", APJSEventCallbackName.ON_NATIVE_PLACEMENT_CAMPAIGN_LOAD_FAILED, "", "load failed"));
            }

        }
    }

    /**
     * The int error code is not sent; the page gets only the failure event.
     */
    public void onCustomNativeLoadFailed(int AdResponseCodeError) {
        postToWeb(formatResult("false", APJSEventCallbackName.ON_NATIVE_PLACEMENT_CAMPAIGN_LOAD_FAILED, "", "load failed"));
    }

    public void onCustomNativeCompleted() {
        postToWeb(formatResult("true", APJSEventCallbackName.ON_NATIVE_PLACEMENT_CAMPAIGN_COMPLETED, "", "campaign completed"));
    }

    /**
     * Maps any SDK failure event to onNativePlacementFailedEvent; the code is dropped.
     */
    public void onCustomNativeFailedEvent(int AdResponseCodeError) {
        postToWeb(formatResult("false", APJSEventCallbackName.ON_NATIVE_PLACEMENT_CAMPAIGN_FAILED_EVENT, "", "failed"));
    }

    public void onCustomNativeClickSuccess() {
        postToWeb(formatResult("true", APJSEventCallbackName.ON_NATIVE_PLACEMENT_CAMPAIGN_CLICK_SUCCESS, "", "click success"));
    }

    /**
     * Key names for RCPM campaign objects in the Data JSON; the page must read these exact
     * strings.
     */
    public static class CPMCampaignInfo {
        public static final String IMAGE_URL = "ImageURL";
        public static final String TITLE = "Title";
        public static final String DESC = "Description";
        public static final String CONDITION = "Condition";
        public static final String CTA = "CTA";
        public static final String ID = "Id";
        public static final String REWARD = "Reward";

        public CPMCampaignInfo() {
        }
    }

    /**
     * Key names for campaign objects from both the placement loader and the deprecated custom
     * reward loader; each loader fills only the keys it has values for.
     */
    public static class GeneralCampaignInfo {
        public static final String NATIVE_CAMPAIGN_ID = "NativeCampaignId";
        public static final String TITLE = "Title";
        public static final String DESC = "Description";
        public static final String ICON_IMAGE_URL = "IconImageURL";
        public static final String MAIN_IMAGE_URL = "MainImageURL";
        public static final String CTA = "CTA";
        public static final String CAMPAIGN_KEY = "CampaignKey";
        public static final String REWARD = "Reward";

        public GeneralCampaignInfo() {
        }
    }

    /**
     * Values sent as EventName, which is how the page tells events apart, since all of them arrive
     * as the one "NativeEvent". The failed-event value does not follow the
     * onNativePlacementCampaign naming of its neighbours, so the page must match it exactly.
     */
    public static class APJSEventCallbackName {
        public static final String ON_CLOSE_OFFERWALL = "onCloseOfferwall";
        public static final String ON_CLOSE_CAMPAIGN_DETAIL_PAGE = "onCloseCampaignDetailPage";
        public static final String ON_OPEN_CAMPAIGN_DETAIL_PAGE = "onOpenCampaignDetailPage";
        public static final String ON_NATIVE_CAMPAIGN_LOAD_SUCCESS = "onNativeCampaignLoadSuccess";
        public static final String ON_NATIVE_CAMPAIGN_LOAD_FAILED = "onNativeCampaignLoadFailed";
        public static final String ON_NATIVE_RCPM_CAMPAIGN_LOAD_SUCCESS = "onNativeRCPMCampaignLoadSuccess";
        public static final String ON_NATIVE_RCPM_CAMPAIGN_LOAD_FAILED = "onNativeRCPMCampaignLoadFailed";
        public static final String ON_NATIVE_RCPM_CAMPAIGN_CLICK_SUCCESS = "onNativeRCPMCampaignClickSuccess";
        public static final String ON_NATIVE_RCPM_CAMPAIGN_CLICK_FAILED = "onNativeRCPMCampaignClickFailed";
        public static final String ON_NATIVE_RCPM_CAMPAIGN_COMPLETED = "onNativeRCPMCampaignCompleted";
        public static final String ON_NATIVE_PLACEMENT_CAMPAIGN_LOAD_SUCCESS = "onNativePlacementCampaignLoadSuccess";
        public static final String ON_NATIVE_PLACEMENT_CAMPAIGN_LOAD_FAILED = "onNativePlacementCampaignLoadFailed";
        public static final String ON_NATIVE_PLACEMENT_CAMPAIGN_CLICK_SUCCESS = "onNativePlacementCampaignClickSuccess";
        public static final String ON_NATIVE_PLACEMENT_CAMPAIGN_COMPLETED = "onNativePlacementCampaignCompleted";
        public static final String ON_NATIVE_PLACEMENT_CAMPAIGN_FAILED_EVENT = "onNativePlacementFailedEvent";
        public static final String ON_BRIDGE_REWARD_INFO = "onBridgeRewardInfo";
        public static final String ON_OFFERWALL_REWARD_INFO = "onOfferwallRewardInfo";

        public APJSEventCallbackName() {
        }
    }
}
