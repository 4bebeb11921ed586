/*
 * Integer codes for the payment or service page a flow came from. Each value is distinct, and -1
 * marks an unknown source.
 */
package cn.com.dallevel.customer.entities;

public class PageSourceType {
	public final static int MONTHLY_PAY_ONLINE = 0;//线上付费月租
	public final static int SERVER_WASH_PAY = 1;//线上车辆洗车
	public final static int MONTHLY_PAY_OFFLINE = 2;//线下付费月租
	public final static int RECHARGE = 3;//账户充值
	public final static int SERVER_MAINTENANCE_PAY =4;//车辆维修
	public final static int SERVER_REFUELING =5;//车辆加油
	public final static int SERVER_PACKAGE = 6;//服务套餐
	public final static int INSURE = 7;//保险服务
	
	public final static int UNKNOWN = -1;
}
