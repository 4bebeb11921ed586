/*
 * Names three data package kinds as plain constants with no attached values.
 */
package com.tallator.mcarportframework.webserver.module;

public enum DataPackageType {
    /**
     * 心跳包
     */
    HEART_BEAT,
    /**
     * 数据同步数据包
     */
    DATA_SYN,
    /**
     * 业务服务数据包
     */
    BUSINESS_SERVICES;
}
