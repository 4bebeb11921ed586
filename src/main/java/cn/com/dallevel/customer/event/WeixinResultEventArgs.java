package cn.com.dallevel.customer.event;

/**
 * Result of a WeChat payment, broadcast through WeixinResultManager.
 */
public class WeixinResultEventArgs
{
	/**
	 * WeChat errCode: 0 paid, -1 failed, -2 cancelled by the user.
	 */
	private int resultCode;

	/**
	 * Until set it holds 0, which is the paid code.
	 */
	public int getResultCode()
	{
		return resultCode;
	}

	public void setResultCode(int resultCode)
	{
		this.resultCode = resultCode;
	}
}
