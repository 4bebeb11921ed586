/*
 * Turns an order status into a fixed Chinese display label through a switch.
 */
package com.tallator.mcarportframework.webserver.module;

/**
 * OrderStatus 可读性处理
 */
public class OrderStatusForHuman {

    public static String readForHuman(OrderStatus orderStatus){
        String result = "";
        // Every OrderStatus constant has a case, so each returns a non-empty label, and the empty
        // starting value shows only for a constant without one. A null status throws
        // NullPointerException, as switching on a null enum does.
        switch (orderStatus) {
            case NO_PAY:
                result = "未付款";
                break;
            case NO_PROCESS:
                result = "未处理";
                break;
            case ORDER_FAILED:
                result = "订单失败";
                break;
            case WAIT_SERVICE:
                result = "等待服务";
                break;
            case SERVICE_FAILED:
                result = "服务失败";
                break;
            case SERVICE_FINISHED:
                result = "服务完成";
                break;
            case ORDER_CANCEL:
                result = "订单取消";
                break;
            case ORDER_EXPIRY:
                result = "订单失效";
                break;
        }
        return result;
    }
}
