/*
 * Vertical LinearLayout that fetches an offer-campaign list and passes it to a listener as models.
 * loadAd sends request 34, and onNetResponseListener hands the reply to handleLoadResponse, which
 * parses at most maxCampaignCount campaigns and reports either success or an ApCustomRewardError
 * with a code and message. clickCampaign does not use the loaded list; it opens the detail page
 * for the given id directly.
 */
package com.igaworks.adpopcorn.nativead.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.igaworks.adpopcorn.AdLogger;
import com.igaworks.adpopcorn.AdPopcornSdk;
import com.igaworks.adpopcorn.Adpopcorn;
import com.igaworks.adpopcorn.CampaignParser;
import com.igaworks.adpopcorn.NetworkController;
import com.igaworks.adpopcorn.NetworkController.ResponseListener;
import com.igaworks.adpopcorn.NetworkResponse;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONObject;

public class ApCustomReward extends LinearLayout implements ResponseListener{
	
	private WeakReference contextRef; 
	private ApCustomRewardEventListener listener;
	private NetworkController network;
	
	private List campaigns;
	
	/**
	 * Stays -1 unless a positive count is set and is passed to parseOfferCampaigns; because
	 * setMaxCampaignCount ignores zero and negatives, a limit cannot be reset to -1 once set.
	 */
	private int maxCampaignCount = -1;
	
	public ApCustomReward(Context context) {
		super(context);
		this.contextRef = new WeakReference(context);
		this.setOrientation(LinearLayout.VERTICAL);
	}
	

	public ApCustomReward(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.contextRef = new WeakReference(context);
		this.setOrientation(LinearLayout.VERTICAL);
	}
	
    //캠페인 노출 최대 개수를 설정합니다.
    public void setMaxCampaignCount(int count){
    	if(count > 0){
    		this.maxCampaignCount = count;
    	}
    }
	
	/**
	 * Staging or production is chosen by AdPopcornSdk.useStaging; an exception while sending is
	 * reported as 9999.
	 */
	public void loadAd(){
		try {
			AdLogger.log((Context) contextRef.get(), "ApCustomReward", "ApCustomReward InFeed Native View loadAd", 3);
			
			if(network == null) network = new NetworkController((Context) contextRef.get());
			
			if(AdPopcornSdk.useStaging){
				network.requestSimple(34, "https://api-staging.ads.example/ap/v1/sdk/media/NativeRewardInfeed", this);
			}else{
				network.requestSimple(34, "https://api.ads.example/ap/v1/sdk/media/NativeRewardInfeed", this);
			}
			
		} catch (Exception e) {
			notifyLoadFailed(9999, "Unknown exception"); // 알 수 없는 오류 발생
		}
	}
	
	
	/**
	 * cid is passed as the campaign key as it stands; failures are only logged, and the listener
	 * is not told.
	 */
	public void clickCampaign(String cid){
		
		
		try {
			AdLogger.log((Context) contextRef.get(), "ApCustomReward", "clickCampaign", 3);
			
			Adpopcorn.openCampaignDetailPage((Context) contextRef.get(), cid, null);
			
		} catch (Exception e) {
			AdLogger.log((Context) contextRef.get(), "ApCustomReward", "clickCampaign failed : "+e.getMessage(), 3);
		}
		
	}
	
	
	@Override
	public void onNetResponseListener(int requesetId, NetworkResponse response) {
	
		// Ids other than 34 are ignored, and handler exceptions are swallowed.
		if (requesetId == 34) {
			try {
				handleLoadResponse(response);
			} catch (Exception e) {
			}
		}
		
	}
	
	/**
	 * A null response or an empty non-timeout body produces no callback at all; Result false
	 * reports ResultCode and ResultMsg, which default to 0 and "" when absent.
	 */
	private void handleLoadResponse(NetworkResponse response){
		try {
			if (response != null && response.isTimeout()) {
				AdLogger.log((Context) contextRef.get(), "ApCustomReward", "callbackLoadNativeAd timeout", 3);
				notifyLoadFailed(5000, "Server Timeout"); // 네트워크 타임아웃
				return;
			} else if (response != null
					&& !response.getBody().isEmpty()) {

				JSONObject root = new JSONObject(response.getBody());
				
				boolean result = false;
				int resultCode = 0;
				String message = "";
				
				if(root.has("Result")){
					result = root.getBoolean("Result");
				}
				
				if(root.has("ResultCode")){
					resultCode = root.getInt("ResultCode");
				}
				
				if(root.has("ResultMsg")){
					message = root.getString("ResultMsg");
				}
				
				
				if (result) {
					
					AdLogger.log((Context) contextRef.get(), "ApCustomReward", "callbackLoadNativeAd Infeed success", 3);
					
					// The parse is capped by maxCampaignCount; a null result gives 1000, and an
					// empty list reaches notifyLoadSuccess, which also reports 1000.
					campaigns = CampaignParser.parseOfferCampaigns((Context) contextRef.get(), response.getBody(), this.maxCampaignCount);
				
					if(campaigns != null){
						notifyLoadSuccess();
					}else{
						AdLogger.log((Context) contextRef.get(), "ApCustomReward", "callbackLoadNativeAd Infeed success, but no Ad", 3);
						notifyLoadFailed(1000, "Can not find available campaign"); //실패시 콜백
					}

					
				} else {
					AdLogger.log((Context) contextRef.get(), "ApCustomReward", "callbackLoadNativeAd Infeed fail", 3);
					notifyLoadFailed(resultCode, message); //실패시 콜백
				}

			}
		} catch (Exception e) {
			notifyLoadFailed(9999, "Unknown exception");
		}
	}
	
	
	private void notifyLoadSuccess() {
		
		if(listener != null){
			if(campaigns != null && !campaigns.isEmpty()){
				listener.onCustomRewardLoadSuccess(CampaignParser.toCustomRewardModels(campaigns));
				return;
			}
		}
		
		notifyLoadFailed(1000, "Can not find available campaign"); // 캠페인이 없습니다.
		
		
	}
	
	/**
	 * The error object is built even when no listener is set, and is then discarded.
	 */
	private void notifyLoadFailed(final int errorCode, String message) {
		
		ApCustomRewardError error = new ApCustomRewardError(errorCode, message);
		
		if(listener != null){
			listener.onCustomRewardLoadFailed(error);
		}
		
	}
	
	public void destroy(){
		try {
			this.listener = null;
			
			if(campaigns != null){
				campaigns.clear();
			}
			
		} catch (Exception e) {
		}
	}
	
	/**
	 * Should be set before loadAd, because results that arrive while no listener is set are
	 * dropped.
	 */
	public void setCustomRewardEventListener(ApCustomRewardEventListener listener){
		this.listener = listener;
	}
	
}
