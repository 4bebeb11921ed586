/*
 * Holds progress counts passed from the download loop to the notification handler.
 */
package cn.com.dallevel.customer.updater;

public class  Process {
	public int downloadCount;
	public int updateCount;
	public int totalSize;
}
