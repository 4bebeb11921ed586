/*
 * Generic envelope made of a protocol header plus a ProtocolEntity<T>. TransferProtocolBuilder
 * creates subtypes such as DataSyncRequest by reflection and fills both parts through these
 * setters.
 */
package com.tallator.mcarportframework.webserver.module.protocol;

public class TransferProtocol<T> {
    private ProtocolHearder protocolHearder;
    private ProtocolEntity<T> protocolEntity;

    public ProtocolHearder getProtocolHearder() {
        return protocolHearder;
    }

    public void setProtocolHearder(ProtocolHearder protocolHearder) {
        this.protocolHearder = protocolHearder;
    }

    public ProtocolEntity<T> getProtocolEntity() {
        return protocolEntity;
    }

    public void setProtocolEntity(ProtocolEntity<T> protocolEntity) {
        this.protocolEntity = protocolEntity;
    }
}
