package com.tallator.mcarportframework.webserver.module.dto;

/**
 * One entry of PackageOrder.detailList. No member of it is read by the app.
 */
public class PackageDetail {
}
