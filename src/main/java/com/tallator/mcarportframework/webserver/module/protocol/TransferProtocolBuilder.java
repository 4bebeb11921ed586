/*
 * Fluent builder that assembles a TransferProtocol subtype T carrying a payload of type K. The
 * inner ProtocolHearderBuilder and EntityHearderBuilder are non-static, so their build methods
 * write straight into this builder's header fields and return the outer builder. That lets one
 * chain set both headers and end in buildTransferProtocol. The final call requires the protocol
 * header, wraps the entity with whatever entity header is present, and instantiates T by
 * reflection.
 */
package com.tallator.mcarportframework.webserver.module.protocol;

import com.tallator.mcarportframework.webserver.module.ResponseStatus;
import com.tallator.mcarportframework.webserver.module.dto.GenericDTO;
import com.tallator.mcarportframework.webserver.module.request.DataSyncRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class TransferProtocolBuilder<K, T extends TransferProtocol<K>> {
    private static final Logger LOGGER = LoggerFactory.getLogger(TransferProtocolBuilder.class);
    private ProtocolHearder protocolHearder;
    /**
     * May stay null: buildTransferProtocol does not check it and passes null into the
     * ProtocolEntity.
     */
    private EntityHearder entityHearder;
    /**
     * A fresh ProtocolEntity replaces this on every buildTransferProtocol call, but the header
     * objects are reused, so two protocols built from one builder share the same header instances.
     */
    private ProtocolEntity<K> protocolEntity;

    public ProtocolHearderBuilder protocolHearderBuilder(int type, String token) {
        return new ProtocolHearderBuilder(type, token);
    }

    public EntityHearderBuilder entityHearderBuilder(long serialNumber, int serviceType) {
        return new EntityHearderBuilder(serialNumber, serviceType);
    }

    public T buildTransferProtocol(Class<T> protocolType, K entity) {
        if (protocolHearder == null) {
            LOGGER.debug("protocolHearder is null");
            // Only the protocol header is mandatory; the exception is thrown before any object is
            // created.
            throw new NullPointerException("ProtocolHearder must be builded!");
        }
        protocolEntity = new ProtocolEntity<K>();
        protocolEntity.setEntity(entity);
        protocolEntity.setEntityHearder(entityHearder);
        try {
            // T needs an accessible no-argument constructor; if instantiation fails, the error is
            // logged and the method returns null instead of throwing.
            T protocol = protocolType.newInstance();
            protocol.setProtocolEntity(protocolEntity);
            protocol.setProtocolHearder(protocolHearder);
            return protocol;
        } catch (InstantiationException e) {
            LOGGER.error(e.getLocalizedMessage());
        } catch (IllegalAccessException e) {
            LOGGER.error(e.getLocalizedMessage());
        }
        return null;
    }


    public class ProtocolHearderBuilder {
        private int type;
        private String token;
        private long sequence;
        private int source;
        private String dateTime;


        public ProtocolHearderBuilder(int type, String token) {
            this.type = type;
            this.token = token;
        }

        public ProtocolHearderBuilder source(int source) {
            this.source = source;
            return this;
        }

        public ProtocolHearderBuilder sequence(long sequence) {
            this.sequence = sequence;
            return this;
        }

        public ProtocolHearderBuilder dateTime(String dateTime) {
            this.dateTime = dateTime;
            return this;
        }

        /**
         * Each call replaces the outer header with a new object; unset fields come out as 0 for
         * sequence and source and null for dateTime.
         */
        public TransferProtocolBuilder<K, T> buildProtocolHearder() {
            protocolHearder = new ProtocolHearder();
            protocolHearder.setSequence(sequence);
            protocolHearder.setType(type);
            protocolHearder.setToken(token);
            protocolHearder.setDateTime(dateTime);
            protocolHearder.setSource(source);
            return TransferProtocolBuilder.this;
        }
    }

        public class EntityHearderBuilder {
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
             * Likewise replaces the outer entity header; responseStatus and dateTime stay null
             * unless set.
             */
            public TransferProtocolBuilder<K, T> buildEntityHearder() {
                entityHearder = new EntityHearder();
                entityHearder.setResponseStatus(responseStatus);
                entityHearder.setSerialNumber(serialNumber);
                entityHearder.setServiceType(serviceType);
                entityHearder.setDateTime(dateTime);
                return TransferProtocolBuilder.this;
            }
        }

        /**
         * Builds a DataSyncRequest carrying a GenericDTO through the full chain, with sequence 1
         * and no dateTime or source set.
         */
        public static void main(String[] args) {
            final GenericDTO o = new GenericDTO();
            DataSyncRequest request = new TransferProtocolBuilder<GenericDTO, DataSyncRequest>().protocolHearderBuilder(0, "abc").sequence(1).buildProtocolHearder()
                    .entityHearderBuilder(0, 1).responseStatus(ResponseStatus.SUCCESS).buildEntityHearder()
                    .buildTransferProtocol(DataSyncRequest.class, o);
            System.out.println(request.getProtocolEntity().getEntity().getId());
        }

}
