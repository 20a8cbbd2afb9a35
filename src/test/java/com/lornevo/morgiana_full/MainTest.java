/*
 * Runs Main under Robolectric and checks what the s3ePlayhaven extension reports to its native
 * side. start gives each test a fresh Main and the listener created during its setup. Tests call
 * that listener directly and compare heard(), the native callbacks in the order the shadow logged
 * them, with the sequence they expect. close plays the user on the full-screen view that Main
 * started.
 */
package com.lornevo.morgiana_full;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.cytelor.marmalade.LoaderAPI;
import com.cytelor.marmalade.s3ePlayhaven.Shadows3ePlayhaven;
import com.cytelor.marmalade.s3ePlayhaven.s3ePlayhaven;
import com.playhaven.android.view.FullScreen;
import com.playhaven.android.view.PlayHavenView.DismissType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainTest
{
	private Main m_Main;
	private s3ePlayhaven m_Extension;
	private Intent m_Launch;

	@Before
	public void start()
	{
		m_Launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.lornevo.morgiana_full");
		// Cleared first so the assertNotNull check passes only if setting up this Main made a new
		// listener, not one left by an earlier test.
		s3ePlayhaven.s_Instance = null;
		m_Main = Robolectric.buildActivity(Main.class, m_Launch).setup().get();
		m_Extension = s3ePlayhaven.s_Instance;
	}

	private List<String> heard()
	{
		List<String> calls = new ArrayList<String>();
		// Only the shadow's tag is read, so the extension's own "s3ePlayhaven" log lines stay out
		// of these lists.
		for(ShadowLog.LogItem item : ShadowLog.getLogsForTag(Shadows3ePlayhaven.NATIVE_TAG))
			calls.add(item.msg);
		return calls;
	}

	/** Closes the started view with the given type (null: Back) and hands its result to Main. */
	private void close(DismissType dismissType)
	{
		// This is the intent from FullScreen.createIntent; its placementTag extra lets
		// FullScreen.onCreate take the placement back out of its table.
		Intent started = shadowOf(m_Main).getNextStartedActivityForResult().intent;
		FullScreen view = Robolectric.buildActivity(FullScreen.class, started).setup().get();
		if(dismissType == null)
			view.onBackPressed();
		else
			view.getWindow().getDecorView().findViewWithTag(dismissType).performClick();
		ShadowActivity shadow = shadowOf(view);
		// Ensures the view really finished, so its result code and intent are final before Main
		// receives them.
		assertTrue(view.isFinishing());
		shadowOf(m_Main).receiveResult(started, shadow.getResultCode(), shadow.getResultIntent());
	}

	@Test
	public void startMakesTheListenerAndGivesTheActivity()
	{
		assertEquals(Main.class.getName(), m_Launch.getComponent().getClassName());
		assertNotNull(m_Extension);
		assertSame(m_Main, LoaderAPI.getActivity());
	}

	@Test
	public void contentRequestShowsTheViewAndReportsHowItClosed()
	{
		assertEquals(0, m_Extension.s3ePlayhavenInitWithKeys("token", "secret"));
		m_Extension.s3ePHSendContentRequest("menu", true);
		close(DismissType.Launch);
		assertEquals(Arrays.asList("contentReceived menu", "contentDismissing menu", "contentDidDisplay menu",
				"contentDidClick menu"), heard());

		ShadowLog.clear();
		m_Extension.s3ePHSendContentRequest("menu", true);
		close(DismissType.Close);
		assertEquals(Arrays.asList("contentReceived menu", "contentDismissing menu", "contentDidDisplay menu"), heard());

		ShadowLog.clear();
		m_Extension.s3ePHSendContentRequest("menu", true);
		close(null);
		// Back gives RESULT_CANCELED, which reaches the native side as contentFailed after
		// contentReceived.
		assertEquals(Arrays.asList("contentReceived menu", "contentFailed menu"), heard());

		ShadowLog.clear();
		// A result for Main's own request code 1 must produce no native callbacks, even though it
		// carries a placementTag extra.
		Intent other = new Intent(m_Main, Main.class);
		m_Main.startActivityForResult(other, 1);
		shadowOf(m_Main).receiveResult(other, Activity.RESULT_OK, new Intent().putExtra("placementTag", "menu"));
		assertEquals(Arrays.asList(), heard());
	}

	@Test
	public void initWithAnEmptySecretReturnsZeroAndContentThenFails()
	{
		// PlayHaven.configure throws on the empty secret, so no token is stored, yet the call
		// still returns 0. Placement.preload then fails, and no view starts.
		assertEquals(0, m_Extension.s3ePlayhavenInitWithKeys("token", ""));
		m_Extension.s3ePHSendContentRequest("menu", true);
		assertEquals(Arrays.asList("contentFailed menu"), heard());
		assertNull(shadowOf(m_Main).getNextStartedActivity());
	}

	@Test
	public void preloadReportsTheContentAndShowsNothing()
	{
		m_Extension.s3ePlayhavenInitWithKeys("token", "secret");
		m_Extension.s3ePHPreloadContentRequest("menu");
		assertEquals(Arrays.asList("contentReceived menu"), heard());
		assertNull(shadowOf(m_Main).getNextStartedActivity());
	}

	@Test
	public void appOpenAnswerReachesHandleResponse()
	{
		m_Extension.s3ePHSendAppOpen("udid");
		m_Extension.s3ePlayhavenInitWithKeys("token", "secret");
		m_Extension.s3ePHSendAppOpen("udid");
		// Indexes 2 and 5 depend on how many lines the extension logs under its tag for each call.
		// The first send, before init, fails with "not configured". The second gets
		// {"request":"open","token":"token"}, built from the stored token.
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("s3ePlayhaven");
		assertEquals("handleResponse: not configured", logs.get(2).msg);
		assertEquals("handleResponse: {\"request\":\"open\",\"token\":\"token\"}", logs.get(5).msg);
	}

	@Test
	public void notificationAndOtherCallsOnlyLogOrDoNothing()
	{
		m_Extension.s3ePlayhavenInitWithKeys("token", "secret");
		m_Extension.s3ePHRegisterCallback();
		m_Extension.s3ePHCancelAllContentRequests();
		m_Extension.s3ePHReportResolution(1);
		m_Extension.s3ePHSendPublisherIAPTrackingRequest("product", 1, 0);
		assertEquals(0, m_Extension.s3ePHShowNotificationView(0, 0, false, false));
		m_Extension.s3ePHClearNotificationView();
		m_Extension.s3ePHRefreshNotificationView(false);
		m_Extension.s3ePHSetOptOutStatus(true);
		// None of these calls reaches the native side or starts an activity, and the notification
		// view call returns 0.
		assertEquals(Arrays.asList(), heard());
		assertNull(shadowOf(m_Main).getNextStartedActivity());
	}
}
