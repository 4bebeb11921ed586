/*
 * Holds community-wide parking settings plus a per-lot list. A temporary-parking flag can
 * therefore be set for the whole community and again for each lot in ParkingConfig.
 */
package com.tallator.mcarportframework.webserver.module;

import java.util.List;

public class CommunityConfig {
    /**
     * No code here decides which allowTemp wins when the community and a lot differ.
     */
    private int allowTemp;
    private long period;
    /**
     * The list reference is stored and returned as given, without a copy, and stays null until
     * set.
     */
    private List<ParkingConfig> parkingLots;

    public List<ParkingConfig> getParkingLots() {
        return parkingLots;
    }

    public void setParkingLots(List<ParkingConfig> parkingLots) {
        this.parkingLots = parkingLots;
    }

    public int getAllowTemp() {
        return allowTemp;
    }

    public void setAllowTemp(int allowTemp) {
        this.allowTemp = allowTemp;
    }

    public long getPeriod() {
        return period;
    }

    public void setPeriod(long period) {
        this.period = period;
    }

    /**
     * Static nested, so it can be built without a CommunityConfig, and each entry keys a lot by
     * parkingLotsId.
     */
    public static class ParkingConfig {
        private long parkingLotsId;
        private int allowTemp;

        public long getParkingLotsId() {
            return parkingLotsId;
        }

        public void setParkingLotsId(long parkingLotsId) {
            this.parkingLotsId = parkingLotsId;
        }

        public int getAllowTemp() {
            return allowTemp;
        }

        public void setAllowTemp(int allowTemp) {
            this.allowTemp = allowTemp;
        }
    }
}
