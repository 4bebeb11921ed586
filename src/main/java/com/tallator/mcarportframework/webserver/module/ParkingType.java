/*
 * Names three kinds of parking space as plain constants, while Parking stores its type as an int.
 */
package com.tallator.mcarportframework.webserver.module;

public enum ParkingType {
    /**
     * 自有车位
     */
    SELF,
    /**
     * 借用车位(对应月租车)
     */
    LOAN,
    /**
     * 临时车位
     */
    TEMP;

}
