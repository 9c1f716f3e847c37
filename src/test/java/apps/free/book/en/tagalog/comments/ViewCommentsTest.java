/*
 * Robolectric tests of the comments screen against the local comment service, which is started
 * before each test and stopped after it. Screens are opened and awaited through Start's helpers,
 * and rows are counted without the list footer. Analytics is checked through the log lines written
 * under the FlurryAgent tag. The expectations follow the service's paged answers: a full first
 * page, load more, a short last page, an empty book and no service at all.
 */
package apps.free.book.en.tagalog.comments;

import static apps.free.book.en.tagalog.Start.await;
import static apps.free.book.en.tagalog.Start.footer;
import static apps.free.book.en.tagalog.Start.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import apps.free.book.en.tagalog.R;
import apps.free.book.en.tagalog.Start;
import apps.free.book.en.tagalog.marketing.common.MarketingCommon;

import com.sun.net.httpserver.HttpServer;

import service.GetCommentList;

@RunWith(RobolectricTestRunner.class)
public class ViewCommentsTest {

	private HttpServer server;

	@Before
	public void startService() throws Exception {
		server = GetCommentList.start();
	}

	@After
	public void stopService() {
		server.stop(0);
		// isAdsRemoved is static and outlives the test, so it is reset here to keep one test's
		// change from reaching the next.
		MarketingCommon.isAdsRemoved = false;
	}

	private static ListView list(ViewComments activity) {
		return activity.findViewById(R.id.viewcoment_listview);
	}

	private static int rows(ViewComments activity) {
		return Start.rows(list(activity));
	}

	private static String row(ViewComments activity, int position) {
		return Start.row(list(activity), position);
	}

	private static List<String> flurryLog() {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FlurryAgent")) {
			messages.add(item.msg);
		}
		return messages;
	}

	@Test
	public void firstPageShowsComments0To10() throws Exception {
		ViewComments activity = open("7").get();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// Eleven rows are positions 0 through 10, the first page; its footer stays because the
		// page came back full.
		assertEquals(11, rows(activity));
		assertEquals("Ang ganda ng kwento, salamat! | Rating: 1 | 2013-01-01", row(activity, 0));
		assertEquals("Ang galing ng mga tauhan. | Rating: 1 | 2013-03-11", row(activity, 10));
		assertEquals(1, list(activity).getFooterViewsCount());
		assertEquals(0, ShadowToast.shownToastCount());
	}

	@Test
	public void loadMoreAppendsTheNextRangeAndEndsOnAShortPage() throws Exception {
		ViewComments activity = open("7").get();
		footer(activity).performClick();
		// until the main thread runs, the bound adapter must hold what the list was told of
		for (long end = System.currentTimeMillis() + 10000; !activity.hRefresh.hasMessages(1)
				&& System.currentTimeMillis() < end;) {
			Thread.sleep(20);
		}
		// ListView checks on layout that the adapter's count matches the one it last recorded and
		// throws when they differ. The two must therefore still agree while the refresh message
		// waits in hRefresh's queue.
		assertEquals(list(activity).getCount(), list(activity).getAdapter().getCount());
		await();
		// Fifteen rows are the first eleven plus four more. Four is fewer than a full page, so the
		// footer is removed and "The end" is shown.
		assertEquals(15, rows(activity));
		assertEquals("Ang ganda ng kwento, salamat! | Rating: 1 | 2013-01-01", row(activity, 0));
		assertEquals("Ito ang pinakamaganda & pinakamahaba. | Rating: 2 | 2013-03-12", row(activity, 11));
		assertEquals("Huling komento: 5 <bituin>! | Rating: 5 | 2013-03-15", row(activity, 14));
		assertEquals(0, list(activity).getFooterViewsCount());
		assertEquals("The end", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void noCommentsOrNoServiceEndsAtOnce() throws Exception {
		ViewComments activity = open("5").get();
		assertEquals(0, rows(activity));
		assertEquals(0, list(activity).getFooterViewsCount());
		assertEquals("The end", ShadowToast.getTextOfLatestToast());

		// With the server stopped, the request fails. The wait dialog must still close, and the
		// failure adds a second toast after the one from book 5.
		server.stop(0);
		activity = open("7").get();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(0, rows(activity));
		assertEquals(2, ShadowToast.shownToastCount());
	}

	@Test
	public void backKeyClosesTheScreen() throws Exception {
		ViewComments activity = open("3").get();
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void bannerLoadsAndLogsUnlessAdsAreRemoved() throws Exception {
		ViewComments activity = open("3").get();
		View adView = activity.findViewById(R.id.adView);
		assertEquals(View.VISIBLE, adView.getVisibility());
		assertTrue(adView.isEnabled());
		// The loaded callback logs banner_Loaded with the default params, printed as a map.
		assertTrue(flurryLog().contains("logEvent banner_Loaded {Store=Google Play, AppName=Tagalog}"));

		MarketingCommon.isAdsRemoved = true;
		activity.loadAd();
		assertEquals(View.GONE, adView.getVisibility());
		assertFalse(adView.isEnabled());
	}

	@Test
	public void analyticsSessionFollowsTheScreen() throws Exception {
		ActivityController<ViewComments> controller = open("3");
		// MarketingCommon.parent is set on resume, so after setup it points at this screen.
		assertSame(controller.get(), MarketingCommon.parent);
		assertTrue(flurryLog().contains("onStartSession YOUR_FLURRY_API_KEY"));
		assertFalse(flurryLog().contains("onEndSession"));
		// The session ends only once the screen pauses and stops.
		controller.pause().stop();
		assertTrue(flurryLog().contains("onEndSession"));
	}
}
