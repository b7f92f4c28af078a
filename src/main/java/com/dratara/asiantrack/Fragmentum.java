package com.dratara.asiantrack;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.dratara.asiantrack.model.DeviceListResponseWrapper;
import com.dratara.asiantrack.model.ServiceResponse;
import com.dratara.asiantrack.task.DeviceListTask;
import com.dratara.asiantrack.utills.OnTaskFinishListener;
import com.google.gson.Gson;

/**
 * The start: lists the logged-in partner's vehicles with their last status and report time, and
 * opens HistoryReport from its button.
 */
public class Fragmentum extends Activity implements View.OnClickListener, OnTaskFinishListener {

    /** The partner's vehicles as the server last listed them; HistoryReport reads them. */
    public static DeviceListResponseWrapper listResponsefrg;

    ListView lv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragmentum);

        lv = findViewById(R.id.vehiclelist);
        findViewById(R.id.historyreport).setOnClickListener(this);

        // get login partner id in shared preference
        SharedPreferences spf = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        new DeviceListTask(this).execute(spf.getString("partnerPreference", null));
    }

    @Override
    public void onClick(View v) {
        startActivity(new Intent(this, HistoryReport.class));
    }

    @Override
    public void onTaskFinish(ServiceResponse serviceResponse) {
        if (serviceResponse.isHavingException()) {
            return;
        }
        listResponsefrg = new Gson().fromJson(serviceResponse.getResponseMessage(), DeviceListResponseWrapper.class);
        lv.setAdapter(new Adapter_LastLocation(this, listResponsefrg.getResult()));
    }
}
