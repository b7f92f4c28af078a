/*
 * Shows the figures passed in from HistoryReport. Four minute counts (rd, id, sd, ac) are each
 * turned into hours:minutes text and set on their TextViews, and the vehicle name is shown as
 * sent. The same divide-and-pad steps are repeated for each value, reusing one pair of hours and
 * minute strings.
 */
package com.dratara.asiantrack;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class HistoryReportShow extends Activity {

    TextView rd;
    TextView id;
    TextView sd;
    TextView ac;
    TextView vehiclename;

    String rd1;
    String id1;
    String sd1;
    String ac1;

    String vehicle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.historyreportshow);

        rd = findViewById(R.id.rd);
        id = findViewById(R.id.id);
        sd = findViewById(R.id.sd);
        ac = findViewById(R.id.ac);
        vehiclename = findViewById(R.id.vehicleno);

        Intent i = getIntent();
        rd1 = i.getStringExtra("rd");
        id1 = i.getStringExtra("id");
        sd1 = i.getStringExtra("sd");
        ac1 = i.getStringExtra("ac");
        vehicle = i.getStringExtra("vehiclename");

        // Each of the four blocks below overwrites hours and minute before using them.
        String hours = "";
        String minute = "";
        // The extra is a whole number of minutes: 135 gives 135 / 60 = 2 and 135 % 60 = 15, shown
        // as "02:15". Integer.parseInt throws NumberFormatException if the extra is missing or not
        // an integer, here and in the three blocks below.
        int runningHours = (Integer.parseInt(rd1) / 60);
        int runningMinutes = (Integer.parseInt(rd1) % 60);

        // Only parts under 10 get a leading zero. Hours are not capped, so 6000 minutes shows as
        // "100:00".
        if (runningHours < 10)
            hours = "0" + String.valueOf(runningHours);
        else
            hours = String.valueOf(runningHours);

        if (runningMinutes < 10)
            minute = "0" + String.valueOf(runningMinutes);
        else
            minute = String.valueOf(runningMinutes);

        rd.setText(hours + ":" + minute);

        // Same conversion for the id value. For example, 9 gives "00:09".
        int idleHours = (Integer.parseInt(id1) / 60);
        int idleMinutes = (Integer.parseInt(id1) % 60);

        if (idleHours < 10)
            hours = "0" + String.valueOf(idleHours);
        else
            hours = String.valueOf(idleHours);

        if (idleMinutes < 10)
            minute = "0" + String.valueOf(idleMinutes);
        else
            minute = String.valueOf(idleMinutes);

        id.setText(hours + ":" + minute);

        // Same conversion for the sd value. For example, 600 gives "10:00".
        int stopHours = (Integer.parseInt(sd1) / 60);
        int stopMinutes = (Integer.parseInt(sd1) % 60);

        if (stopHours < 10)
            hours = "0" + String.valueOf(stopHours);
        else
            hours = String.valueOf(stopHours);

        if (stopMinutes < 10)
            minute = "0" + String.valueOf(stopMinutes);
        else
            minute = String.valueOf(stopMinutes);
        sd.setText(hours + ":" + minute);

        // Same conversion for the ac value, the last of the four.
        int acHours = (Integer.parseInt(ac1) / 60);
        int acMinutes = (Integer.parseInt(ac1) % 60);

        if (acHours < 10)
            hours = "0" + String.valueOf(acHours);
        else
            hours = String.valueOf(acHours);

        if (acMinutes < 10)
            minute = "0" + String.valueOf(acMinutes);
        else
            minute = String.valueOf(acMinutes);
        ac.setText(hours + ":" + minute);

        // vehicle is shown as received. If that extra was absent it is null, and setText leaves
        // the field empty.
        vehiclename.setText(vehicle);


    }
}
