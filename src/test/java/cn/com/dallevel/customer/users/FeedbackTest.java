/*
 * Tests the feedback form, whose title, type and content are stored on the backend under "title",
 * "feedbackType" and "content". A complete form brings a success dialog, and the page closes once
 * it is dismissed. Submitting with a field missing gives one toast for the first missing field,
 * checked in the order title, type, content.
 */
package cn.com.dallevel.customer.users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.com.dallevel.customer.AppTest;
import cn.com.dallevel.customer.R;
import cn.com.dallevel.customer.common.Util;

import java.util.List;
import java.util.Map;

import org.junit.Test;

/** Sending feedback. */
public class FeedbackTest extends AppTest {

	/** Picks the second type, "体验优化", in the type picker. */
	private static void pickType(AboutCBDT_FeedBackActivity page) {
		// One press on imgUp and then OK moves the picker from its first entry to the second, as
		// the stored type below shows.
		click(page, R.id.typeLayout);
		Util.dialog.getView().findViewById(R.id.imgUp).performClick();
		Util.dialog.getView().findViewById(R.id.btnOK).performClick();
	}

	/**
	 * The account's own feedback list, so it shows exactly what the backend kept.
	 */
	private List<Map<String, String>> stored() {
		return backend.state.account("driver01").feedback;
	}

	@Test
	public void aFullFeedbackIsStoredAndThePageCloses() throws Exception {
		logIn("driver01");
		AboutCBDT_FeedBackActivity page = start(AboutCBDT_FeedBackActivity.class);
		type(page, R.id.edttheme, "开闸慢");
		pickType(page);
		type(page, R.id.edtcontent, "东门开闸要等很久");
		click(page, R.id.btnSubmit);
		waitFor(() -> "提交成功".equals(dialog()));
		// The page is checked to finish only after the dialog is dismissed with OK.
		dialogOk();

		assertTrue(page.isFinishing());
		assertEquals(1, stored().size());
		assertEquals("开闸慢", stored().get(0).get("title"));
		assertEquals("体验优化", stored().get(0).get("feedbackType"));
		assertEquals("东门开闸要等很久", stored().get(0).get("content"));
	}

	@Test
	public void aMissingTitleTypeOrContentIsRefused() {
		logIn("driver01");
		AboutCBDT_FeedBackActivity page = start(AboutCBDT_FeedBackActivity.class);
		// Each submit reports only the first missing field, so the fields are filled one at a
		// time.
		click(page, R.id.btnSubmit);
		assertEquals("请填写主题", toast());
		type(page, R.id.edttheme, "开闸慢");
		click(page, R.id.btnSubmit);
		assertEquals("请选择类别", toast());
		pickType(page);
		click(page, R.id.btnSubmit);
		assertEquals("请填写您的建议", toast());
		assertTrue(stored().isEmpty());
	}
}
