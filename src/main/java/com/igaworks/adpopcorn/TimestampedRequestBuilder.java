/*
 * Builds a signed JSON request body whose verification value is the current time in milliseconds.
 * setKeys stores appKey, usn and secretKey. buildRequest stamps the time, records it in the
 * timestamp field and in RewardItemParser.lastTimestamp, signs appKey plus usn plus the time with
 * AppInfoHelper.hmacMd5 under secretKey, and returns the JSON. buildRequest returns null when no
 * secret key is set, so setKeys must come first.
 */
package com.igaworks.adpopcorn;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.sql.Timestamp;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class TimestampedRequestBuilder {
	private String timestamp;
	
	private String appKey = null;
	private String usn = null;
	private String secretKey = null;
	private String adid = null;
	private String rewardKey = null;
	
	public String getAppKey(){
		return appKey;
	}
	
	public String getSecretKey(){
		return secretKey;
	}
	
	public void setKeys(String appKey, String usn, String secretKey) {
		this.appKey = appKey;
		this.usn = usn;
		this.secretKey = secretKey;
	}
	public void setTimestamp(String ts) {
		this.timestamp = ts;
	}
	
	public JSONObject buildRequest(String adid) throws InvalidKeyException, NoSuchAlgorithmException, JSONException {
		JSONObject returnObject = null;

		Date date = new Date(); 
		// The Timestamp wraps the same millisecond value, so its getTime() equals date.getTime().
		Timestamp sysTime = new java.sql.Timestamp(date.getTime());
		// This local shadows the timestamp field; setTimestamp below copies it into the field.
		String timestamp = Long.toString(sysTime.getTime());

		setTimestamp(timestamp);
		
		String secretKey = null;
		
		// The secret key is fetched and null-checked in one step; a null key skips signing and
		// leaves returnObject null.
		if((secretKey = getSecretKey()) != null) {
			// The shared static value is written before signing, so it is updated even when
			// hmacMd5 then throws.
			RewardItemParser.lastTimestamp = timestamp;
			// Example: appKey "A", usn "U" and time "1000" give the signed message "AU1000".
			String signature = AppInfoHelper.hmacMd5(secretKey,getAppKey() + getUsn() + timestamp);
			returnObject = new JSONObject();
			returnObject.put("app_key", appKey);
			returnObject.put("usn", usn);
			returnObject.put("adid", adid);	
			returnObject.put("client_verify", timestamp);
			returnObject.put("signature", signature);		
		}
		
		return returnObject;
		
	}
	
	public String getUsn(){
		return usn;
	}
	
	
}
