package cn.com.dallevel.customer.views;

import static org.junit.Assert.assertEquals;

import cn.com.dallevel.customer.AppTest;
import cn.com.dallevel.customer.R;
import cn.com.dallevel.customer.users.Account_MainActivity;

import org.junit.Test;

/** The app's own widgets, driven on the screens that use them. */
public class ViewsTest extends AppTest {

	@Test
	public void aNumberBeyondIntRangeIsTakenAsTheMaximum() throws Exception {
		logIn("driver01");
		Account_MainActivity page = start(Account_MainActivity.class);
		type(page, R.id.edtnumber, "99999999999");
		assertEquals("5000", text(page, R.id.edtnumber));
	}
}
