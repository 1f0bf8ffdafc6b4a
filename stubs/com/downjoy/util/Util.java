// Plain stand-in for Downjoy's SDK helpers (sign-in and billing service, not rebuilt here).
package com.downjoy.util;

import android.content.Context;
import android.widget.Toast;

import com.downjoy.Downjoy;

public class Util {
	public static boolean isLogined(Context context) {
		return Downjoy.isLogined(context);
	}

	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
