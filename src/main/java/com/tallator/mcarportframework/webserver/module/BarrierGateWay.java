/*
 * Holds one barrier gate's settings as a plain bean, with a getter and setter for each field and
 * no check on any value.
 */
package com.tallator.mcarportframework.webserver.module;

/**
 * A barrier gate on a parking lot's lane. The flag fields are ints rather than booleans, and this
 * class does not fix their values.
 */
public class BarrierGateWay {

    /**
     * Identifies the gate, and LockedVehicleOut carries a field of the same name and type.
     */
    private long gatewayId;
    private int carriageway;
    /**
     * Entrance and exit are separate fields, so a lane can be set as both or as neither.
     */
    private int isEntrance;
    private int isExit;
    private String gatewayName;
    // 支持电子钥匙或车牌两种
    private int openType;
    /**
     * Stored apart from openType, and nothing here checks that the two agree.
     */
    private String openNo;
    // 标识该车道限制车辆类型
    private String controlNo;
    // 是否需要缴费
    private int isFee;

    public int getIsFee() {
        return isFee;
    }

    public void setIsFee(int isFee) {
        this.isFee = isFee;
    }

    public long getGatewayId() {
        return gatewayId;
    }

    public void setGatewayId(long gatewayId) {
        this.gatewayId = gatewayId;
    }

    public int getCarriageway() {
        return carriageway;
    }

    public void setCarriageway(int carriageway) {
        this.carriageway = carriageway;
    }

    public int getIsEntrance() {
        return isEntrance;
    }

    public void setIsEntrance(int isEntrance) {
        this.isEntrance = isEntrance;
    }

    public int getIsExit() {
        return isExit;
    }

    public void setIsExit(int isExit) {
        this.isExit = isExit;
    }

    public String getGatewayName() {
        return gatewayName;
    }

    /**
     * The accessors are out of field order, but each one still touches only its own field.
     */
    public void setOpenNo(String openNo) {
        this.openNo = openNo;
    }

    public int getOpenType() {
        return openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public String getControlNo() {
        return controlNo;
    }

    public void setControlNo(String controlNo) {
        this.controlNo = controlNo;
    }

    public String getOpenNo() {
        return openNo;
    }

    public void setGatewayName(String gatewayName) {
        this.gatewayName = gatewayName;
    }
}
