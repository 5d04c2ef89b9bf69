package com.igaworks.adpopcorn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.igaworks.adpopcorn.interfaces.IAPCampaignDetailPageEventListener;
import com.igaworks.adpopcorn.interfaces.IAdPOPcornEventListener;
import com.igaworks.adpopcorn.renewal.ApRewardWebOfferWallActivity;

/**
 * Static entry points that open the offerwall activity in different page modes; each catches all
 * exceptions so a failure never reaches the host app.
 */
public class Adpopcorn {
	
	/**
	 * 
	 * 설정한 CKey 기반 캠페인 상세 페이지 진입 (캠페인 실행은 하지 않음)
	 * 
	 * @param context - Context
	 * @param cKey - 특정 캠페인에 대한 CKey값
	 * @param listener - OnOpenSuccess, OnOpenFailed callback 이벤트 리스너
	 */
	public static void openCampaignDetailPage(Context context, String cKey, IAPCampaignDetailPageEventListener listener) {
		try {
			AdPopcornSdk adPopcornSdk = AdPopcornSdk.getInstance(context);
			// When settings are restricted nothing opens and neither listener callback fires.
			if(adPopcornSdk.getSettings().isRestricted() == true) {
				return;
			} else {
				if(listener != null) adPopcornSdk.setCampaignDetailListener(listener);
				adPopcornSdk.checkClientRewardConfig(context);
				adPopcornSdk.collectAction("open_campaign_detail_page", cKey);
				
				Intent i = new Intent(context, ApRewardWebOfferWallActivity.class);
				i.putExtra("offerwallWebPageType", 5);
				i.putExtra("cKey", cKey);
				
				// NEW_TASK is needed because the context may not be an Activity, and starting from
				// a non-Activity context without it throws.
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(i);
				// Only an Activity can suppress the open animation; other contexts keep the
				// default transition.
				if(context instanceof Activity) {
					((Activity)context).overridePendingTransition(0,0);
				}
				
				// Success is reported once startActivity returns, not when the page finishes
				// loading.
				if(listener != null) listener.OnOpenSuccess(cKey);
			}
		} catch (Exception e) {
			// Any exception after the listener was registered, including in startActivity, ends up
			// here as a failure callback.
			if(listener != null) listener.OnOpenFailed(cKey);
		}
	}
	
	/**
	 * AdPOPcornSDK 이벤트 리스너 설정 
	 * @param context - Context
	 * @param eventListener IAdPOPcornEventListener를 구현한 이벤트 리스너
	 */
	public static void setEventListener(Context context, IAdPOPcornEventListener eventListener){
		try{
			AdPopcornSdk adPopcornSdk = AdPopcornSdk.getInstance(context);
			adPopcornSdk.setEventListener(eventListener);
		}catch(Exception ex){
		}
	}
	/**
	 * 인앱 사용자의 고유 ID 설정
	 * 
	 * @param context - Context
	 * @param uid 인앱사용자의 ID값
	 */
	public static void setUserId(Context context, String uid){
		try{
			AdPopcornSdk.getInstance(context).setUserId(context, uid, false);
		}catch(Exception ex){
		}
	}
	
	/**
	 * 오퍼월 호출 함수
	 * 
	 * @param context - Context
	 */
	public static void openOfferwall(Context context){
		try {
			AdPopcornSdk adPopcornSdk = AdPopcornSdk.getInstance(context);
			adPopcornSdk.checkClientRewardConfig(context);
			adPopcornSdk.collectAction("open_offerwall", "general_offerwall");
			Intent i = new Intent(context, ApRewardWebOfferWallActivity.class);
			// Page type 0 is the general offerwall; the same activity reads this extra to pick its
			// mode (3 bridge, 4 CS, 5 campaign detail).
			i.putExtra("offerwallWebPageType", 0);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(i);
			if (context instanceof Activity) {
				((Activity) context).overridePendingTransition(0, 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 광고 브릿지 페이지 호출 함수
	 * 
	 * @param context - Context
	 * @param brigeId 해당 플리이스먼트 아이디
	 */
	public static void openBridge(Context context, String brigeId) {
		try {
			AdPopcornSdk adPopcornSdk = AdPopcornSdk.getInstance(context);
			adPopcornSdk.checkClientRewardConfig(context);
			adPopcornSdk.collectAction("open_bridge", brigeId);
			
			Intent i = new Intent(context, ApRewardWebOfferWallActivity.class);
			i.putExtra("offerwallWebPageType", 3);
			i.putExtra("bridgePlacementId", brigeId);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(i);
			if (context instanceof Activity) {
				((Activity) context).overridePendingTransition(0, 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
		
	
	/**
	 * 고객센터 호출 함수
	 * 
	 * @param context - Context
	 */
	public static void openCSPage(Context context) {
		
		try {
			AdPopcornSdk adPopcornSdk = AdPopcornSdk.getInstance(context);
			// Unlike the offerwall and bridge pages, the CS page is skipped when settings are
			// restricted, and no action is collected.
			if(adPopcornSdk.getSettings().isRestricted() != true){
				adPopcornSdk.checkClientRewardConfig(context);

				Intent i = new Intent(context, ApRewardWebOfferWallActivity.class);
				i.putExtra("offerwallWebPageType", 4);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(i);
				if (context instanceof Activity) {
					((Activity) context).overridePendingTransition(0, 0);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
