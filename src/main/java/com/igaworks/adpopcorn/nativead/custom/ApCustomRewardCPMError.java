/*
 * Immutable pair of an int code and a message, set once by the constructor and read through
 * getters; nothing checks either value.
 */
package com.igaworks.adpopcorn.nativead.custom;

/** Why a CPM reward ad could not be loaded or clicked. */
public class ApCustomRewardCPMError {
	private final int errorCode;
	private final String errorMessage;

	public ApCustomRewardCPMError(int errorCode, String errorMessage) {
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
	}

	public int getErrorCode() { return errorCode; }
	public String getErrorMessage() { return errorMessage; }
}
