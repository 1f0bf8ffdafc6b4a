package com.bravotix.projectv.d;

//功能：代换常量，灵活修改

public class Constant {
	//TA
	public static final String TA_APPKEY = "YOUR_MTA_APP_KEY";

	//TA安装渠道
	public static final String INSTALL_CHANNEL = "当乐";
}
