/*
 * Collects device, app and user data into the JSON request body the SDK sends, and resolves the
 * advertising ID in the background before the params are marked ready. Construction starts an
 * AdIdThread. That thread fills adId and the opt-out flag from the ad-info loader, from cached
 * preferences, or from a 3-second fallback, then calls setReady(true). buildParams refreshes
 * network, carrier, locale, age, gender and installer on each call, and returns null only when no
 * app key is set. The page, parameter, array and filter builders each start from buildParams and
 * add one extra key.
 */
package com.igaworks.adpopcorn;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.Display;

import com.igaworks.adpopcorn.AdInfo;
import com.igaworks.adpopcorn.AdInfoCallback;
import com.igaworks.adpopcorn.cores.common.APUpdateLog;

import java.net.URLEncoder;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdRequestParams{
	
	/**
	 * JSON key names written by buildParams and the request builders; renaming one changes the
	 * field name the server receives.
	 */
	private final String keyAppKey= "app_key";
	private final String keyUsn= "usn";
	private final String keyAdId= "adid";
	private final String keyNetwork= "network";
	private final String keyCarrier= "carrier";
	private final String keyModel= "model";
	private final String keyManufacturer= "manufacturer";
	private final String keyOsVersion= "os_version";
	private final String keySdkVersion= "sdk_version";	
	private final String keyWidth= "width";
	private final String keyHeight= "height";
	private final String keyCountry= "country";
	private final String keyLanguage= "language";
	private final String keyUseGoogleAccount= "use_google_account";
	private final String keyGoogleAccountList= "google_account_list";
	private final String keyHasOneStore= "has_one_store";
	private final String keyOneStoreAccountList= "one_store_account_list";
	private final String keyUtcOffset= "utc_offset";
	private final String keyPageIdx= "page_idx";
	private final String keyParticipatedCkey= "participated_ckey";
	private final String keyPlatform= "platform";
	private final String keyMarket= "market";
	private final String keyAndroidOptOutEnabled= "android_opt_out_enabled";	
	private final String keyAge= "age";
	private final String keyGender= "gender";
	private final String keySign1= "sign_1";
	private final String keySign2= "sign_2";
	private final String keySign3= "sign_3";
	private final String keyTimestamp = "timestamp";
	private final String keyImeiSha1 = "imei_sha1";
	private final String keyInstaller = "installer";
	private final String keyBuildTargetVersion = "build_target_version";
	public final String keyFilterCampaignKeyList= "filter_campaign_key_list";

	/**
	 * Receives every setParameter key that is not an app key, hash key or test country alias.
	 */
	private Map extras= new HashMap();
	/**
	 * Device fields start as empty strings, so buildParams reuses the last good value when a
	 * platform lookup returns nothing.
	 */
	private String appKey= "", usn= "", adId= "", network= "", carrier= "";
	private String model= "", manufacturer= "", osVersion= "";
	private String sdkVersion= APUpdateLog.SDK_VERSION, country= "";
	private JSONArray googleAccounts, oneStoreAccounts;
	private boolean useGoogleAccount= false;
	private String lastValue= "";
	/**
	 * Defaults to true and is sent as has_one_store until setHasOneStore changes it.
	 */
	private boolean hasOneStore= true;
	/**
	 * Hours east of UTC, recomputed by getUtcOffset on every buildParams call.
	 */
	private float utcOffset;
	private String participatedKey= "", market= "";
	private String age= "", gender= "";
	/**
	 * optOutEnabled starts true. It is overwritten by the ad-info result or by the cached
	 * optout_enabled preference, which reads as false when absent.
	 */
	private boolean adIdRequested= false,optOutEnabled = true;
	/**
	 * Seconds since the epoch at the last updateSignatures run; stays 0 until it runs.
	 */
	private long timestamp;
	private String installer = "";


	/**
	 * Static setters return the value just assigned; the AdIdThread callback calls them with
	 * AdRequestParams.this.
	 */
	public static String setAdId(AdRequestParams adParams, String adid){
		return adParams.adId = adid;
	}
	
	public static boolean setOptOutEnabled(AdRequestParams adParams, boolean enabled) {
		return adParams.optOutEnabled = enabled;
	}
	

	/**
	 * A null market is stored as "unknown", so the market key always carries a string.
	 */
	public void setMarket( String market ) { this.market = market == null ? "unknown" : market; }
	public void setHasOneStore( boolean enabled ){ this.hasOneStore= enabled; }
	public void setAdIdRequested( boolean requested ) { this.adIdRequested= requested; }
	public void setNetwork(String network) { this.network = network; }
	public void setUsn( String usn ) { this.usn= usn; }
	public boolean isAdIdRequested() { return adIdRequested; }
	public void setAppKey( String appKey ) { this.appKey= appKey; }
	public void setHashKey( String hashKey ) { this.hashKey= hashKey; }
	public String getUsn() { return usn; }
	public String getAppKey() { return appKey; }
	public String getAdId() { return adId; }	
	public String getHashKey() { return hashKey; }
	private String hashKey= "";
	/**
	 * Reads the stored value from the adpopcorn_parameter preferences, caches it in the field and
	 * returns it; an absent key yields "", which buildParams then leaves out.
	 */
	public String loadAge( Context mContext ){ return age= SharedPrefsHelper.getInstance().getString2( mContext, "adpopcorn_parameter", "adpopcorn_sdk_age", "" ); }
	public String loadGender( Context mContext ){ return gender= SharedPrefsHelper.getInstance().getString2( mContext, "adpopcorn_parameter", "adpopcorn_sdk_gender", "" ); }
	/**
	 * Asks the package manager which package installed this app; on an exception the previous
	 * value is kept and returned. If the lookup gives null, JSONObject.put later removes the
	 * installer key instead of writing a value.
	 */
	public String loadInstaller( Context mContext ){
		try {
			installer = mContext.getPackageManager().getInstallerPackageName(mContext.getPackageName());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return installer;
	}
	
	/**
	 * Both the igaworks_ and adpopcorn_ prefixes are accepted for the app and hash keys;
	 * igaworks_test_country overrides the locale country in buildParams.
	 */
	public void setParameter( String key, String value ){
		if( key.equals( "igaworks_app_key" ) || key.equals( "adpopcorn_app_key" ) ) {
			appKey= value;
		} else if( key.equals( "igaworks_hash_key" ) || key.equals( "adpopcorn_hash_key" ) ) {
			hashKey= value;
		} else if( key.equals( "igaworks_test_country" ) ) {
			country= value;
		} else {
			extras.put( key, value );
		}
	}	
	
	/**
	 * sign1 starts false here, but updateSignatures sets it true first and clears it only on a
	 * successful validation.
	 */
	private boolean sign1= false, sign2= false, sign3= false;
	/**
	 * running is true for the length of an updateSignatures call; any call that sees it true
	 * returns at once.
	 */
	private boolean ready= false;
	private boolean running= false;
	private final int cacheDurationMillis= 60 * 60 * 1000;
	public void setReady( boolean ready ) { this.ready= ready; }
	public boolean isReady() { return ready; }
	/** Set when the user key failed validation (sign_1); the SDK then opens no offerwall page. */
	public boolean isRestricted() { return sign1; }
	public static boolean isOptOutEnabled(AdRequestParams data) {
		return data.optOutEnabled;
	}
	
	/**
	 * Copies each list element into a new JSONArray; a null list throws inside the try, so an
	 * empty array is returned.
	 */
	private JSONArray toJsonArray( List target ) {
		JSONArray jsonArray= new JSONArray();
		try {
			for( int i= 0; i < target.size(); i++ ) {
				jsonArray.put( target.get( i ) );
			}
		} catch( Exception ex ) {
			ex.printStackTrace();
		}
		return jsonArray;
	}
	
	/**
	 * Returns null when no app key is set; any later exception is swallowed and the object is
	 * returned holding only the keys put so far.
	 */
	public JSONObject buildParams( Context context ) {
		JSONObject jsonObject= new JSONObject();
		try {

			if( this.appKey == null || appKey.length() == 0 ) return null;
			
			jsonObject.put( keyAppKey, appKey );
			// usn is always present in the result, as "" when unset.
			if( usn != null && usn.length() != 0 ){
				jsonObject.put(  keyUsn, getUsn() );
			}
			else{
				jsonObject.put( keyUsn, "");	
			}

			// When adId is still empty, falls back to the google_ad_id entry that AdIdThread also
			// writes under adpopcorn_parameter, else sends an empty adid.
			if( adId != null && adId.length() > 0 ) {
				jsonObject.put( keyAdId, adId );
			} else {
				try{
					String adpopcorn_google_ad_id = "";

					SharedPreferences sf = context.getSharedPreferences("adpopcorn_parameter", Context.MODE_PRIVATE);
					adpopcorn_google_ad_id = sf.getString("google_ad_id", "");

					if (adpopcorn_google_ad_id != null && adpopcorn_google_ad_id.length() > 0){
						jsonObject.put( keyAdId, adpopcorn_google_ad_id );
					}
					else{
						jsonObject.put( keyAdId, "" );
					}
				}catch(Exception ex){
					ex.printStackTrace();
					jsonObject.put( keyAdId, "" );
				}
			}
			
			// A failed lookup keeps the previous network value, which starts as "" or whatever
			// setNetwork last stored.
			try {
				setNetwork( AppInfoHelper.getNetworkType( context ) );
			} catch( Exception ex ) {
			}
			jsonObject.put( keyNetwork, network );
			
			// An empty or missing operator name becomes "unknown"; any exception keeps the prior
			// carrier.
			try {
				TelephonyManager tManager= (TelephonyManager)context.getSystemService( Context.TELEPHONY_SERVICE );
				if( tManager != null ) { carrier= tManager.getNetworkOperatorName(); }
				if( carrier == null || carrier.equalsIgnoreCase( "" ) ) { carrier= "unknown"; }
			} catch( Exception ex ) {
			}
			// URLEncoder.encode applies form encoding, so "Carrier One" is sent as "Carrier+One".
			carrier= URLEncoder.encode( carrier );
			jsonObject.put( keyCarrier, carrier );
			
			// Model, manufacturer and OS version are overwritten only by non-empty Build values,
			// so an empty Build field reuses the last sent value, or "".
			String modelTemp= Build.MODEL;
			if( modelTemp != null && !modelTemp.equalsIgnoreCase( "" ) ) {
				model= modelTemp;
			}
			jsonObject.put( keyModel, model );
			
			String manufacturerTemp = Build.MANUFACTURER;
			if( manufacturerTemp != null && !manufacturerTemp.equalsIgnoreCase( "" ) ) {
				manufacturer= manufacturerTemp;
			}
			jsonObject.put( keyManufacturer, manufacturer );
			
			String osVersionTemp = Build.VERSION.RELEASE;
			if( osVersionTemp != null && !osVersionTemp.equalsIgnoreCase( "" ) ) {
				osVersion= osVersionTemp;
			}
			jsonObject.put( keyOsVersion, osVersion );

			jsonObject.put( keySdkVersion, sdkVersion );		
			// Width and height are the display size in pixels; a null display throws here and the
			// object is returned without this and every later key.
			Display display= AppInfoHelper.getDisplay( context );
			jsonObject.put( keyWidth, display.getWidth() );
			jsonObject.put( keyHeight, display.getHeight() );
			
			Locale locale= Locale.getDefault();
			// The test country from setParameter wins over the device locale; language always
			// comes from the locale.
			if( country != null && country.length() > 0 ) {
				jsonObject.put( keyCountry, country );
			} else {
				jsonObject.put( keyCountry, locale.getCountry() );
			}
			jsonObject.put( keyLanguage, locale.getLanguage() );
			
			// useGoogleAccount is read before getGoogleAccounts runs, but it is only ever false
			// and both account lists are always empty arrays.
			jsonObject.put( keyUseGoogleAccount, useGoogleAccount );
			jsonObject.put( keyGoogleAccountList, getGoogleAccounts( context ) );
			jsonObject.put( keyHasOneStore, hasOneStore );
			jsonObject.put( keyOneStoreAccountList, getOneStoreAccounts( context ) );
			
			jsonObject.put( keyUtcOffset, getUtcOffset() );
			
			jsonObject.put( keyMarket, market );
			
			jsonObject.put( keyAndroidOptOutEnabled, optOutEnabled );
			jsonObject.put( keyPlatform, "android" );
			// Age and gender are reloaded from preferences on every build and sent only when
			// non-empty.
			loadAge( context );
			if( age != null && age.length() > 0 ) {
				jsonObject.put( keyAge, age );
			}
			loadGender( context );			
			if( gender != null && gender.length() > 0 ) {
				jsonObject.put( keyGender, gender );
			}
			// Sign flags and timestamp reflect the last updateSignatures call; before any call
			// they are false and 0.
			jsonObject.put( keySign1, sign1 );
			jsonObject.put( keySign2, sign2 );
			jsonObject.put( keySign3, sign3 );
			jsonObject.put( keyTimestamp, timestamp );
			jsonObject.put( keyInstaller, loadInstaller(context) );
			jsonObject.put( keyBuildTargetVersion, ViewUtils.getTargetSdkVersion(context) );
			
		} catch( Exception ex ) {
		}
		return jsonObject;
	}

	
	/**
	 * A page_idx of -1 adds no page index. If buildParams returned null, the put throws inside the
	 * try and null is returned.
	 */
	public String buildPageRequest( Context context, int page_idx ) {
		JSONObject jsonObject= buildParams( context );
		try {
			if( page_idx != -1 ) jsonObject.put( keyPageIdx, page_idx );
		} catch( Exception ex ) {
		}

		return jsonObject == null ? null : jsonObject.toString();
	}
	
	/**
	 * A null or empty param name adds nothing, so the result equals buildParams alone.
	 */
	public String buildRequestWithParam( Context context, String param, String value ) {
		JSONObject jsonObject= buildParams( context );
		try {
			if( param != null && param.length() > 0) { jsonObject.put( param, value ); }
		} catch( Exception ex ) {
		}
		return jsonObject == null ? null : jsonObject.toString();
	}
	
	/**
	 * Same as buildRequestWithParam, but stores a JSONArray under the given key.
	 */
	public String buildRequestWithArray( Context context, String param, JSONArray array ) {
		JSONObject jsonObject= buildParams( context );
		try {
			if( param != null && param.length() > 0) { jsonObject.put( param, array ); }
		} catch( Exception ex ) {
		}
		return jsonObject == null ? null : jsonObject.toString();
	}

	/**
	 * Always returns a fresh empty array and resets useGoogleAccount to false; no accounts are
	 * read.
	 */
	private JSONArray getGoogleAccounts( Context context ) {
		try {
			googleAccounts = new JSONArray();
			useGoogleAccount = false;
			
		} catch( Exception ex ) {
			ex.printStackTrace();
		}
		return googleAccounts;
	}
	

	
	/**
	 * Always returns a fresh empty array; the context is not used.
	 */
	private JSONArray getOneStoreAccounts( Context context ) {
		try {
			oneStoreAccounts= new JSONArray();
		} catch( Exception ex ) {
			ex.printStackTrace();
		}
		return oneStoreAccounts;
	}	
	
	/**
	 * Divides the raw offset in milliseconds by 3,600,000: 32,400,000 gives 9.0 and 19,800,000
	 * gives 5.5. getRawOffset excludes daylight saving, so summer time is not reflected.
	 */
	private float getUtcOffset() {
		utcOffset= 0;
		try {
			utcOffset= Calendar.getInstance().getTimeZone().getRawOffset() / 3600000.f;
		} catch( Exception ex ) {
			ex.printStackTrace();
		}
		return utcOffset;
	}
	
	/**
	 * Starts resolving the advertising ID at once on a new thread; ready stays false until that
	 * thread, its callback or its 3-second fallback sets it.
	 */
	public AdRequestParams( Context context ) {
		setReady( false );
		new AdIdThread( context ).start();
	}
	
	/**
	 * Being an inner class, it reads and writes the outer instance's adId, optOutEnabled, usn and
	 * ready.
	 */
	public class AdIdThread extends Thread {
		public AdIdThread( Context context ) {
			this.context= context;
		}
		private final String logTag= "ADIDThread";
		private Context context;
		@Override
		public void run() {
			super.run();
			try {
				// An adId already set before the thread runs skips the lookup and marks the params
				// ready immediately.
				if( getAdId() == null || getAdId().length() < 1 ) {
					
					// The fallback timer below is scheduled only when requestAdInfo returns null.
					// A non-null return leaves readiness to the callback alone.
					if( AdWorkAdIDLoader.getInstance( context ).requestAdInfo( context, new AdInfoCallback() {
						
						@Override
						public void onResult(AdInfo adInfo) {
							// Clearing pending first stops the 3-second fallback from also
							// applying cached values.
							pending= false;
							
							SharedPrefsHelper prefsHelper= SharedPrefsHelper.getInstance();

							// With a result, the new ID and opt-out flag are saved to preferences
							// so later failed lookups can reuse them. The ad ID becomes the user
							// ID only when getUsn is still empty after restoreUserId.
							if( adInfo != null ) { 
								setAdId( AdRequestParams.this, adInfo.getAdId() );
								setOptOutEnabled( AdRequestParams.this, adInfo.isOptOutEnabled() );
								
								AdLogger.log( context, logTag, "AdInfo onResult, adid : " + adInfo.getAdId() +(", optOutEnabled : "+isOptOutEnabled(AdRequestParams.this)), 3 );
								prefsHelper.putString( context, "adpopcorn_parameter", "google_ad_id", getAdId() );
								prefsHelper.putBoolean(context, "adpopcorn_parameter", "optout_enabled", isOptOutEnabled(AdRequestParams.this));
								AdPopcornSdk.getInstance( context ).restoreUserId( context );
								if(getUsn() == null || getUsn().equals( "" ) ) {
									AdPopcornSdk.getInstance( context ).updateUserId( getAdId() );
								}
							} else {
								// Without a result, the cached ad ID and opt-out flag are used
								// instead; opt-out reads as false when never stored.
								try {
									AdLogger.log( context, logTag, "AdInfo onResult, adInfo is null", 3 );
									setAdId( AdRequestParams.this, prefsHelper.getString2( context, "adpopcorn_parameter", "google_ad_id", "") );
									setOptOutEnabled( AdRequestParams.this, prefsHelper.getBoolean2( context, "adpopcorn_parameter", "optout_enabled", false) );
									AdPopcornSdk.getInstance( context ).restoreUserId( context );
									if(getUsn() == null || getUsn().equals( "" ) ) {
										AdPopcornSdk.getInstance( context ).updateUserId( getAdId() );
									}
								}catch( Exception ex ) { ex.printStackTrace(); }
								
							}
							// updateSignatures receives the ad ID as its usn argument; ready is
							// set only after the signatures are computed.
							updateSignatures( context, getAdId() );
							setReady( true );
						}
					}) == null ) {
						// No immediate result: fall back to the cached values after 3 seconds
						new Timer().schedule( new TimerTask() {
							@Override
							public void run() {
								// pending is still true only if the callback has not run within 3
								// seconds. This path loads the cached values and sets ready
								// without calling updateSignatures.
								if( pending ) {
									try {
										AdLogger.log( context, logTag, "AdInfo timeout", 3 );
										SharedPrefsHelper prefsHelper= SharedPrefsHelper.getInstance();
										setAdId( AdRequestParams.this, prefsHelper.getString2( context, "adpopcorn_parameter", "google_ad_id", "") );
										setOptOutEnabled( AdRequestParams.this, prefsHelper.getBoolean2( context, "adpopcorn_parameter", "optout_enabled", false) );
										AdPopcornSdk.getInstance( context ).restoreUserId( context );
										if(getUsn() == null || getUsn().equals( "" ) ) {
											AdPopcornSdk.getInstance( context ).updateUserId( getAdId() );
										}
									}catch( Exception ex ) { ex.printStackTrace(); }
									setReady( true );
								}
							}
						}, 3000L );
					}
			} else setReady( true );
			} catch( Exception ex ) {
				ex.printStackTrace();
			}
		}
		
		
		/**
		 * Cleared by the callback and read by the timer task to decide whether the fallback still
		 * applies.
		 */
		private boolean pending= true;

		

	}
	

	
	/**
	 * sign1 is set true up front and becomes false only when usn is non-empty and
	 * ParamValidator.isValid returns true; an exception keeps it true, which isRestricted reports.
	 * A non-empty usn is also passed to updateUserId when getUsn is empty after restoreUserId.
	 */
	public void updateSignatures( Context context, String usn ) {
		if( running) return;
		running= true;
		
		sign1= true;
		try {
			if( usn != null && usn.length() > 0 ) {
				AdPopcornSdk.getInstance( context ).restoreUserId( context );			
				if( getUsn() == null || getUsn().equals( "" ) ) {
					AdPopcornSdk.getInstance( context ).updateUserId( usn );
				}
				sign1= !ParamValidator.isValid( context, usn );
			}
		} catch( Exception ex ) {
		}
		
		// sign2 and sign3 are recomputed on every call regardless of usn. The timestamp is in
		// whole seconds, so 12,345,678 ms becomes 12,345.
		sign2= ConnectionChecker.check( context );
		sign3= DeviceStateChecker.check( context );
		timestamp= System.currentTimeMillis() / 1000L;
		running= false;
	}
	
	 /**
	  * Adds the selected campaign keys as a JSON array. If buildParams returns null, the put
	  * throws, the exception is swallowed, and null is returned.
	  */
	 public JSONObject buildFilterParams( Context context, List selected ) {
		 JSONObject jsonObject = new JSONObject();
		 try{
			 jsonObject= buildParams( context );
			 jsonObject.put(keyFilterCampaignKeyList, toJsonArray(selected));
		 }catch( Exception ex ) {

		 }

		return jsonObject;
	}

	
}
