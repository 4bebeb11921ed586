/*
 * Integer codes for a payment's outcome: success, failure, waiting for a result, or unknown.
 */
package cn.com.dallevel.customer.entities;

public class Custom_PayStatus {
	public final static int PAY_SUCCESS = 0;
	public final static int PAY_FAILED = 1;
	public final static int UNKNOWN = -1;
	public final static int PAY_WAITFORRESULT = 2;

}
