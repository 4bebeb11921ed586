/*
 * Pairs an EntityHearder with a payload of type T, forming the body half of a TransferProtocol
 * next to its ProtocolHearder; JAXB can marshal it as a root element.
 */
package com.tallator.mcarportframework.webserver.module.protocol;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ProtocolEntity<T> {
    private EntityHearder entityHearder;
    private T entity;

    public EntityHearder getEntityHearder() {
        return entityHearder;
    }

    public void setEntityHearder(EntityHearder entityHearder) {
        this.entityHearder = entityHearder;
    }

    public T getEntity() {
        return entity;
    }

    public void setEntity(T entity) {
        this.entity = entity;
    }
}
