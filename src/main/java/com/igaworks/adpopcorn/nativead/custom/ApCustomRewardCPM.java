/*
 * Fetches a list of reward CPM campaigns from a server, reports the outcome to a listener, and
 * runs the click and impression flows for a chosen campaign. Server calls go through one lazily
 * created NetworkController, and those that need a reply pass this object as callback, so
 * onNetResponseListener routes each reply by request code: 26 load, 27 CPM join, 2 check then 1
 * join, 29 news join, 28 and 30 completion. loadAd has to succeed first, because clickCampaign and
 * impressionCampaign look campaigns up in the list it fills. clickCampaign stores the chosen
 * campaign in currentCampaign, which the later reply handlers and dialog callbacks read.
 */
package com.igaworks.adpopcorn.nativead.custom;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.igaworks.adpopcorn.SharedPrefsHelper;
import com.igaworks.adpopcorn.RewardDialog;
import com.igaworks.adpopcorn.AdPopcornSdk;
import com.igaworks.adpopcorn.DialogThemes;
import com.igaworks.adpopcorn.RewardDialogListener;
import com.igaworks.adpopcorn.CampaignInfo;
import com.igaworks.adpopcorn.AppInfoHelper;
import com.igaworks.adpopcorn.OfferwallStrings;
import com.igaworks.adpopcorn.AdLogger;
import com.igaworks.adpopcorn.CampaignParser;
import com.igaworks.adpopcorn.NetworkController;
import com.igaworks.adpopcorn.NetworkResponse;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ApCustomRewardCPM implements NetworkController.ResponseListener {
	/**
	 * The Context is held weakly, and every use calls get() again, which can return null once the
	 * context has been collected.
	 */
	private WeakReference contextRef;
	/**
	 * Created by whichever method first needs a request, so no call order is required to
	 * initialise it.
	 */
	private NetworkController apiClient;
	private OfferwallStrings sdkCore;
	/**
	 * Stays -1 until setMaxCampaignCount receives a positive value, and is passed as is to
	 * parseCpmCampaigns on each load.
	 */
	private int maxCampaignCount = -1;
	/**
	 * Set only by clickCampaign; the handlers for codes 1, 2, 27, 28 and 29 and the dialog
	 * callbacks act on whichever campaign was clicked last.
	 */
	private CampaignInfo currentCampaign;
	private RewardDialog rewardDialog;
	private ApCustomRewardCPMEventListener eventListener;
	/**
	 * Null until a load reply succeeds, then replaced on each successful load; destroy empties it.
	 */
	private List campaigns;

	private void notifyRewardCompleted() {
		if(this.eventListener != null)
			this.eventListener.onCustomRewardCPMCompleted();
	}

	/**
	 * An empty list is reported as failure code 1000, just like a null one; with no listener set,
	 * neither branch reaches anyone.
	 */
	private void notifyLoadSuccess() {
		if(this.eventListener != null && this.campaigns != null && !this.campaigns.isEmpty()) {
			this.eventListener.onCustomRewardCPMLoadSuccess(CampaignParser.toCpmRewardModels(this.campaigns));
		} else {
			notifyLoadFailed(1000, "Can not find available campaign");
		}
	}

	private void notifyLoadFailed(int resultCode, String resultMsg) {
		ApCustomRewardCPMError error = new ApCustomRewardCPMError(resultCode, resultMsg);
		if(this.eventListener != null) {
			this.eventListener.onCustomRewardCPMLoadFailed(error);
		}
	}

	private void notifyClickSuccess() {
		if(this.eventListener != null)
			this.eventListener.onCustomRewardCPMClickSuccess();
	}

	/**
	 * Handles the code 27 reply: a timeout gives 5000, a null or empty body gives 200, and Result
	 * false gives 6000. CPMParticipatedTid is read before Result is tested, so a reply that lacks
	 * it ends in the outer catch as 200 even when it reports failure.
	 */
	private void handleJoinCpmResponse(NetworkResponse response) {
		if (response != null && response.isTimeout()) {
			notifyClickFailed(5000, "Server Timeout");
		} else if (response != null && !response.getBody().isEmpty()) {
			try {
				AdLogger.log((Context)this.contextRef.get(), "ApCustomRewardCPM",
						"callbackJoinCPMCampaign result = " + response.getBody(), 3);
				JSONObject resultJson = new JSONObject(response.getBody());
				boolean isSuccess = resultJson.getBoolean("Result");
				String cpmParticipatedTid = resultJson.getString("CPMParticipatedTid");
				if (isSuccess) {
					this.trackClicks();

					try {
						JSONObject customJson;
						// Type 16 reports the reward as complete right away and sends no
						// completion request; the server links the visit through the tid carried
						// in the landing URL.
						if (this.currentCampaign.getIntegrationType() == 16) {
							// The participation tid is passed to the landing page as the "custom" parameter
							customJson = new JSONObject();
							customJson.put("tid", cpmParticipatedTid);
							String dest = customJson.toString();

							try {
								// For example {"tid":"abc"} becomes %7B%22tid%22%3A%22abc%22%7D;
								// if encoding throws, the unencoded JSON text is appended instead.
								dest = URLEncoder.encode(customJson.toString(), "utf-8");
							} catch (Exception encodeException) {
								encodeException.printStackTrace();
							}

							this.openWebBrowser(this.currentCampaign.getLandingUrl() + "&custom=" + dest);
							this.notifyRewardCompleted();
						} else if (this.currentCampaign.getIntegrationType() == 40) {
							if (!this.currentCampaign.isRewarded()) {
								this.completeCampaign(resultJson.getString("Auth"));
							} else {
								AdLogger.log((Context)this.contextRef.get(), "ApCustomRewardCPM",
												"callbackJoinCPMCampaign already completed", 3);
							}

							this.openWebBrowser(this.currentCampaign.getLandingUrl());
						} else {
							this.openWebBrowser(this.currentCampaign.getLandingUrl());
						}

						// openWebBrowser reports its own failure as 6001 and returns normally, so
						// the participated flag and click success still follow a failed landing.
						this.currentCampaign.setParticipated(true);
						this.notifyClickSuccess();
					} catch (JSONException innerException) {
						this.notifyClickFailed(200, "Exception");
					}
				} else {
					this.notifyClickFailed(6000, "Participation failed");
				}
			} catch (JSONException parseException) {
				this.notifyClickFailed(200, "Exception");
			}
		} else {
			this.notifyClickFailed(200, "Exception");
		}

	}

	/**
	 * Handles the code 1 join that handleCheckCampaignResponse sends, with the same timeout,
	 * empty-body and Result rules as the CPM join. A missing or null RedirectURL leaves the empty
	 * string.
	 */
	private void handleJoinCampaignResponse(NetworkResponse response) {
		if (response != null && response.isTimeout()) {
			this.notifyClickFailed(5000, "Server Timeout");
		} else if (response != null && !response.getBody().isEmpty()) {
			try {
				AdLogger.log((Context)this.contextRef.get(), "ApCustomRewardCPM",
						"callbackJoinCampaign result = " + response.getBody(), 3);
				JSONObject resultJson = new JSONObject(response.getBody());
				boolean isSuccess = resultJson.getBoolean("Result");
				String redirectURL = "";
				if (resultJson.has("RedirectURL") && !resultJson.isNull("RedirectURL")) {
					redirectURL = resultJson.getString("RedirectURL");
				}

				if (isSuccess) {
					this.trackClicks();
					AdLogger.log((Context)this.contextRef.get(), "ApCustomRewardCPM",
							"callbackJoinCampaign success, redirectURL = " + redirectURL, 3);
					// The intent is started here rather than through openWebBrowser, so a failure
					// to start it is caught below and reported as 200, not 6001.
					Intent intent = new Intent();
					intent.setAction("android.intent.action.VIEW");
					intent.setFlags(268435456);
					intent.setData(Uri.parse(redirectURL));
					((Context)this.contextRef.get()).startActivity(intent);
					this.currentCampaign.setParticipated(true);
					this.notifyClickSuccess();
				} else {
					this.notifyClickFailed(6000, "Participation failed");
				}
			} catch (Exception e) {
				this.notifyClickFailed(200, "Exception");
			}
		} else {
			this.notifyClickFailed(200, "Exception");
		}

	}

	private void notifyClickFailed(int resultCode, final String resultMsg) {
		final ApCustomRewardCPMError error = new ApCustomRewardCPMError(resultCode, resultMsg);
		if(this.eventListener != null) {
			this.eventListener.onCustomRewardCPMClickFailed(error);
		}
	}

	/**
	 * Scans in list order and returns the first match. Type 43 is matched by offer id and type 46
	 * by news id, and other types are skipped. The break leaves the scan and reaches the return,
	 * so -1 means no match.
	 */
	private int findCampaignIndex(String offerId) {
		int targetIndex = -1;
		Iterator iterator = this.campaigns.iterator();

		while(true) {
			while(true) {
				while(iterator.hasNext()) {
					CampaignInfo campaign = (CampaignInfo)iterator.next();
					if(campaign.getAdType() == 43) {
						if(campaign.getOfferId().contentEquals(offerId)) {
							targetIndex = this.campaigns.indexOf(campaign);
							break;
						}
					} else if(campaign.getAdType() == 46 && campaign.getNewsId().contentEquals(offerId)) {
						targetIndex = this.campaigns.indexOf(campaign);
						break;
					}
				}

				return targetIndex;
			}
		}
	}

	/**
	 * Sends a code 14 request to each click tracking URL with an empty listener, so these replies
	 * never reach onNetResponseListener. Any exception is swallowed, so tracking cannot interrupt
	 * the click flow that calls it.
	 */
	private void trackClicks() {
		try {
			AdLogger.log((Context)this.contextRef.get(), "ApCustomRewardCPM", "clickTracking", 3);
			if(this.currentCampaign != null) {
				if(this.apiClient == null) {
					this.apiClient = new NetworkController((Context)this.contextRef.get());
				}

				Iterator iterator = this.currentCampaign.getClickTrackingUrls().iterator();

				while(iterator.hasNext()) {
					String clickUrl = (String)iterator.next();
					this.apiClient.requestCheck(14, clickUrl, "", new NetworkController.ResponseListener() {
						@Override
						public void onNetResponseListener(int reqCode, NetworkResponse response) {
						}
					});
				}
			}
		} catch (Exception e) {
			;
		}

	}

	/**
	 * Posts auth, network type and sign = hmacMd5(campaignKey, auth) as code 28. The staging flag
	 * only picks the host, and the reply goes to handleCompleteCampaignResponse.
	 */
	private void completeCampaign(String authValue) {
		try {
			String campaignKey = this.currentCampaign.getCampaignKey();
			if(this.currentCampaign != null) {
				AdLogger.log((Context)this.contextRef.get(), "ApCustomRewardCPM", "completeCampaign success", 3);
				if(this.apiClient == null) {
					this.apiClient = new NetworkController((Context)this.contextRef.get());
				}

				JSONObject json = new JSONObject();
				json.put("auth", authValue);
				json.put("network", AppInfoHelper.getNetworkType((Context)this.contextRef.get()));
				json.put("sign", AppInfoHelper.hmacMd5(campaignKey, authValue));
				if(AdPopcornSdk.useStaging) {
					this.apiClient.requestJson(28, "https://apapi-staging.adpopcorn.com/ap/v1/common/conversion/CompleteCPMClick", json, this);
				} else {
					this.apiClient.requestJson(28, "https://apapi.adpopcorn.com/ap/v1/common/conversion/CompleteCPMClick", json, this);
				}
			} else {
				AdLogger.log((Context)this.contextRef.get(), "ApCustomRewardCPM", "completeCampaign failed", 3);
			}
		} catch (Exception e) {
			AdLogger.log((Context)this.contextRef.get(), "ApCustomRewardCPM", "completeCampaign failed : " + e.getMessage(), 3);
		}

	}

	/**
	 * Shared by codes 28 and 30. Only a body with Result true raises notifyRewardCompleted, while
	 * timeouts, empty bodies, false results and parse errors produce no callback at all.
	 */
	private void handleCompleteCampaignResponse(NetworkResponse response) {
		if (response != null && response.isTimeout()) {
			;
		} else if (response != null && response.getBody().length() > 0) {
			try {
				AdLogger.log((Context)this.contextRef.get(), "ApCustomRewardCPM",
						"callbackCompletCampaign result = " + response.getBody(), 3);
				JSONObject resultJson = new JSONObject(response.getBody());
				boolean isSuccess = resultJson.getBoolean("Result");
				if(isSuccess) {
					this.notifyRewardCompleted();
				}
			} catch (JSONException e) {
				;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * The news counterpart of completeCampaign: it signs with the news key and uses code 30. It is
	 * called from the reward dialog's onComplete.
	 */
	private void completeNewsCampaign(String authValue) {
		try {
			if(this.currentCampaign != null) {
				String newsKey = this.currentCampaign.getNewsKey();
				AdLogger.log((Context)this.contextRef.get(), "ApCustomRewardCPM", "completeNewsCampaign : " + newsKey, 3);
				if(this.apiClient == null) {
					this.apiClient = new NetworkController((Context)this.contextRef.get());
				}

				JSONObject json = new JSONObject();
				json.put("auth", authValue);
				json.put("network", AppInfoHelper.getNetworkType((Context)this.contextRef.get()));
				json.put("sign", AppInfoHelper.hmacMd5(newsKey, authValue));
				if(AdPopcornSdk.useStaging) {
					this.apiClient.requestJson(30, "https://apapi-staging.adpopcorn.com/ap/v1/common/conversion/CompleteNewsCampaign", json, this);
				} else {
					this.apiClient.requestJson(30, "https://apapi.adpopcorn.com/ap/v1/common/conversion/CompleteNewsCampaign", json, this);
				}
			} else {
				AdLogger.log((Context)this.contextRef.get(), "ApCustomRewardCPM", "completeNewsCampaign failed", 3);
			}
		} catch (Exception e) {
			e.printStackTrace();
			AdLogger.log((Context)this.contextRef.get(), "ApCustomRewardCPM", "completeNewsCampaign failed : " + e.getMessage(), 3);
		}

	}

	/**
	 * Handles the code 2 check reply. On Result true it records an engagement action, then sends
	 * the code 1 join with the returned Auth and channel code 6. apiClient already exists here,
	 * because clickCampaign created it before sending code 2.
	 */
	private void handleCheckCampaignResponse(NetworkResponse response) {
		if (response != null && response.isTimeout()) {
			this.notifyClickFailed(5000, "Server Timeout");
		} else if (response != null && response.getBody().length() > 0) {
			try {
				AdLogger.log((Context)this.contextRef.get(), "ApCustomRewardCPM",
						"callbackCheckCampaign result = " + response.getBody(), 3);
				JSONObject resultJson = new JSONObject(response.getBody());
				if (resultJson.getBoolean("Result")) {
					String auth = resultJson.getString("Auth");
					if(this.contextRef.get() != null) {
						AdPopcornSdk.getInstance((Context) this.contextRef.get()).collectAction("media_offerwall_tab_content_engagement", this.currentCampaign.getCampaignKey());
					}

					JSONObject json = new JSONObject();
					json.put("auth", auth);
					json.put("network", AppInfoHelper.getNetworkType((Context)this.contextRef.get()));
					json.put("channel_code", 6);
					if(AdPopcornSdk.useStaging) {
						this.apiClient.requestJson(1, "https://apapi-staging.adpopcorn.com/ap/v1/sdk/media/joincampaign", json, this);
					} else {
						this.apiClient.requestJson(1, "https://apapi.adpopcorn.com/ap/v1/sdk/media/joincampaign", json, this);
					}
				} else {
					this.notifyClickFailed(6000, "Participation failed");
				}
			} catch (JSONException e) {
				this.notifyClickFailed(200, "Exception");
			}
		} else {
			this.notifyClickFailed(200, "Exception");
		}

	}

	/**
	 * Opens the link with a VIEW intent; any failure, including a collected context, is reported
	 * as click failure 6001.
	 */
	private void openWebBrowser(String linkUrl) {
		try {
			AdLogger.log((Context)this.contextRef.get(), "ApCustomRewardCPM", "openWebBrowser = " + linkUrl, 3);
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			intent.setFlags(268435456);
			intent.setData(Uri.parse(linkUrl));
			((Context)this.contextRef.get()).startActivity(intent);
		} catch (Exception e) {
			this.notifyClickFailed(6001, "Landing URL exception");
		}

	}

	/**
	 * Only loads the shared strings; no network request is made until loadAd.
	 */
	public ApCustomRewardCPM(Context context) {
		this.contextRef = new WeakReference(context);
		this.sdkCore = OfferwallStrings.getInstance();
		this.sdkCore.loadStrings();
	}

	public void setCustomRewardCPMEventListener(ApCustomRewardCPMEventListener eventListener) {
		this.eventListener = eventListener;
	}

	/**
	 * Zero and negative values are ignored, so the previous value, initially -1, remains.
	 */
	public void setMaxCampaignCount(int maxCampaignCount) {
		if(maxCampaignCount > 0) {
			this.maxCampaignCount = maxCampaignCount;
		}

	}

	/**
	 * Sends the code 26 request, and the result arrives later through handleLoadNativeAdResponse.
	 * Only exceptions thrown while sending are reported here, as load failure 200.
	 */
	public void loadAd() {
		try {
			if(this.apiClient == null) {
				this.apiClient = new NetworkController((Context)this.contextRef.get());
			}

			if(AdPopcornSdk.useStaging) {
				this.apiClient.requestSimple(26, "https://apapi-staging.adpopcorn.com/ap/v1/sdk/media/nativerewardcpm", this);
			} else {
				this.apiClient.requestSimple(26, "https://apapi.adpopcorn.com/ap/v1/sdk/media/nativerewardcpm", this);
			}

			if(this.contextRef.get() != null) {
				AdPopcornSdk.getInstance((Context) this.contextRef.get()).collectAction("load_native_ad", "");
			}
		} catch (Exception e) {
			this.notifyLoadFailed(200, "Exception");
		}

	}

	/**
	 * With the listener gone, replies still in flight produce no callbacks. After clearing, clicks
	 * and impressions find no campaign.
	 */
	public void destroy() {
		try {
			this.eventListener = null;
			if(this.campaigns != null) {
				this.campaigns.clear();
			}
		} catch (Exception e) {
			;
		}

	}

	/**
	 * Branch order matters: already rewarded, then check required, then news, then a plain CPM
	 * join. If offerId matches nothing, the index is -1, get throws, and the catch below only logs
	 * it, with no listener callback.
	 */
	public void clickCampaign(String offerId) {
		try {
			AdLogger.log((Context)this.contextRef.get(), "ApCustomRewardCPM", "clickCampaign : " + offerId, 3);
			int index = this.findCampaignIndex(offerId);
			if(this.campaigns != null && this.campaigns.get(index) != null) {
				if(this.apiClient == null) {
					this.apiClient = new NetworkController((Context)this.contextRef.get());
				}

				this.currentCampaign = (CampaignInfo)this.campaigns.get(index);
				JSONObject params;
				// A rewarded campaign of any type but 16 is not joined again; it only tracks the
				// click and opens the landing URL, with no success or failure callback. Type 16
				// always goes through the join.
				if(this.currentCampaign.isRewarded() && this.currentCampaign.getIntegrationType() != 16) {
					AdLogger.log((Context)this.contextRef.get(), "ApCustomRewardCPM", "clickCampaign already rewarded", 3);
					this.trackClicks();
					this.openWebBrowser(this.currentCampaign.getLandingUrl());
				} else if(this.currentCampaign.isCheckRequired()) {
					params = new JSONObject();
					params.put("auth", this.currentCampaign.getAuth());
					params.put("network", AppInfoHelper.getNetworkType((Context)this.contextRef.get()));
					if(AdPopcornSdk.useStaging) {
						this.apiClient.requestJson(2, "https://apapi-staging.adpopcorn.com/ap/v1/sdk/media/checkcampaign", params, this);
					} else {
						this.apiClient.requestJson(2, "https://apapi.adpopcorn.com/ap/v1/sdk/media/checkcampaign", params, this);
					}
				} else if(this.currentCampaign.isNewsCampaign()) {
					// A news campaign already completed is reopened without auth or sign. With
					// news URL N, minViewSec 10, scrollTH 50 and network W, the link is
					// N?auth=&minViewSec=10&scrollTH=50&sign=&network=W.
					if(this.currentCampaign.isNewsCompleted()) {
						if(this.currentCampaign.isWebBrowserLanding()) {
							SharedPrefsHelper.getInstance().markNewsCompleted((Context) this.contextRef.get(), this.currentCampaign.getNewsId());
							this.openWebBrowser(String.format("%s?auth=%s&minViewSec=%d&scrollTH=%d&sign=%s&network=%s",
									new Object[]{this.currentCampaign.getNewsUrl(), "",
											Integer.valueOf(this.currentCampaign.getMinViewSec()),
											Integer.valueOf(this.currentCampaign.getScrollThreshold()), "",
											AppInfoHelper.getNetworkType((Context) this.contextRef.get())}));
						} else {
							// This dialog's listener adds nothing to the default completion, so
							// reopening never sends a second news completion.
							this.rewardDialog = new RewardDialog((Context) this.contextRef.get(),
									DialogThemes.getDialogTheme((Context) this.contextRef.get()), this.currentCampaign, this.sdkCore,
									new RewardDialogListener() {
										@Override
										public void onComplete() {
											super.onComplete();
										}
									});
							this.rewardDialog.show();
						}
					} else {
						// News join, code 29; its reply opens the landing or dialog in
						// handleJoinNewsCampaignResponse.
						params = new JSONObject();
						params.put("app_key", AdPopcornSdk.getInstance((Context)this.contextRef.get()).getSettings().getAppKey());
						params.put("adid", AdPopcornSdk.getInstance((Context)this.contextRef.get()).getSettings().getAdId());
						params.put("usn", AdPopcornSdk.getInstance((Context)this.contextRef.get()).getSettings().getUsn());
						params.put("integration_type_no", this.currentCampaign.getNewsIntegrationType());
						params.put("point", this.currentCampaign.getNewsPoint());
						params.put("newsId", this.currentCampaign.getNewsId());
						if(AdPopcornSdk.useStaging) {
							this.apiClient.requestJson(29, "https://apapi-staging.adpopcorn.com/ap/v1/sdk/media/joinnewscampaign", params, this);
						} else {
							this.apiClient.requestJson(29, "https://apapi.adpopcorn.com/ap/v1/sdk/media/joinnewscampaign", params, this);
						}
					}
				} else {
					// Plain CPM join, code 27, sending the campaign's integration type and point.
					params = new JSONObject();
					params.put("app_key", AdPopcornSdk.getInstance((Context)this.contextRef.get()).getSettings().getAppKey());
					params.put("adid", AdPopcornSdk.getInstance((Context)this.contextRef.get()).getSettings().getAdId());
					params.put("usn", AdPopcornSdk.getInstance((Context)this.contextRef.get()).getSettings().getUsn());
					params.put("integration_type_no", this.currentCampaign.getIntegrationType());
					params.put("point", this.currentCampaign.getPoint());
					if(AdPopcornSdk.useStaging) {
						this.apiClient.requestJson(27, "https://apapi-staging.adpopcorn.com/ap/v1/sdk/media/joincpmcampaign", params, this);
					} else {
						this.apiClient.requestJson(27, "https://apapi.adpopcorn.com/ap/v1/sdk/media/joincpmcampaign", params, this);
					}
				}
			} else {
				AdLogger.log((Context)this.contextRef.get(), "ApCustomRewardCPM", "clickCampaign failed", 3);
			}
		} catch (Exception e) {
			AdLogger.log((Context)this.contextRef.get(), "ApCustomRewardCPM", "clickCampaign failed : " + e.getMessage(), 3);
		}

	}

	/**
	 * Fires each impression URL once per campaign object, because the flag is set before the
	 * requests go out. A reload replaces the objects, so the same offer can be counted again.
	 * Errors, including an unknown offerId, are swallowed.
	 */
	public void impressionCampaign(String offerId) {
		try {
			AdLogger.log((Context)this.contextRef.get(), "ApCustomRewardCPM", "impressionCampaign : " + offerId, 3);
			int index = this.findCampaignIndex(offerId);
			if(this.campaigns != null && this.campaigns.get(index) != null) {
				CampaignInfo campaign = (CampaignInfo)this.campaigns.get(index);
				if(!campaign.isImpressed()) {
					campaign.setImpressed(true);
					if(this.apiClient == null) {
						this.apiClient = new NetworkController((Context)this.contextRef.get());
					}

					Iterator iterator = campaign.getImpressionUrls().iterator();

					while(iterator.hasNext()) {
						String impressionUrl = (String)iterator.next();
						this.apiClient.requestCheck(14, impressionUrl, "", new NetworkController.ResponseListener() {
							@Override
							public void onNetResponseListener(int reqCode, NetworkResponse response) {
							}
						});
					}
				}
			}
		} catch (Exception e) {
			;
		}

	}

	/**
	 * Request codes not listed, such as 14, are ignored, and exceptions from any handler are
	 * swallowed, so the network callback never sees them.
	 */
	@Override
	public void onNetResponseListener(int requestCode, NetworkResponse response) {
		try {
			switch(requestCode) {
	            case 1:
	                this.handleJoinCampaignResponse(response);
	                break;
	            case 2:
	                this.handleCheckCampaignResponse(response);
	                break;
	            case 26:
	                this.handleLoadNativeAdResponse(response);
	                break;
	            case 27:
	                this.handleJoinCpmResponse(response);
	                break;
	            case 28:
	            case 30:
	                this.handleCompleteCampaignResponse(response);
	                break;
	            case 29:
	                this.handleJoinNewsCampaignResponse(response);
			}
		} catch (Exception e) {
		}

	}

	/**
	 * Handles the code 29 news join. Auth is read before Result, so a reply without it ends in the
	 * catch as 200. On success, browser landing marks the news complete in preferences at once and
	 * signs the URL with hmacMd5(newsKey, auth). Dialog landing waits for the dialog to complete.
	 */
	private void handleJoinNewsCampaignResponse(NetworkResponse response) {
		if (response != null && response.isTimeout()) {
			notifyClickFailed(5000, "Server Timeout");
		} else if (response != null && response.getBody().length() > 0) {
			try {
				AdLogger.log((Context)this.contextRef.get(), "ApCustomRewardCPM", "callbackJoinNewsCampaign result = " + response.getBody(), 3);
				JSONObject resultJson = new JSONObject(response.getBody());
				boolean isSuccess = resultJson.getBoolean("Result");
				final String auth = resultJson.getString("Auth");
				if(isSuccess) {
					if(this.currentCampaign.isWebBrowserLanding()) {
						SharedPrefsHelper.getInstance().markNewsCompleted((Context) this.contextRef.get(), this.currentCampaign.getNewsId());
						this.openWebBrowser(String.format("%s?auth=%s&minViewSec=%d&scrollTH=%d&sign=%s&network=%s",
								new Object[]{this.currentCampaign.getNewsUrl(), auth, Integer.valueOf(this.currentCampaign.getMinViewSec()),
										Integer.valueOf(this.currentCampaign.getScrollThreshold()),
										AppInfoHelper.hmacMd5(this.currentCampaign.getNewsKey(), auth),
										AppInfoHelper.getNetworkType((Context) this.contextRef.get())}));
					} else {
						this.rewardDialog = new RewardDialog((Context) this.contextRef.get(),
								DialogThemes.getDialogTheme((Context) this.contextRef.get()), this.currentCampaign, this.sdkCore,
								new RewardDialogListener() {
									@Override
									public void onComplete() {
										super.onComplete();
										// Completion is sent only the first time onComplete runs.
										// The flag is set here and in preferences, so a repeat
										// call does nothing.
										if(!ApCustomRewardCPM.this.currentCampaign.isNewsCompleted()) {
											ApCustomRewardCPM.this.completeNewsCampaign(auth);
											SharedPrefsHelper.getInstance().markNewsCompleted((Context) ApCustomRewardCPM.this.contextRef.get(), ApCustomRewardCPM.this.currentCampaign.getNewsId());
											ApCustomRewardCPM.this.currentCampaign.setNewsCompleted(true);
										}

									}
								});
						this.rewardDialog.show();
					}

					// Click success is reported once the page or dialog is opened, before any
					// completion reply arrives.
					this.notifyClickSuccess();
				} else {
					this.notifyClickFailed(6000, "Participation failed");
				}
			} catch (Exception e) {
				this.notifyClickFailed(200, "Exception");
			}
		} else {
			this.notifyClickFailed(200, "Exception");
		}
	}

	/**
	 * Handles the code 26 load reply. A missing Result counts as false, a missing ResultCode as 0
	 * and a missing ResultMsg as empty, and a failed result passes the server's code and message
	 * to the listener. A null parse result or an empty list both become 1000. A null or empty
	 * body, when not a timeout, produces no callback.
	 */
	private void handleLoadNativeAdResponse(NetworkResponse response) {
		try {
			if(response != null && response.isTimeout()) {
				AdLogger.log((Context)this.contextRef.get(), "ApCustomRewardCPM", "callbackLoadNativeAd timeout", 3);
				this.notifyLoadFailed(5000, "Server Timeout");
			} else if(response != null && !response.getBody().isEmpty()) {
				JSONObject resultJson = new JSONObject(response.getBody());
				boolean isSuccess = resultJson.has("Result")?resultJson.getBoolean("Result"):false;
				int resultCode = resultJson.has("ResultCode")?resultJson.getInt("ResultCode"):0;
				String resultMsg = resultJson.has("ResultMsg")?resultJson.getString("ResultMsg"):"";
				if(isSuccess) {
					AdLogger.log((Context)this.contextRef.get(), "ApCustomRewardCPM", "callbackLoadNativeAd success", 3);
					this.campaigns = CampaignParser.parseCpmCampaigns(response.getBody(), this.maxCampaignCount);
					if(this.campaigns != null) {
						this.notifyLoadSuccess();
					} else {
						AdLogger.log((Context)this.contextRef.get(), "ApCustomRewardCPM", "callbackLoadNativeAd success, but no Ad", 3);
						this.notifyLoadFailed(1000, "Can not find available campaign");
					}
				} else {
					this.notifyLoadFailed(resultCode, resultMsg);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			this.notifyLoadFailed(200, "Exception");
		}

	}
}
