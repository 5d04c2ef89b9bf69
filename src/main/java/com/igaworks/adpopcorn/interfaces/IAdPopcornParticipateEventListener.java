/*
 * One callback bundling the success flag, a numeric code, a message and a redirect URL.
 */
package com.igaworks.adpopcorn.interfaces;

/** Result of AdpopcornExtension.tryParticipateCampaign. */
public interface IAdPopcornParticipateEventListener {
	void OnParticipateResult(boolean success, int resultCode, String resultMessage, String redirectUrl);
}
