package com.dratara.asiantrack.model;

/**
 * A vehicle's latest report: its status (a Constants code) and when it was reported.
 */
public class LastLocation {

    private int status;
    private String dateTime;

    public int getStatus() {
        return status;
    }

    public String getDateTime() {
        return dateTime;
    }
}
