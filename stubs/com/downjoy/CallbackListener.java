// Plain stand-in for Downjoy's SDK listener (sign-in and billing service, not rebuilt here).
package com.downjoy;

import android.os.Bundle;

public abstract class CallbackListener {
	public void onLoginSuccess(Bundle bundle) {}
	public void onLoginError(DownjoyError error) {}
	public void onInfoSuccess(Bundle bundle) {}
	public void onInfoError(DownjoyError error) {}
	public void onPaymentSuccess(String orderNo) {}
	public void onPaymentError(DownjoyError error, String orderNo) {}
	public void onError(Error error) {}
}
