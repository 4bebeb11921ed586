/*
 * Tests the message tab against the backend's per-account message list and the local store reached
 * through db(). Helpers read titles from the adapter, simulate a pull-down drag and click the
 * load-more footer, then wait for the fetch to grow the list. The tests cover paging older
 * messages, skipping stored ones, pulling newer ones and marking one read from the details result.
 */
package cn.com.dallevel.customer.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListAdapter;

import cn.com.dallevel.customer.MainTabActivity;
import cn.com.dallevel.customer.R;
import cn.com.dallevel.customer.AppTest;
import cn.com.dallevel.customer.db.MsgInfo;
import cn.com.dallevel.customer.users.Msg_DetailsActivity;
import cn.com.dallevel.customer.views.XListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** The message tab: stored messages, fetching newer ones and reading one. */
public class MessageTest extends AppTest {

	/** The titles the list shows, top to bottom (without its header row). */
	private static List<String> titles(XListView list) {
		List<String> titles = new ArrayList<String>();
		ListAdapter adapter = list.getAdapter();
		// Skips header and footer rows so only MsgInfo items are cast; with one header, one footer
		// and three messages, count is 5 and the loop reads positions 1 to 3.
		for (int i = list.getHeaderViewsCount(); i < adapter.getCount() - list.getFooterViewsCount(); i++)
			titles.add(((MsgInfo) adapter.getItem(i)).getTitle());
		return titles;
	}

	/** Drags the list down from its top by 100 dp and lets go. */
	private static void pullDown(XListView list) {
		// Offsets are scaled by density so the drag is 100 dp on any screen, in two 50 dp moves
		// before the release; idling the main looper runs what the release posts.
		float dp = list.getResources().getDisplayMetrics().density;
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 10 + 50 * dp, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10, 10 + 100 * dp, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 10, 10 + 100 * dp, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Clicks the list's "查看更多" footer and waits until the list holds more than before. */
	private static void loadMore(XListView list) throws Exception {
		int before = titles(list).size();
		// With exactly one footer, the adapter's last position is that footer, and clicking its
		// view starts the fetch.
		assertEquals(1, list.getFooterViewsCount());
		ListAdapter adapter = list.getAdapter();
		adapter.getView(adapter.getCount() - 1, null, list).performClick();
		waitFor(() -> titles(list).size() > before);
	}

	/** Gives the server messages with the ids, titled "m" + id. */
	private void serverMessages(long... ids) {
		// The date is built by appending the id, so id 5 gives "2015-06-05 09:00:00".
		synchronized (backend.state) {
			for (long id : ids)
				backend.state.account("driver01").messages.add(new MsgInfo(id, "m" + id, "", "2015-06-0" + id + " 09:00:00", false));
		}
	}

	@Test
	public void loadingMoreFetchesEachOlderPageOnce() throws Exception {
		logIn("driver01");
		serverMessages(2, 3, 4, 5, 6, 7, 8, 9); // with the seed's message 1, one more than a page
		MainTabActivity main = main(false);
		click(main, R.id.radio2);
		XListView list = (XListView) main.findViewById(R.id.ls_Msg);
		loadMore(list);
		// The first page holds eight messages, newest first, so the seed message only arrives with
		// the second load.
		assertEquals(Arrays.asList("m9", "m8", "m7", "m6", "m5", "m4", "m3", "m2"), titles(list));
		loadMore(list);
		assertEquals(Arrays.asList("m9", "m8", "m7", "m6", "m5", "m4", "m3", "m2", "欢迎使用"), titles(list));
	}

	@Test
	public void loadingMoreAfterStoredMessagesFetchesOnlyOlderOnes() throws Exception {
		logIn("driver01");
		serverMessages(2);
		// With m2 already stored, loading more must start below it, so only the seed message is
		// added.
		db().saveSession(new MsgInfo(2L, "m2", "", "2015-06-02 09:00:00", false));
		MainTabActivity main = main(false);
		click(main, R.id.radio2);
		XListView list = (XListView) main.findViewById(R.id.ls_Msg);
		loadMore(list);
		assertEquals(Arrays.asList("m2", "欢迎使用"), titles(list));
	}

	@Test
	public void pullingDownAddsNewerMessagesAndReadingOneMarksItRead() throws Exception {
		logIn("driver01");
		// Message 1 was fetched before; the server has a newer one.
		db().saveSession(new MsgInfo(1L, "欢迎使用", "您的车位已绑定成功。", "2015-06-01 09:00:00", false));
		synchronized (backend.state) {
			backend.state.account("driver01").messages
					.add(new MsgInfo(2L, "月租到期提醒", "您的车位月租将于6月30日到期。", "2015-06-25 10:00:00", false));
		}
		MainTabActivity main = main(false);
		click(main, R.id.radio2);
		XListView list = (XListView) main.findViewById(R.id.ls_Msg);
		assertEquals(Arrays.asList("欢迎使用"), titles(list));
		// Child 0 is the pull-down header; zero height shows no refresh is under way before the
		// drag.
		assertEquals(0, list.getChildAt(0).getHeight()); // the header takes no room until pulled

		pullDown(list);
		waitFor(() -> titles(list).size() > 1);
		assertEquals(Arrays.asList("欢迎使用", "月租到期提醒"), titles(list));
		assertEquals(2, db().getNoReadMsg());

		// The header holds position 0, so the newer message, second in the list, is at header
		// count plus one.
		int position = list.getHeaderViewsCount() + 1;
		list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
		Intent opened = started(Msg_DetailsActivity.class);
		Msg_DetailsActivity details = Robolectric.buildActivity(Msg_DetailsActivity.class, opened).setup().get();
		assertEquals("月租到期提醒", text(details, R.id.tvwMsgTitle));
		assertEquals("2015-06-25 10:00:00", text(details, R.id.tvwMsgTime));
		assertEquals("您的车位月租将于6月30日到期。", text(details, R.id.tvwMsgContent));

		ShadowActivity shadow = shadowOf(details);
		assertEquals(Activity.RESULT_OK, shadow.getResultCode());
		assertEquals(2L, shadow.getResultIntent().getLongExtra("id", 0));
		// Robolectric does not deliver the result itself; handing it to the main activity is what
		// marks message 2 read and drops the unread count to 1.
		shadowOf(main).receiveResult(opened, shadow.getResultCode(), shadow.getResultIntent());
		assertEquals(1, db().getNoReadMsg());
	}
}
