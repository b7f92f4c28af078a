package com.dratara.asiantrack.utills;

public class Constants {

    // Status codes of a vehicle's report.
    public static final int IN_MOTION = 1;
    public static final int IDLING = 2;
    public static final int STOP = 3;
    public static final int NOTWORKING = 4;
}
