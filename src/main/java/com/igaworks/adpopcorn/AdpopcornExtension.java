/*
 * Static entry points that each fetch the shared AdPopcornSdk instance for the given context and
 * pass the call on to it, with some paths also logging through AdLogger. Every method except
 * openURL catches Exception, so no failure reaches the caller. Some print the stack trace and
 * others stay silent, which also means a callback listener may never be called if setup throws.
 * Only openOnestoreOfferWall builds and starts the offerwall activity itself, after changing
 * static ApRewardConfig fields.
 */
package com.igaworks.adpopcorn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.igaworks.adpopcorn.interfaces.IAPBridgeRewardInfoCallbackListener;
import com.igaworks.adpopcorn.interfaces.IAPClientRewardCallbackListener;
import com.igaworks.adpopcorn.interfaces.IAPRewardInfoCallbackListener;
import com.igaworks.adpopcorn.interfaces.IAdPopcornParticipateEventListener;
import com.igaworks.adpopcorn.interfaces.IOnestoreEventListener;
import com.igaworks.adpopcorn.renewal.ApRewardConfig;
import com.igaworks.adpopcorn.renewal.ApRewardWebOfferWallActivity;
import com.igaworks.adpopcorn.renewal.layout.web.ApRewardWebOfferWallLayout;

import java.util.ArrayList;

public class AdpopcornExtension {
	public static boolean openURL(String url) {
		// Returns whatever openUrlInBrowser reports; unlike the other methods here there is no try
		// block, so any exception it throws propagates to the caller.
		return AdPopcornSdk.openUrlInBrowser(url);
	}

	public static void setOfferwallImpressions(Context context) {
		try {
			AdLogger.log(context, "AP_OFFER",
					"Called ViewType Offerwall Impression", 0);
			// Records the impression as an open_offerwall action tagged view_type_offerwall, the
			// same action name the Onestore path below logs with general_offerwall.
			AdPopcornSdk.getInstance(context).collectAction("open_offerwall",
					"view_type_offerwall");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void setAppKeyAndHashKey(Context context, String appKey,
			String hashKey) {
		try {
			AdPopcornSdk adPopcornSdk = AdPopcornSdk.getInstance(context);
			// isValidString rejects null, empty and the literal text "null", so such a value never
			// reaches onKeyChanged; each key is checked on its own, so one can update while the
			// other is skipped.
			if (ViewUtils.isValidString(appKey)) {
				adPopcornSdk.onKeyChanged("adpopcorn_app_key", appKey);
			}
			if (ViewUtils.isValidString(hashKey)) {
				adPopcornSdk.onKeyChanged("adpopcorn_hash_key", hashKey);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void getOfferwallTotalRewardInfo(Context context,
			IAPRewardInfoCallbackListener listener) {
		try {
			AdLogger.log(context, "AP_OFFER",
					"getOfferwallTotalRewardInfo", 3);
			// If getInstance or the request throws, the exception is swallowed and the listener
			// gets no callback at all.
			AdPopcornSdk.getInstance(context).requestTotalRewardInfo(listener);
		} catch (Exception e) {
		}
	}

	public static void getBridgeTotalRewardInfo(Context context, String clientUserKey, IAPBridgeRewardInfoCallbackListener callbackListener) {
		try {
			AdLogger.log(context, "AP_OFFER", "getBridgeTotalRewardInfo", 3);
			AdPopcornSdk adPopcornSdk = AdPopcornSdk.getInstance(context);
			adPopcornSdk.requestBridgeRewardInfo(clientUserKey, callbackListener);
		} catch (Exception exception) {
		}
	}
	
	/**
	 * Makes exactly the same request as getOfferwallTotalRewardInfo; only the log text differs.
	 */
	@Deprecated
	public static void getEarnableTotalRewardInfo(Context context,
			IAPRewardInfoCallbackListener listener) {
		try {
			AdLogger.log(context, "AP_OFFER",
					"getEarnableTotalRewardInfo", 3);
			AdPopcornSdk.getInstance(context).requestTotalRewardInfo(listener);
		} catch (Exception e) {
		}
	}

	public static void setCustomWebOfferwallLayout(Activity activity,
			ApRewardWebOfferWallLayout apRewardWebOfferWallLayout) {
		try {
			AdLogger.log(activity, "AP_OFFER",
					"setCustomOfferwallLayout", 0);
			AdPopcornSdk.getInstance(activity);

			// A null layout is skipped silently; otherwise it is bound to the activity, with null
			// as the first argument, and then initialized.
			if (apRewardWebOfferWallLayout != null) {
				apRewardWebOfferWallLayout.setOfferwallActivity(null, activity);
				apRewardWebOfferWallLayout.initOfferwallLayout(1, "");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void getClientPendingRewardItems(Context context) {
		try {
			AdPopcornSdk adPopcornSdk = AdPopcornSdk.getInstance(context);
			adPopcornSdk.checkAndGiveRewards(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void setUserAgreement(Context context, boolean userAgreed) {
		try {
			AdPopcornSdk adPopcornSdk = AdPopcornSdk.getInstance(context);

			adPopcornSdk.setUserAgreement(context, userAgreed);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void setFromPluginAPI(Context context, boolean isFromPluginAPI) {
		try {
			AdPopcornSdk adPopcornSdk = AdPopcornSdk.getInstance(context);
			// Passes the flag to setUserAgreed, not setUserAgreement;
			// didGiveRewardItemWithRewardKey checks getUserAgreed before it forwards a reward.
			adPopcornSdk.setUserAgreed(isFromPluginAPI);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void setUserFilter(Context context, String key,
			String allowedParams) {
		try {
			AdPopcornSdk adPopcornSdk = AdPopcornSdk.getInstance(context);
			// The key and value are passed through with no validation, unlike setAppKeyAndHashKey,
			// so null or empty values reach onKeyChanged.
			adPopcornSdk.onKeyChanged(key, allowedParams);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 받아야 하는 이벤트를 임의의 식별자(reward_key)를 넘김으로서 보내줌
	 *
	 * @param context
	 *            - Context
	 * @param reward_key
	 *            - 식별자
	 * @param campaign_key
	 */
	public static void didGiveRewardItemWithRewardKey(Context context,
			String reward_key, String campaign_key) {
		try {
			AdPopcornSdk instance = AdPopcornSdk.getInstance(context);
			// When getUserAgreed is false the reward is not forwarded and only a message is
			// printed.
			if (instance.getUserAgreed()) {
				// 유니티 플랫폼에서 호출된 경우에만 처리
				instance.giveRewardItemWithKey(reward_key, campaign_key);
			} else {
				AdLogger.printMessage("This method is for only Unity.\n"
						+ "Please check the IgawAdpopcorn.isUnityPlatform(boolean isUnity)", context);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void setClientRewardCallbackListener(Context context,
			IAPClientRewardCallbackListener callbackListener) {
		try {
			AdPopcornSdk instance = AdPopcornSdk.getInstance(context);
			instance.setClientRewardListener(callbackListener);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static void useFlagShowWhenLocked(Context context, boolean isFlagSet) {
		try {
			// The setting goes to the adpopcorn_sdk_flag preferences file under
			// use_flag_show_When_locked_sp; SharedPrefsHelper commits it synchronously and drops
			// write errors.
			AdLogger.log(context, "AP_OFFER",
					"useFlagShowWhenLocked : " + isFlagSet, 0);
			// 잠금 화면 위 표시 플래그 사용 여부 저장
			SharedPrefsHelper.getInstance().putBoolean(context,
					"adpopcorn_sdk_flag",
					"use_flag_show_When_locked_sp", isFlagSet);
		} catch (Exception e) {
		}

	}

	public static void tryParticipateCampaign(Context context, String campaignKey, IAdPopcornParticipateEventListener tryParticipateCampaign) {
		try {
			AdLogger.log(context, "AP_OFFER", "tryParticipateCampaign", 3);
			AdPopcornSdk adPopcornSdk = AdPopcornSdk.getInstance(context);
			adPopcornSdk.tryParticipate(campaignKey, tryParticipateCampaign);
		} catch (Exception exception) {
		}
	}

	public static void openOnestoreOfferWall(Context context, ArrayList<String> allowedCampaignKeys, String client_user_key, String client_user_access_token, IOnestoreEventListener eventListener) {
		try {
			AdPopcornSdk adPopcornSdk = AdPopcornSdk.getInstance(context);
			// These ApRewardConfig fields are static, so they are set process-wide before the
			// activity starts rather than passed as extras.
			ApRewardConfig.alwaysShowSplash = true;
			ApRewardConfig.mediaMode = 1;
			ApRewardConfig.passParticipatedEvent = true;
			adPopcornSdk.checkClientRewardConfig(context);
			adPopcornSdk.collectAction("open_offerwall", "general_offerwall");
			adPopcornSdk.setOnestoreListener(client_user_key, eventListener);

			Intent i = new Intent(context , ApRewardWebOfferWallActivity.class);
			i.putExtra("offerwallWebPageType", 0);
			// The client user key and access token travel in the offerwallAppKey and
			// offerwallHashKey extras, and the allowed campaign key list filters the offerwall; a
			// null list is put as it is.
			i.putExtra("offerwallAppKey", client_user_key);
			i.putExtra("offerwallHashKey", client_user_access_token);
			i.putStringArrayListExtra("offerwallFilterCampaignList", allowedCampaignKeys);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			// Orientation is forwarded only when the context is an Activity; for any other context
			// the extra is absent.
			if(context instanceof Activity) {
				i.putExtra("offerwallOrientation", context.getResources().getConfiguration().orientation);
				((Activity) context).overridePendingTransition(0, 0);
			}
			context.startActivity(i);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
