/*
 * Maps a bottom radio button id to the matching tab fragment singleton and logs a PRESS behavior
 * event named after that tab. An unmatched id returns null and still logs the press, with an empty
 * event id.
 */
package cn.com.dallevel.customer.fragment;

import android.support.v4.app.Fragment;

import cn.com.dallevel.customer.R;
import cn.com.dallevel.customer.utils.UIApplication;

public class FragmentFactory {
	public static Fragment getInstanceByIndex(int index) {
		Fragment fragment = null;
		String eventId="";
		switch (index) {
		case R.id.radio:
			eventId="rdo_FirstPage";
			fragment = FirstPage_Fragment.GetInstance();
			break;
		case R.id.radio1:
			eventId="rdo_OpenDoor";
			fragment = OpenDoor_Fragment.GetInstance();
			break;
		case R.id.radio2:
			eventId="rdo_Msg";
			fragment = Message_Fragment.GetInstance();
			break;
		case R.id.radio3:
			eventId="rdo_UserCenter";
			fragment = Usercenter_Fragment.GetInstance();
			break;
		}
		UIApplication.GetInstance().SaveUserBehaviorData("PRESS", eventId);
		return fragment;
	}
}
