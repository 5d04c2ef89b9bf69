/*
 * Sends the SDK's HTTP requests and package checks on background threads and hands each result to
 * a listener on the main thread. Each public request method first registers a listener under its
 * request type in a small insertion-ordered map. It then starts a GetRequestThread,
 * PostRequestThread or CheckPackageThread, chosen by that type. Every thread ends by building a
 * NetworkResponse and passing it to deliverResponse. That method posts to the main looper and
 * calls the matching listener, or every registered listener when none matches. POST types that
 * sign with an ad id wait for ad info or a 3000 ms timer, and redirects are followed by hand.
 */
package com.igaworks.adpopcorn;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class NetworkController {
	
	/**
	 * Static, so every controller instance posts its responses through the same main-looper
	 * handler.
	 */
	private static Handler mainHandler = new Handler(Looper.getMainLooper());
	
	/**
	 * Used only for the redirect log lines. Each thread class logs under its own tag.
	 */
	private static String TAG = "APNetworkController";
	
	private Context context;
	
	/**
	 * Raw map from an Integer request type to a ResponseListener. Only one listener is held per
	 * type, so a second request of the same type started before the first answers takes over the
	 * first one's listener.
	 */
	private LinkedHashMap listeners;
	
	/**
	 * Called on the main thread. A listener can also be handed responses for types it never
	 * registered, when deliverResponse broadcasts.
	 */
	public interface ResponseListener{
		public void onNetResponseListener(int mRequestType, NetworkResponse mResponse);
	}
	
	/**
	 * Maps a request type to the tag used when logging its response. Unknown types keep the
	 * generic "HttpRequestThread" tag.
	 */
	private String getActionName(int requestType){
		// Types 10, 21, 22, 23, 37 and 38, and any number above 40, keep this default tag. So the
		// type 22 that requestSimple sends is logged as HttpRequestThread.
		String tag = "HttpRequestThread";
		try{
			if(requestType == 0){
				tag = "CHECK_CAMPAIGN";
			}else if(requestType == 1){
				tag = "JOIN_CAMPAIGN";
			}else if(requestType == 2){
				tag = "CHECK_AND_JOIN_CAMPAIGN";
			}else if(requestType == 3){
				tag = "CHECK_PACKAGE_NAME";
			}else if(requestType == 4){
				tag = "CHECK_PACKAGE_NAME_AND_JOIN_CAMPAIGN";
			}else if(requestType == 5){
				tag = "COMPLETE_REWARD_APP_INSTALL";
			}else if(requestType == 6){
				tag = "GET_CAMPAIGN_LIST";
			}else if(requestType == 7){
				tag = "GET_CS_CAMPAIGN_LIST";
			}else if(requestType == 8){
				tag = "SEND_CS";
			}else if(requestType == 9){
				tag = "GET_REWARD_HISTORY";
			}else if(requestType == 11){
				tag = "GET_VIDEO_AD_INFO";
			}else if(requestType == 12){
				tag = "COMPLETE_REWARD_VIDEO";
			}else if(requestType == 13){
				tag = "AUTO_COMPLETE_REWARD_CPI";
			}else if(requestType == 14){
				tag = "CHECK_URL";
			}else if(requestType == 15){
				tag = "GET_PENDING_CLIENT_REWARD";
			}else if(requestType == 16){
				tag = "COMPLETE_CLIENT_REWARD";
			}else if(requestType == 17){
				tag = "LOAD_VIDEO_LIST";
			}else if(requestType == 18){
				tag = "JOIN_REWARD_VIDEO_AD";
			}else if(requestType == 19){
				tag = "COMPLETE_REWARD_APP_EXECUTE";
			}else if(requestType == 20){
				tag = "COLLECT_ADPOPCORN_ACTION";
			}else if(requestType == 24){
				tag = "TRY_PARTICIPATE_CAMPAIGN";
			}else if(requestType == 25){
				tag = "OPEN_CAMPAIGN_PAGE";
			}else if(requestType == 27){
				tag = "JOIN_CPM_CAMPAIGN";
			}else if(requestType == 28){
				tag = "COMPLETE_CPM_CAMPAIGN";
			}else if(requestType == 29){
				tag = "JOIN_NEWS_CAMPAIGN";
			}else if(requestType == 30){
				tag = "COMPLETE_NEWS_CAMPAIGN";
			}else if(requestType == 26){
				tag = "GET_REWARD_CPM";
			}else if(requestType == 31){
				tag = "COMPLETE_CPC_20_CAMPAIGN";
			}else if(requestType == 32){
				tag = "JOIN_WEBTOON_CAMPAIGN";
			}else if(requestType == 33){
				tag = "COMPLETE_WEBTOON_CAMPAIGN";
			}else if(requestType == 34) {
				tag = "GET_NATIVE_REWARD";
			}else if(requestType == 35) {
				tag = "JOIN_CAMPAIGN_V2";
			}else if(requestType == 36) {
				tag = "COMPLETE_CAMPAIGN_V2";
			}else if(requestType == 39) {
				tag = "GET_OFFERWALL_SUMMARY_REWARD_INFO";
			}else if (requestType == 40){
				tag = "GET_NATIVE_CAMPAIGN";
			}


		}catch(Exception e){

		}
		return tag;
	}

	/**
	 * Called before every thread is started, so the listener is already in the map when the
	 * response is posted.
	 */
	private void registerListener(int requestId, ResponseListener listener) {
		if(listeners == null){
			listeners = new LinkedHashMap();
		}
		// The map is kept at about 16 entries. Once it holds more than 15, the oldest insertion is
		// evicted before the new one is added. That listener then no longer gets a targeted
		// response.
		if(listeners.size() > 15){
			// Eviction happens even when requestId is already a key. With 16 entries,
			// re-registering an existing type still drops the oldest one first.
			Integer key = (Integer)listeners.keySet().iterator().next();
			listeners.remove(key);
		}

		// Registering the same listener again for the same id keeps its original insertion
		// position. A different listener for that id replaces the old one.
		if (listeners.get(requestId) != null && listeners.get(requestId) == listener) {
			return;
		}

		listeners.put(requestId, listener);
	}

	/**
	 * For types 3 and 4, param1 is the package name and param2 is ignored. For type 14, the URL is
	 * param1 and param2 joined with no separator.
	 */
	public void requestCheck(int requestId, String param1, String param2, ResponseListener listener){
		registerListener(requestId, listener);

		// Only types 3, 4 and 14 start work. Any other id registers a listener but never gets a
		// response.
		switch (requestId){

			case 3:
				new CheckPackageThread(context, 3, param1).start();
				break;
			case 4:
				new CheckPackageThread(context, 4, param1).start();
				break;
			case 14:
				new GetRequestThread(14, param1 + param2).start();
				break;
		}
	}

	/**
	 * For types 24, 25 and 40, sendRequest builds the body from the settings and reads only one
	 * key from requestParam. For type 34 it ignores requestParam entirely. All the other listed
	 * types post requestParam as it is.
	 */
	public void requestJson(int requestId, String requestUrl, JSONObject requestParam, ResponseListener listener){
		registerListener(requestId, listener);

		// Ids not listed here only register their listener, and no request is sent.
		switch (requestId){
			case 0:
			case 1:
			case 2:
			case 5:
			case 7:
			case 8:
			case 9:
			case 11:
			case 12:
			case 18:
			case 19:
			case 24:
			case 25:
			case 13:
			case 27:
			case 28:
			case 29:
			case 30:
			case 31:
			case 32:
			case 33:
			case 34:
			case 35:
			case 36:
			case 40:
				new PostRequestThread(requestId, requestUrl, requestParam).start();
				break;
		}

	}

	/**
	 * The thread is started whatever the id. An exception during registration or start is
	 * swallowed, and then no response arrives.
	 */
	public void requestWithArray(int requestId, String requestUrl, String arrayKey, JSONArray arrayValues, ResponseListener listener) {
		try {
			registerListener(requestId, listener);

			// sendRequest reads the key and array only for type 20. Other types post jsonParams,
			// which this constructor leaves unset.
			new PostRequestThread(requestId, requestUrl, arrayKey, arrayValues).start();
		}catch(Exception e) {

		}
	}

	/**
	 * The caller supplies no parameters. The POST types here get their body from the shared
	 * settings.
	 */
	public void requestSimple(int requestId, String requestUrl, ResponseListener listener){
		registerListener(requestId, listener);

		// Type 39 is fetched with GET, and the other listed types are sent with POST.
		switch (requestId){
			case 17:
			case 22:
			case 26:
			case 34:
				new PostRequestThread(requestId, requestUrl).start();
				break;
			case 39:
				new GetRequestThread(requestId, requestUrl).start();
				break;
		}
	}

	/**
	 * Type 15 posts requestParam and drops extraData.
	 */
	public void requestWithExtra(int requestId, String requestUrl, JSONObject requestParam, String extraData, ResponseListener listener){
		registerListener(requestId, listener);

		// For type 16, extraData becomes the reward id, which is echoed back in the response.
		switch (requestId){
			case 15:
			case 16:
				new PostRequestThread(requestId, requestUrl, requestParam, extraData).start();
				break;
		}
	}

	/**
	 * A single GET with 20 s connect and read timeouts and no retry. It only reads the body, never
	 * the status code.
	 */
	public class GetRequestThread extends Thread{

		private final String tag = "GetHttpRequestThread";

		private String url;

		private int requestType;

		/**
		 * Set only by a SocketTimeoutException and passed to setTimedOut.
		 */
		private boolean success;

		/**
		 * Starts empty, so a failure before the body is read delivers "".
		 */
		private String responseBody = "";

		private GetRequestThread(int requestType, String url){
			this.requestType = requestType;
			this.url = url;
			this.success = false;
		}

		@Override
		public void run(){
			super.run();

			HttpURLConnection httpConn = null;
			InputStream httpInputStream = null;

			try{
				AdLogger.log(context, tag, "url = " + url, 3);

				URL targetUrl = new URL(url);
				httpConn = (HttpURLConnection) targetUrl.openConnection();

				httpConn.setRequestMethod("GET");
				httpConn.setDoInput(true);
				httpConn.setReadTimeout(20000);
				httpConn.setConnectTimeout(20000);

				// A null stream means a redirect was rejected or the request failed. The body then
				// stays "".
				httpInputStream = getRedirectStream(httpConn);

				if(httpInputStream != null){
					StringBuilder sb = new StringBuilder();
					BufferedReader br = new BufferedReader(new InputStreamReader(httpInputStream));

					String line;

					// Lines are joined without separators, so the line breaks in the body are
					// dropped.
					while ((line = br.readLine()) != null) {
						sb.append(line);
					}

					responseBody = sb.toString();

					try{
						// The body is only pretty-printed for logging. A body that is not JSON is
						// logged as it is, and responseBody is never changed.
						String prettySource = new JSONObject(responseBody).toString(4);
						String prettyOutput = prettySource.trim();
						AdLogger.log(context, getActionName(requestType), "httpResponseString: " + prettyOutput, 3);
					}catch(Exception e){
						AdLogger.log(context, getActionName(requestType), "httpResponseString: " + responseBody, 3);
					}
				}
			}catch (SocketTimeoutException e){
				// On a read or connect timeout the timed-out flag is set and whatever body was
				// read so far is kept. Any other failure leaves the flag false.
				success = true;

			}catch (Exception e){
				e.printStackTrace();

			}finally {
				try{
					if(httpInputStream != null){
						httpInputStream.close();
					}
				}catch (IOException ie){
					ie.printStackTrace();
				}

				if(httpConn != null){
					httpConn.disconnect();
				}
			}

			// This runs on every outcome, after the stream and connection are closed.
			NetworkResponse response = new NetworkResponse();
			response.setTimedOut(success);
			response.setResponseBody(responseBody);
			deliverResponse(requestType, response);
		}
	}

	/**
	 * POSTs one request, either with the caller's JSON or with a body built from the shared
	 * settings. For settings-based types it waits until the ad id is known before sending.
	 */
	public class PostRequestThread extends Thread{

		private final String tag = "PostHttpRequestThread";

		private String url;

		private int requestType;

		private JSONObject jsonParams;

		private JSONArray paramArray;

		private String paramKey;

		private boolean success;

		private String responseBody = "";

		private String requestBody;

		/**
		 * Passed to buildPageRequest for type 6. A value of 1 also refreshes the signatures when
		 * the settings are already ready.
		 */
		private int paramMode;

		/**
		 * Shared settings from the AdPopcornSdk singleton, fetched on the caller's thread when the
		 * thread is built.
		 */
		private AdRequestParams params;

		/**
		 * True makes sendRequest write a raw JSON body. False makes it write a form field q=.
		 */
		private boolean useJsonBody = true;

		/**
		 * For type 16 this holds extraData and is copied onto the response.
		 */
		private String rewardId;

		private String extraKey;

		/**
		 * This flag and retryCount are read and changed only inside the synchronized claimSend.
		 * They decide which of the callback and the timer sends.
		 */
		private boolean waitingForAdInfo = true;

		private int retryCount = 0;

		public PostRequestThread(int requestType, String url){
			this.requestType = requestType;
			this.url = url;
			this.success = false;
			this.useJsonBody = true;
			this.params = AdPopcornSdk.getInstance(context).getSettings();
		}

		public PostRequestThread(int requestType, String url, JSONObject jsonParams){
			this.requestType = requestType;
			this.url = url;
			this.success = false;
			this.useJsonBody = true;
			this.jsonParams = jsonParams;
			this.params = AdPopcornSdk.getInstance(context).getSettings();
		}

		public PostRequestThread(int requestType, String url, JSONObject jsonParams, String extraKey){
			this.requestType = requestType;
			this.url = url;
			this.success = false;
			this.useJsonBody = true;
			this.jsonParams = jsonParams;
			this.rewardId = extraKey;
			this.params = AdPopcornSdk.getInstance(context).getSettings();
		}

		public PostRequestThread(int requestId, String requestUrl, String arrayKey, JSONArray arrayValues) {
			this.requestType = requestId;
			this.url = requestUrl;
			this.success = false;
			this.useJsonBody = true;
			this.paramKey = arrayKey;
			this.paramArray = arrayValues;
			this.params = AdPopcornSdk.getInstance(context).getSettings();
		}

		/**
		 * Settings-based types need signatures made from the ad id. The other types post their
		 * JSON at once on this thread.
		 */
		@Override
		public void run(){
			super.run();

			try {
				switch (requestType){
					case 6:
					case 17:
					case 20:
					case 22:
					case 24:
					case 25:
					case 26:
					case 34:
					case 40:
						// Type 6 marks the ad id as requested. sendRequest clears that mark once a
						// response is built, and a failure here clears it as well.
						if(requestType == 6){
							params.setAdIdRequested(true);
						}
						// For these types the body is built from the shared settings, so the
						// settings must be ready or given an ad id before sendRequest runs.
						if(params.isReady()){
							AdLogger.log(context, tag, "AdPOPcornParameter already initialized", 3);
							// paramMode 1 refreshes the signatures with the ad id the settings
							// already hold before sending.
							if(paramMode == 1){
								params.updateSignatures(context, params.getAdId());
							}
							sendRequest();
							return;
						}else {
							AdLogger.log(context, tag, "AdPOPcornParameter creating...", 3);

							final AdPopcornRequestHandler mh = AdPopcornRequestHandler.getInstance(context);
							// The callback may run on another thread, possibly after the timer
							// below has fired. claimSend settles the race.
							Object adInfo = mh.requestAdInfo(context, new AdIdProvider.AdInfoCallback() {
								@Override
								public void onResult(AdIdProvider.AdInfo info) {
									if(info != null) {
										AdLogger.log(context, tag, "onResult, adInfo adid : " + info.getId(), 3);

										// Only the first path to reach the request sends it. After
										// the timer fires, retryCount is 1, so a late ad info is
										// ignored.
										if(claimSend(false)) {
											params.updateSignatures(context, info.getId());
											sendRequest();
										}
									}
								}
							});

							// A non-null result means the callback path owns the send, so no
							// fallback timer is armed. A null result falls through to the timer
							// below.
							if(adInfo != null){
								return;
							}
						}
						// This is reached only when the settings are not ready and requestAdInfo
						// returned null. Control then falls through to arm the timer.
						break;
					// Types that need no ad id post straight away on this thread.
					default:
						sendRequest();
						return;
				}
			}catch (Exception e){
				e.printStackTrace();
				// This clears the ad-id mark for any type, and no response is delivered for this
				// request.
				params.setAdIdRequested(false);
				return;
			}

			// fall back to an empty ad id when no ad info arrives in time
			try {
				// A one-shot timer per request. When it fires, sendRequest runs on the timer's
				// thread.
				Timer timer = new Timer();
				timer.schedule(new TimerTask() {
					@Override
					public void run() {
						// If ad info arrives within 3000 ms, waitingForAdInfo is already false and
						// nothing is sent here.
						if (claimSend(true)){
							AdLogger.log(context, tag, "AdInfo timeout", 3);

								// An empty ad id is signed in place of the missing one.
								params.updateSignatures(context, "");
								sendRequest();
						}
					}
				}, 3000);
			}catch (Exception e){

			}
		}

		/**
		 * Example where the callback wins: waitingForAdInfo is true and retryCount is 0, so it
		 * clears the flag and returns true. The later timer sees false and returns false. Where
		 * the timer wins, it also sets retryCount to 1, and the late callback gets false.
		 * Synchronizing on the thread object stops both from winning.
		 */
		private synchronized boolean claimSend(boolean timedOut){
			if(!waitingForAdInfo || retryCount != 0){
				return false;
			}
			waitingForAdInfo = false;
			if(timedOut){
				retryCount += 1;
			}
			return true;
		}

		/**
		 * Runs on this thread, on the ad-info callback thread or on the timer thread, whichever
		 * claimed the send. It builds the body, posts it, reads the reply and always delivers a
		 * response.
		 */
		private void sendRequest(){
			HttpURLConnection httpConn = null;
			InputStream httpInputStream = null;

			try{
				AdLogger.log(context, tag, "url = " + url, 3);

				URL targetUrl = new URL(url);
				httpConn = (HttpURLConnection) targetUrl.openConnection();

				httpConn.setRequestMethod("POST");
				httpConn.setDoInput(true);
				httpConn.setDoOutput(true);
				httpConn.setReadTimeout(20000);
				httpConn.setConnectTimeout(20000);
				// The system http.agent property is sent as the User-Agent.
				httpConn.setRequestProperty("User-Agent", System.getProperty("http.agent"));

                // Only these types build requestBody from the settings. All other types post
                // jsonParams as they are, so jsonParams must be non-null for them.
                switch (requestType){
					case 6:
						requestBody = params.buildPageRequest(context, paramMode);
						break;
					case 17:
					case 22:
					case 26:
					case 34:
						requestBody = params.buildRequestWithParam(context, "", "");
						break;
					case 20:
						requestBody = params.buildRequestWithArray(context, paramKey, paramArray);
						break;
					case 24:
					case 25:
						// Types 24 and 25 need a "campaign_key" string in jsonParams. Types 40
						// need "pid". A missing key throws and is reported as an empty response.
						requestBody = params.buildRequestWithParam(context, "campaign_key", jsonParams.getString("campaign_key"));
						break;
					case 40:
						requestBody = params.buildRequestWithParam(context, "pid", jsonParams.getString("pid"));
						break;
				}


				// The body is written once here. getJsonBodyStream rewrites the same body to each
				// redirect target, because a POST body is not carried over automatically.
				if(useJsonBody){
					httpConn.setRequestProperty("Content-Type", "application/json");
					OutputStream os = httpConn.getOutputStream();

					switch (requestType){
						case 6:
						case 17:
						case 20:
						case 22:
						case 24:
						case 25:
						case 26:
						case 34:
						case 40:
							AdLogger.log(context, tag, "useJsonBody parameter = " + requestBody.toString(), 3);
							// getBytes uses the platform default charset, and no explicit length
							// header is set.
							os.write(requestBody.toString().getBytes());
							os.flush();
							os.close();
							httpInputStream = getJsonBodyStream(httpConn, requestBody.toString());
							break;
						default:
							AdLogger.log(context, tag, "useJsonBody parameter = " + jsonParams.toString(), 3);
							os.write(jsonParams.toString().getBytes());
							os.flush();
							os.close();
							httpInputStream = getJsonBodyStream(httpConn, jsonParams.toString());
							break;
					}
				}else{
					// The body is prefixed with q= and written in UTF-8. Redirects on this branch
					// go through getRedirectStream, which does not resend the body.
					AdLogger.log(context, tag, "q = " + requestBody, 3);
					OutputStream os = httpConn.getOutputStream();
					BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
					writer.write("q=" + requestBody);
					writer.flush();
					writer.close();
					os.close();

					httpInputStream = getRedirectStream(httpConn);
				}

				if(httpInputStream != null){
					StringBuilder sb = new StringBuilder();
					BufferedReader br = new BufferedReader(new InputStreamReader(httpInputStream));

					String line;

					while ((line = br.readLine()) != null) {
						sb.append(line);
					}

					responseBody = sb.toString();

					try{
						String prettySource = new JSONObject(responseBody).toString(4);
						String prettyOutput = prettySource.trim();
						AdLogger.log(context, getActionName(requestType), "httpResponseString: " + prettyOutput, 3);
					}catch(Exception e){
						AdLogger.log(context, getActionName(requestType), "httpResponseString: " + responseBody, 3);
					}
				}
			}catch (SocketTimeoutException e){
				// Timeouts report an empty body with the timed-out flag set. Other failures also
				// report an empty body, but with the flag false.
				e.printStackTrace();
				success = true;
				responseBody = "";

			}catch (Exception e){
				e.printStackTrace();
				responseBody = "";

			}finally {
				try{
					if(httpInputStream != null){
						httpInputStream.close();
					}
				}catch (IOException ie){
					ie.printStackTrace();
				}

				if(httpConn != null){
					httpConn.disconnect();
				}
			}

			// This is built on every path, so a failed POST still reaches its listener with an
			// empty body.
			NetworkResponse response = new NetworkResponse();
			response.setTimedOut(success);
			response.setResponseBody(responseBody);

			// This is cleared on every outcome, including failure, so a later type 6 request can
			// mark the ad id as requested again.
			if(requestType == 6){
				params.setAdIdRequested(false);
			}

			// Only type 16 carries the reward id, so listeners of other types see null.
			if(requestType == 16){
				response.setRewardId(rewardId);
			}

			// No constructor here sets extraKey, so the value copied is whatever the field holds.
			if (requestType == 36) {
				response.setExtraKey(extraKey);
			}
			deliverResponse(requestType, response);

		}
	}

	/**
	 * Makes no network call. It asks the PackageManager whether the package is installed, and
	 * getApplicationInfo throws when it is not.
	 */
	public class CheckPackageThread extends Thread{

		private Context context;
		private int type;
		private String packageName;
		private boolean installed;

		public CheckPackageThread(Context context, int type, String packageName){
			this.context = context;
			this.type = type;
			this.packageName = packageName;
			this.installed = false;
		}

		@Override
		public void run() {
			super.run();

			AdLogger.log(context, getActionName(type), "CheckPackageNameThread: " + packageName, 3);

			// check install package
			if (this.packageName != null || (this.packageName != null && !this.packageName.equals("default_schema"))) {
				boolean installed = true;
				try {
					this.context.getPackageManager().getApplicationInfo(this.packageName, 0);
				} catch (Exception ex) {
					// 앱 삭제시에 Exception 발생
					installed = false;
				}

				// When packageName is null, installed stays false.
				this.installed = installed;
			}

			NetworkResponse rs =  new NetworkResponse();
			rs.setInstalled(this.installed);
			deliverResponse(type, rs);
		}
	}

	/**
	 * Called from worker and timer threads. The listener lookup is posted so that callbacks always
	 * run on the main thread.
	 */
	private void deliverResponse(final int requestType, final NetworkResponse response){

		try {
			// This recreates the handler if it was cleared, so delivery always goes to the main
			// looper.
			if (mainHandler == null) {
				mainHandler = new Handler(Looper.getMainLooper());
			}

			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					try {
						if (listeners != null) {
							// The map is read and changed only on the main thread in this
							// callback. Registration happens on the caller's thread.
							ResponseListener listener = (ResponseListener) listeners.get(requestType);
							if (listener == null) {
								// no listener for this type: notify every registered listener
								for (Iterator iterator = listeners.keySet().iterator(); iterator.hasNext(); ) {
									Object key = iterator.next();
									if (listeners.get(key) != null) {
										((NetworkController.ResponseListener) listeners.get(key)).onNetResponseListener(requestType, response);
									}
								}
							} else {
								listener.onNetResponseListener(requestType, response);
								// Type 16 keeps its listener after a response, so it can receive
								// further type 16 responses. Every other type is removed after its
								// first targeted delivery.
								if (requestType != 16) {
									listeners.remove(requestType);
								}
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		} catch(Exception e) {

		}

	}

	/**
	 * Example: a POST answered with 302 and a relative Location of /next is resolved against the
	 * current URL. The old connection is dropped, and a new POST with the same JSON is sent, with
	 * count 1. Five hops are followed, and a sixth 3xx returns null.
	 */
	private InputStream getJsonBodyStream(URLConnection conn, String json) {
		int redirectCount = 0;
		InputStream response = null;

		try {
			boolean redirect;
			do {
				if (conn instanceof HttpURLConnection) {
					((HttpURLConnection) conn).setInstanceFollowRedirects(false);
				}

				// Automatic following is turned off, so the stream opened here may belong to a
				// redirect response. It is replaced on the next loop.
				response = conn.getInputStream();

				redirect = false;

				if (conn instanceof HttpURLConnection) {
					HttpURLConnection httpConn = (HttpURLConnection) conn;
					// A status of 400 or above makes getInputStream throw first. The exception is
					// caught below, so an error body is never read.
					int statusCode = httpConn.getResponseCode();
					// This range covers 300 to 307 except 304 and the unused 306. Examples are
					// 301, 302, 303 and 307.
					if (statusCode >= 300 && statusCode <= 307 && statusCode != 306
							&& statusCode != HttpURLConnection.HTTP_NOT_MODIFIED) {
						URL base = httpConn.getURL();
						String location = httpConn.getHeaderField("Location");
						AdLogger.log(context, TAG, "openConnectionCheckRedirectsJsonBody, loc: " + location, 3);
						URL target = null;
						if (location != null) {
							target = new URL(base, location);
						}
						httpConn.disconnect();
						// Redirect to the new location, http(s) only and at most 5 times
						if (target == null || !target.getProtocol().equals("http") && !target.getProtocol().equals("https")
								|| redirectCount >= 5) {
							return null;
						}
						conn = target.openConnection();
						((HttpURLConnection) conn).setRequestMethod("POST");
						redirect = true;

						// set connection properties
						conn.setDoInput(true);
						conn.setDoOutput(true);
						conn.setReadTimeout(20000);
						conn.setConnectTimeout(20000);
						conn.setRequestProperty("User-Agent", System.getProperty("http.agent"));
						conn.setRequestProperty("Content-Type", "application/json");

						OutputStream os = conn.getOutputStream();
						os.write(json.getBytes());
						os.flush();
						os.close();

						redirectCount++;
					}
				}
			} while (redirect);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The result is null on any exception or when a redirect is rejected. For the last
		// connection it is its input stream.
		return response;
	}

	/**
	 * Used by the GET thread and the form-body POST. Only the URL changes across hops, while the
	 * count and scheme rules match getJsonBodyStream.
	 */
	private InputStream getRedirectStream(URLConnection conn) {
		int redirectCount = 0;
		InputStream response = null;

		try {
			boolean redirect;
			do {
				if (conn instanceof HttpURLConnection) {
					((HttpURLConnection) conn).setInstanceFollowRedirects(false);
				}

				// Same loop as getJsonBodyStream, but the request is replayed without a body or
				// method. This suits GET.
				response = conn.getInputStream();

				redirect = false;

				if (conn instanceof HttpURLConnection) {
					HttpURLConnection httpConn = (HttpURLConnection) conn;
					int statusCode = httpConn.getResponseCode();
					if (statusCode >= 300 && statusCode <= 307 && statusCode != 306
							&& statusCode != HttpURLConnection.HTTP_NOT_MODIFIED) {
						URL base = httpConn.getURL();
						String location = httpConn.getHeaderField("Location");
						AdLogger.log(context, TAG, "openConnectionCheckRedirects, loc: " + location, 3);
						URL target = null;
						if (location != null) {
							target = new URL(base, location);
						}
						httpConn.disconnect();
						// Redirect to the new location, http(s) only and at most 5 times
						if (target == null || !target.getProtocol().equals("http") && !target.getProtocol().equals("https")
								|| redirectCount >= 5) {
							return null;
						}
						// The new connection uses the default settings, so the 20 s timeouts and
						// the original method are not carried over.
						conn = target.openConnection();
						redirect = true;
						redirectCount++;
					}
				}
			} while (redirect);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return response;
	}

	/**
	 * The context is used for logging, for the settings lookup and for package checks.
	 */
	public NetworkController(Context context) {
		this.context = context;
	}
	
}
