/*
 * Names five message kinds as constants that carry no fields or values.
 */
package com.tallator.mcarportframework.webserver.module;

public enum MessageType {
    /**
     * 系统通知
     */
    NOTICE,
    /**
     * 充值消息
     */
    RECHARGE,
    /**
     * 消费消息
     */
    CONSUME,
    /**
     * 停车收费
     */
    PARKING_FEE,
    /**
     * vehicle_notice
     */
    VEHICLE_SERVICE;
}
