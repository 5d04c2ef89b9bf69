/*
 * Turns JSON campaign responses into lists of campaign objects, then turns those lists into the
 * model objects given to custom ad views. The three list parsers follow one pattern. A false or
 * missing Result gives null. Each array entry is copied field by field only when its key is
 * present and not JSON null. An empty result comes back as null, not as an empty list. Offer
 * campaigns are filtered by which packages are installed on the device, checked through
 * isPackageInstalled. Each to...Models method expects the element type its matching parser
 * produced (AdItemData, CampaignInfo or NativeCampaign), and parse reads one campaign object,
 * using defaults for missing keys.
 */
package com.igaworks.adpopcorn;

import android.content.Context;

import com.igaworks.adpopcorn.nativead.custom.AdPopcornRewardCustomNativeAdModel;
import com.igaworks.adpopcorn.nativead.custom.ApCustomRewardCPMModel;
import com.igaworks.adpopcorn.nativead.custom.ApCustomRewardModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Declared abstract and holds only static methods, so callers use it without an instance and it
 * keeps no state of its own; the only shared state it writes is the static useStaging flag set by
 * the offer and CPM parsers.
 */
public abstract class CampaignParser {

    /**
     * Builds AdItemData items from the Campaigns array. Each JSON field is stored through the
     * setter beside it; for example Auth goes to setTitle and Key goes to setDescription.
     * Campaigns that fail the target or detarget package rules are dropped. When maxCount is above
     * zero it caps by position in the array, not by the number of items kept; zero or below keeps
     * every campaign that passes. Returns null when Result is false or missing, when nothing
     * passes, or when any unguarded read throws.
     */
    public static List parseOfferCampaigns(final Context context, final String jsonString, final int maxCount) throws JSONException {
        List<AdItemData> resultList = null;
        // Parsed outside the try, so a malformed top-level string throws JSONException to the
        // caller, while every later failure is caught below and becomes a null return.
        final JSONObject jsonObj = new JSONObject(jsonString);
        try {
            boolean resultOk = false;
            // A missing Result counts as false, so the method goes on only when the response
            // explicitly reports success.
            if (jsonObj.has("Result")) {
                resultOk = jsonObj.getBoolean("Result");
            }
            // IsTest is applied before Result is checked, so the static staging flag changes even
            // for a response that is then rejected.
            if (jsonObj.has("IsTest")) {
                AdPopcornSdk.useStaging = jsonObj.getBoolean("IsTest");
            }
            if (!resultOk) {
                return null;
            }
            // Allocated only after the Result check; a Campaigns key that is absent, null or empty
            // skips the loop and ends in the null return below.
            resultList = new ArrayList();
            int added = 0;
            JSONArray jsonArray;
            // getJSONArray throws if Campaigns holds something other than an array; the outer
            // handler catches that and the whole call returns null. The array is then parsed again
            // from the text getString returns.
            if (jsonObj.has("Campaigns") && !jsonObj.isNull("Campaigns") && jsonObj.getJSONArray("Campaigns").length() > 0) {
                jsonArray = new JSONArray(jsonObj.getString("Campaigns"));
                // keeps the last seen value when a campaign has no PartiTypeCode
                int partiTypeCode = 0;
                for (int i = 0; i < jsonArray.length(); ++i) {
                    // Starts true, so a campaign with no targeting keys is kept; the two package
                    // blocks below decide whether it gets cleared.
                    boolean targetOk = true;
                    final AdItemData item = new AdItemData();
                    final JSONObject object = jsonArray.getJSONObject(i);
                    if (object.has("Auth") && !object.isNull("Auth")) {
                        item.setTitle(object.getString("Auth"));
                    }
                    if (object.has("Desc") && !object.isNull("Desc")) {
                        item.setImageUrl(object.getString("Desc"));
                    }
                    if (object.has("IconImgURL") && !object.isNull("IconImgURL")) {
                        item.setLinkUrl(object.getString("IconImgURL"));
                    }
                    // A present key of the wrong type makes getBoolean or getInt throw. That
                    // exception reaches the outer catch and discards the whole list, not just this
                    // campaign.
                    if (object.has("IsChoiceOffer") && !object.isNull("IsChoiceOffer")) {
                        item.setClickable(object.getBoolean("IsChoiceOffer"));
                    }
                    if (object.has("Key") && !object.isNull("Key")) {
                        item.setDescription(object.getString("Key"));
                    }
                    if (object.has("PackageName") && !object.isNull("PackageName")) {
                        item.setEndDate(object.getString("PackageName"));
                    }
                    if (object.has("PartiTypeCode") && !object.isNull("PartiTypeCode")) {
                        partiTypeCode = object.getInt("PartiTypeCode");
                        item.setPriority(partiTypeCode);
                    }
                    if (object.has("BadgeTypeCode") && !object.isNull("BadgeTypeCode")) {
                        item.setRetryCount(object.getInt("BadgeTypeCode"));
                    }
                    if (object.has("IsOverseaOffer") && !object.isNull("IsOverseaOffer")) {
                        item.setExpired(object.getBoolean("IsOverseaOffer"));
                    }
                    // shown only if one of the target packages is installed
                    try {
                        // The value is read with getString and parsed as a JSON array of package
                        // names; an empty string skips targeting and leaves the campaign shown.
                        if (object.has("TargetPackageName") && !object.isNull("TargetPackageName")) {
                            final String targetPkg = object.getString("TargetPackageName");
                            if (!targetPkg.isEmpty()) {
                                final JSONArray arr = new JSONArray(targetPkg);
                                String[] strs = new String[arr.length()];
                                for (int i2 = 0; i2 < arr.length(); ++i2) {
                                    strs[i2] = arr.getString(i2);
                                }
                                if (strs.length > 0) {
                                    // A non-empty list flips the default: the campaign is now
                                    // hidden unless a listed package is found installed. An empty
                                    // array leaves targetOk true.
                                    targetOk = false;
                                    // Each entry is trimmed and written back, and blank entries
                                    // are skipped without touching targetOk. Trace ["x.app", "
                                    // y.app "] with only y.app installed: x.app sets false, then
                                    // y.app sets true and breaks, so the campaign is kept.
                                    for (int i3 = 0; i3 < strs.length; ++i3) {
                                        final String pkg;
                                        try {
                                            pkg = strs[i3].trim();
                                            strs[i3] = pkg;
                                        }
                                        catch (Exception e) {
                                            break;
                                        }
                                        try {
                                            if (pkg != null && pkg.length() > 0) {
                                                // Each non-blank entry overwrites targetOk, so the
                                                // flag reflects the last package checked until one
                                                // is found installed and the loop breaks.
                                                targetOk = isPackageInstalled(context, strs[i3]);
                                                if (targetOk) {
                                                    break;
                                                }
                                            }
                                        }
                                        catch (Exception e) {
                                            targetOk = false;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    catch (Exception e) {
                        // Any parse failure in the target block, such as a value that is not a
                        // JSON array, falls back to showing the campaign.
                        targetOk = true;
                    }
                    // hidden if one of the detarget packages is installed
                    try {
                        // Detargeting is evaluated only for campaigns still shown; a campaign
                        // already hidden by targeting skips this block.
                        if (targetOk && object.has("DetargetPackageName") && !object.isNull("DetargetPackageName")) {
                            final String detargetPkg = object.getString("DetargetPackageName");
                            if (!detargetPkg.isEmpty()) {
                                JSONArray arr = new JSONArray(detargetPkg);
                                String[] strs = new String[arr.length()];
                                for (int i2 = 0; i2 < arr.length(); ++i2) {
                                    strs[i2] = arr.getString(i2);
                                }
                                // Unlike targeting, the default does not flip: the campaign stays
                                // shown unless an entry is installed, and the first installed
                                // entry hides it and ends the loop. Example: ["x.app"] with x.app
                                // installed gives false.
                                for (int i3 = 0; i3 < strs.length; ++i3) {
                                    final String pkg;
                                    try {
                                        pkg = strs[i3].trim();
                                        strs[i3] = pkg;
                                    }
                                    catch (Exception e) {
                                        break;
                                    }
                                    try {
                                        if (pkg != null && pkg.length() > 0 && isPackageInstalled(context, strs[i3])) {
                                            targetOk = false;
                                            break;
                                        }
                                    }
                                    catch (Exception e) {
                                        targetOk = true;
                                    }
                                }
                            }
                        }
                    }
                    catch (Exception e) {
                        // A DetargetPackageName that does not parse leaves the campaign shown.
                        targetOk = true;
                    }
                    // Reward is kept as text through setStartDate; the numeric amount comes from
                    // RewardDetail further down.
                    if (object.has("Reward") && !object.isNull("Reward")) {
                        item.setStartDate(object.getString("Reward"));
                    }
                    // Title fills both category and previewUrl. FeedTitle below overwrites
                    // previewUrl, so toCustomRewardModels shows FeedTitle when present and Title
                    // otherwise.
                    if (object.has("Title") && !object.isNull("Title")) {
                        item.setCategory(object.getString("Title"));
                        item.setPreviewUrl(object.getString("Title"));
                    }
                    if (object.has("IsSpecialOffer") && !object.isNull("IsSpecialOffer")) {
                        item.setEnabled(object.getBoolean("IsSpecialOffer"));
                    }
                    // SpecialOfferImgURL fills targetUrl and iconUrl. FeedMainImgURL further down
                    // overwrites iconUrl, which leaves targetUrl as the fallback main image.
                    if (object.has("SpecialOfferImgURL") && !object.isNull("SpecialOfferImgURL")) {
                        item.setTargetUrl(object.getString("SpecialOfferImgURL"));
                        item.setIconUrl(object.getString("SpecialOfferImgURL"));
                    }
                    // RewardCondition, UseRedirectURL and RedirectURL are stored through
                    // setSourceName, setVisible and setLabel respectively.
                    if (object.has("RewardCondition") && !object.isNull("RewardCondition")) {
                        item.setSourceName(object.getString("RewardCondition"));
                    }
                    if (object.has("UseRedirectURL") && !object.isNull("UseRedirectURL")) {
                        item.setVisible(object.getBoolean("UseRedirectURL"));
                    }
                    if (object.has("RedirectURL") && !object.isNull("RedirectURL")) {
                        item.setLabel(object.getString("RedirectURL"));
                    }
                    // RewardDetail is read as text and parsed again as an object. If it does not
                    // parse, the exception reaches the outer catch and the whole call returns
                    // null. Quantity goes to setTimestamp and Unit goes to setTrackingUrl.
                    if (object.has("RewardDetail") && !object.isNull("RewardDetail")) {
                        final JSONObject rewardObj = new JSONObject(object.getString("RewardDetail"));
                        if (rewardObj.has("Quantity") && !rewardObj.isNull("Quantity")) {
                            item.setTimestamp(rewardObj.getLong("Quantity"));
                        }
                        if (rewardObj.has("Unit") && !rewardObj.isNull("Unit")) {
                            item.setTrackingUrl(rewardObj.getString("Unit"));
                        }
                    }
                    // Runs after Title, so its value replaces the previewUrl that Title set.
                    if (object.has("FeedTitle") && !object.isNull("FeedTitle")) {
                        item.setPreviewUrl(object.getString("FeedTitle"));
                    }
                    if (object.has("FeedDesc") && !object.isNull("FeedDesc")) {
                        item.setSubtitle(object.getString("FeedDesc"));
                    }
                    if (object.has("FeedMainImgURL") && !object.isNull("FeedMainImgURL")) {
                        item.setIconUrl(object.getString("FeedMainImgURL"));
                    }
                    if (object.has("FeedDetailImgURL") && !object.isNull("FeedDetailImgURL")) {
                        item.setFooter(object.getString("FeedDetailImgURL"));
                    }
                    if (object.has("FeedParticipationStep") && !object.isNull("FeedParticipationStep")) {
                        item.setStatus(object.getString("FeedParticipationStep"));
                    }
                    if (object.has("FeedParticipationImgURL") && !object.isNull("FeedParticipationImgURL")) {
                        item.setImageKey(object.getString("FeedParticipationImgURL"));
                    }
                    if (object.has("FeedMustReadDesc") && !object.isNull("FeedMustReadDesc")) {
                        item.setExtraData(object.getString("FeedMustReadDesc"));
                    }
                    if (object.has("SubTabNo") && !object.isNull("SubTabNo")) {
                        item.setItemCount(object.getInt("SubTabNo"));
                    }
                    // A missing or null RewardConditionSec stores 20 through setOffset.
                    if (object.has("RewardConditionSec") && !object.isNull("RewardConditionSec")) {
                        item.setOffset(object.getInt("RewardConditionSec"));
                    }
                    else {
                        item.setOffset(20);
                    }
                    // UseWebViewCache and WebViewScrollThreshold go to setAutoRefresh and
                    // setPageSize; without them the item keeps its defaults.
                    if (object.has("UseWebViewCache") && !object.isNull("UseWebViewCache")) {
                        item.setAutoRefresh(object.getBoolean("UseWebViewCache"));
                    }
                    if (object.has("WebViewScrollThreshold") && !object.isNull("WebViewScrollThreshold")) {
                        item.setPageSize(object.getInt("WebViewScrollThreshold"));
                    }
                    // Errors in this block are swallowed: setItems is the last step in each
                    // branch, so on a parse error it is never reached and the item keeps its
                    // default items.
                    try {
                        if (object.has("DetailRewardConditionMessageList") && !object.isNull("DetailRewardConditionMessageList")) {
                            final String condition = object.getString("DetailRewardConditionMessageList");
                            // A present but empty string sets no list at all; only an absent or
                            // null key triggers the default messages in the else branch.
                            if (!condition.isEmpty()) {
                                final JSONArray arr = new JSONArray(condition);
                                final List<String> list = new ArrayList<String>();
                                for (int i2 = 0; i2 < arr.length(); ++i2) {
                                    list.add(arr.getString(i2));
                                }
                                item.setItems(list);
                            }
                        }
                        else {
                            final List<String> list = new ArrayList<String>();
                            final OfferwallStrings strings = OfferwallStrings.getInstance();
                            // The defaults depend on partiTypeCode, which may come from an earlier
                            // campaign. If a campaign with code 35 is followed by one without
                            // PartiTypeCode or a message list, the second also gets
                            // checkShoppingMallMessage and noRefundAfterRewardMessage. Before any
                            // code has been seen the value is 0, which gets the single
                            // securityFolderWarning.
                            if (partiTypeCode == 35) {
                                list.add(strings.checkShoppingMallMessage);
                                list.add(strings.noRefundAfterRewardMessage);
                            }
                            else {
                                list.add(strings.securityFolderWarning);
                            }
                            item.setItems(list);
                        }
                    }
                    catch (Exception ex2) {}
                    // An empty string or a parse error leaves the tags unset; the error is
                    // swallowed so the campaign is still kept.
                    try {
                        if (object.has("ParticipationStepMessageList") && !object.isNull("ParticipationStepMessageList")) {
                            final String steps = object.getString("ParticipationStepMessageList");
                            if (!steps.isEmpty()) {
                                final JSONArray arr = new JSONArray(steps);
                                final List<String> list2 = new ArrayList<String>();
                                for (int i3 = 0; i3 < arr.length(); ++i3) {
                                    list2.add(arr.getString(i3));
                                }
                                item.setTags(list2);
                            }
                        }
                    }
                    catch (Exception ex3) {}
                    // Every item is marked not completed, whatever the input says.
                    item.setCompleted(false);
                    // added counts every campaign seen, including hidden ones, so the cap works by
                    // array position. Example: maxCount 2 with campaigns A (hidden), B and C. A is
                    // skipped (added 0 to 1), B is kept (2 > 1), C is dropped (2 > 2 fails), so
                    // the result is [B].
                    if (maxCount > 0) {
                        if (maxCount > added && targetOk) {
                            resultList.add(item);
                        }
                    }
                    else if (targetOk) {
                        resultList.add(item);
                    }
                    ++added;
                }
            }
            // An empty list becomes null, so callers must test for null, not for emptiness.
            if (!resultList.isEmpty()) {
                return resultList;
            }
            return null;
        }
        catch (Exception e2) {
            e2.printStackTrace();
            return null;
        }
    }

    /**
     * Builds CampaignInfo items from CPMCampaigns and then from NewsCampaigns, into one list. One
     * added counter runs through both loops, so maxCount caps the combined count. With maxCount 3,
     * two CPM and two news campaigns yield both CPM items and only the first news item. The null
     * rules match parseOfferCampaigns, and there is no package filtering here.
     */
    public static List parseCpmCampaigns(final String jsonString, final int maxCount) throws JSONException {
        List<CampaignInfo> resultList = null;
        final JSONObject jsonObj = new JSONObject(jsonString);
        try {
            boolean resultOk = false;
            if (jsonObj.has("Result")) {
                resultOk = jsonObj.getBoolean("Result");
            }
            if (jsonObj.has("IsTest")) {
                AdPopcornSdk.useStaging = jsonObj.getBoolean("IsTest");
            }
            if (!resultOk) {
                return null;
            }
            // Allocated only after a successful Result; if neither array yields an item, the
            // method still ends in the null return.
            resultList = new ArrayList<CampaignInfo>();
            int added = 0;
            JSONArray jsonArray;
            if (jsonObj.has("CPMCampaigns") && !jsonObj.isNull("CPMCampaigns") && jsonObj.getJSONArray("CPMCampaigns").length() > 0) {
                jsonArray = new JSONArray(jsonObj.getString("CPMCampaigns"));
                for (int i = 0; i < jsonArray.length(); ++i) {
                    final CampaignInfo item = new CampaignInfo();
                    final JSONObject object = jsonArray.getJSONObject(i);
                    // Defaults to 43 for each campaign, so a campaign without PartiTypeCode is
                    // treated as 43 in the flow choice below, even though setPartiTypeCode is
                    // never called for it.
                    int partiTypeCode = 43;
                    if (object.has("PartiTypeCode") && !object.isNull("PartiTypeCode")) {
                        partiTypeCode = object.getInt("PartiTypeCode");
                        item.setPartiTypeCode(partiTypeCode);
                    }
                    if (object.has("Auth") && !object.isNull("Auth")) {
                        item.setAuth(object.getString("Auth"));
                    }
                    // Id is read as a string first, then as an int, and becomes "0" if both reads
                    // fail; "0" is then replaced as described below.
                    if (object.has("Id") && !object.isNull("Id")) {
                        String id = null;
                        try {
                            id = object.getString("Id");
                        }
                        catch (Exception e) {
                            try {
                                id = object.getInt("Id") + "";
                            }
                            catch (Exception e2) {
                                id = "0";
                            }
                        }
                        // a zero id is replaced by the 1-based position
                        if (id != null && id.contentEquals("0")) {
                            // %07d zero-pads to seven digits, so the fifth campaign (i = 4) gets
                            // "0000005". Only the exact string "0" is replaced; "00" is kept as it
                            // is.
                            id = String.format("%07d", i + 1);
                        }
                        item.setId(id);
                    }
                    if (object.has("Key") && !object.isNull("Key")) {
                        item.setKey(object.getString("Key"));
                    }
                    if (object.has("Name") && !object.isNull("Name")) {
                        item.setName(object.getString("Name"));
                    }
                    // ImpressionURLs is read as text and parsed into an array. An empty array
                    // leaves the item's list unset instead of setting an empty one, and a parse
                    // failure aborts the whole call with null.
                    if (object.has("ImpressionURLs") && !object.isNull("ImpressionURLs")) {
                        final JSONArray nativeArray = new JSONArray(object.getString("ImpressionURLs"));
                        if (nativeArray.length() > 0) {
                            final ArrayList<String> impArray = new ArrayList<String>();
                            for (int j = 0; j < nativeArray.length(); ++j) {
                                impArray.add(nativeArray.getString(j));
                            }
                            item.setImpressionUrls(impArray);
                        }
                    }
                    if (object.has("ClickTrackingURLs") && !object.isNull("ClickTrackingURLs")) {
                        final JSONArray nativeArray = new JSONArray(object.getString("ClickTrackingURLs"));
                        if (nativeArray.length() > 0) {
                            final ArrayList<String> clickTrackingArray = new ArrayList<String>();
                            for (int j = 0; j < nativeArray.length(); ++j) {
                                clickTrackingArray.add(nativeArray.getString(j));
                            }
                            item.setClickTrackingUrls(clickTrackingArray);
                        }
                    }
                    // Read with getInt, so a non-numeric Reward aborts the whole call and returns
                    // null.
                    if (object.has("Reward") && !object.isNull("Reward")) {
                        item.setReward(object.getInt("Reward"));
                    }
                    if (object.has("Title") && !object.isNull("Title")) {
                        item.setTitle(object.getString("Title"));
                    }
                    if (object.has("Description") && !object.isNull("Description")) {
                        item.setDescription(object.getString("Description"));
                    }
                    if (object.has("ClickUrl") && !object.isNull("ClickUrl")) {
                        item.setClickUrl(object.getString("ClickUrl"));
                    }
                    if (object.has("CTA") && !object.isNull("CTA")) {
                        item.setCta(object.getString("CTA"));
                    }
                    if (object.has("IconUrl") && !object.isNull("IconUrl")) {
                        // Icon and image URLs are stored twice, in the primary field and in the
                        // Alt field; toCpmRewardModels reads one set or the other depending on
                        // isAltLayout.
                        item.setIconUrl(object.getString("IconUrl"));
                        item.setIconUrlAlt(object.getString("IconUrl"));
                    }
                    if (object.has("ImageUrl") && !object.isNull("ImageUrl")) {
                        item.setImageUrl(object.getString("ImageUrl"));
                        item.setImageUrlAlt(object.getString("ImageUrl"));
                    }
                    if (object.has("Width") && !object.isNull("Width")) {
                        item.setWidth(object.getInt("Width"));
                    }
                    if (object.has("Height") && !object.isNull("Height")) {
                        item.setHeight(object.getInt("Height"));
                    }
                    if (object.has("IsDeeplink") && !object.isNull("IsDeeplink")) {
                        item.setDeeplink(object.getBoolean("IsDeeplink"));
                    }
                    if (object.has("IntegrationTypeCode") && !object.isNull("IntegrationTypeCode")) {
                        item.setIntegrationTypeCode(object.getInt("IntegrationTypeCode"));
                    }
                    if (object.has("ConditionText") && !object.isNull("ConditionText")) {
                        item.setConditionText(object.getString("ConditionText"));
                    }
                    if (object.has("RewardCurrency") && !object.isNull("RewardCurrency")) {
                        item.setRewardCurrency(object.getString("RewardCurrency"));
                    }
                    if (object.has("PrivacyIconImage") && !object.isNull("PrivacyIconImage")) {
                        item.setPrivacyIconImage(object.getString("PrivacyIconImage"));
                    }
                    if (object.has("PrivacyIconURL") && !object.isNull("PrivacyIconURL")) {
                        item.setPrivacyIconUrl(object.getString("PrivacyIconURL"));
                    }
                    // Only code 43, or a missing code, chooses install flow; any other code
                    // chooses direct flow, so exactly one of the two is true for every CPM item.
                    if (partiTypeCode == 43) {
                        item.setInstallFlow(true);
                        item.setDirectFlow(false);
                    }
                    else {
                        item.setInstallFlow(false);
                        item.setDirectFlow(true);
                    }
                    // CPM items always have reward condition disabled; news items below always
                    // have it enabled.
                    item.setRewardConditionEnabled(false);
                    if (maxCount > 0) {
                        if (maxCount > added) {
                            resultList.add(item);
                        }
                    }
                    else {
                        resultList.add(item);
                    }
                    ++added;
                }
            }
            // The news loop reuses resultList and added, so news items are appended after the CPM
            // items. Most fields go to news-specific setters, while the image and icon are also
            // copied into the shared Alt fields.
            if (jsonObj.has("NewsCampaigns") && !jsonObj.isNull("NewsCampaigns") && jsonObj.getJSONArray("NewsCampaigns").length() > 0) {
                jsonArray = new JSONArray(jsonObj.getString("NewsCampaigns"));
                for (int i = 0; i < jsonArray.length(); ++i) {
                    final CampaignInfo item = new CampaignInfo();
                    final JSONObject object = jsonArray.getJSONObject(i);
                    if (object.has("PartiTypeCode") && !object.isNull("PartiTypeCode")) {
                        item.setPartiTypeCode(object.getInt("PartiTypeCode"));
                    }
                    if (object.has("Id") && !object.isNull("Id")) {
                        item.setNewsId(object.getString("Id"));
                    }
                    if (object.has("Key") && !object.isNull("Key")) {
                        item.setNewsKey(object.getString("Key"));
                    }
                    if (object.has("Reward") && !object.isNull("Reward")) {
                        item.setNewsReward(object.getInt("Reward"));
                    }
                    if (object.has("Title") && !object.isNull("Title")) {
                        item.setNewsTitle(object.getString("Title"));
                    }
                    if (object.has("Description") && !object.isNull("Description")) {
                        item.setNewsDescription(object.getString("Description"));
                    }
                    if (object.has("ClickUrl") && !object.isNull("ClickUrl")) {
                        String http2https_clickUrl = object.getString("ClickUrl");
                        if (http2https_clickUrl == null || !http2https_clickUrl.contains("https://")) {
                            http2https_clickUrl = http2https_clickUrl.replace("http", "https");
                        }
                        item.setNewsClickUrl(http2https_clickUrl);
                    }
                    if (object.has("CTA") && !object.isNull("CTA")) {
                        item.setNewsCta(object.getString("CTA"));
                    }
                    if (object.has("ImageUrl") && !object.isNull("ImageUrl")) {
                        item.setNewsImageUrl(object.getString("ImageUrl"));
                        item.setImageUrlAlt(object.getString("ImageUrl"));
                    }
                    // Only the Alt icon field is set for news items; the primary icon URL stays
                    // unset.
                    if (object.has("IconUrl") && !object.isNull("IconUrl")) {
                        item.setIconUrlAlt(object.getString("IconUrl"));
                    }
                    if (object.has("IntegrationTypeCode") && !object.isNull("IntegrationTypeCode")) {
                        item.setNewsIntegrationTypeCode(object.getInt("IntegrationTypeCode"));
                    }
                    if (object.has("ConditionText") && !object.isNull("ConditionText")) {
                        item.setNewsConditionText(object.getString("ConditionText"));
                    }
                    // A missing value defaults to 31 here, compared with 20 in
                    // parseOfferCampaigns.
                    if (object.has("RewardConditionSec") && !object.isNull("RewardConditionSec")) {
                        item.setRewardConditionSec(object.getInt("RewardConditionSec"));
                    }
                    else {
                        item.setRewardConditionSec(31);
                    }
                    if (object.has("UseWebViewCache") && !object.isNull("UseWebViewCache")) {
                        item.setUseWebViewCache(object.getBoolean("UseWebViewCache"));
                    }
                    if (object.has("WebViewScrollThreshold") && !object.isNull("WebViewScrollThreshold")) {
                        item.setWebViewScrollThreshold(object.getInt("WebViewScrollThreshold"));
                    }
                    if (object.has("NewslandingWebBrowser") && !object.isNull("NewslandingWebBrowser")) {
                        item.setNewsLandingWebBrowser(object.getBoolean("NewslandingWebBrowser"));
                    }
                    if (object.has("RewardCurrency") && !object.isNull("RewardCurrency")) {
                        item.setRewardCurrency(object.getString("RewardCurrency"));
                    }
                    // News items get reward condition on and both flows off, which sets them apart
                    // from CPM items, where exactly one flow is on.
                    item.setRewardConditionEnabled(true);
                    item.setInstallFlow(false);
                    item.setDirectFlow(false);
                    // Same limit check as the CPM loop; because added already counts the CPM
                    // entries, news items are added only while the running total is below
                    // maxCount.
                    if (maxCount > 0) {
                        if (maxCount > added) {
                            resultList.add(item);
                        }
                    }
                    else {
                        resultList.add(item);
                    }
                    ++added;
                }
            }
            if (!resultList.isEmpty()) {
                return resultList;
            }
            return null;
        }
        catch (Exception e3) {
            e3.printStackTrace();
            return null;
        }
    }

    /**
     * Maps the AdItemData items from parseOfferCampaigns to ApCustomRewardModel, reading fields
     * back through the setter names that parser used. Items whose description (which holds the
     * campaign Key) is null or empty are skipped. A null list or an element of another type throws
     * inside the try, and the method then returns null, not a partial list.
     */
    public static List toCustomRewardModels(final List list) {
        try {
            final List customRewardModelList = new ArrayList();
            for (final AdItemData data : (List<AdItemData>) list) {
                final ApCustomRewardModel model = new ApCustomRewardModel();
                if (data.getDescription() != null && !data.getDescription().isEmpty()) {
                    model.setCampaignKey(data.getDescription());
                    // The title prefers previewUrl (FeedTitle, else Title) and falls back to
                    // category (Title), so the fallback matters only when previewUrl is empty.
                    if (data.getPreviewUrl() != null && !data.getPreviewUrl().isEmpty()) {
                        model.setTitle(data.getPreviewUrl());
                    }
                    else if (data.getCategory() != null) {
                        model.setTitle(data.getCategory());
                    }
                    // The description prefers subtitle (FeedDesc) and falls back to imageUrl,
                    // which holds Desc.
                    if (data.getSubtitle() != null && !data.getSubtitle().isEmpty()) {
                        model.setDescription(data.getSubtitle());
                    }
                    else if (data.getImageUrl() != null) {
                        model.setDescription(data.getImageUrl());
                    }
                    // linkUrl holds IconImgURL, so it becomes the icon when non-empty.
                    if (data.getLinkUrl() != null && !data.getLinkUrl().isEmpty()) {
                        model.setIconImageURL(data.getLinkUrl());
                    }
                    // The main image prefers iconUrl (FeedMainImgURL, else SpecialOfferImgURL),
                    // then targetUrl (SpecialOfferImgURL).
                    if (data.getIconUrl() != null && !data.getIconUrl().isEmpty()) {
                        model.setMainImageURL(data.getIconUrl());
                    }
                    else if (data.getTargetUrl() != null && !data.getTargetUrl().isEmpty()) {
                        model.setMainImageURL(data.getTargetUrl());
                    }
                    // timestamp holds RewardDetail Quantity; zero or a negative value leaves the
                    // model's reward unset.
                    if (data.getTimestamp() > 0L) {
                        model.setReward(data.getTimestamp());
                    }
                    customRewardModelList.add(model);
                }
            }
            // May be empty when no item had a Key; only an exception produces null.
            return customRewardModelList;
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Maps CampaignInfo items to ApCustomRewardCPMModel, choosing for each item between the
     * primary getters and their Alt counterparts according to isAltLayout. No item is skipped. Any
     * exception, including one from a null list or a wrong element type, makes the method return
     * null.
     */
    public static List toCpmRewardModels(final List list) {
        try {
            final List cpmRewardCpmModelList = new ArrayList();
            for (final CampaignInfo data : (List<CampaignInfo>) list) {
                final ApCustomRewardCPMModel model = new ApCustomRewardCPMModel();
                // When isAltLayout is true the primary getters are used, otherwise the Alt
                // getters; both branches set the same seven model fields.
                if (data.isAltLayout()) {
                    model.setId(data.getId());
                    model.setTitle(data.getTitle());
                    model.setDescription(data.getDescription());
                    model.setImageURL(data.getImageUrl());
                    model.setCondition(data.getConditionText());
                    model.setCta(data.getCta());
                    model.setReward(data.getReward());
                }
                else {
                    model.setId(data.getIdAlt());
                    model.setTitle(data.getTitleAlt());
                    model.setDescription(data.getDescriptionAlt());
                    model.setImageURL(data.getImageUrlAlt());
                    model.setCondition(data.getConditionTextAlt());
                    model.setCta(data.getCtaAlt());
                    model.setReward(data.getRewardAlt());
                }
                cpmRewardCpmModelList.add(model);
            }
            return cpmRewardCpmModelList;
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Asks PackageManager for the application info with no flags. A successful lookup counts as
     * installed, and any exception, including the not-found case, gives false, so callers never
     * see an exception from it.
     */
    private static boolean isPackageInstalled(final Context context, final String packageName) {
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        }
        catch (Exception e) {
            return false;
        }
    }

    /**
     * Parses CPM, offer and contents campaigns into NativeCampaign items and merges them into one
     * list in chunks. Offer campaigns go through the same target and detarget package filtering as
     * parseOfferCampaigns, and contents campaigns without both Key and ContentsId are dropped.
     * Unlike the other parsers it does not touch the staging flag and takes no maxCount. Returns
     * null on a false or missing Result, an empty merge, or any exception after the top-level
     * parse.
     */
    public static List parseMixedCampaigns(final Context context, final String jsonString) throws JSONException {
        List mixedList = null;
        final JSONObject jsonObj = new JSONObject(jsonString);
        final ArrayList<NativeCampaign> offerList;
        final ArrayList<NativeCampaign> cpmList;
        final ArrayList<NativeCampaign> contentsList;
        try {
            boolean resultOk = false;
            if (jsonObj.has("Result")) {
                resultOk = jsonObj.getBoolean("Result");
            }
            // CampaignChunkSize defaults to 3 and is read before the Result check; a value getInt
            // cannot convert throws into the outer catch, which gives null.
            final int chunk = jsonObj.has("CampaignChunkSize") ? jsonObj.getInt("CampaignChunkSize") : 3;
            if (!resultOk) {
                return null;
            }
            mixedList = new ArrayList();
            // The three lists are filled separately and merged only at the end, so the order
            // within each list follows its JSON array.
            offerList = new ArrayList<NativeCampaign>();
            cpmList = new ArrayList<NativeCampaign>();
            contentsList = new ArrayList<NativeCampaign>();
            NativeCampaign offerCampaign;
            JSONArray jsonArray;
            JSONObject object;
            // All three presence checks run first; if any of these keys holds something other than
            // an array, the call throws and returns null, even when the other arrays are valid.
            final boolean hasCpm = jsonObj.has("CPMCampaigns") && !jsonObj.isNull("CPMCampaigns") && jsonObj.getJSONArray("CPMCampaigns").length() > 0;
            final boolean hasOffer = jsonObj.has("Campaigns") && !jsonObj.isNull("Campaigns") && jsonObj.getJSONArray("Campaigns").length() > 0;
            final boolean hasContents = jsonObj.has("ContentsCampaigns") && !jsonObj.isNull("ContentsCampaigns") && jsonObj.getJSONArray("ContentsCampaigns").length() > 0;
            if (hasCpm) {
                jsonArray = new JSONArray(jsonObj.getString("CPMCampaigns"));
                for (int i = 0; i < jsonArray.length(); ++i) {
                    final NativeCampaign item = new NativeCampaign();
                    // Marked false so consumers can tell CPM and contents items from offer items,
                    // which are marked true.
                    item.setOfferCampaign(false);
                    object = jsonArray.getJSONObject(i);
                    if (object.has("PartiTypeCode") && !object.isNull("PartiTypeCode")) {
                        item.setPartiTypeCode(object.getInt("PartiTypeCode"));
                    }
                    if (object.has("Auth") && !object.isNull("Auth")) {
                        item.setAuth(object.getString("Auth"));
                    }
                    if (object.has("Id") && !object.isNull("Id")) {
                        // Id is read only with getInt here, unlike parseCpmCampaigns, so a
                        // non-numeric Id aborts the whole parse.
                        item.setId(object.getInt("Id") + "");
                    }
                    if (object.has("Key") && !object.isNull("Key")) {
                        item.setKey(object.getString("Key"));
                    }
                    // campaignId joins key and id as strings; for example Key "abc" and Id 12 give
                    // "abc12". It is computed after both reads, so moving it above them would use
                    // whatever the item held before.
                    item.setCampaignId(item.getKey() + item.getId());
                    if (object.has("Name") && !object.isNull("Name")) {
                        item.setName(object.getString("Name"));
                    }
                    if (object.has("ImpressionURLs") && !object.isNull("ImpressionURLs")) {
                        final JSONArray nativeArray = new JSONArray(object.getString("ImpressionURLs"));
                        if (nativeArray.length() > 0) {
                            final ArrayList<String> impArray = new ArrayList<String>();
                            for (int j = 0; j < nativeArray.length(); ++j) {
                                impArray.add(nativeArray.getString(j));
                            }
                            item.setImpressionUrls(impArray);
                        }
                    }
                    if (object.has("ClickTrackingURLs") && !object.isNull("ClickTrackingURLs")) {
                        final JSONArray nativeArray = new JSONArray(object.getString("ClickTrackingURLs"));
                        if (nativeArray.length() > 0) {
                            final ArrayList<String> clickTrackingArray = new ArrayList<String>();
                            for (int j2 = 0; j2 < nativeArray.length(); ++j2) {
                                clickTrackingArray.add(nativeArray.getString(j2));
                            }
                            item.setClickTrackingUrls(clickTrackingArray);
                        }
                    }
                    if (object.has("Reward") && !object.isNull("Reward")) {
                        item.setReward(object.getInt("Reward"));
                    }
                    if (object.has("Title") && !object.isNull("Title")) {
                        item.setTitle(object.getString("Title"));
                    }
                    if (object.has("Description") && !object.isNull("Description")) {
                        item.setDescription(object.getString("Description"));
                    }
                    if (object.has("ClickUrl") && !object.isNull("ClickUrl")) {
                        item.setClickUrl(object.getString("ClickUrl"));
                    }
                    if (object.has("CTA") && !object.isNull("CTA")) {
                        item.setCta(object.getString("CTA"));
                    }
                    // Each URL goes to two fields; toNativeAdModels reads iconImageUrl and
                    // mainImageUrl for items that have an id.
                    if (object.has("IconUrl") && !object.isNull("IconUrl")) {
                        item.setIconUrl(object.getString("IconUrl"));
                        item.setIconImageUrl(object.getString("IconUrl"));
                    }
                    if (object.has("ImageUrl") && !object.isNull("ImageUrl")) {
                        item.setImageUrl(object.getString("ImageUrl"));
                        item.setMainImageUrl(object.getString("ImageUrl"));
                    }
                    if (object.has("IsDeeplink") && !object.isNull("IsDeeplink")) {
                        item.setDeeplink(object.getBoolean("IsDeeplink"));
                    }
                    if (object.has("IntegrationTypeCode") && !object.isNull("IntegrationTypeCode")) {
                        item.setIntegrationTypeCode(object.getInt("IntegrationTypeCode"));
                    }
                    if (object.has("ConditionText") && !object.isNull("ConditionText")) {
                        item.setConditionText(object.getString("ConditionText"));
                    }
                    if (object.has("RewardCurrency") && !object.isNull("RewardCurrency")) {
                        item.setRewardCurrency(object.getString("RewardCurrency"));
                    }
                    if (object.has("IntegrationId") && !object.isNull("IntegrationId")) {
                        item.setIntegrationId(object.getString("IntegrationId"));
                    }
                    // Every parsed CPM entry is kept; this list has no package filtering and no
                    // cap.
                    cpmList.add(item);
                }
            }
            if (hasOffer) {
                jsonArray = new JSONArray(jsonObj.getString("Campaigns"));
                for (int i = 0; i < jsonArray.length(); ++i) {
                    boolean targetOk = true;
                    offerCampaign = new NativeCampaign();
                    offerCampaign.setOfferCampaign(true);
                    object = jsonArray.getJSONObject(i);
                    // For offer items the campaign id is the Key alone, and setId is never called
                    // for them in this method.
                    if (object.has("Key") && !object.isNull("Key")) {
                        offerCampaign.setCampaignId(object.getString("Key"));
                        offerCampaign.setKey(object.getString("Key"));
                    }
                    if (object.has("Auth") && !object.isNull("Auth")) {
                        offerCampaign.setAuth(object.getString("Auth"));
                    }
                    if (object.has("Desc") && !object.isNull("Desc")) {
                        offerCampaign.setOfferDescription(object.getString("Desc"));
                    }
                    if (object.has("IconImgURL") && !object.isNull("IconImgURL")) {
                        offerCampaign.setIconImageUrl(object.getString("IconImgURL"));
                    }
                    if (object.has("PackageName") && !object.isNull("PackageName")) {
                        offerCampaign.setPackageName(object.getString("PackageName"));
                    }
                    if (object.has("PartiTypeCode") && !object.isNull("PartiTypeCode")) {
                        offerCampaign.setPartiTypeCode(object.getInt("PartiTypeCode"));
                    }
                    if (object.has("IsOverseaOffer") && !object.isNull("IsOverseaOffer")) {
                        offerCampaign.setOverseaOffer(object.getBoolean("IsOverseaOffer"));
                    }
                    // shown only if one of the target packages is installed
                    try {
                        if (object.has("TargetPackageName") && !object.isNull("TargetPackageName")) {
                            final String targetPkg = object.getString("TargetPackageName");
                            if (!targetPkg.isEmpty()) {
                                final JSONArray arr = new JSONArray(targetPkg);
                                String[] strs = new String[arr.length()];
                                for (int i2 = 0; i2 < arr.length(); ++i2) {
                                    strs[i2] = arr.getString(i2);
                                }
                                // Same rule as in parseOfferCampaigns: once the list is non-empty,
                                // some listed package must be installed for the campaign to stay.
                                if (strs.length > 0) {
                                    targetOk = false;
                                    for (int i3 = 0; i3 < strs.length; ++i3) {
                                        final String pkg;
                                        try {
                                            pkg = strs[i3].trim();
                                            strs[i3] = pkg;
                                        }
                                        catch (Exception e) {
                                            break;
                                        }
                                        try {
                                            if (pkg != null && pkg.length() > 0) {
                                                targetOk = isPackageInstalled(context, strs[i3]);
                                                if (targetOk) {
                                                    break;
                                                }
                                            }
                                        }
                                        catch (Exception e) {
                                            targetOk = false;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    catch (Exception e2) {
                        targetOk = true;
                    }
                    // hidden if one of the detarget packages is installed
                    try {
                        // Checked only while the campaign is still shown; the first installed
                        // entry hides it.
                        if (targetOk && object.has("DetargetPackageName") && !object.isNull("DetargetPackageName")) {
                            final String detargetPkg = object.getString("DetargetPackageName");
                            if (!detargetPkg.isEmpty()) {
                                final JSONArray arr = new JSONArray(detargetPkg);
                                String[] strs = new String[arr.length()];
                                for (int i2 = 0; i2 < arr.length(); ++i2) {
                                    strs[i2] = arr.getString(i2);
                                }
                                for (int i3 = 0; i3 < strs.length; ++i3) {
                                    final String pkg;
                                    try {
                                        pkg = strs[i3].trim();
                                        strs[i3] = pkg;
                                    }
                                    catch (Exception e2) {
                                        break;
                                    }
                                    try {
                                        if (pkg != null && pkg.length() > 0 && isPackageInstalled(context, strs[i3])) {
                                            targetOk = false;
                                            break;
                                        }
                                    }
                                    catch (Exception e2) {
                                        targetOk = true;
                                    }
                                }
                            }
                        }
                    }
                    catch (Exception e2) {
                        targetOk = true;
                    }
                    if (object.has("Reward") && !object.isNull("Reward")) {
                        offerCampaign.setRewardText(object.getString("Reward"));
                    }
                    // Title fills offerTitle and feedTitle; a FeedTitle read later replaces
                    // feedTitle, which toNativeAdModels prefers.
                    if (object.has("Title") && !object.isNull("Title")) {
                        offerCampaign.setOfferTitle(object.getString("Title"));
                        offerCampaign.setFeedTitle(object.getString("Title"));
                    }
                    if (object.has("RewardCondition") && !object.isNull("RewardCondition")) {
                        offerCampaign.setRewardCondition(object.getString("RewardCondition"));
                    }
                    if (object.has("UseRedirectURL") && !object.isNull("UseRedirectURL")) {
                        offerCampaign.setUseRedirectUrl(object.getBoolean("UseRedirectURL"));
                    }
                    if (object.has("RedirectURL") && !object.isNull("RedirectURL")) {
                        offerCampaign.setRedirectUrl(object.getString("RedirectURL"));
                    }
                    // Same RewardDetail handling as parseOfferCampaigns, but the values go into
                    // reward and rewardCurrency; a value that does not parse ends the whole call
                    // with null.
                    if (object.has("RewardDetail") && !object.isNull("RewardDetail")) {
                        final JSONObject rewardObj = new JSONObject(object.getString("RewardDetail"));
                        if (rewardObj.has("Quantity") && !rewardObj.isNull("Quantity")) {
                            offerCampaign.setReward(rewardObj.getLong("Quantity"));
                        }
                        if (rewardObj.has("Unit") && !rewardObj.isNull("Unit")) {
                            offerCampaign.setRewardCurrency(rewardObj.getString("Unit"));
                        }
                    }
                    if (object.has("FeedTitle") && !object.isNull("FeedTitle")) {
                        offerCampaign.setFeedTitle(object.getString("FeedTitle"));
                    }
                    if (object.has("FeedDesc") && !object.isNull("FeedDesc")) {
                        offerCampaign.setFeedDescription(object.getString("FeedDesc"));
                    }
                    if (object.has("FeedMainImgURL") && !object.isNull("FeedMainImgURL")) {
                        offerCampaign.setMainImageUrl(object.getString("FeedMainImgURL"));
                    }
                    if (object.has("FeedDetailImgURL") && !object.isNull("FeedDetailImgURL")) {
                        offerCampaign.setDetailImageUrl(object.getString("FeedDetailImgURL"));
                    }
                    if (object.has("FeedParticipationStep") && !object.isNull("FeedParticipationStep")) {
                        offerCampaign.setFeedParticipationStep(object.getString("FeedParticipationStep"));
                    }
                    if (object.has("FeedParticipationImgURL") && !object.isNull("FeedParticipationImgURL")) {
                        offerCampaign.setFeedParticipationImageUrl(object.getString("FeedParticipationImgURL"));
                    }
                    if (object.has("FeedMustReadDesc") && !object.isNull("FeedMustReadDesc")) {
                        offerCampaign.setFeedMustReadDesc(object.getString("FeedMustReadDesc"));
                    }
                    // Unlike parseOfferCampaigns there is no cap here; every campaign that passes
                    // the package checks is kept.
                    if (targetOk) {
                        offerList.add(offerCampaign);
                    }
                }
            }
            // Contents campaigns have no package filtering; each entry only needs Key and
            // ContentsId.
            if (hasContents) {
                jsonArray = new JSONArray(jsonObj.getString("ContentsCampaigns"));
                for (int i = 0; i < jsonArray.length(); ++i) {
                    final NativeCampaign item = new NativeCampaign();
                    object = jsonArray.getJSONObject(i);
                    item.setOfferCampaign(false);
                    if (object.has("Key") && !object.isNull("Key")) {
                        // Both Key and ContentsId must be present and non-null, otherwise the
                        // entry is skipped and nothing is added. campaignId joins them; for
                        // example Key "k1" and ContentsId "77" give "k177".
                        if (object.has("ContentsId") && !object.isNull("ContentsId")) {
                            item.setCampaignId(object.getString("Key") + object.getString("ContentsId"));
                            item.setKey(object.getString("Key"));
                            item.setContentsId(object.getString("ContentsId"));
                            if (object.has("Auth") && !object.isNull("Auth")) {
                                item.setAuth(object.getString("Auth"));
                            }
                            if (object.has("Desc") && !object.isNull("Desc")) {
                                item.setOfferDescription(object.getString("Desc"));
                            }
                            if (object.has("IconImgURL") && !object.isNull("IconImgURL")) {
                                item.setIconImageUrl(object.getString("IconImgURL"));
                            }
                            if (object.has("PackageName") && !object.isNull("PackageName")) {
                                item.setPackageName(object.getString("PackageName"));
                            }
                            if (object.has("PartiTypeCode") && !object.isNull("PartiTypeCode")) {
                                item.setPartiTypeCode(object.getInt("PartiTypeCode"));
                            }
                            if (object.has("IsOverseaOffer") && !object.isNull("IsOverseaOffer")) {
                                item.setOverseaOffer(object.getBoolean("IsOverseaOffer"));
                            }
                            if (object.has("Reward") && !object.isNull("Reward")) {
                                item.setRewardText(object.getString("Reward"));
                            }
                            if (object.has("Title") && !object.isNull("Title")) {
                                item.setOfferTitle(object.getString("Title"));
                                item.setFeedTitle(object.getString("Title"));
                            }
                            if (object.has("RewardCondition") && !object.isNull("RewardCondition")) {
                                item.setRewardCondition(object.getString("RewardCondition"));
                            }
                            if (object.has("UseRedirectURL") && !object.isNull("UseRedirectURL")) {
                                item.setUseRedirectUrl(object.getBoolean("UseRedirectURL"));
                            }
                            if (object.has("RedirectURL") && !object.isNull("RedirectURL")) {
                                item.setRedirectUrl(object.getString("RedirectURL"));
                            }
                            if (object.has("RewardDetail") && !object.isNull("RewardDetail")) {
                                final JSONObject rewardObj = new JSONObject(object.getString("RewardDetail"));
                                if (rewardObj.has("Quantity") && !rewardObj.isNull("Quantity")) {
                                    item.setReward(rewardObj.getLong("Quantity"));
                                }
                                if (rewardObj.has("Unit") && !rewardObj.isNull("Unit")) {
                                    item.setRewardCurrency(rewardObj.getString("Unit"));
                                }
                            }
                            if (object.has("FeedTitle") && !object.isNull("FeedTitle")) {
                                item.setFeedTitle(object.getString("FeedTitle"));
                            }
                            if (object.has("FeedDesc") && !object.isNull("FeedDesc")) {
                                item.setFeedDescription(object.getString("FeedDesc"));
                            }
                            if (object.has("FeedMainImgURL") && !object.isNull("FeedMainImgURL")) {
                                item.setMainImageUrl(object.getString("FeedMainImgURL"));
                            }
                            if (object.has("FeedDetailImgURL") && !object.isNull("FeedDetailImgURL")) {
                                item.setDetailImageUrl(object.getString("FeedDetailImgURL"));
                            }
                            if (object.has("FeedParticipationStep") && !object.isNull("FeedParticipationStep")) {
                                item.setFeedParticipationStep(object.getString("FeedParticipationStep"));
                            }
                            if (object.has("FeedParticipationImgURL") && !object.isNull("FeedParticipationImgURL")) {
                                item.setFeedParticipationImageUrl(object.getString("FeedParticipationImgURL"));
                            }
                            if (object.has("FeedMustReadDesc") && !object.isNull("FeedMustReadDesc")) {
                                item.setFeedMustReadDesc(object.getString("FeedMustReadDesc"));
                            }
                            contentsList.add(item);
                        }
                    }
                }
            }
            // interleave chunks: CPM, then offer, then contents campaigns
            int offerIdx = 0;
            int cpmIdx = 0;
            int contentsIdx = 0;
            // Each pass takes up to chunk items from CPM, then offer, then contents, until all
            // three lists are used up, so the loop only advances when chunk is at least 1. With
            // chunk 2, CPM [C1,C2,C3], offer [O1] and contents [N1,N2,N3], the result is C1 C2 O1
            // N1 N2 C3 N3.
            while (offerIdx < offerList.size() || cpmIdx < cpmList.size() || contentsIdx < contentsList.size()) {
                for (int j3 = 0; j3 < chunk && cpmIdx < cpmList.size(); ++j3, ++cpmIdx) {
                    mixedList.add(cpmList.get(cpmIdx));
                }
                for (int i3 = 0; i3 < chunk && offerIdx < offerList.size(); ++i3, ++offerIdx) {
                    mixedList.add(offerList.get(offerIdx));
                }
                for (int i3 = 0; i3 < chunk && contentsIdx < contentsList.size(); ++i3, ++contentsIdx) {
                    mixedList.add(contentsList.get(contentsIdx));
                }
            }
            // An empty merge returns null, not an empty list.
            if (!mixedList.isEmpty()) {
                return mixedList;
            }
            return null;
        }
        catch (Exception e3) {
            e3.printStackTrace();
            return null;
        }
    }

    /**
     * Maps NativeCampaign items to AdPopcornRewardCustomNativeAdModel. An item is kept only when
     * campaignId is non-null and key is non-empty, and each kept item carries its campaign id.
     * Items with a non-empty id, which parseMixedCampaigns sets only in its CPM loop, copy the
     * primary fields; the rest use feed fields with fallbacks. Any exception returns null for the
     * whole list.
     */
    public static List toNativeAdModels(final List list) {
        try {
            final List customRewardModelList = new ArrayList();
            for (final NativeCampaign item : (List<NativeCampaign>) list) {
                final AdPopcornRewardCustomNativeAdModel apModel = new AdPopcornRewardCustomNativeAdModel();
                if (item.getCampaignId() != null && !item.getKey().isEmpty()) {
                    apModel.setNativeCampaignId(item.getCampaignId());
                    // The branch is chosen by id, not by campaignId; CPM items from
                    // parseMixedCampaigns get campaignId from key plus id.
                    if (item.getId() != null && !item.getId().isEmpty()) {
                        apModel.setTitle(item.getTitle());
                        apModel.setDescription(item.getDescription());
                        apModel.setIconImageURL(item.getIconImageUrl());
                        apModel.setMainImageURL(item.getMainImageUrl());
                        apModel.setCta(item.getCta());
                        apModel.setReward(item.getReward());
                    }
                    else {
                        // The title is feedTitle when non-empty, else title when non-null; the
                        // description is feedDescription, else offerDescription (Desc).
                        if (item.getFeedTitle() != null && !item.getFeedTitle().isEmpty()) {
                            apModel.setTitle(item.getFeedTitle());
                        }
                        else if (item.getTitle() != null) {
                            apModel.setTitle(item.getTitle());
                        }
                        if (item.getFeedDescription() != null && !item.getFeedDescription().isEmpty()) {
                            apModel.setDescription(item.getFeedDescription());
                        }
                        else if (item.getOfferDescription() != null) {
                            apModel.setDescription(item.getOfferDescription());
                        }
                        if (item.getIconImageUrlAlt() != null && !item.getIconImageUrlAlt().isEmpty()) {
                            apModel.setIconImageURL(item.getIconImageUrlAlt());
                        }
                        // Here the main image comes from detailImageUrl (FeedDetailImgURL), not
                        // from mainImageUrl.
                        if (item.getDetailImageUrl() != null && !item.getDetailImageUrl().isEmpty()) {
                            apModel.setMainImageURL(item.getDetailImageUrl());
                        }
                        // Set only for a positive reward; zero or less leaves the model's default.
                        if (item.getReward() > 0L) {
                            apModel.setReward(item.getReward());
                        }
                        // The CTA always comes from the Alt getter in this branch, even when it is
                        // null.
                        apModel.setCta(item.getCtaAlt());
                    }
                    customRewardModelList.add(apModel);
                }
            }
            // May be empty; unlike the parsers, an empty result is not turned into null.
            return customRewardModelList;
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Reads the campaign the offerwall page passes to a bridge call (checkCampaign/joinCampaign/completeCampaign). */
    public static OfferListState parse(final String jsonString) throws JSONException {
        // Malformed input throws JSONException to the caller. Unlike the list parsers there is no
        // Result check and no catch, and a returned state is never null.
        final JSONObject o = new JSONObject(jsonString);
        final OfferListState campaign = new OfferListState();
        // String keys fall back to "", so missing text fields are empty strings rather than null.
        campaign.setCampaignKey(o.optString("CampaignKey", ""));
        campaign.setAuth(o.optString("Auth", ""));
        // ParticipationAuth falls back to Auth, and Auth falls back to "", so {"Auth":"a1"} gives
        // participationAuth "a1".
        campaign.setParticipationAuth(o.optString("ParticipationAuth", o.optString("Auth", "")));
        // Numeric keys default to 0; optInt also accepts numeric strings and returns the default
        // for anything it cannot convert.
        campaign.setParticipationType(o.optInt("PartiTypeCode", 0));
        campaign.setIntegrationType(o.optInt("IntegrationTypeCode", 0));
        campaign.setPackageName(o.optString("PackageName", ""));
        campaign.setLandingUrl(o.optString("LandingURL", ""));
        campaign.setLaunchTarget(o.optString("LaunchTarget", ""));
        campaign.setContentsId(o.optString("ContentsId", ""));
        campaign.setCustomParam(o.optString("CustomParam", ""));
        campaign.setPlacementId(o.optString("PlacementId", ""));
        campaign.setRcpcKey(o.optString("RcpcKey", ""));
        campaign.setPoint(o.optInt("Point", 0));
        campaign.setMinViewSec(o.optInt("MinViewSec", 0));
        campaign.setScrollThreshold(o.optInt("ScrollThreshold", 0));
        // Defaults to false; optBoolean also accepts the strings "true" and "false".
        campaign.setUseWebBrowser(o.optBoolean("UseWebBrowser", false));
        final List<String> urls = new ArrayList<String>();
        // optJSONArray returns null when TrackingURLs is absent or not an array; the loop guard
        // then leaves an empty list, so setTrackingUrls always receives a non-null list.
        final JSONArray tracking = o.optJSONArray("TrackingURLs");
        for (int i = 0; tracking != null && i < tracking.length(); i++) urls.add(tracking.getString(i));
        campaign.setTrackingUrls(urls);
        return campaign;
    }
}
