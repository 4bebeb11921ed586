/*
 * Names three ways a fee is paid, as plain constants with no values.
 */
package com.tallator.mcarportframework.webserver.module;

public enum FeeType {
    /**
     * 在线支付
     */
    ON_LINE,
    /**
     * 线下收费
     */
    OFF_LINE,
    /**
     * 月租费用
     */
    MONTH_PAY;
}
