/*
 * Runs MainActivity under Robolectric and checks what it passes to the Downjoy, Tencent MTA and
 * Unity stubs, which log under the tags "StatService" and "Unity", or to a started intent or
 * toast. The helper launch builds the activity, login plays the Downjoy dialog, and logs reads one
 * tag's messages in order. Messages pile up within a test, so later checks pick entries by index.
 */
package com.bravotix.projectv.d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.EditText;

import com.downjoy.Downjoy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	// Starts the app as Android does: through the launcher intent that the manifest declares.
	@SuppressWarnings("unchecked")
	static ActivityController<MainActivity> launch() throws Exception {
		// Restricting the intent to this package keeps launcher activities of other installed
		// packages out of the query.
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0);
		// Exactly one launcher activity must be declared; a second one would fail every test here.
		assertEquals(1, found.size());
		Class<MainActivity> cls = (Class<MainActivity>) Class.forName(found.get(0).activityInfo.name);
		// setup() takes the activity through create, start and resume, so the resume line is
		// already logged when launch returns.
		return Robolectric.buildActivity(cls, intent).setup();
	}

	// Types a name into the Downjoy login dialog and presses its button, as a player would.
	static void login(MainActivity activity, String name) {
		activity.login_D();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(android.R.id.edit)).setText(name);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Running the main looper's queued work lets anything the click posted finish before the
		// caller reads the logs.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static List<String> logs(String tag) {
		List<String> out = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			out.add(item.msg);
		}
		return out;
	}

	@Test
	public void startsFromLauncherFullscreenWithTitle() throws Exception {
		MainActivity activity = launch().get();
		assertEquals("UC登陆", activity.getTitle().toString());
		int flags = activity.getWindow().getAttributes().flags;
		assertEquals(WindowManager.LayoutParams.FLAG_FULLSCREEN, flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	@Test
	public void openUrlStartsViewIntent() throws Exception {
		MainActivity activity = launch().get();
		activity.openUrl("https://example.com/news");
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(Uri.parse("https://example.com/news"), started.getData());
	}

	@Test
	public void reportsSessionResumeAndPause() throws Exception {
		launch().pause();
		List<String> mta = logs("StatService");
		// Index 0 is the resume from setup() and index 1 the pause; the duration varies, so only
		// its digits are matched.
		assertEquals("resume com.bravotix.projectv.d", mta.get(0));
		assertTrue(mta.get(1), mta.get(1).matches("pause com.bravotix.projectv.d after \\d+ ms"));
	}

	@Test
	public void initMtaReportsStartWithChannelAndKey() throws Exception {
		launch().get().initMTA();
		assertTrue(logs("StatService").contains("start key=" + Constant.TA_APPKEY + " channel=当乐 version=1.0.1"));
	}

	@Test
	public void shopEventReportsEachItem() throws Exception {
		launch().get().shopEvent(new String[]{"sword", "shield"}, new String[]{"10", "20"},
				new String[]{"weapon", "armour"}, new String[]{"1", "2"});
		List<String> mta = logs("StatService");
		// The stub prints properties through a TreeMap, so keys come out sorted (count, name,
		// price, type) in whatever order they were added; each array index gives one event.
		assertTrue(mta.contains("event shop {count=1, name=sword, price=10, type=weapon}"));
		assertTrue(mta.contains("event shop {count=2, name=shield, price=20, type=armour}"));
	}

	@Test
	public void gameEventsCarryTheirIdsAndProperties() throws Exception {
		MainActivity activity = launch().get();
		activity.battleEvent("boss");
		activity.buyVIPEvent("30", "true");
		activity.smithyEvent("5", "false");
		activity.tutorialEvent("3");
		List<String> mta = logs("StatService");
		assertTrue(mta.contains("event battle {type=boss}"));
		assertTrue(mta.contains("event buyVIP {isSuccess=true, price=30}"));
		assertTrue(mta.contains("event smithy {isSuccess=false, price=5}"));
		assertTrue(mta.contains("event tutorials {index=3}"));
	}

	@Test
	public void loginSendsMemberWithoutTokenAndEmptyNameNothing() throws Exception {
		MainActivity activity = launch().get();
		// Two spaces trim to an empty name in the stub dialog, which reports a login error, so
		// nothing reaches Unity.
		login(activity, "  ");
		assertEquals(0, logs("Unity").size());
		login(activity, "ann");
		// The whole-string match shows that no token is sent: the stub adds dj_token to the
		// bundle, yet the message holds only mid, username and nickname.
		assertTrue(logs("Unity").get(0), logs("Unity").get(0)
				.matches("Main Camera\\.GetInfo: \\[\\{\"mid\":\"\\d+\",\"username\":\"ann\",\"nickname\":\"ann\"\\}\\]"));
	}

	@Test
	public void getInfoAfterLoginParsesMember() throws Exception {
		MainActivity activity = launch().get();
		login(activity, "ann");
		// With no assertion, this passes as long as getInfo_D throws nothing after a login.
		activity.getInfo_D();
	}

	@Test
	public void payBeforeLoginOnlyToasts() throws Exception {
		launch().get().pay_D(6f, "gems", "x");
		assertEquals("您还没有登录...", ShadowToast.getTextOfLatestToast());
		assertEquals(0, logs("Unity").size());
	}

	@Test
	public void payAfterLoginSendsPayErrorUnpaidAndPayWhenPaid() throws Exception {
		MainActivity activity = launch().get();
		login(activity, "ann");
		activity.pay_D(6f, "gems", "x");
		// Index 1 because index 0 is login's GetInfo message; the stub answers unpaid until
		// switched.
		assertEquals("Main Camera.PayError: 未支付", logs("Unity").get(1));
		// The application context matches, so getInstance returns the instance the activity
		// already uses and ignores the null arguments.
		Downjoy.getInstance(activity, null, null, null, null).setAnswerPaid(true);
		activity.pay_D(6f, "gems", "x");
		// The stub's order number is the current milliseconds followed by a four-digit counter, so
		// only digits follow.
		assertTrue(logs("Unity").get(2), logs("Unity").get(2).matches("Main Camera\\.Pay: \\d+"));
	}
}
