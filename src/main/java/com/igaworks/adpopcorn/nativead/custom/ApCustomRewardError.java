/*
 * Immutable code-and-message pair fixed by the constructor; it has the same shape as
 * ApCustomRewardCPMError but is a separate type, so the two cannot be swapped.
 */
package com.igaworks.adpopcorn.nativead.custom;

/** Why a custom reward ad list could not be loaded. */
public class ApCustomRewardError {
	private final int errorCode;
	private final String errorMessage;

	public ApCustomRewardError(int errorCode, String errorMessage) {
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
	}

	public int getErrorCode() { return errorCode; }
	public String getErrorMessage() { return errorMessage; }
}
