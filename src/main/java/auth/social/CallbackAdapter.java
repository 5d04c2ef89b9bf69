/*
 * Turns the Facebook Graph "me" response into the shared login result of an SnsLoginHandler and
 * reports it to that handler's listener. An HTTP 200 with a profile object sets code "0" plus the
 * e-mail and id. A non-200 status, a missing connection or any exception sets code "10". When the
 * response itself is null, nothing is reported.
 */
package auth.social;

import app.di.AppLogger;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import java.net.HttpURLConnection;

import org.json.JSONObject;

/**
 * Facebook's "me" request callback: maps the profile onto the shared SNS login result.
 */
public final class CallbackAdapter implements GraphRequest.GraphJSONObjectCallback {
   /**
    * Kept as Object but cast to SnsLoginHandler on each completion, outside the try, so any other
    * type fails there with a ClassCastException.
    */
   public final Object target;

   public CallbackAdapter(Object target) {
      this.target = target;
   }

   public void onCompleted(JSONObject object, GraphResponse response) {
      SnsLoginHandler handler = (SnsLoginHandler)this.target;
      String message = "## response :: " + response;
      AppLogger.verbose(message);
      if (response != null) {
         try {
            HttpURLConnection connection = response.getConnection();
            if (connection != null && connection.getResponseCode() == 200) {
               if (object != null) {
                  // Absent fields fall back to an empty string rather than null, so a profile
                  // without an e-mail gives snsEmail "".
                  String email = object.optString("email", "");
                  String snsId = object.optString("id", "");
                  AppLogger.verbose("email :: " + email + " | snsId :: " + snsId);
                  handler.getResult().setResultCode("0");
                  handler.getResult().setSnsEmail(email);
                  handler.getResult().setSnsId(snsId);
                  SnsLoginHandler.ResultListener listener = handler.listener;
                  if (listener != null) {
                     listener.onResult(handler.getResult());
                  }
               }

               // The connection is closed only after the 200 case has been handled. If
               // getResponseCode throws, the catch reports "10" instead.
               connection = response.getConnection();
               if (connection != null) {
                  connection.disconnect();
               }
            } else {
               handler.getResult().setResultCode("10");
               SnsLoginHandler.ResultListener listener = handler.listener;
               if (listener != null) {
                  listener.onResult(handler.getResult());
               }
            }
         } catch (Exception e) {
            handler.getResult().setResultCode("10");
            SnsLoginHandler.ResultListener listener = handler.listener;
            if (listener != null) {
               listener.onResult(handler.getResult());
            }
         }
      }

   }
}
