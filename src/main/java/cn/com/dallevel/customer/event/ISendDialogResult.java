/*
 * Callback for code that wants the result of a send dialog; the result arrives as one event
 * argument.
 */
package cn.com.dallevel.customer.event;

import java.util.EventListener;

public interface ISendDialogResult extends EventListener
{
	public void DoSendDialogResult(SendDialogResultEventArgs e);
}
