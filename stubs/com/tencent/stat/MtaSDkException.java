// Small replacement for Tencent MTA's analytics SDK, whose server can't be had here.
package com.tencent.stat;

public class MtaSDkException extends Exception {
	public MtaSDkException(String message) {
		super(message);
	}
}
