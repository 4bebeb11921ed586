/*
 * Bean for the per-entity header of a protocol message: a timestamp string, serial number, service
 * type code and response status, read and written through getters and setters. @XmlRootElement
 * lets JAXB marshal it as a root element.
 */
package com.tallator.mcarportframework.webserver.module.protocol;

import com.tallator.mcarportframework.webserver.module.ResponseStatus;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class EntityHearder {
    private  String dateTime;
    /**
     * Primitive, so it defaults to 0 and is never null; AppProtocolHelper adds 1 to it when
     * building a response.
     */
    private long serialNumber;
    private int serviceType;
    private ResponseStatus responseStatus;

    public String getDateTime() {
        return dateTime;
    }
    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }
    public long getSerialNumber() {
        return serialNumber;
    }
    public void setSerialNumber(long serialNumber) {
        this.serialNumber = serialNumber;
    }
    public int getServiceType() {
        return serviceType;
    }
    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }
    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }
    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }
}
