/*
 * Callback that receives a Weixin result event through a single method.
 */
package cn.com.dallevel.customer.event;

import java.util.EventListener;

public interface IWeixinResultEvent extends EventListener
{
	public void DoWeixinResult(WeixinResultEventArgs e);
	
	
}
