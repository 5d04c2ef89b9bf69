// Stand-in for the AdPopcorn SSP SDK (reward video), which is not served.
package com.igaworks.ssp;

public class SSPErrorCode {
	private final String message;

	public SSPErrorCode(String message) {
		this.message = message;
	}

	public String getErrorMessage() {
		return message;
	}
}
