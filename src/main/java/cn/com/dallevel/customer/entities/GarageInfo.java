package cn.com.dallevel.customer.entities;

/**
 * Target type of ResolveHttpResponse.ResolveGarages, which nothing calls; no member is read.
 */
public class GarageInfo {
}
