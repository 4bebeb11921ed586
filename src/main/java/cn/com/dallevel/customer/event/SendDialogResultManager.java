/*
 * Keeps one shared set of send-dialog listeners in the static Instance and passes each event to
 * all of them. The set is created on the first add, so OnSending does nothing until a listener
 * registers. A listener added twice is stored only once.
 */
package cn.com.dallevel.customer.event;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

public class SendDialogResultManager
{
	private Collection itemSendlisteners;
	private Collection sendlisteners;
	public static SendDialogResultManager Instance = new SendDialogResultManager();
	
	private void notifyListeners(SendDialogResultEventArgs e)
	{
		// Listeners must not add or remove listeners during this loop, because the HashSet
		// iterator then throws ConcurrentModificationException.
		Iterator iter = this.sendlisteners.iterator();
		while (iter.hasNext())
		{
			ISendDialogResult listener = (ISendDialogResult)iter.next();
			listener.DoSendDialogResult(e);
		}
	}
	
	public void addSendListener(ISendDialogResult listener)
	{if (sendlisteners == null)
	{
		sendlisteners = new HashSet();
	}
	sendlisteners.add(listener);
	}
	
	public void removeSendListener(ISendDialogResult listener)
	{
		if (sendlisteners != null)
		{
			sendlisteners.remove(listener);
		}
	}
	
	public void OnSending(SendDialogResultEventArgs e)
	{
		if(sendlisteners!=null)
		{
			notifyListeners(e);
		}
	}
}
