/*
 * Hands out fluent builders for standalone header objects. protocolHearderBuilder and
 * entityHearderBuilder return independent builders whose build methods return a new
 * ProtocolHearder or EntityHearder instead of storing it anywhere; AppProtocolHelper uses them to
 * stamp its headers. The outer class is abstract and holds only static members, so it serves
 * purely as a namespace.
 */
package com.tallator.mcarportframework.webserver.module.protocol;

import com.tallator.mcarportframework.webserver.module.ResponseStatus;

/**
 * bulid protocol hearder or entity Hearder
 */
public abstract class TransferProtocolHearderBuilder {

    public static ProtocolHearderBuilder protocolHearderBuilder(int type, String token) {
        return new ProtocolHearderBuilder(type, token);
    }

    public static EntityHearderBuilder entityHearderBuilder(long serialNumber, int serviceType) {
        return new EntityHearderBuilder(serialNumber, serviceType);
    }

    /**
     * Static nested, so it needs no outer instance, unlike the builder of the same name in
     * TransferProtocolBuilder.
     */
    public static class ProtocolHearderBuilder {
        private int type;
        private String token;
        private long sequence;
        private int source;
        private String dateTime;


        public ProtocolHearderBuilder(int type, String token) {
            this.type = type;
            this.token = token;
        }

        public ProtocolHearderBuilder sequence(long sequence) {
            this.sequence = sequence;
            return this;
        }

        public ProtocolHearderBuilder source(int source) {
            this.source = source;
            return this;
        }

        public ProtocolHearderBuilder dateTime(String dateTime) {
            this.dateTime = dateTime;
            return this;
        }

        /**
         * Can be called repeatedly: each call returns a fresh header built from the current
         * values, with sequence and source at 0 and dateTime null when they were never set.
         */
        public ProtocolHearder buildProtocolHearder() {
            ProtocolHearder protocolHearder = new ProtocolHearder();
            protocolHearder.setSequence(sequence);
            protocolHearder.setType(type);
            protocolHearder.setToken(token);
            protocolHearder.setDateTime(dateTime);
            protocolHearder.setSource(source);
            return protocolHearder;
        }
    }

    public static class EntityHearderBuilder {
        private long serialNumber;
        private int serviceType;
        private String dateTime;
        private ResponseStatus responseStatus;


        public EntityHearderBuilder(long serialNumber, int serviceType) {
            this.serialNumber = serialNumber;
            this.serviceType = serviceType;
        }

        public EntityHearderBuilder responseStatus(ResponseStatus responseStatus) {
            this.responseStatus = responseStatus;
            return this;
        }

        public EntityHearderBuilder dateTime(String dateTime) {
            this.dateTime = dateTime;
            return this;
        }

        /**
         * Same pattern: a new EntityHearder on each call, with responseStatus and dateTime null
         * when never set.
         */
        public EntityHearder buildEntityHearder() {
            EntityHearder entityHearder = new EntityHearder();
            entityHearder.setResponseStatus(responseStatus);
            entityHearder.setSerialNumber(serialNumber);
            entityHearder.setServiceType(serviceType);
            entityHearder.setDateTime(dateTime);
            return entityHearder;
        }
    }

    /**
     * Prints an empty line and uses none of the builders.
     */
    public static void main(String[] args) {
        System.out.println("");
    }
}
