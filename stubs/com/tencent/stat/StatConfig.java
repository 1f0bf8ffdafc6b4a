// Small replacement for Tencent MTA's analytics SDK, whose server can't be had here.
package com.tencent.stat;

public class StatConfig {
	static String installChannel;

	public static void setInstallChannel(String channel) {
		installChannel = channel;
	}
}
