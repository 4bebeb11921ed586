package com.tallator.mcarportframework.webserver.module;

/**
 * 订单前缀
 */
public class OrderTypePrefix {

    /**
     * 停车订单
     */
    public static final String PARKING_PREFIX = "BT";

    /**
     * 服务订单
     */
    public static final String SERVICE_PREFIX = "CT";

    /**
     * 保险订单
     */
    public static final String INSURANCE_PREFIX = "DT";

    /**
     * 套餐订单
     */
    public static final String PACKAGE_PREFIX = "ET";

    /**
     * 充值订单
     */
    public static final String ACCOUNT_PREFIX = "AT";
}
