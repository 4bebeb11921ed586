/*
 * Assembles request and response envelopes for the app protocol around an entity of type T. Each
 * helper owns one AppRequest whose ProtocolEntity is created up front. The two builder methods
 * fill its protocol and entity headers and stamp both with the time captured at construction.
 * buildRequest or the one-argument buildResponse then wrap an entity around those headers. The
 * buildResponse overloads that take a request instead answer a request received from elsewhere,
 * reusing and changing that request's own header objects.
 */
package com.tallator.mcarportframework.webserver.module.protocol;

import com.tallator.mcarportframework.webserver.module.ResponseStatus;
import com.tallator.mcarportframework.webserver.module.dto.CarsInfo;
import com.tallator.mcarportframework.webserver.module.request.AppRequest;
import com.tallator.mcarportframework.webserver.module.response.AppResponse;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AppProtocolHelper<T> {
    private AppRequest<T> request;
    /**
     * Formatted once in the constructor, so every header from one helper carries the same time,
     * however late it is built.
     */
    private String now;

    public AppProtocolHelper() {
        this.request = new AppRequest<T>();
        request.setProtocolEntity(new ProtocolEntity<T>());
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        now = sf.format(new Date());
    }

    /**
     * Source is fixed at 1. Call this and builderEntityHeader before buildRequest or
     * buildResponse(T); otherwise the headers those methods return are null.
     */
    public AppProtocolHelper<T> builderProtocolHeader(int type, String token, long sequence) {
        final ProtocolHearder header = TransferProtocolHearderBuilder.protocolHearderBuilder(type, token)
                .sequence(sequence).source(1).dateTime(now).buildProtocolHearder();
        request.setProtocolHearder(header);
        return this;
    }
    public AppProtocolHelper<T> builderEntityHeader(long serialNumber, int serviceType, ResponseStatus responseStatus) {
        final EntityHearder header = TransferProtocolHearderBuilder.entityHearderBuilder(serialNumber, serviceType).dateTime(now).responseStatus(responseStatus).buildEntityHearder();
        request.getProtocolEntity().setEntityHearder(header);
        return this;
    }

    public AppRequest<T> buildRequest(T entity) {
        request.getProtocolEntity().setEntity(entity);
        return request;
    }
    public AppResponse<T> buildResponse(AppRequest<?> request, T entity) {
        AppResponse<T> response = new AppResponse<>();
        final ProtocolHearder header = request.getProtocolHearder();
        // This changes the incoming request's header in place and shares that object with the
        // response: a request with sequence 5 leaves both at 6. A request without headers throws
        // NullPointerException here.
        header.setSequence(header.getSequence() + 1);
        response.setProtocolHearder(header);
        ProtocolEntity<T> protocolEntity = new ProtocolEntity<>();
        EntityHearder entityHearder = request.getProtocolEntity().getEntityHearder();
        // The serial number advances the same way, for example 3 becomes 4, and the status is
        // forced to SUCCESS whatever the request held.
        entityHearder.setSerialNumber(entityHearder.getSerialNumber() + 1);
        entityHearder.setResponseStatus(ResponseStatus.SUCCESS);
        protocolEntity.setEntityHearder(entityHearder);
        protocolEntity.setEntity(entity);
        response.setProtocolEntity(protocolEntity);
        return response;
    }
    /**
     * Same as the overload above, except the caller chooses the status.
     */
    public AppResponse<T> buildResponse(AppRequest<?> request, T entity, ResponseStatus status) {
        AppResponse<T> response = new AppResponse<>();
        final ProtocolHearder header = request.getProtocolHearder();
        header.setSequence(header.getSequence() + 1);
        response.setProtocolHearder(header);
        ProtocolEntity<T> protocolEntity = new ProtocolEntity<>();
        EntityHearder entityHearder = request.getProtocolEntity().getEntityHearder();
        entityHearder.setResponseStatus(status);
        entityHearder.setSerialNumber(entityHearder.getSerialNumber() + 1);
        protocolEntity.setEntityHearder(entityHearder);
        protocolEntity.setEntity(entity);
        response.setProtocolEntity(protocolEntity);
        return response;
    }
    /**
     * Unlike the overloads taking a request, this increments neither counter; main shows this by
     * printing 1 and 1, the values given to the builders.
     */
    public AppResponse<T> buildResponse(T entity) {
        AppResponse<T> response = new AppResponse<>();
        final ProtocolHearder header = request.getProtocolHearder();
        response.setProtocolHearder(header);
        ProtocolEntity<T> protocolEntity = new ProtocolEntity<>();
        EntityHearder entityHearder = request.getProtocolEntity().getEntityHearder();
        protocolEntity.setEntityHearder(entityHearder);
        protocolEntity.setEntity(entity);
        response.setProtocolEntity(protocolEntity);
        return response;
    }

    public static void main(String[] args) {
        AppProtocolHelper<CarsInfo> helper = new AppProtocolHelper<CarsInfo>().builderProtocolHeader(1, "", 1).builderEntityHeader(1, 1, ResponseStatus.SUCCESS);
        CarsInfo info = new CarsInfo();
        info.setId(1L);
        AppResponse<CarsInfo> response = helper.buildResponse(info);
        System.out.println(response.getProtocolHearder().getSequence());
        System.out.println(response.getProtocolEntity().getEntityHearder().getSerialNumber());
    }
}
