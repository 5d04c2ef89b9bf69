/*
 * Holds the process-wide SDK state for an offerwall: getInstance builds one object from manifest
 * meta-data and saved preferences, and each request, listener and reward flow goes through it.
 * Requests go out through one lazily created NetworkController, and onNetResponseListener routes
 * the replies by request code: 15 for pending rewards, 16 for reward completion, 20 for behavior
 * actions and 24 for participation. The summary requests (code 39) use their own anonymous
 * listeners instead. Client rewards take two steps: a pending-reward reply is parsed into
 * rewardKeyStore, and its cached token, message and body are then signed into each completion
 * request. Actions are buffered in preferences until an open_offerwall action or a flush sends
 * them, and a successful reply clears the buffer.
 */
package com.igaworks.adpopcorn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;

import com.igaworks.adpopcorn.cores.common.APUpdateLog;
import com.igaworks.adpopcorn.cores.model.APClientRewardItem;
import com.igaworks.adpopcorn.interfaces.IAPBridgeRewardInfoCallbackListener;
import com.igaworks.adpopcorn.interfaces.IAPCampaignDetailPageEventListener;
import com.igaworks.adpopcorn.interfaces.IAPClientRewardCallbackListener;
import com.igaworks.adpopcorn.interfaces.IAPRewardInfoCallbackListener;
import com.igaworks.adpopcorn.interfaces.IAdPOPcornEventListener;
import com.igaworks.adpopcorn.interfaces.IAdPopcornParticipateEventListener;
import com.igaworks.adpopcorn.interfaces.IOnestoreEventListener;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own client-reward listener and network listener, so replies can be forwarded to the
 * app's listeners, which may be unset.
 */
public class AdPopcornSdk implements IAPClientRewardCallbackListener, NetworkController.ResponseListener {
    /**
     * Assigned by getInstance and also by the constructor, so the most recently constructed object
     * becomes the singleton.
     */
    private static AdPopcornSdk instance = null;
    /**
     * When true, the action and summary requests go to a fixed staging host; reward and
     * participation requests always use serverUrl.
     */
    public static boolean useStaging = false;
    /**
     * The same AdRequestParams object that getInstance fills from the manifest; later setters for
     * market, usn, keys and the one-store flag all change it in place.
     */
    private AdRequestParams settings;
    private final String logTag = "ADPOPCORN";
    private final String rewardLogTag = "ADPOPCORN_CLIENT_REWARD";
    private IAdPOPcornEventListener eventListener = null;
    private IAPClientRewardCallbackListener clientRewardListener = null;
    private IAPCampaignDetailPageEventListener campaignDetailListener;
    private IAdPopcornParticipateEventListener participateListener;
    /**
     * Raw map from app key to IOnestoreEventListener, created on the first setOnestoreListener
     * call; it stays null until then, which the notify methods check.
     */
    private HashMap onestoreListeners = null;
    /**
     * Static, so the activity given to any instance is the one openUrlInBrowser launches from; it
     * is null until setActivity is called.
     */
    private static Activity currentActivity = null;
    /**
     * Builds pending-reward requests from the app key, usn and hash key, so it must be re-keyed
     * whenever any of those changes.
     */
    private TimestampedRequestBuilder sdkKeyStore = new TimestampedRequestBuilder();
    /**
     * Builds completion requests from the app key and hash key.
     */
    private ApiRequestBuilder clientInfoStore = new ApiRequestBuilder();
    /**
     * Caches the last pending-reward reply (token, message, body, status); completion requests
     * read from it, so a pending fetch should come before them.
     */
    private ApiResponse rewardKeyStore = new ApiResponse();
    private Context context;
    private OfferwallStrings sessionTracker;
    private NetworkController apiClient;
    /**
     * Turned on by getInstance when the manifest reward server type is 'client'; it gates
     * checkAndGiveRewards.
     */
    private boolean clientRewardEnabled = false;
    private boolean userAgreed = false;
    private int pendingCount = 0;
    private String userId = "";

    /** The ad server of this build: the app's api_url (the stand-in server on this machine), under /adpopcorn. */
    public static String serverUrl(Context context) {
        // A JVM system property named api_url takes precedence over the string resource.
        String base = System.getProperty("api_url", context.getString(R.string.api_url));
        // Trailing slashes are stripped first, so a base of 'h/' or 'h//' yields 'h/adpopcorn',
        // never 'h//adpopcorn'.
        return base.replaceAll("/+$", "") + "/adpopcorn";
    }

    /** Only the ad server's pages load in a web view that holds the bridge. */
    public static boolean isServerUrl(Context context, String url) {
        // The trailing slash in the prefix makes both the bare root and look-alike paths such as
        // root + 'X/...' fail; a null url returns false.
        return url != null && url.startsWith(serverUrl(context) + "/");
    }

    /**
     * Static accessor the background reward tasks use to reach the instance's context.
     */
    public static Context getContext(AdPopcornSdk instance) {
        return instance.context;
    }

    /**
     * Returns true only when an activity is set and the view intent starts without throwing; it
     * returns false, for example, when no app can handle the url.
     */
    public static boolean openUrlInBrowser(String url) {
        try {
            if (currentActivity == null) return false;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK makes the viewer start in its own task rather than on top of the SDK's
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(url));
            currentActivity.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Sends all buffered actions as one JSON array under 'action' with request code 20. The buffer
     * is cleared only by onCollectActionCallback after a successful reply, so a failed send keeps
     * the actions for a later flush.
     */
    public void flushCollectedActions() {
        try {
            String storedActions = SharedPrefsHelper.getInstance().getString2(context, "adpopcorn_action", "collected_action_list", "");
            // An empty or missing buffer sends nothing.
            if (storedActions == null || storedActions.isEmpty()) return;
            AdLogger.log(context, logTag, "flushAdPopcornAction activity exists", 2);
            // Malformed stored JSON throws here and is swallowed, leaving the buffer unchanged.
            JSONArray actionsArray = new JSONArray(storedActions);
            if (apiClient == null) apiClient = new NetworkController(context);
            String endpoint = useStaging ? "https://api-staging.rewards.example/ap/v1/sdk/behavior/action"
                    : serverUrl(context) + "/ap/v1/sdk/behavior/action";
            apiClient.requestWithArray(20, endpoint, "action", actionsArray, this);
        } catch (Exception ignored) {
        }
    }

    public AdRequestParams getSettings() {
        return settings;
    }

    /**
     * Tells the global listener first, then the one-store listener registered for appKey, if there
     * is one; a null appKey skips the second step.
     */
    public void notifyOfferWallClosed(String appKey) {
        if (eventListener != null) {
            AdLogger.logInfo(context, "AP_OFFER", "called onClosedOfferWallPage", 3);
            eventListener.OnClosedOfferWallPage();
        }
        if (appKey != null && onestoreListeners != null) {
            IOnestoreEventListener listener = (IOnestoreEventListener) onestoreListeners.get(appKey);
            if (listener != null) listener.OnClosedOfferWallPage();
        }
    }

    public void notifyPrivacyAgreed() {
        if (eventListener != null) {
            AdLogger.logInfo(context, "AP_OFFER", "called OnAgreePrivacy", 3);
            eventListener.OnAgreePrivacy();
        }
    }

    public void notifyPrivacyDisagreed() {
        if (eventListener != null) {
            AdLogger.logInfo(context, "AP_OFFER", "called onDisagreePrivacy", 3);
            eventListener.OnDisagreePrivacy();
        }
    }

    /**
     * These static bridges let CompleteRewardCallback and the other package classes reach the
     * private send methods once an ad id arrives.
     */
    public static void sendCompleteClientRewardFor(AdPopcornSdk instance, String rewardKey, String adId) {
        instance.sendCompleteClientReward(rewardKey, adId);
    }

    /**
     * '__UNDEFINED__MARKET__' marks that no market was saved; any saved value replaces the
     * manifest market set in getInstance.
     */
    public void restoreMarket(Context context) {
        try {
            String cachedMarket = SharedPrefsHelper.getInstance().getString2(context, "adpopcorn_parameter", "adpopcorn_sdk_market", "__UNDEFINED__MARKET__");
            if (!cachedMarket.equals("__UNDEFINED__MARKET__")) setMarket(cachedMarket);
        } catch (Exception ignored) {
        }
    }

    public static void sendCompleteUnityRewardFor(AdPopcornSdk instance, String rewardKey, String rewardValue, String adId) {
        instance.sendCompleteUnityReward(rewardKey, rewardValue, adId);
    }

    public static void sendPendingRewardFor(AdPopcornSdk instance, String adId) {
        instance.sendPendingClientReward(adId);
    }

    /**
     * Request code 15 routes the reply to onPendingRewardCallback; if sdkKeyStore returns null
     * params, nothing is sent.
     */
    private void sendPendingClientReward(String adId) {
        try {
            JSONObject params = sdkKeyStore.buildRequest(adId);
            AdLogger.log(context, "ADPOPCORN_CLIENT_REWARD", "sendPendingClientRewardRequest", 3);
            if (params != null) {
                if (apiClient == null) apiClient = new NetworkController(context);
                apiClient.requestWithExtra(15, serverUrl(context) + "/ap/v1/sdk/media/clientpendingreward", params, "", this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setMarket(String market) {
        if (settings != null) settings.setMarket(market);
    }

    public void notifyCampaignCompleted() {
        if (eventListener != null) {
            AdLogger.logInfo(context, "AP_OFFER", "called OnCompletedCampaign", 3);
            eventListener.OnCompletedCampaign();
        }
    }

    /**
     * Uses the ad id from settings when isReady reports it is known. Otherwise it fetches one on a
     * new thread through CompleteRewardTask, and nothing is sent if that fetch yields no ad info.
     */
    public void giveRewardItem(String rewardKey) {
        AdLogger.log(context, rewardLogTag, "didGiveRewardItem", 3);
        try {
            if (settings.isReady()) {
                sendCompleteClientReward(rewardKey, settings.getAdId());
            } else {
                new Thread(new CompleteRewardTask(this, rewardKey)).start();
            }
        } catch (Exception e) {
            AdLogger.log(context, rewardLogTag, "didGiveRewardItem Exception - \n " + e.getMessage(), 0);
            e.printStackTrace();
        }
    }

    /**
     * Every key is stored in settings, but only app-key and hash-key changes (under either prefix)
     * re-key both request builders, because those builders sign with these values.
     */
    public void onKeyChanged(String key, String value) {
        try {
            if (settings == null) return;
            settings.setParameter(key, value);
            if (key.equals("igaworks_app_key") || key.equals("adpopcorn_app_key")) {
                sdkKeyStore.setKeys(settings.getAppKey(), settings.getUsn(), settings.getHashKey());
                clientInfoStore.init(settings.getAppKey(), settings.getHashKey(), context);
                AdLogger.logInfo(context, "AP_OFFER", "change adpopcorn sdk app key : " + settings.getAppKey(), 3);
            } else if (key.equals("igaworks_hash_key") || key.equals("adpopcorn_hash_key")) {
                sdkKeyStore.setKeys(settings.getAppKey(), settings.getUsn(), settings.getHashKey());
                clientInfoStore.init(settings.getAppKey(), settings.getHashKey(), context);
                AdLogger.logInfo(context, "AP_OFFER", "change adpopcorn sdk hash key", 3);
            }
        } catch (Exception ignored) {
        }
    }

    public boolean hasClientRewardListener() {
        return clientRewardListener != null;
    }

    /**
     * A null appKey falls back to the configured app key, so that media's one-store listener
     * receives the event.
     */
    public void notifyParticipatedSuccess(String landingUrl, String iapId, String iapCode, String appKey) {
        if (appKey == null) appKey = getSettings().getAppKey();
        if (appKey != null && onestoreListeners != null) {
            IOnestoreEventListener listener = (IOnestoreEventListener) onestoreListeners.get(appKey);
            if (listener != null) listener.OnParticipatedSuccess(landingUrl, iapId, iapCode);
        }
    }

    /**
     * Reads only igaworks_reward_server_type and throws RuntimeException when it is 'client' but
     * no client reward listener is set, so call it after setClientRewardListener. It calls
     * getInstance, which may create the singleton.
     */
    public void checkClientRewardConfig(Context context) throws PackageManager.NameNotFoundException {
        ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        String s2sMode = "";
        if (info.metaData.containsKey("igaworks_reward_server_type")) {
            s2sMode = (String) info.metaData.get("igaworks_reward_server_type");
        }
        if (s2sMode != null && s2sMode.equals("client") && !AdPopcornSdk.getInstance(context).hasClientRewardListener()) {
            AdLogger.log(context, "Environment setting fail", new Throwable().getStackTrace(),
                    "you should set IAdPOPcornRewardItemCallbackListener. Because 'igaworks_reward_server_type' property is set 'client' in your 'AndroidManifest.xml'", 0);
            AdLogger.log("you should set IAdPOPcornRewardItemCallbackListener. Because 'igaworks_reward_server_type' property is set 'client' in your 'AndroidManifest.xml'", context);
            throw new RuntimeException("you should set IAdPOPcornRewardItemCallbackListener. Because 'igaworks_reward_server_type' property is set 'client' in your 'AndroidManifest.xml'");
        }
    }

    /**
     * Signs the token, message and body cached from the last pending-reward reply together with
     * rewardKey and adId. Code 16 routes the reply to onRewardCompletedCallback, and rewardKey is
     * passed as the request's extra value.
     */
    private void sendCompleteClientReward(String rewardKey, String adId) {
        try {
            String token = rewardKeyStore.getToken();
            String message = rewardKeyStore.getMessage();
            String body = rewardKeyStore.getBody();
            JSONObject params = clientInfoStore.buildRequest(token, message, body, rewardKey, adId);
            if (apiClient == null) apiClient = new NetworkController(context);
            apiClient.requestWithExtra(16, serverUrl(context) + "/ap/v1/sdk/media/clientcompletereward", params, rewardKey, this);
        } catch (Exception e) {
            AdLogger.log(context, rewardLogTag, "sendCompleteClientRewardRequest Exception - \n " + e.getMessage(), 0);
            e.printStackTrace();
        }
    }

    public void notifyCampaignDetailClosed(String url) {
        if (campaignDetailListener != null) campaignDetailListener.OnClosed(url);
    }

    /**
     * Stores into the static field, so the change affects every instance.
     */
    public void setActivity(Activity activity) {
        currentActivity = activity;
    }

    /**
     * Synchronized so that concurrent first calls build only one object; later calls ignore their
     * context and return the existing one.
     */
    public static synchronized AdPopcornSdk getInstance(Context context) {
        if (instance == null) {
            boolean isClientReward = false;
            boolean hasOneStore = false;

            AdRequestParams params = new AdRequestParams(context);
            try {
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                // adpopcorn_ keys win over igaworks_ keys. The '' + value concatenation turns any
                // meta-data type into text, so an integer 123 becomes '123'.
                if (info.metaData.containsKey("adpopcorn_app_key"))
                    params.setAppKey("" + info.metaData.get("adpopcorn_app_key"));
                else if (info.metaData.containsKey("igaworks_app_key"))
                    params.setAppKey("" + info.metaData.get("igaworks_app_key"));
                if (info.metaData.containsKey("adpopcorn_hash_key"))
                    params.setHashKey("" + info.metaData.get("adpopcorn_hash_key"));
                else if (info.metaData.containsKey("igaworks_hash_key"))
                    params.setHashKey("" + info.metaData.get("igaworks_hash_key"));
                if (info.metaData.containsKey("igaworks_market_info"))
                    params.setMarket("" + info.metaData.get("igaworks_market_info"));

                String s2sMode = "";
                if (info.metaData.containsKey("adpopcorn_reward_server_type"))
                    s2sMode = (String) info.metaData.get("adpopcorn_reward_server_type");
                else if (info.metaData.containsKey("igaworks_reward_server_type"))
                    s2sMode = (String) info.metaData.get("igaworks_reward_server_type");

                // Only the exact value 'client' enables client rewards; a missing, null or any
                // other value means s2s.
                if (s2sMode != null && s2sMode.equals("client")) {
                    isClientReward = true;
                    AdLogger.logInfo(context, "AP_OFFER", "reward server type : client", 3);
                } else {
                    AdLogger.logInfo(context, "AP_OFFER", "reward server type : s2s", 3);
                }
            } catch (Exception e) {
                // A missing package or meta-data leaves params only partly filled, and
                // construction still goes ahead.
                e.printStackTrace();
            }

            // Restoring usn and market after construction updates both settings and sdkKeyStore,
            // which the constructor keyed with the manifest values.
            AdPopcornSdk.instance = new AdPopcornSdk(context, params);
            if (isClientReward) AdPopcornSdk.instance.setClientRewardEnabled(true);
            instance.restoreUserId(context);
            instance.restoreMarket(context);

            // Checks whether one of the carrier app stores is installed
            PackageManager pm = context.getPackageManager();
            // getApplicationInfo throws when a package is absent, so each probe sets the flag only
            // on success, and later probes run only while the flag is still false.
            try {
                pm.getApplicationInfo("com.skt.skaf.A000Z00040", 0);
                hasOneStore = true;
            } catch (Exception ignored) {
            }
            if (!hasOneStore) {
                try {
                    pm.getApplicationInfo("com.kt.olleh.storefront", 0);
                    hasOneStore = true;
                } catch (Exception ignored) {
                }
            }
            if (!hasOneStore) {
                try {
                    pm.getApplicationInfo("com.kt.olleh.istore", 0);
                    hasOneStore = true;
                } catch (Exception ignored) {
                }
            }
            if (!hasOneStore) {
                try {
                    pm.getApplicationInfo("com.lguplus.appstore", 0);
                    hasOneStore = true;
                } catch (Exception ignored) {
                }
            }
            if (!hasOneStore) {
                try {
                    pm.getApplicationInfo("android.lgt.appstore", 0);
                    hasOneStore = true;
                } catch (Exception ignored) {
                }
            }
            // params is the object the instance holds as settings, so the flag set here after
            // construction is still seen.
            params.setHasOneStore(hasOneStore);
        }
        return instance;
    }

    /**
     * '__UNDEFINED__USN__' marks that no usn was saved. A saved usn is re-applied through
     * setUserId with isRestore true, which skips the log; otherwise the in-memory userId is
     * returned.
     */
    public String restoreUserId(Context context) {
        try {
            String usn = SharedPrefsHelper.getInstance().getString2(context, "adpopcorn_parameter", "adpopcorn_sdk_usn", "__UNDEFINED__USN__");
            if (!usn.equals("__UNDEFINED__USN__")) {
                AdLogger.logInfo(context, "AP_OFFER", "restoreUsn : " + usn, 3);
                setUserId(context, usn, true);
                return usn;
            }
        } catch (Exception ignored) {
        }
        return userId;
    }

    /**
     * Parses the code-16 reply with RewardResult and forwards success, item key, amount and the
     * response key as tid; a null response or body reports nothing.
     */
    public void onRewardCompletedCallback(NetworkResponse res) {
        try {
            AdLogger.log(context, rewardLogTag, "callbackOnRewardCompleted", 3);
            if (res == null || res.getBody() == null) return;
            RewardResult result = new RewardResult(context, res.getBody());
            result.parse();
            boolean success = result.isGiven();
            int amount = result.getAmount();
            String itemKey = result.getItemKey();
            String rewardKey = res.getKey();
            AdLogger.log(context, rewardLogTag, "callback On Reward Completed " + success + "/" + itemKey + "/" + amount + "/" + rewardKey, 3);
            onDidGiveRewardItemResult(success, itemKey, amount, rewardKey);
        } catch (Exception e) {
            AdLogger.log(context, rewardLogTag, "callbackOnRewardCompleted Exception - \n" + e.getMessage(), 0);
            e.printStackTrace();
        }
    }

    /**
     * Every failure reaches the listener as (false, 200, 'Exception', null): a null response, a
     * timeout, an empty body, or JSON that lacks Result, ResultCode or ResultMsg.
     */
    private void onParticipateCallback(NetworkResponse res) {
        try {
            if (res == null || res.getBody().length() <= 0) {
                if (participateListener != null)
                    participateListener.OnParticipateResult(false, 200, "Exception", null);
                return;
            }
            if (res.isTimeout()) {
                if (participateListener != null)
                    participateListener.OnParticipateResult(false, 200, "Exception", null);
                return;
            }
            if (res.getBody().isEmpty()) {
                if (participateListener != null)
                    participateListener.OnParticipateResult(false, 200, "Exception", null);
                return;
            }
            try {
                AdLogger.log(context, logTag, "callbackTryParticipate result = " + res.getBody(), 3);
                JSONObject json = new JSONObject(res.getBody());
                boolean result = json.getBoolean("Result");
                int resultCode = json.getInt("ResultCode");
                String resultMsg = json.getString("ResultMsg");
                // A missing or JSON-null RedirectURL becomes '' rather than null.
                String redirectUrl = (json.has("RedirectURL") && !json.isNull("RedirectURL")) ? json.getString("RedirectURL") : "";
                // Success always reports code 1 and 'Success', whatever ResultCode says. Failure
                // passes on the server's code and message, so {Result:false, ResultCode:5,
                // ResultMsg:'m'} gives (false, 5, 'm', '').
                if (result) {
                    AdLogger.log(context, logTag, "callbackTryParticipate success, landingURL = " + redirectUrl, 3);
                    if (participateListener != null)
                        participateListener.OnParticipateResult(true, 1, "Success", redirectUrl);
                } else {
                    if (participateListener != null)
                        participateListener.OnParticipateResult(false, resultCode, resultMsg, redirectUrl);
                }
            } catch (JSONException e) {
                if (participateListener != null)
                    participateListener.OnParticipateResult(false, 200, "Exception", null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (participateListener != null)
                participateListener.OnParticipateResult(false, 200, "Exception", null);
        }
    }

    /**
     * parseRewardItems updates rewardKeyStore before the list is checked, so even an empty reply
     * refreshes the token that later completions use; only a non-empty list reaches
     * onGetRewardInfo.
     */
    public void onPendingRewardCallback(NetworkResponse res) {
        try {
            if (res == null || res.getBody() == null) {
                AdLogger.log(context, rewardLogTag, "callbackGetPendingRewardItems response Null", 0);
                return;
            }
            List<APClientRewardItem> rewardList = parseRewardItems(res.getBody());
            if (rewardList == null) AdLogger.log(context, rewardLogTag, "rewardItem null", 0);
            if (rewardList == null || rewardList.isEmpty()) return;
            APClientRewardItem[] items = rewardList.toArray(new APClientRewardItem[0]);
            onGetRewardInfo(rewardKeyStore.isSucceeded(), rewardKeyStore.getMessage(), items);
        } catch (Exception e) {
            AdLogger.log(context, rewardLogTag, "callbackGetPendingRewardItems = \n " + e.getMessage(), 0);
            e.printStackTrace();
        }
    }

    /**
     * As a side effect, copies the reply's body, message, success flag, status code, title and
     * token into rewardKeyStore; a JSONException propagates to the caller.
     */
    public List<APClientRewardItem> parseRewardItems(String response) throws JSONException {
        RewardItemParser parser = new RewardItemParser(context, response);
        List<APClientRewardItem> items = parser.parseItems();
        rewardKeyStore.setBody(parser.getBody());
        rewardKeyStore.setMessage(parser.getMessage());
        rewardKeyStore.setSucceeded(parser.isSucceeded());
        rewardKeyStore.setStatusCode(parser.getStatusCode());
        rewardKeyStore.setTitle(parser.getTitle());
        rewardKeyStore.setToken(parser.getToken());
        return items;
    }

    /**
     * Does nothing unless client rewards are enabled and a listener is set. It then requests
     * pending rewards with the known ad id or, if there is none yet, with one fetched on a new
     * thread.
     */
    public void checkAndGiveRewards(boolean isReturn) {
        try {
            if (clientRewardEnabled && hasClientRewardListener()) {
                if (settings.isReady()) {
                    sendPendingClientReward(settings.getAdId());
                } else {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            AdInfoLoader.getInstance(AdPopcornSdk.getContext(AdPopcornSdk.this))
                                    .fetchAdId(AdPopcornSdk.getContext(AdPopcornSdk.this), new AdInfoFetcher.AdInfoCallback() {
                                        @Override
                                        public void onAdInfoLoaded(AdInfoFetcher.AdInfo adInfo) {
                                            if (adInfo != null)
                                                AdPopcornSdk.sendPendingRewardFor(AdPopcornSdk.this, adInfo.getAdId());
                                        }
                                    });
                        }
                    }).start();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same flow as giveRewardItem but also carries a reward value, and it uses
     * CompleteRewardWithKeyTask when the ad id is not yet known.
     */
    public void giveRewardItemWithKey(String rewardKey, String rewardValue) {
        AdLogger.log(context, rewardLogTag, "didGiveRewardItemWithRewardKey", 3);
        try {
            if (settings.isReady()) {
                sendCompleteUnityReward(rewardKey, rewardValue, settings.getAdId());
            } else {
                new Thread(new CompleteRewardWithKeyTask(this, rewardKey, rewardValue)).start();
            }
        } catch (Exception e) {
            AdLogger.log(context, rewardLogTag, "didGiveRewardItemWithRewardKey Exception - \n " + e.getMessage(), 0);
            e.printStackTrace();
        }
    }

    /**
     * Returns true when the activity should be treated as landscape. An activity that already
     * requests a fixed orientation (anything but -1, SCREEN_ORIENTATION_UNSPECIFIED) is left
     * unchanged; if that check throws, the preference path runs instead.
     */
    public boolean setScreenOrientation(Activity activity) {
        try {
            AdLogger.logInfo(context, "AP_OFFER", "setScreenConfiguration : " + activity.getRequestedOrientation(), 3);
            if (activity.getRequestedOrientation() != -1)
                return activity.getResources().getConfiguration().orientation == 2;
        } catch (Exception ignored) {
        }
        // Unless all orientations are allowed, the activity is locked to its current orientation.
        // Configuration orientation 1 (portrait) locks to 7 (sensor portrait) or 1, and
        // orientation 2 (landscape) locks to 6 (sensor landscape, the default) or 0.
        boolean isAllOrientation = SharedPrefsHelper.getInstance().getBoolean2(context, "adpopcorn_sdk_flag", "allScreenOrientation", false);
        Configuration config = activity.getResources().getConfiguration();
        AdLogger.logInfo(context, "AP_OFFER", "isSupportAllScreenOrientation : " + isAllOrientation + ", config.orientation : " + config.orientation, 3);
        if (!isAllOrientation) {
            if (config.orientation == 1) {
                if (SharedPrefsHelper.getInstance().getBoolean2(context, "adpopcorn_sdk_flag", "portrait_sensor", false))
                    activity.setRequestedOrientation(7);
                else
                    activity.setRequestedOrientation(1);
                return false;
            }
            if (config.orientation == 2) {
                if (SharedPrefsHelper.getInstance().getBoolean2(context, "adpopcorn_sdk_flag", "landscape_sensor", true))
                    activity.setRequestedOrientation(6);
                else
                    activity.setRequestedOrientation(0);
                return true;
            }
            // An orientation that is neither 1 nor 2 is not locked and reports false.
            return false;
        }
        // When all orientations are allowed, nothing is locked and only the current landscape
        // state is reported.
        return config.orientation == 2;
    }

    public void setEventListener(IAdPOPcornEventListener listener) {
        eventListener = listener;
    }

    /**
     * Saves the usn before updating memory, so restoreUserId finds it on the next start; any
     * exception is swallowed.
     */
    public void setUserId(Context context, String userId, boolean isRestore) {
        try {
            if (!isRestore) AdLogger.log(context, "ADPOPCORN", "AdPopcorn >> setUserId : " + userId, 2);
            SharedPrefsHelper.getInstance().putString(context, "adpopcorn_parameter", "adpopcorn_sdk_usn", userId);
            updateUserId(userId);
        } catch (Exception ignored) {
        }
    }

    public boolean getUserAgreed() {
        return userAgreed;
    }

    /**
     * Replaces {mediaKey} with the app key and drops the bridge_pid parameter, so app key 'k'
     * gives '...offerwallsummary?mediakey=k'. This anonymous listener handles code 39, not the
     * dispatcher.
     */
    public void requestTotalRewardInfo(final IAPRewardInfoCallbackListener callback) {
        if (apiClient == null) apiClient = new NetworkController(context);
        String url = useStaging
                ? "https://api-staging.rewards.example/ap/v2/sdk/media/offerwallsummary?mediakey={mediaKey}&bridge_pid={bridgePID}".replace("{mediaKey}", settings.getAppKey()).replace("&bridge_pid={bridgePID}", "")
                : serverUrl(context) + "/ap/v2/sdk/media/offerwallsummary?mediakey={mediaKey}&bridge_pid={bridgePID}".replace("{mediaKey}", settings.getAppKey()).replace("&bridge_pid={bridgePID}", "");
        apiClient.requestSimple(39, url, new NetworkController.ResponseListener() {
            @Override
            public void onNetResponseListener(int requestCode, NetworkResponse response) {
                try {
                    // A timeout reports (false, 0, ''); a null response or an empty body reports
                    // nothing.
                    if (response != null && response.isTimeout()) {
                        AdLogger.log(context, logTag, "getOfferwallRewardInfo timeout", 3);
                        if (callback != null) callback.OnEarnableTotalRewardInfo(false, 0, "");
                    } else if (response != null && !response.getBody().isEmpty()) {
                        AdLogger.log(context, logTag, "getOfferwallRewardInfo httpString : " + response.getBody(), 3);
                        boolean result = false;
                        int totalCount = 0;
                        String totalReward = "";
                        try {
                            JSONObject json = new JSONObject(response.getBody());
                            // A missing Result counts as failure. A bad TotalCount or TotalReward
                            // keeps 0 or '', but success is still reported when Result was true.
                            result = json.has("Result") ? json.getBoolean("Result") : false;
                            try {
                                totalCount = json.has("TotalCount") ? json.getInt("TotalCount") : 0;
                                if (json.has("TotalReward")) totalReward = json.getString("TotalReward");
                            } catch (Exception ignored) {
                            }
                        } catch (Exception ignored) {
                        }
                        if (result) {
                            if (callback != null) callback.OnEarnableTotalRewardInfo(true, totalCount, totalReward);
                        } else {
                            if (callback != null) callback.OnEarnableTotalRewardInfo(false, 0, "");
                        }
                    }
                } catch (Exception e) {
                    if (callback != null) callback.OnEarnableTotalRewardInfo(false, 0, "");
                }
            }
        });
    }

    /**
     * Works like requestTotalRewardInfo but keeps bridge_pid, filled with bridgePid, and echoes
     * bridgePid to every callback so the caller can match each reply.
     */
    public void requestBridgeRewardInfo(final String bridgePid, final IAPBridgeRewardInfoCallbackListener callback) {
        if (apiClient == null) apiClient = new NetworkController(context);
        String url = useStaging
                ? "https://api-staging.rewards.example/ap/v2/sdk/media/offerwallsummary?mediakey={mediaKey}&bridge_pid={bridgePID}".replace("{mediaKey}", settings.getAppKey()).replace("{bridgePID}", bridgePid)
                : serverUrl(context) + "/ap/v2/sdk/media/offerwallsummary?mediakey={mediaKey}&bridge_pid={bridgePID}".replace("{mediaKey}", settings.getAppKey()).replace("{bridgePID}", bridgePid);
        apiClient.requestSimple(39, url, new NetworkController.ResponseListener() {
            @Override
            public void onNetResponseListener(int requestCode, NetworkResponse response) {
                try {
                    if (response != null && response.isTimeout()) {
                        AdLogger.log(context, logTag, "getBridgeTotalRewardInfo timeout", 3);
                        if (callback != null) callback.bridgeTotalRewardInfo(false, 0, "", bridgePid);
                    } else if (response != null && !response.getBody().isEmpty()) {
                        AdLogger.log(context, logTag, "getBridgeTotalRewardInfo httpString : " + response.getBody(), 3);
                        boolean result = false;
                        int totalCount = 0;
                        String totalReward = "";
                        try {
                            JSONObject json = new JSONObject(response.getBody());
                            result = json.has("Result") ? json.getBoolean("Result") : false;
                            try {
                                totalCount = json.has("TotalCount") ? json.getInt("TotalCount") : 0;
                                if (json.has("TotalReward")) totalReward = json.getString("TotalReward");
                            } catch (Exception ignored) {
                            }
                        } catch (Exception ignored) {
                        }
                        if (result) {
                            if (callback != null) callback.bridgeTotalRewardInfo(true, totalCount, totalReward, bridgePid);
                        } else {
                            if (callback != null) callback.bridgeTotalRewardInfo(false, 0, "", bridgePid);
                        }
                    }
                } catch (Exception e) {
                    if (callback != null) callback.bridgeTotalRewardInfo(false, 0, "", bridgePid);
                }
            }
        });
    }

    private boolean refreshRequired;

    /** Whether the offerwall list must be reloaded on return (cleared once a campaign completed). */
    public void setRefreshRequired(boolean refreshRequired) {
        this.refreshRequired = refreshRequired;
    }

    public void setUserAgreed(boolean userAgreed) {
        this.userAgreed = userAgreed;
    }

    /**
     * Only one participate listener is kept, so if a second call comes before the first reply, the
     * newer listener receives both results. Code 24 routes the reply to onParticipateCallback.
     */
    public void tryParticipate(String campaignKey, IAdPopcornParticipateEventListener listener) {
        try {
            participateListener = listener;
            if (apiClient == null) apiClient = new NetworkController(context);
            JSONObject params = new JSONObject();
            params.put("campaign_key", campaignKey);
            apiClient.requestJson(24, serverUrl(context) + "/ap/v1/sdk/media/tryparticipatecampaign", params, this);
        } catch (Exception ignored) {
            if (participateListener != null)
                participateListener.OnParticipateResult(false, 200, "Exception", null);
        }
    }

    /**
     * Each action becomes {action_type, optional additional_data, action_timestamp in ms}. An
     * 'open_offerwall' action flushes the buffer and sends itself at once; any other action is
     * appended to the buffer in preferences.
     */
    public void collectAction(String action, String params) {
        try {
            AdLogger.log(context, "ADPOPCORN", "collectAdpopcornAction : " + action + ", params : " + params, 2);
            JSONObject actionObj = new JSONObject();
            actionObj.put("action_type", action);
            if (params != null && !params.isEmpty()) actionObj.put("additional_data", params);
            actionObj.put("action_timestamp", Calendar.getInstance().getTimeInMillis());
            if (action.equals("open_offerwall")) {
                // The flush and this send both use code 20, and a successful reply to either one
                // clears the whole buffer.
                flushCollectedActions();
                if (apiClient == null) apiClient = new NetworkController(context);
                JSONArray array = new JSONArray();
                array.put(actionObj);
                String endpoint = useStaging ? "https://api-staging.rewards.example/ap/v1/sdk/behavior/action"
                        : serverUrl(context) + "/ap/v1/sdk/behavior/action";
                apiClient.requestWithArray(20, endpoint, "action", array, this);
            } else {
                String cached = SharedPrefsHelper.getInstance().getString2(context, "adpopcorn_action", "collected_action_list", "");
                // An empty buffer starts a new array; malformed stored JSON throws, and this
                // action is dropped.
                JSONArray array = (cached != null && !cached.isEmpty()) ? new JSONArray(cached) : new JSONArray();
                array.put(actionObj);
                SharedPrefsHelper.getInstance().putString(context, "adpopcorn_action", "collected_action_list", array.toString());
            }
        } catch (Exception ignored) {
        }
    }

    public void setClientRewardListener(IAPClientRewardCallbackListener listener) {
        clientRewardListener = listener;
    }

    /**
     * Keyed by app key, so registering again for the same key replaces the earlier listener.
     */
    public void setOnestoreListener(String appKey, IOnestoreEventListener listener) {
        try {
            if (onestoreListeners == null) onestoreListeners = new HashMap();
            onestoreListeners.put(appKey, listener);
        } catch (Exception ignored) {
        }
    }

    /**
     * Unlike sendCompleteClientReward, this sends no cached body: the builder gets rewardKey and
     * rewardValue in the body and key positions, and rewardValue is the request's extra value.
     */
    private void sendCompleteUnityReward(String rewardKey, String rewardValue, String adId) {
        try {
            String token = rewardKeyStore.getToken();
            String message = rewardKeyStore.getMessage();
            JSONObject params = clientInfoStore.buildRequest(token, message, rewardKey, rewardValue, adId);
            if (apiClient == null) apiClient = new NetworkController(context);
            apiClient.requestWithExtra(16, serverUrl(context) + "/ap/v1/sdk/media/clientcompletereward", params, rewardValue, this);
        } catch (Exception e) {
            AdLogger.log(context, rewardLogTag, "sendCompleteClientRewardRequestForUnity Exception - \n " + e.getMessage(), 0);
            e.printStackTrace();
        }
    }

    public void setClientRewardEnabled(boolean enabled) {
        clientRewardEnabled = enabled;
    }

    public void setCampaignDetailListener(IAPCampaignDetailPageEventListener listener) {
        campaignDetailListener = listener;
    }

    /**
     * A timeout or an empty body keeps the buffer; only a parsed Result of true clears it to ''.
     */
    private void onCollectActionCallback(NetworkResponse res) {
        try {
            if (res != null && res.isTimeout()) {
                AdLogger.log(context, "ADPOPCORN", "callbackCollectAdPopcornAction timeout", 3);
                return;
            }
            if (res == null || res.getBody().length() <= 0) return;
            AdLogger.log(context, "ADPOPCORN", "callbackCollectAdPopcornAction return string = " + res.getBody(), 3);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            JSONObject json = new JSONObject(res.getBody());
            boolean result = json.has("Result") ? json.getBoolean("Result") : false;
            if (result) {
                AdLogger.log(context, "ADPOPCORN", "callbackCollectAdPopcornAction success", 3);
                SharedPrefsHelper.getInstance().putString(context, "adpopcorn_action", "collected_action_list", "");
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Writes only the preference; the in-memory userAgreed flag is set separately by
     * setUserAgreed.
     */
    public void setUserAgreement(Context context, boolean isAgree) {
        SharedPrefsHelper.getInstance().putBoolean(context, "adpopcorn_parameter", "check_user_agreement", isAgree);
    }

    /**
     * Also overwrites the static singleton, so constructing an instance directly replaces the one
     * getInstance returns.
     */
    public AdPopcornSdk(Context context, AdRequestParams params) {
        this.context = context;
        instance = this;
        sessionTracker = OfferwallStrings.getInstance();
        if (sessionTracker != null) sessionTracker.loadStrings();
        try {
            this.context = context;
            this.settings = params;
            this.settings.setNetwork(AppInfoHelper.getNetworkType(context));
            // Keys come from params as they stand now; getInstance re-keys after restoring the
            // saved usn.
            if (sdkKeyStore == null) sdkKeyStore = new TimestampedRequestBuilder();
            sdkKeyStore.setKeys(settings.getAppKey(), settings.getUsn(), settings.getHashKey());
            if (clientInfoStore == null) clientInfoStore = new ApiRequestBuilder();
            clientInfoStore.init(settings.getAppKey(), settings.getHashKey(), this.context);
        } catch (Exception ignored) {
        }

        AdLogger.logInfo(context, "AP_OFFER", "adpopcorn sdk version : " + APUpdateLog.SDK_VERSION, 3);
        AdLogger.logInfo(context, "AP_OFFER", "adpopcorn sdk app key : " + settings.getAppKey(), 3);
        AdLogger.logInfo(context, "AP_OFFER", "adpopcorn sdk hash key : ***", 3);
    }

    /**
     * sdkKeyStore includes the usn, so it is re-keyed; clientInfoStore does not use the usn and is
     * left as it is.
     */
    public void updateUserId(String userId) {
        try {
            if (settings != null) settings.setUsn(userId);
            if (sdkKeyStore != null && settings != null) {
                sdkKeyStore.setKeys(settings.getAppKey(), settings.getUsn(), settings.getHashKey());
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Forwards to the app's listener; if none is set, the result is dropped.
     */
    @Override
    public void onDidGiveRewardItemResult(boolean success, String itemId, int amount, String tid) {
        if (clientRewardListener != null)
            clientRewardListener.onDidGiveRewardItemResult(success, itemId, amount, tid);
    }

    @Override
    public void onGetRewardInfo(boolean success, String message, APClientRewardItem[] items) {
        if (clientRewardListener != null)
            clientRewardListener.onGetRewardInfo(success, message, items);
    }

    /**
     * Routes replies to requests that were sent with this object as listener, by request code;
     * other codes are ignored.
     */
    @Override
    public void onNetResponseListener(int requestCode, NetworkResponse response) {
        switch (requestCode) {
            case 15:
                onPendingRewardCallback(response);
                break;
            case 16:
                onRewardCompletedCallback(response);
                break;
            case 20:
                onCollectActionCallback(response);
                break;
            case 24:
                onParticipateCallback(response);
                break;
        }
    }
}
