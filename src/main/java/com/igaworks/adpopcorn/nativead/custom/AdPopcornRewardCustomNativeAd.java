/*
 * Loads native reward campaigns for a placement and handles what happens when the host reports an
 * impression or a click on one of them. loadAd posts the placement id, and the single
 * onNetResponseListener routes each reply by request id: 40 goes to the load handler, 35 to the
 * join handler and 36 to the completion handler. A click picks selectedCampaign from the loaded
 * list, so a load must succeed before clickCampaign. The join reply stores auth and tid on that
 * campaign, and completeSelectedCampaign later signs and sends them. Results reach the host
 * through the listener set with setCustomWebNativeEventListener, and destroy drops that listener.
 */
package com.igaworks.adpopcorn.nativead.custom;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.igaworks.adpopcorn.Adpopcorn;
import com.igaworks.adpopcorn.AdLogger;
import com.igaworks.adpopcorn.AdPopcornSdk;
import com.igaworks.adpopcorn.AppInfoHelper;
import com.igaworks.adpopcorn.CampaignParser;
import com.igaworks.adpopcorn.DialogThemes;
import com.igaworks.adpopcorn.NativeCampaign;
import com.igaworks.adpopcorn.NetworkController;
import com.igaworks.adpopcorn.NetworkController.ResponseListener;
import com.igaworks.adpopcorn.NetworkResponse;
import com.igaworks.adpopcorn.OfferwallStrings;
import com.igaworks.adpopcorn.RewardDialog;
import com.igaworks.adpopcorn.RewardDialogListener;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.List;

import org.json.JSONObject;

public class AdPopcornRewardCustomNativeAd implements ResponseListener{
	
	/**
	 * Supplies the app key, usn and ad id for join requests, and runs the reward check after a
	 * successful completion.
	 */
	private AdPopcornSdk sdkConfig;
	
	/**
	 * Weak, so this object does not keep the context alive; every use casts get(), which returns
	 * null once the context has been collected.
	 */
	private WeakReference contextRef; 
	private AdPopcornRewardCustomNativeEventListener listener;
	/**
	 * Created lazily by loadAd, clickCampaign or impressionCampaign and then reused;
	 * completeSelectedCampaign never creates it, so it relies on one of those calls having run
	 * first.
	 */
	private NetworkController network;
	/**
	 * Strings are loaded in the constructor so they are ready before RewardDialog receives this
	 * tracker.
	 */
	private OfferwallStrings sessionTracker;
	private RewardDialog rewardDialog;
	
	
	
	/**
	 * Null until a successful load reply, replaced by each later load, and cleared by destroy.
	 */
	private List campaigns;
	/**
	 * Set by clickCampaign and read by the join and completion handlers; a second click before the
	 * join reply replaces it, so that reply is applied to the most recent click.
	 */
	private NativeCampaign selectedCampaign;
	
	private String placementId = "";
	/**
	 * Set from IsTest in the load reply and used to choose the staging or production URL for join
	 * and complete requests; loadAd itself goes by AdPopcornSdk.useStaging instead.
	 */
	private boolean isTest = false;
	
	/**
	 * Dialog theme read once at construction and passed to RewardDialog.
	 */
	private int sdkId = 0;
	
	public AdPopcornRewardCustomNativeAd(Context mContext) {
		this.contextRef = new WeakReference(mContext);
		this.sdkConfig = AdPopcornSdk.getInstance(mContext);
		this.sdkId = DialogThemes.getDialogTheme(mContext);
		this.sessionTracker = OfferwallStrings.getInstance();
		this.sessionTracker.loadStrings();
	}
	
	
	/**
	 * The reply arrives later through onNetResponseListener with id 40; any exception while
	 * building or sending the request is reported as load failure 200.
	 */
	public void loadAd(){
		try {
			AdLogger.log((Context) contextRef.get(), "ApCustomWebNative", "ApCustomWebNative loadAd", 3);
			
			if(network == null) network = new NetworkController((Context) contextRef.get());
			
			JSONObject param = new JSONObject();
			param.put("pid", this.placementId);
			if(AdPopcornSdk.useStaging){
				network.requestJson(40, "https://api-staging.ads.example/ap/v2/sdk/native/campaign", param, this);
			}else{
				network.requestJson(40, "https://api.ads.example/ap/v2/sdk/native/campaign", param, this);
			}
		} catch (Exception e) {
			notifyLoadFailed(200);
		}
	}
	
	
	/**
	 * Chooses among three paths: exchange campaigns open a detail page, completed type-43
	 * campaigns either rejoin or open the landing page directly, and every other campaign sends a
	 * join request whose reply does the rest.
	 */
	public void clickCampaign(String cid){
		
		
		try {
			AdLogger.log((Context) contextRef.get(), "ApCustomWebNative", "clickCampaign : "+cid, 3);
		
			//캠페인 아이디 리스트에서 몇번째 인덱스인지 찾기.
			int idx = findCampaignIndex(cid);
			
			// When the id is not found, selectedCampaign keeps its previous value; any exception
			// from here on, including a null selectedCampaign, ends in the catch, which reports
			// failure 1001.
			if(campaigns!=null && campaigns.get(idx) != null){
				if(network == null) network = new NetworkController((Context) contextRef.get());
				selectedCampaign = (NativeCampaign) campaigns.get(idx);
			}else{
				AdLogger.log((Context) contextRef.get(), "ApCustomWebNative", "clickCampaign failed", 3);
			}
			
			
			//교환형캠페인일 경우
			if(selectedCampaign.isExchangeCampaign()){
				
				// No join request is sent here; click success is reported right after the detail
				// page is asked to open.
				Adpopcorn.openCampaignDetailPage((Context) contextRef.get(), selectedCampaign.getCampaignKey(), null);
				
				//클릭 interface 정리
				notifyClickSuccess();
				
			}else if(selectedCampaign.getParticipationType() == 43 && selectedCampaign.isCompleted()){
				
				// For an already completed type-43 campaign, integration type 16 sends the join
				// again, while any other integration type skips the server and only fires click
				// trackers before opening the landing URL.
				if(selectedCampaign.getIntegrationType() == 16){
					JSONObject param = new JSONObject();
					param.put("participation_type_no", selectedCampaign.getParticipationType());
					param.put("auth", selectedCampaign.getAuth());
					param.put("network", AppInfoHelper.getNetworkType((Context) contextRef.get()));
					param.put("app_key", sdkConfig.getSettings().getAppKey());
					param.put("usn", sdkConfig.getSettings().getUsn());
					param.put("adid", sdkConfig.getSettings().getAdId());
					param.put("point", selectedCampaign.getPoint());
					param.put("contents_id", selectedCampaign.getContentsId());
					
					if(selectedCampaign.getParticipationType() == 43){
						param.put("custom_param", selectedCampaign.getCustomParam());
						param.put("integration_type_no", selectedCampaign.getIntegrationType());
					}else if(selectedCampaign.getParticipationType() == 79 || selectedCampaign.getParticipationType() == 80){
						param.put("custom_param", selectedCampaign.getCustomData());
					}
					
					// Reply comes back with id 35 and is handled by handleJoinResponse.
					if(isTest){
						network.requestJson(35, "https://api-staging.ads.example/ap/v2/sdk/media/join", param, this);
					}else{
						network.requestJson(35, "https://api.ads.example/ap/v2/sdk/media/join", param, this);
					}
				}else{
				
					AdLogger.log((Context) contextRef.get(), "ApCustomWebNative", "clickCampaign already cpm rewarded", 3);
					
					//달성 체크
					try {
						
						// Tracker replies are ignored; an exception stops the remaining URLs, but
						// the landing page still opens because this try is separate.
						List<String> list = selectedCampaign.getClickTrackingUrls();
						for (int i = 0; i < list.size(); i++) {
							network.requestCheck(14, list.get(i),"", new ResponseListener() {
							
								@Override
								public void onNetResponseListener(int requesetId, NetworkResponse response) {
									
								}
							});
						}
					} catch (Exception e) {
					}
					
					openWebBrowser(selectedCampaign.getLandingUrl());
				
					//클릭 interface 정리
					notifyClickSuccess();
				
				}
				
			}else{
				
				// On this default path nothing opens yet: the browser or reward dialog is started
				// only once handleJoinResponse gets a successful reply.
				JSONObject param = new JSONObject();
				param.put("participation_type_no", selectedCampaign.getParticipationType());
				param.put("auth", selectedCampaign.getAuth());
				param.put("network", AppInfoHelper.getNetworkType((Context) contextRef.get()));
				param.put("app_key", sdkConfig.getSettings().getAppKey());
				param.put("usn", sdkConfig.getSettings().getUsn());
				param.put("adid", sdkConfig.getSettings().getAdId());
				param.put("point", selectedCampaign.getPoint());
				param.put("contents_id", selectedCampaign.getContentsId());
				
				// Type 43 sends its custom param and integration type, 79 and 80 send custom data
				// under the same custom_param key, and all other types send neither.
				if(selectedCampaign.getParticipationType() == 43){
					param.put("custom_param", selectedCampaign.getCustomParam());
					param.put("integration_type_no", selectedCampaign.getIntegrationType());
				}else if(selectedCampaign.getParticipationType() == 79 || selectedCampaign.getParticipationType() == 80){
					param.put("custom_param", selectedCampaign.getCustomData());
				}
				
				if(isTest){
					network.requestJson(35, "https://api-staging.ads.example/ap/v2/sdk/media/join", param, this);
				}else{
					network.requestJson(35, "https://api.ads.example/ap/v2/sdk/media/join", param, this);
				}
				
			}
			
		} catch (Exception e) {
			AdLogger.log((Context) contextRef.get(), "ApCustomWebNative", "clickCampaign failed : "+e.getMessage(), 3);
			// Any exception in the click flow is reported through the failure channel as 1001, not
			// through the load callbacks.
			notifyFailed(1001); // 클릭 캠페인 에러
		}
		
	}
	
	/**
	 * The campaign is marked impressed before the trackers are sent, so repeated calls for the
	 * same id send them only once; every failure is swallowed and no listener callback is made.
	 */
	public void impressionCampaign(String cid){
		try {
			AdLogger.log((Context) contextRef.get(), "ApCustomWebNative", "impressionCampaign : "+cid, 3);

			int idx = findCampaignIndex(cid);
			
			if(campaigns!=null && campaigns.get(idx) != null){
				NativeCampaign impCam = (NativeCampaign) campaigns.get(idx);
				if(!impCam.isImpressed()){
					impCam.setImpressed(true);
					if(network == null) network = new NetworkController((Context) contextRef.get());
					//impression
					List<String> list = impCam.getImpressionTrackingUrls();
					for (int i = 0; i < list.size(); i++) {
						network.requestCheck(14, list.get(i),"", new ResponseListener() {
						
							@Override
							public void onNetResponseListener(int requesetId, NetworkResponse response) {
								
							}
						});
					}
				}
				
				
			}
		} catch (Exception e) {
		}
		
	}
	
	/**
	 * Sends the conversion for selectedCampaign with id 36; sign is AppInfoHelper.hmacMd5 of the
	 * campaign key with the join auth, and tid falls back to "" when the join gave none.
	 */
	public void completeSelectedCampaign(){
		
		try {
			String installer = null;
			try {
				String pkgName = selectedCampaign.getPackageName();
				// installer stays null when the package name is null or empty, or when the lookup
				// throws; org.json drops a key put with a null value, so installer is then left
				// out of the request.
				if(pkgName != null && !pkgName.isEmpty()){
					installer = ((Context) contextRef.get()).getPackageManager().getInstallerPackageName(pkgName);
				}
			} catch (Exception e) {
				installer = null;
			}
			
			JSONObject param = new JSONObject();
			if(selectedCampaign != null){
				param.put("participation_type_no", selectedCampaign.getParticipationType());
				param.put("auth", selectedCampaign.getJoinAuth());
				param.put("sign", AppInfoHelper.hmacMd5(selectedCampaign.getCampaignKey(), selectedCampaign.getJoinAuth()));
				if(selectedCampaign.getTid() != null)
				{
					param.put("tid", selectedCampaign.getTid());
				}
				else
				{
					param.put("tid", "");
				}
			}
			param.put("network", AppInfoHelper.getNetworkType((Context) contextRef.get()));
			param.put("installer", installer);
			if(isTest){
				network.requestJson(36, "https://api-staging.ads.example/ap/v2/common/conversion/complete", param, this);
			}else{
				network.requestJson(36, "https://api.ads.example/ap/v2/common/conversion/complete", param, this);
			}
			
		} catch (Exception e) {
		}
		
		
		
	}
	
	
	/**
	 * Any failure, such as a null context or no activity able to handle the URL, is swallowed
	 * without a callback.
	 */
	public void openWebBrowser(String url) {

		try {
			AdLogger.log((Context) contextRef.get(), "ApCustomWebNative", "openWebBrowser = " + url, 3);
			Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			((Context) contextRef.get()).startActivity(intent);
		} catch (Exception e) {
			
		}

	}
	
	/**
	 * Ids other than 40, 35 and 36 are ignored, and exceptions thrown by the handlers are
	 * swallowed here.
	 */
	@Override
	public void onNetResponseListener(int requesetId, NetworkResponse response) {
	
		try {
			if (requesetId == 40) {
				handleLoadResponse(response);
			}else if (requesetId == 35) {
				handleJoinResponse(response);
			}else if (requesetId == 36) {
				handleCompleteResponse(response);
			}
		} catch (Exception e) {
		}
		
	}
	
	
	/**
	 * Timeout gives 5000; Result false gives ResultCode, which is 0 when the reply omits it; a
	 * parse exception gives 200.
	 */
	private void handleLoadResponse(NetworkResponse response){
		try {
			// A non-timeout response with an empty body, or a null response, is reported as
			// error 200.
			if (response != null && response.isTimeout()) {
				AdLogger.log((Context) contextRef.get(), "ApCustomWebNative", "callbackLoadNativeAd timeout", 3);
				notifyLoadFailed(5000);
				return;
			} else if (response != null
					&& !response.getBody().isEmpty()) {

				JSONObject root = new JSONObject(response.getBody());
				
				// Read before Result is checked, so a failed load still switches later join and
				// complete requests between staging and production.
				if(root.has("IsTest")){
					this.isTest = root.getBoolean("IsTest");
				}
				
				boolean result = false;
				int resultCode = 0;
				
				if(root.has("Result")){
					result = root.getBoolean("Result");
				}
				
				if(root.has("ResultCode")){
					resultCode = root.getInt("ResultCode");
				}
				
				
				if (result) {
					
					AdLogger.log((Context) contextRef.get(), "ApCustomWebNative", "callbackLoadNativeAd success", 3);
					
					// The whole body is parsed; null gives failure 1000 here, while an empty list
					// goes on to notifyLoadSuccess, which also reports 1000.
					campaigns = CampaignParser.parseMixedCampaigns((Context) contextRef.get(), response.getBody());
				
					if(campaigns != null){
						notifyLoadSuccess();
					}else{
						AdLogger.log((Context) contextRef.get(), "ApCustomWebNative", "callbackLoadNativeAd success, but no Ad", 3);
						notifyLoadFailed(1000); //실패시 콜백
					}

					
				} else {
					AdLogger.log((Context) contextRef.get(), "ApCustomWebNative", "callbackLoadNativeAd fail", 3);
					notifyLoadFailed(resultCode); //실패시 콜백
				}

			}else{
				notifyLoadFailed(200);
			}
		} catch (Exception e) {
			notifyLoadFailed(200); // 네트워크 파싱 에러
		}
	}
	
	/**
	 * Failures go through notifyFailed: timeout gives 5000, and a null or empty body, or a reply
	 * missing Result or ResultCode, gives 200 because getBoolean and getInt throw.
	 */
	private void handleJoinResponse(NetworkResponse response){
		
		if (response != null && response.isTimeout()) {
			
			notifyFailed(5000);
			return;
			
		} else if (response != null
				&& !response.getBody().isEmpty()) {
			
			try {
				
				AdLogger.log((Context) contextRef.get(), "ApCustomWebNative", "callbackJoinCampaign result = " + response.getBody(), 3);
				
				JSONObject root = new JSONObject(response.getBody());
				
				boolean result = root.getBoolean("Result");
				int resultCode = root.getInt("ResultCode");
				
				if (result) {
					
					// Auth and Tid are required and are kept for completeSelectedCampaign to sign
					// and send.
					String auth = root.getString("Auth");
					String tid = root.getString("Tid");
					
					if(selectedCampaign != null){
						selectedCampaign.setJoinAuth(auth);
						selectedCampaign.setTid(tid);
					}
					
					try {
						
						// MinViewSec and ScrollTH are applied only when present and positive;
						// errors here are ignored so they cannot block the rest of the join.
						if(root.has("MinViewSec") && !root.isNull("MinViewSec")){
							int minViewSec = root.getInt("MinViewSec");
							if(minViewSec > 0){
								selectedCampaign.setMinViewSec(minViewSec);
							}
						}
						
						if(root.has("ScrollTH") && !root.isNull("ScrollTH")){
							int scrollTH = root.getInt("ScrollTH");
							if(scrollTH > 0){
								selectedCampaign.setScrollThreshold(scrollTH);
							}
						}
						
					} catch (Exception e) {
					}
					
					if(selectedCampaign.getParticipationType() == 43){
						
						String tidStr = root.getString("Tid");
						
						// The tid travels as URL-encoded JSON, for example tid abc becomes
						// {"tid":"abc"}, which is sent as %7B%22tid%22%3A%22abc%22%7D after
						// "&custom=", so the landing URL is expected to carry a query already.
						if(selectedCampaign.getIntegrationType() == 16){
							JSONObject customTID = new JSONObject();
							customTID.put("tid", tidStr);
							
							String strCutomTid = customTID.toString();
							
							try {
								strCutomTid = URLEncoder.encode(customTID.toString(), "utf-8");
							} catch (Exception e) {
								e.printStackTrace();
							}
							
							openWebBrowser(selectedCampaign.getLandingUrl()+"&custom="+strCutomTid);
						}else if(selectedCampaign.getIntegrationType() == 40){
							
							// The completion request is sent at most once per campaign because
							// isCompleted is set right after; the landing page opens either way.
							if(!selectedCampaign.isCompleted()){
								completeSelectedCampaign();
								selectedCampaign.setCompleted(true);
							}else{
								AdLogger.log((Context) contextRef.get(), "ApCustomWebNative", "callbackJoinCPMCampaign already completed", 3);
							}
							openWebBrowser(selectedCampaign.getLandingUrl());
						}else{
							openWebBrowser(selectedCampaign.getLandingUrl());
						}
					
						//달성 체크
						try {
							
							List<String> list = selectedCampaign.getClickTrackingUrls();
							for (int i = 0; i < list.size(); i++) {
								network.requestCheck(14, list.get(i),"", new ResponseListener() {
								
									@Override
									public void onNetResponseListener(int requesetId, NetworkResponse response) {
										
									}
								});
							}
						} catch (Exception e) {
						}
						
					
						//클릭 interface 정리
						notifyClickSuccess();
						
					}else{
						
						// For non-43 types the redirect target defaults to "" when RedirectURL is
						// missing or null.
						String joinRedirectURL = "";
						
						if(root.has("RedirectURL") && !root.isNull("RedirectURL")){
							joinRedirectURL = root.getString("RedirectURL");
						}
						
						if(selectedCampaign != null)
						selectedCampaign.setRedirectUrl(joinRedirectURL);
						
						AdLogger.log((Context) contextRef.get(), "ApCustomWebNative", "callbackJoinCampaign success, joinRedirectURL = " + joinRedirectURL, 3);
					
						// Type 51 replaces the redirect with the video URL and shows a reward
						// dialog whose onComplete sends the completion once, guarded by
						// isCompleted.
						if(selectedCampaign.getParticipationType() == 51){
							selectedCampaign.setRedirectUrl(selectedCampaign.getVideoUrl());
							rewardDialog = new RewardDialog(((Context) contextRef.get()), sdkId, selectedCampaign, sessionTracker, new RewardDialogListener() {
								@Override
								public void onComplete() {
									// 리워드 다이얼로그 보상 지급 콜백
									super.onComplete();
									
									if(!selectedCampaign.isCompleted()){
										completeSelectedCampaign();
										selectedCampaign.setCompleted(true);
									}
								}
							});
							rewardDialog.show();
							rewardDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
								@Override
								public void onDismiss(DialogInterface dialog) {
									
								}
							});
							
						}else{
							Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
							intent.setData(Uri.parse(joinRedirectURL));
							try {
								((Context) contextRef.get()).startActivity(intent);
							} catch (Exception e) {
							}
						}
						
						//클릭 interface 정리
						notifyClickSuccess();
						
					}
					
					
				} else {
					// Result codes 999 and 1000 are both reported as 1002; every other code is
					// passed on unchanged.
					if(resultCode == 999 || resultCode == 1000){
						notifyFailed(1002);
					}else{
						notifyFailed(resultCode);
					}
					
				}
				
				
			} catch (Exception e) {
				notifyFailed(200); // 네트워크 파싱 에러
			}
			return;
		}else{
			notifyFailed(200);
		}
	}
	
	/**
	 * Only a reply with Result true has an effect, firing the completed callback and then the
	 * reward check; timeouts, empty bodies, false results and parse errors give no callback.
	 */
	private void handleCompleteResponse(NetworkResponse response){
		
		if (response != null
				&& !response.getBody().isEmpty()) {
			
			try {
				AdLogger.log((Context) contextRef.get(), "ApCustomWebNative", "callbackCompleteReward result = " + response.getBody(), 3);
				
				JSONObject root = new JSONObject(response.getBody());
				
				boolean result = root.getBoolean("Result");
				
				if(result){
					
					notifyCompleted();
					if(sdkConfig!=null) sdkConfig.checkAndGiveRewards(false);
					
				}
				
				
			} catch (Exception e) {
				
			}
		}
		
	}
	
	
	
	/**
	 * Returns the index of the first campaign whose id equals cid, or -1 when none matches.
	 */
	private int findCampaignIndex(String cid){
		for (NativeCampaign campaign : (List<NativeCampaign>) campaigns) {
			if(campaign.getCampaignId().contentEquals(cid))
				return campaigns.indexOf(campaign);
		}
		return -1;
	}
	
	/**
	 * Also reports 1000 when no listener is set, but notifyLoadFailed then does nothing either.
	 */
	private void notifyLoadSuccess() {
		
		if(listener != null){
			if(campaigns != null && !campaigns.isEmpty()){
				listener.onCustomNativeLoadSuccess(CampaignParser.toNativeAdModels(campaigns));
				return;
			}
		}
		
		notifyLoadFailed(1000); // 캠페인이 없습니다.
	}
	
	/**
	 * Load-phase failures use this callback, while click, join and completion failures go through
	 * notifyFailed.
	 */
	private void notifyLoadFailed(final int errorCode) {
		
		if(listener != null){
			listener.onCustomNativeLoadFailed(errorCode);
		}
		
		
		
	}
	
	private void notifyFailed(final int errorCode) {
		
		if(listener != null){
			listener.onCustomNativeFailedEvent(errorCode);
		}
		
	}
	
	private void notifyClickSuccess() {
		
		if(listener != null){
			listener.onCustomNativeClickSuccess();
		}
		
	}
	
	private void notifyCompleted() {
		
		if(listener != null){
			listener.onCustomNativeCompleted();
		}
		
	}
	
	/**
	 * Must be called before loadAd; otherwise the empty default is sent as pid.
	 */
	public void setPlacementId(String pId) {
		this.placementId = pId;
	}
	
	/**
	 * After this, a click or impression for a previously loaded id no longer finds it in the list.
	 */
	public void destroy(){
		try {
			this.listener = null;
			
			if(campaigns != null){
				campaigns.clear();
			}
			
		} catch (Exception e) {
		}
	}
	
	public void setCustomWebNativeEventListener(AdPopcornRewardCustomNativeEventListener listener){
		this.listener = listener;
	}
	
}
