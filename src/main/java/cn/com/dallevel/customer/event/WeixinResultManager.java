/*
 * Shares one set of Weixin result listeners through the static Instance. OnSending hands each
 * result to every registered listener, in no fixed order because they are kept in a HashSet. The
 * set exists only after the first addSendListener call, so removing a listener before that does
 * nothing.
 */
package cn.com.dallevel.customer.event;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

public class WeixinResultManager
{
	private Collection itemSendlisteners;
	private Collection sendlisteners;
	public static WeixinResultManager Instance = new WeixinResultManager();
	
	private void notifyListeners(WeixinResultEventArgs e)
	{
		Iterator iter = this.sendlisteners.iterator();
		while (iter.hasNext())
		{
			IWeixinResultEvent listener = (IWeixinResultEvent)iter.next();
			listener.DoWeixinResult(e);
		}
	}
	
	public void addSendListener(IWeixinResultEvent listener)
	{if (sendlisteners == null)
	{
		sendlisteners = new HashSet();
	}
	sendlisteners.add(listener);
	}
	
	public void removeSendListener(IWeixinResultEvent listener)
	{
		if (sendlisteners != null)
		{
			sendlisteners.remove(listener);
		}
	}
	
	public void OnSending(WeixinResultEventArgs e)
	{
		if(sendlisteners!=null)
		{
			notifyListeners(e);
		}
	}
}
