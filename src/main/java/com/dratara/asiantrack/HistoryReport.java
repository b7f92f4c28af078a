/*
 * Collects a day and a vehicle from the user, asks the server for that vehicle's history over the
 * day, and opens HistoryReportShow with the returned figures. onClick drives the screen: the date
 * field opens a picker that sets the from and to bounds, the vehicle field swaps the form for a
 * list built from the shared device list, and submit starts HistoryReplayTask. onItemClick records
 * the chosen device and brings the form back. The task reports back through onTaskFinish, which
 * parses the JSON reply and forwards four values and the vehicle name as extras.
 */
package com.dratara.asiantrack;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dratara.asiantrack.model.DeviceListResponseWrapper;
import com.dratara.asiantrack.model.Result;
import com.dratara.asiantrack.model.ServiceResponse;
import com.dratara.asiantrack.task.HistoryReplayTask;
import com.dratara.asiantrack.utills.OnTaskFinishListener;
import com.dratara.asiantrack.utills.Online;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

public class HistoryReport extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener, OnTaskFinishListener {

    EditText editfromdate;
    private int year;
    private int month;
    private int day;
    /**
     * Start of the chosen day as "yyyy-MM-dd 00:00:00". It is null until the picker sets it and
     * again after each submit, so a second submit needs the date picked again.
     */
    String from = null;
    /**
     * End of the same day as "yyyy-MM-dd 23:59:59". It is set only together with from.
     */
    String to;
    int dateSelectStep = 0;

    private String fDate;

    RelativeLayout rl;
    EditText selectveh;
    Button submit;
    ArrayAdapter<String> vehicleNameAdapter;
    ListView lv;
    Context context;
    private DeviceListResponseWrapper listResponse;

    /**
     * Device id of the vehicle picked in the list. It stays null until onItemClick runs and is
     * kept across submits.
     */
    String DeviceId = null;

    SharedPreferences spf;
    ArrayList<String> arrname = new ArrayList<String>();

    String vehiclename;

    String partnerid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.historyreport);

        editfromdate = findViewById(R.id.editText1);

        selectveh = findViewById(R.id.selectvehicle);
        lv = findViewById(R.id.listvehiclename);

        rl = findViewById(R.id.pp2);
        submit = findViewById(R.id.submit);

        selectveh.setOnClickListener(this);
        editfromdate.setOnClickListener(this);
        submit.setOnClickListener(this);
        lv.setOnItemClickListener(this);

        // The vehicle list loop in onClick reads this. It is null when the list did not load, and
        // then the vehicle field does not open.
        listResponse = Fragmentum.listResponsefrg;

        Date d = new Date();
        context = getApplicationContext();


        // This date is only the field's starting text. from stays null, so submit still asks for a
        // date until the picker has been used.
        SimpleDateFormat s = new SimpleDateFormat("MMM-dd-yyyy");

        fDate = s.format(d);
        editfromdate.setText(fDate);

        // get login partner id in shared preference
        spf = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        // Passed to the task as read. It is null if nothing was stored under this key.
        partnerid = (spf.getString("partnerPreference", null));
        System.out.println("partner ho = " + partnerid);


        // Today's date is the picker's initial selection.
        final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    public void onClick(View v) {

        // Cleared on every click, so opening the vehicle list again rebuilds it instead of
        // appending the names a second time.
        arrname.clear();

        if (v.getId() == R.id.editText1) {

            DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    // Picker months start at zero, so monthOfYear + 1 is the shown month, and
                    // monthOfYear < 9 is the same test as month < 10. For example, day 5 of month
                    // index 2 in year Y gives from "Y-03-05 00:00:00", to "Y-03-05 23:59:59" and
                    // the field text "05-03-Y".
                    String d = Integer.toString(dayOfMonth);
                    String m = Integer.toString(monthOfYear + 1);

                    if (dayOfMonth < 10) {
                        d = "0" + d;
                    }
                    if (monthOfYear < 9) {
                        m = "0" + m;
                    }

                    System.out.println(year + "-" + m + "-" + d + " 00:00:00");
                    from = year + "-" + m + "-" + d + " 00:00:00";
                    editfromdate.setText(d + "-" + m + "-" + year);
                    to = year + "-" + m + "-" + d + " 23:59:59";
                    dateSelectStep = 2;
                }
            }, year, month, day);
            datePickerDialog.show();

        }


        if (v.getId() == R.id.selectvehicle && listResponse != null) {

            // The form is hidden while the list is shown. onItemClick makes it visible again.
            rl.setVisibility(View.GONE);
            submit.setVisibility(View.GONE);

            // Names are added in result order, so a list position is the same index in
            // listResponse.getResult().
            for (Result x : listResponse.getResult()) {
                String name = x.getDisplayName();
                System.out.println(name);
                arrname.add(name);
            }

            vehicleNameAdapter = new ArrayAdapter<String>(context, R.layout.custom_info, R.id.info1, arrname);

            lv.setAdapter(vehicleNameAdapter);
            lv.setVisibility(View.VISIBLE);

            vehicleNameAdapter.notifyDataSetChanged();

        }

        if (v.getId() == R.id.submit) {



            // Only from is checked for the date, because to is always assigned alongside it.
            if (from == null || DeviceId == null) {
                Toast.makeText(context, "Please select a date and a vehicle", Toast.LENGTH_SHORT).show();
            } else if (Online.isOnline(this)) {
                // The task takes parameters in this order: partner id, device id, start, end.
                new HistoryReplayTask(HistoryReport.this).execute(new String[]{partnerid, DeviceId, from, to});
                from = null;
                dateSelectStep = 0;

            } else
                Toast.makeText(context, "Please Connect to the internet ", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {

        // pos indexes the adapter built from arrname, whose order matches getResult().
        DeviceId = listResponse.getResult().get(pos).getDeviceID();

        selectveh.setText(listResponse.getResult().get(pos).getDisplayName());

        vehiclename = listResponse.getResult().get(pos).getDisplayName();

        rl.setVisibility(View.VISIBLE);
        submit.setVisibility(View.VISIBLE);


        lv.setVisibility(View.GONE);
        // Detaching the adapter empties the list until the vehicle field is clicked again and a
        // new adapter is built.
        lv.setAdapter(null);
        vehicleNameAdapter.notifyDataSetChanged();

    }

    @Override
    public void onTaskFinish(ServiceResponse serviceResponse) {

        try {
            // When the task reports an exception, the user sees nothing.
            if (false == serviceResponse.isHavingException()) {
                String responseMessage = serviceResponse.getResponseMessage();

                // A missing key or malformed JSON throws JSONException. It lands in the catch
                // below, which shows the retry message.
                JSONObject jsonObject = new JSONObject(responseMessage);
                JSONObject resultStatus = new JSONObject(jsonObject.getString("ResultStatus"));
                String status = resultStatus.getString("StatusMessage");

                // Any status other than SUCCESS is treated as no data for the chosen day.
                if (status.equals("SUCCESS")) {
                    JSONObject json_result = new JSONObject(jsonObject.getString("Result"));
                    String rd = json_result.getString("rd");
                    String id = json_result.getString("id");
                    String sd = json_result.getString("sd");
                    String acDuration = json_result.getString("acDuration");

                    // The four values travel as raw strings. HistoryReportShow parses each one as
                    // a whole number of minutes.
                    Intent i = new Intent(HistoryReport.this, HistoryReportShow.class);

                    i.putExtra("rd", rd);
                    i.putExtra("id", id);
                    i.putExtra("sd", sd);
                    i.putExtra("ac", acDuration);
                    i.putExtra("vehiclename", vehiclename);

                    startActivity(i);
                } else {
                    System.out.println("NO");
                    Toast.makeText(context, "NO DATA FOUND FOR THIS DURATION, PLEASE SELECT DIFFERENT DATE", Toast.LENGTH_LONG).show();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "Could not read the server's reply, please try again", Toast.LENGTH_LONG).show();
        }
    }
}
