/*
 * Wraps a list of AreaInfo objects; the list is stored and returned as is and may be null.
 */
package com.tallator.mcarportframework.webserver.module.dto;

import java.util.List;

public class AutoOpenInfo {
    private List<AreaInfo> areaInfo;

    public List<AreaInfo> getAreaInfo() {
        return areaInfo;
    }

    public void setAreaInfo(List<AreaInfo> areaInfo) {
        this.areaInfo = areaInfo;
    }
}
