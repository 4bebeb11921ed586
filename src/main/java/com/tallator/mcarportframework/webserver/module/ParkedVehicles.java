/*
 * Bean for one parked vehicle, holding the plate, entry time, model size and a sync status, each
 * behind a plain getter and setter.
 */
package com.tallator.mcarportframework.webserver.module;

public class ParkedVehicles {
    private String platNo;
    /**
     * Entry time is a String, and no parsing or format check happens here.
     */
    private String intoTime;
    private String modelSize;
    /**
     * An int that reads 0 until set, and its values are not defined in this class.
     */
    private int syncStatus;

    public int getSyncStatus() {
        return syncStatus;
    }

    public void setSyncStatus(int syncStatus) {
        this.syncStatus = syncStatus;
    }

    public String getPlatNo() {
        return platNo;
    }

    public void setPlatNo(String platNo) {
        this.platNo = platNo;
    }

    public String getIntoTime() {
        return intoTime;
    }

    public String getModelSize() {
        return modelSize;
    }

    public void setModelSize(String modelSize) {
        this.modelSize = modelSize;
    }

    public void setIntoTime(String intoTime) {
        this.intoTime = intoTime;
    }
}
