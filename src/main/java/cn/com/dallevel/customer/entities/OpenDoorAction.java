/*
 * Text labels for the two door directions, entering and leaving.
 */
package cn.com.dallevel.customer.entities;

public class OpenDoorAction
{
	public static String ENTER_DOOR = "进门";
	public static String EXIT_DOOR = "出门";

}
