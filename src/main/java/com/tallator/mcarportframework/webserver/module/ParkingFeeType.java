/*
 * Names two kinds of parking fee as plain constants with no fields.
 */
package com.tallator.mcarportframework.webserver.module;

public enum ParkingFeeType {
    /**
     * 借用费
     */
    PARKING_LOAN_FEE,
    /**
     * 管理费
     */
    PARKING_MANAGE_FEE;
}
