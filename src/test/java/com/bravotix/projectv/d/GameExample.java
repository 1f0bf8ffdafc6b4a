package com.bravotix.projectv.d;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

// Not a test: does the Unity game's part, starting the app and calling MainActivity as its
// scripts would, then prints what the game and the analytics received.
@RunWith(RobolectricTestRunner.class)
public class GameExample {

	@Test
	public void play() throws Exception {
		MainActivity activity = MainActivityTest.launch().get();
		activity.initMTA();
		activity.shopEvent(new String[]{"sword", "potion"}, new String[]{"100", "5"},
				new String[]{"weapon", "item"}, new String[]{"1", "3"});
		activity.battleEvent("boss");
		MainActivityTest.login(activity, "player1");
		activity.getInfo_D();
		activity.pay_D(6f, "60 gems", "server1");
		activity.openUrl("https://example.com/news");
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			if (item.tag.equals("Unity") || item.tag.equals("StatService")) {
				System.out.println(item.tag + ": " + item.msg);
			}
		}
	}
}
