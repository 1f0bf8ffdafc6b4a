// Small replacement for Tencent MTA's analytics SDK, whose server can't be had here: it
// reports each start, session and event as one log line under the tag "StatService".
package com.tencent.stat;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.Properties;
import java.util.TreeMap;

public class StatService {
	private static final String TAG = "StatService";
	private static long resumedAt;

	public static void startStatService(Context ctx, String appKey, String sdkVersion) throws MtaSDkException {
		if (appKey == null || appKey.isEmpty()) {
			throw new MtaSDkException("app key is empty");
		}
		Log.i(TAG, "start key=" + appKey + " channel=" + StatConfig.installChannel + " version=" + sdkVersion);
	}

	public static void onResume(Context ctx) {
		resumedAt = SystemClock.elapsedRealtime();
		Log.i(TAG, "resume " + ctx.getPackageName());
	}

	public static void onPause(Context ctx) {
		Log.i(TAG, "pause " + ctx.getPackageName() + " after " + (SystemClock.elapsedRealtime() - resumedAt) + " ms");
	}

	public static void trackCustomKVEvent(Context ctx, String eventId, Properties prop) {
		Log.i(TAG, "event " + eventId + " " + new TreeMap<>(prop));
	}
}
