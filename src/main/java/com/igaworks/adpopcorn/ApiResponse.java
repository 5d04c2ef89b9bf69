/*
 * Carries the outcome of a request: a success flag, message, token, status code, error text, body
 * and title, each stored by a setter without checks.
 */
package com.igaworks.adpopcorn;

public class ApiResponse {
	private boolean succeeded;
	private String message;	
	private String token;
	private int statusCode;
	private String errorText;

	public void setSucceeded(boolean succeeded) {
		this.succeeded = succeeded;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	public String getErrorText() {
		return errorText;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getToken() {
		return token;
	}
	
	private String body;
	private String title;

	public void setBody(String body) {
		this.body = body;
	}

	public String getBody() {
		return body;
	}

	/**
	 * Returns false until setSucceeded is called, because a boolean field defaults to false.
	 */
	public boolean isSucceeded() {
				return succeeded;
	}
}
