/*
 * Activity base that registers each new instance with PayManager once the parent's setup has run.
 */
package cn.com.dallevel.customer.utils;

import android.os.Bundle;

/***
* 放在Activity盘子中
*/
public class IPayActivity extends UIActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PayManager.getPayManager().addActivity(this);
	}
}
