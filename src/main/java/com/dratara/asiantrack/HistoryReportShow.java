package com.dratara.asiantrack;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Shows four durations received as whole minutes, each as HH:MM, plus the vehicle name.
 */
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

        String hours = "";
        String minute = "";
        // Minutes split into hours and remainder, e.g. 135 gives "02:15". Hours above 99 are not
        // cut, so 6000 gives "100:00". parseInt throws on null or non-integer text, and nothing
        // here catches it.
        int a = (Integer.parseInt(rd1) / 60);
        int b = (Integer.parseInt(rd1) % 60);

        if (a < 10)
            hours = "0" + String.valueOf(a);
        else
            hours = String.valueOf(a);

        if (b < 10)
            minute = "0" + String.valueOf(b);
        else
            minute = String.valueOf(b);

        rd.setText(hours + ":" + minute);

        // hours and minute are reused, and each block overwrites both before its setText.
        int a1 = (Integer.parseInt(id1) / 60);
        int b1 = (Integer.parseInt(id1) % 60);

        if (a1 < 10)
            hours = "0" + String.valueOf(a1);
        else
            hours = String.valueOf(a1);

        if (b1 < 10)
            minute = "0" + String.valueOf(b1);
        else
            minute = String.valueOf(b1);

        id.setText(hours + ":" + minute);

        int a2 = (Integer.parseInt(sd1) / 60);
        int b2 = (Integer.parseInt(sd1) % 60);

        if (a2 < 10)
            hours = "0" + String.valueOf(a2);
        else
            hours = String.valueOf(a2);

        if (b2 < 10)
            minute = "0" + String.valueOf(b2);
        else
            minute = String.valueOf(b2);
        sd.setText(hours + ":" + minute);

        int a3 = (Integer.parseInt(ac1) / 60);
        int b3 = (Integer.parseInt(ac1) % 60);

        if (a3 < 10)
            hours = "0" + String.valueOf(a3);
        else
            hours = String.valueOf(a3);

        if (b3 < 10)
            minute = "0" + String.valueOf(b3);
        else
            minute = String.valueOf(b3);
        ac.setText(hours + ":" + minute);

        vehiclename.setText(vehicle);


    }
}
