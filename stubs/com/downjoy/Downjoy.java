// Plain stand-in for Downjoy's SDK (sign-in and billing service, not rebuilt here): a local
// sign-in by name, and a payment that answers unpaid unless a test switches it.
package com.downjoy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;

import java.util.UUID;

public class Downjoy {
	private static Downjoy instance;
	private final Context app;
	private int lastMid = 10000;
	private int orders;
	private boolean answerPaid;
	private String mid, name;
	private long loginTime;

	private Downjoy(Context app) {
		this.app = app;
	}

	// One instance for the application.
	public static synchronized Downjoy getInstance(Context context, String merchantId, String appId,
			String serverSeqNum, String appKey) {
		Context app = context.getApplicationContext();
		if (instance == null || instance.app != app) {
			instance = new Downjoy(app);
		}
		return instance;
	}

	public static boolean isLogined(Context context) {
		return instance != null && instance.app == context.getApplicationContext() && instance.mid != null;
	}

	// For tests only: payments answer paid from now on.
	public void setAnswerPaid(boolean paid) {
		answerPaid = paid;
	}

	public void openLoginDialog(Activity activity, final CallbackListener listener) {
		final EditText field = new EditText(activity);
		field.setId(android.R.id.edit);
		field.setHint("用户名");
		new AlertDialog.Builder(activity)
			.setTitle("当乐登录")
			.setView(field)
			.setPositiveButton("登录", (dialog, which) -> {
				String typed = field.getText().toString().trim();
				if (typed.isEmpty()) {
					listener.onLoginError(new DownjoyError(1001, "用户名不能为空"));
					return;
				}
				name = typed;
				mid = String.valueOf(++lastMid);
				loginTime = System.currentTimeMillis();
				Bundle bundle = member();
				bundle.putString("dj_token", UUID.randomUUID().toString());
				listener.onLoginSuccess(bundle);
			})
			.show();
	}

	public void getInfo(Activity activity, CallbackListener listener) {
		if (mid == null) {
			listener.onInfoError(new DownjoyError(1002, "还没有登录"));
			return;
		}
		Bundle bundle = member();
		bundle.putString("dj_gender", "未知");
		bundle.putString("dj_level", "1");
		bundle.putString("dj_avatarUrl", "");
		bundle.putString("dj_createdDate", String.valueOf(loginTime));
		listener.onInfoSuccess(bundle);
	}

	public void openPaymentDialog(Activity activity, float money, String productName, String extInfo,
			CallbackListener listener) {
		String orderNo = System.currentTimeMillis() + String.format("%04d", ++orders);
		if (answerPaid) {
			listener.onPaymentSuccess(orderNo);
		} else {
			listener.onPaymentError(new DownjoyError(1003, "未支付"), orderNo);
		}
	}

	private Bundle member() {
		Bundle bundle = new Bundle();
		bundle.putString("dj_mid", mid);
		bundle.putString("dj_username", name);
		bundle.putString("dj_nickname", name);
		return bundle;
	}
}
