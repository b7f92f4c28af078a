package com.dratara.asiantrack.task;

import android.app.Activity;

import java.io.IOException;

/**
 * Asks the tracking server for a partner's vehicles, executed with {partnerid}; the reply goes to
 * the activity as HistoryReplayTask's does.
 */
public class DeviceListTask extends HistoryReplayTask {

    public DeviceListTask(Activity activity) {
        super(activity);
    }

    @Override
    protected String request(String... params) throws IOException {
        return "vehicles?partnerid=" + encode(params[0]);
    }
}
