/*
 * Bridges a Unity game to two Android SDKs: it records analytics events through StatService and
 * runs Downjoy login and payment dialogs, then passes their results back into Unity. onCreate
 * makes the window fullscreen, stores the application context and builds the Downjoy instance that
 * later login, info and payment calls use. Each event method packs its arguments into a Properties
 * map and goes through TrackCustomKVEvent. Results reach Unity asynchronously through
 * UnitySendMessage calls to the GetInfo, Pay and PayError methods of the "Main Camera" object.
 */
package com.bravotix.projectv.d;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.downjoy.CallbackListener;
import com.downjoy.Downjoy;
import com.downjoy.DownjoyError;
import com.downjoy.util.Util;
import com.tencent.stat.MtaSDkException;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatService;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.Properties;

public class MainActivity extends UnityPlayerActivity {

	/**
	 * Application context taken from UnityPlayer.currentActivity and passed to every StatService
	 * call, so it stays null until onCreate has run.
	 */
	Context ctx = null;
	private Downjoy downjoy;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		ctx = UnityPlayer.currentActivity.getApplicationContext();
		setTitle("UC登陆");
		
		//隐藏状态栏
		Window window = getWindow();   
		WindowManager.LayoutParams params = window.getAttributes();   
		// OR-ing in FLAG_FULLSCREEN keeps any flags already set on the window while hiding the
		// status bar.
		params.flags |=WindowManager.LayoutParams.FLAG_FULLSCREEN;   
		window.setAttributes(params); 
		
		downjoy = Downjoy.getInstance(this,"YOUR_MERCHANT_ID", "YOUR_APP_ID", "1", "YOUR_APP_KEY");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Paired with StatService.onPause below, so the analytics SDK is told each time the
		// activity enters and leaves the foreground.
		StatService.onResume(ctx);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(ctx);
	}

	/**
	 * Common sink for every event method below; it also logs the event id under the tag WSG.
	 */
	public void TrackCustomKVEvent(String event_id, Properties prop) {
		StatService.trackCustomKVEvent(ctx, event_id, prop);
		Log.e("WSG", event_id);
	}

	/**
	 * The four arrays are read in parallel by index, so each must be at least as long as name.
	 * Element i of each array forms one "shop" event, so two items produce two separate events.
	 */
	public void shopEvent(String name[], String price[], String type[], String count[]) {
		Log.e("WSJ", "wsj---------------shop");
		for (int i = 0; i < name.length; i++) {
			Properties prop = new Properties();
			prop.setProperty("name", name[i]);
			prop.setProperty("price", price[i]);
			prop.setProperty("type", type[i]);
			prop.setProperty("count", count[i]);
			TrackCustomKVEvent("shop", prop);
		}
	}
	
	public void battleEvent(String type) {
		Properties prop = new Properties();
		prop.setProperty("type", type);
		TrackCustomKVEvent("battle", prop);
	}
	
	public void buyVIPEvent(String price, String isSuccess) {
		Properties prop = new Properties();
		prop.setProperty("price", price);
		prop.setProperty("isSuccess", isSuccess);
		TrackCustomKVEvent("buyVIP", prop);
	}
	
	public void smithyEvent(String price, String isSuccess) {
		Properties prop = new Properties();
		prop.setProperty("price", price);
		prop.setProperty("isSuccess", isSuccess);
		TrackCustomKVEvent("smithy", prop);
	}
	
	public void tutorialEvent(String index) {
		Properties prop = new Properties();
		prop.setProperty("index", index);
		TrackCustomKVEvent("tutorials", prop);
	}

	
	/**
	 * The install channel is set before startStatService runs. If start fails, MtaSDkException is
	 * only logged and the method returns normally.
	 */
	public void initMTA() {
		try {
			// 初始化并启动MTA
			// （第三方平台请不要修改这个初始化代码）
			// 安装渠道可以在mta management console管理页面或这里设置
			StatConfig.setInstallChannel(Constant.INSTALL_CHANNEL);
			StatService.startStatService(ctx, Constant.TA_APPKEY, // your app key,注意替换注册应用后产生的key
			"1.0.1"); // mta version
		} catch (MtaSDkException e) {
			Log.e("MTA", "MTA start failed.");
		}
		Log.e("WSJ", "wsj---------------initmta");
	}
	
	/**
	 * On success, the callback builds a one-element JSON array of mid, username and nickname, such
	 * as [{"mid":"42","username":"a","nickname":"b"}], and sends it to Unity's GetInfo. The values
	 * are concatenated as they arrive. The error callbacks read the error fields but send nothing
	 * to Unity.
	 */
	public void login_D() {
		downjoy.openLoginDialog(this, new CallbackListener() {
			@Override
			public void onLoginSuccess(Bundle bundle) {
				String memberId = bundle.getString("dj_mid");
				String username = bundle.getString("dj_username");
				String nickname = bundle.getString("dj_nickname");
				String token = bundle.getString("dj_token");
				
				StringBuffer sb = new StringBuffer();
				sb.append("[{");
				sb.append("\"mid\":\"" + memberId + "\"");
	            sb.append(",\"username\":\"" + username + "\"");
	            sb.append(",\"nickname\":\"" + nickname + "\"");
	            sb.append("}]");
				
				UnityPlayer.UnitySendMessage("Main Camera", "GetInfo", sb.toString());
			}

			@Override
			public void onLoginError(DownjoyError error) {
				Integer mErrorCode = error.getMErrorCode();//错误码
				String mErrorMessage = error.getMErrorMessage();//错误信息
			}

			@Override
			public void onError(Error error) {
				String message = error.getMessage();//相关错误的提示信息
			}
		 });
	}
	
	/**
	 * Hands the URL to whichever app handles ACTION_VIEW for it.
	 */
	public void openUrl(String url) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		startActivity(intent);
	}
	
	/**
	 * The fetched fields stay local to the callback and are not sent to Unity. Integer.parseInt
	 * and Long.parseLong throw NumberFormatException if dj_level or dj_createdDate is missing or
	 * not numeric.
	 */
	public void getInfo_D() {
		downjoy.getInfo(this,new CallbackListener() {
		 @Override
		 public void onInfoSuccess(Bundle bundle) {
            String memberId = bundle.getString("dj_mid");
            String username = bundle.getString("dj_username");
            String nickname = bundle.getString("dj_nickname");
            String gender = bundle.getString("dj_gender");//用户性别
            int level = Integer.parseInt(bundle.getString("dj_level"));//用户等级
            String avatar = bundle.getString("dj_avatarUrl");
            long createdDate = Long.parseLong(bundle.getString("dj_createdDate"));
		 }

		 @Override
		 public void onInfoError(DownjoyError downjoyError) {
			Integer mErrorCode = downjoyError.getMErrorCode();//错误码
			String mErrorMessage = downjoyError.getMErrorMessage();//错误信息
		 }

		 @Override
		 public void onError(Error error) {
			String message = error.getMessage();//相关错误的提示信息
		 }
		});
	}
	
	/**
	 * Util.isLogined gates the payment: when no user is logged in, only a toast appears and no
	 * dialog opens.
	 */
	public void pay_D(float money,String productName,String extInfo) {
		if(!Util.isLogined(this))
	     {
	    	Util.showToast(this,"您还没有登录...");
	     }
	     else
	     {
	    	// Success sends the order number to Unity's Pay, and a payment error sends the error
	    	// message to PayError. The generic onError callback sends nothing.
	    	downjoy.openPaymentDialog(this, money, productName, extInfo, new CallbackListener() {
	    		@Override
				public void onPaymentSuccess(String orderNo) {
					UnityPlayer.UnitySendMessage("Main Camera", "Pay", orderNo);
		 		}

	    		@Override
		 		public void onPaymentError(DownjoyError downjoyError,String orderNo) {
	    			Integer mErrorCode = downjoyError.getMErrorCode();//错误码
	    			String mErrorMessage = downjoyError.getMErrorMessage();//错误信息
	    			UnityPlayer.UnitySendMessage("Main Camera", "PayError", mErrorMessage);
		 		}
	
		 		@Override
		 		public void onError(Error error) {
		 		}
	    	});
	     }
	}
}
