package com.dratara.asiantrack.model;

/**
 * One vehicle of the partner, as the tracking server lists it.
 */
public class Result {

    private String deviceID;
    private String displayName;
    private int vehicletype;
    private LastLocation lastLocation;

    public String getDeviceID() {
        return deviceID;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getVehicletype() {
        return vehicletype;
    }

    /** The vehicle's latest report, or null when it has reported nothing yet. */
    public LastLocation getLastLocation() {
        return lastLocation;
    }
}
