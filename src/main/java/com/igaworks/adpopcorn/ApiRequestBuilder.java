/*
 * Builds a signed JSON request body from keys stored by init and values passed per call.
 * buildRequest joins appKey, userKey, ts and extUserKey in that order, signs the joined string
 * with AppInfoHelper.hmacMd5 under secretKey, and puts the inputs and signature under fixed JSON
 * keys. init must run first, or appKey and secretKey are still null when the message is built.
 */
package com.igaworks.adpopcorn;

import android.content.Context;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiRequestBuilder {
	private String appKey = null;
	private String secretKey = null;
	
	
	public void init(String appKey, String secretKey, Context context) {
		this.appKey = appKey;
		this.secretKey = secretKey;
	}
	
	
	public JSONObject buildRequest(String userKey, 
									String adid, 
									String ts, 
									String extUserKey, 
									String advertisingIdentifier) throws InvalidKeyException, NoSuchAlgorithmException, JSONException {
		
		// Example: appKey "A", userKey "U", ts "7", extUserKey "R" give the message "AU7R";
		// changing the order or the set of parts changes the signature.
		String message = new StringBuilder().append(appKey).append(userKey).append(ts).append(extUserKey).toString();
		String signature = AppInfoHelper.hmacMd5(secretKey, message);
		
		JSONObject params = new JSONObject();
		
		params.put("app_key", appKey);
		params.put("usn", userKey);
		params.put("adid", advertisingIdentifier);	
		params.put("client_verify", ts);
		params.put("signature", signature);
		params.put("reward_key", extUserKey);
		
		return params;
		
	}
}
