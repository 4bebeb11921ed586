package cn.com.dallevel.customer.users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.ViewGroup;

import cn.com.dallevel.customer.R;
import cn.com.dallevel.customer.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The about page: instructions, feedback and the version check. */
public class AboutTest extends AppTest {

	@Test
	public void aboutOpensTheInstructionsAndFeedbackAndSaysWhenTheAppIsCurrent() throws Exception {
		logIn("driver01");
		synchronized (backend.state) {
			// The page must open the instructions and the feedback, and report the app as current.
			backend.state.version.setVersion(1); // the app's own versionCode
		}
		User_AboutCBDTActivity about = start(User_AboutCBDTActivity.class);

		click(about, R.id.btnfunction);
		// The instructions page is built from the started intent, since Robolectric does not run
		// it by itself.
		Intent opened = started(AboutCBDT_InstractionActivity.class);
		AboutCBDT_InstractionActivity instructions = Robolectric
				.buildActivity(AboutCBDT_InstractionActivity.class, opened).setup().get();
		// Each image is as wide as the window and as tall as the 2:1 instraction_ck keeps it.
		int width = instructions.getWindowWidth();
		for (int id : new int[] { R.id.instraction_img1, R.id.instraction_img2, R.id.instraction_img3,
				R.id.instraction_img4 }) {
			ViewGroup.LayoutParams size = instructions.findViewById(id).getLayoutParams();
			assertEquals(width, size.width);
			// Integer halving: a window 480 wide gives images 240 tall.
			assertEquals(width / 2, size.height);
		}

		click(about, R.id.btnAdversion);
		started(AboutCBDT_FeedBackActivity.class);

		click(about, R.id.btnCheckUpd);
		waitFor(() -> "当前已是最新版本".equals(toast()));
		// An app that is already current gets only a toast, and no update dialog.
		assertNull(dialog());
	}
}
