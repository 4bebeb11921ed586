package cn.com.dallevel.customer.event;

/**
 * Result of a string picker, broadcast through SendDialogResultManager.
 */
public class SendDialogResultEventArgs
{
	/**
	 * The chosen object from the picker's list.
	 */
	private Object operatorOjb;
	private String pageTag;
	/**
	 * The picker's type code; for OpenDoor_Fragment 0 area, 1 gate, 2 direction, 3 car.
	 */
	private int type;

	/**
	 * Typed Object. A receiver casts it back to the element type of the list the picker showed,
	 * which depends on type.
	 */
	public Object getOperatorOjb()
	{
		return operatorOjb;
	}

	public void setOperatorOjb(Object operatorOjb)
	{
		this.operatorOjb = operatorOjb;
	}

	public void setPageTag(String pageTag)
	{
		this.pageTag = pageTag;
	}

	public int getType()
	{
		return type;
	}

	public void setType(int type)
	{
		this.type = type;
	}
}
