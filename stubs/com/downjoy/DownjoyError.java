// Plain stand-in for Downjoy's SDK error (sign-in and billing service, not rebuilt here).
package com.downjoy;

public class DownjoyError {
	private final Integer mErrorCode;
	private final String mErrorMessage;

	public DownjoyError(int code, String message) {
		mErrorCode = code;
		mErrorMessage = message;
	}

	public Integer getMErrorCode() {
		return mErrorCode;
	}

	public String getMErrorMessage() {
		return mErrorMessage;
	}
}
