package com.dratara.asiantrack.task;

import android.app.Activity;
import android.os.AsyncTask;

import com.dratara.asiantrack.R;
import com.dratara.asiantrack.model.ServiceResponse;
import com.dratara.asiantrack.utills.OnTaskFinishListener;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Asks the tracking server for one vehicle's history summary, executed with {partnerid, deviceId,
 * from, to}, and hands the reply to the activity, an OnTaskFinishListener, on the main thread.
 */
public class HistoryReplayTask extends AsyncTask<String, Void, ServiceResponse> {

    private final Activity activity;

    public HistoryReplayTask(Activity activity) {
        this.activity = activity;
    }

    /** The call's path and query on the server, from the execute parameters. */
    protected String request(String... params) throws IOException {
        return "history?partnerid=" + encode(params[0]) + "&deviceid=" + encode(params[1])
                + "&from=" + encode(params[2]) + "&to=" + encode(params[3]);
    }

    protected static String encode(String value) throws IOException {
        return URLEncoder.encode(value, "UTF-8");
    }

    @Override
    protected ServiceResponse doInBackground(String... params) {
        try (InputStream in = new URL(activity.getString(R.string.server_url) + request(params)).openStream()) {
            return new ServiceResponse(new String(in.readAllBytes(), StandardCharsets.UTF_8), false);
        } catch (Exception e) {
            e.printStackTrace();
            return new ServiceResponse(null, true);
        }
    }

    @Override
    protected void onPostExecute(ServiceResponse serviceResponse) {
        ((OnTaskFinishListener) activity).onTaskFinish(serviceResponse);
    }
}
