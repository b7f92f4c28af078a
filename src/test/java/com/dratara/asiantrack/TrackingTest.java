/*
 * Robolectric tests of the vehicle list and the history report, each against a fresh
 * TrackingServer that setUp starts and tearDown stops. signInAndStart stores the partner id where
 * Fragmentum reads it and makes AsyncTasks run inline, so a test only has to idle the main looper
 * for each reply to reach its activity. The submit helper walks the whole report form, from the
 * list's button through date, vehicle and submit, and the tests then check what was started or
 * toasted.
 */
package com.dratara.asiantrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import trackingserver.TrackingServer;

/** The vehicle list and the history report, against the tracking server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TrackingTest {

    private TrackingServer server;

    /** Starts the stand-in where the app's setting points, and signs partner P100 in. */
    static TrackingServer signInAndStart() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // Sign-in's stand-in: a login stores the partner id here.
        app.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit().putString("partnerPreference", "P100").commit();
        // With the inline executor, doInBackground runs during execute on the calling thread,
        // while onPostExecute is still posted to the main looper and waits until it is idled.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        // The port comes from the same server_url string the tasks build their URLs from, so their
        // requests reach this server.
        return new TrackingServer(Uri.parse(app.getString(R.string.server_url)).getPort());
    }

    @Before
    public void setUp() throws IOException {
        server = signInAndStart();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static Fragmentum startList() {
        Fragmentum activity = Robolectric.buildActivity(Fragmentum.class).setup().get();
        // Delivers the posted device list reply, so the adapter is set and listResponsefrg filled
        // before the caller looks.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void assertRow(ListView list, int position, String name, String time, int icon) {
        View row = list.getAdapter().getView(position, null, list);
        assertEquals(name, ((TextView) row.findViewById(R.id.device_name)).getText().toString());
        assertEquals(time, ((TextView) row.findViewById(R.id.dateView)).getText().toString());
        ImageView image = row.findViewById(R.id.vehicleimage);
        // 0 means the row has no drawable; otherwise the drawable's source resource id is
        // compared.
        assertEquals(icon, image.getDrawable() == null ? 0 : shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void listsThePartnersVehiclesAndOpensTheHistoryReport() {
        Fragmentum activity = startList();

        assertEquals(4, Fragmentum.listResponsefrg.getResult().size());
        ListView list = activity.findViewById(R.id.vehiclelist);
        assertEquals(4, list.getAdapter().getCount());
        assertRow(list, 0, "Bus 12", "2026-10-07 07:10:00", R.drawable.green_bus4);
        assertRow(list, 1, "Truck 7", "2026-10-05 11:20:00", R.drawable.yellow_truck4);
        assertRow(list, 2, "Car 3", "2026-10-04 22:00:00", R.drawable.blue_car4);
        // No report yet: no icon and no time.
        assertRow(list, 3, "Van 9", "", 0);

        activity.findViewById(R.id.historyreport).performClick();
        assertEquals(HistoryReport.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Opens the history report as the list's button does, picks the day and the vehicle, submits. */
    private static HistoryReport submit(int dayOfOctober, int vehicle) {
        Fragmentum list = startList();
        list.findViewById(R.id.historyreport).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        HistoryReport activity = Robolectric.buildActivity(HistoryReport.class, intent).setup().get();
        activity.findViewById(R.id.editText1).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so 9 selects October 2026.
        shadowOf(dialog).getOnDateSetListenerCallback().onDateSet(dialog.getDatePicker(), 2026, 9, dayOfOctober);
        activity.findViewById(R.id.selectvehicle).performClick();
        ListView names = activity.findViewById(R.id.listvehiclename);
        // Position and id are both the vehicle's index in the shown list.
        names.performItemClick(null, vehicle, vehicle);
        activity.findViewById(R.id.submit).performClick();
        // Runs the posted history reply so the follow-up start or toast has happened before the
        // caller checks.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void octoberDayShowsTheSummaryTheServerComputed() {
        HistoryReport activity = submit(5, 0);

        // October 5 shows as dd-MM-yyyy in the field, and the window's end is that day's last
        // second.
        assertEquals("05-10-2026", activity.editfromdate.getText().toString());
        assertEquals("2026-10-05 23:59:59", activity.to);
        Intent show = shadowOf(activity).getNextStartedActivity();
        assertEquals(HistoryReportShow.class.getName(), show.getComponent().getClassName());
        assertEquals("150", show.getStringExtra("rd"));
        assertEquals("15", show.getStringExtra("id"));
        assertEquals("435", show.getStringExtra("sd"));
        assertEquals("105", show.getStringExtra("ac"));
        assertEquals("Bus 12", show.getStringExtra("vehiclename"));
    }

    @Test
    public void vehicleFieldWithoutALoadedListKeepsTheForm() {
        // listResponsefrg is static, so the test clears it itself rather than relying on what
        // another test loaded.
        Fragmentum.listResponsefrg = null;
        HistoryReport activity = Robolectric.buildActivity(HistoryReport.class).setup().get();
        activity.findViewById(R.id.selectvehicle).performClick();

        // Submit still shown means tapping the vehicle field with no list left the form in place.
        assertEquals(View.VISIBLE, activity.submit.getVisibility());
    }

    @Test
    public void dayWithoutReportsSaysNoData() {
        HistoryReport activity = submit(6, 0);

        // October 6 holds no report, so the server answers NO DATA and no summary screen opens.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("NO DATA FOUND FOR THIS DURATION, PLEASE SELECT DIFFERENT DATE", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineAsksForTheInternet() {
        // A null active network makes Online.isOnline return false, so submitting shows the
        // internet toast instead of opening the summary.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        HistoryReport activity = submit(5, 0);

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Please Connect to the internet ", ShadowToast.getTextOfLatestToast());
    }
}
