/*
 * Lists eight order states as plain constants with no transitions defined. OrderStatusForHuman
 * maps each one to a display label.
 */
package com.tallator.mcarportframework.webserver.module;

public enum OrderStatus {
    /**
     * 未支付
     */
    NO_PAY,
    /**
     * 未处理
     */
    NO_PROCESS,
    /**
     * 订单失败
     */
    ORDER_FAILED,
    /**
     * 等待服务
     */
    WAIT_SERVICE,
    /**
     * 服务失败
     */
    SERVICE_FAILED,
    /**
     * 服务完成
     */
    SERVICE_FINISHED,
    /**
     * 订单取消
     */
    ORDER_CANCEL,
    /**
     * 订单失效
     */
    ORDER_EXPIRY;
}
