package com.dratara.asiantrack.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The tracking server's reply to the vehicle list call.
 */
public class DeviceListResponseWrapper {

    @SerializedName("Result")
    private ArrayList<Result> result;

    public ArrayList<Result> getResult() {
        return result;
    }
}
