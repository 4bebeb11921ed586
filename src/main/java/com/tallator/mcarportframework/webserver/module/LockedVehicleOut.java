/*
 * Bean for one vehicle release record, holding the gate, plate, leaving time and a reason code,
 * each with a plain getter and setter.
 */
package com.tallator.mcarportframework.webserver.module;

/**
 * 可以离开小区的车辆信息
 */
public class LockedVehicleOut {
    private long gatewayId;
    private String platNo;
    /**
     * A String, so the time format is set by whoever fills it.
     */
    private String goOutTime;
    /**
     * An int whose values this class does not define.
     */
    private int reason;

    public int getReason() {
        return reason;
    }

    public void setReason(int reason) {
        this.reason = reason;
    }

    public long getGatewayId() {
        return gatewayId;
    }

    public void setGatewayId(long gatewayId) {
        this.gatewayId = gatewayId;
    }

    public String getPlatNo() {
        return platNo;
    }

    public void setPlatNo(String platNo) {
        this.platNo = platNo;
    }

    public String getGoOutTime() {
        return goOutTime;
    }

    public void setGoOutTime(String goOutTime) {
        this.goOutTime = goOutTime;
    }
}
