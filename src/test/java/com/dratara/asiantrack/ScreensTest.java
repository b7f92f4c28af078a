/*
 * Robolectric tests of three screens: HistoryReportShow must turn minute counts passed as string
 * extras into hh:mm text, and BlankActivity and BlankActivity2, started as a notification's
 * targets, must finish during onCreate. startOverNotification posts notification 0 before each
 * start, and notificationPosted reads it back from the notification manager's shadow, so its
 * absence afterwards means the activity cancelled it.
 */
package com.dratara.asiantrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The history summary, and the update and dismiss actions of notification 0. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void summaryShowsMinutesAsHoursAndMinutes() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HistoryReportShow.class)
                .putExtra("rd", "135").putExtra("id", "5").putExtra("sd", "6000").putExtra("ac", "0")
                .putExtra("vehiclename", "Bus 12");
        // setup() drives the activity through create, start and resume, so the views hold their
        // text before the asserts.
        HistoryReportShow activity = Robolectric.buildActivity(HistoryReportShow.class, intent).setup().get();

        // 135 minutes is 2 h 15 min, giving "02:15", and 6000 is exactly 100 h, giving "100:00",
        // so hours are not cut to two digits.
        assertEquals("02:15", text(activity, R.id.rd));
        assertEquals("00:05", text(activity, R.id.id));
        assertEquals("100:00", text(activity, R.id.sd));
        assertEquals("00:00", text(activity, R.id.ac));
        assertEquals("Bus 12", text(activity, R.id.vehicleno));
    }

    private static NotificationManager notifications() {
        return RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
    }

    /** Posts notification 0, then starts the activity as the notification's intent would; it closes. */
    private static Activity startOverNotification(Class<? extends Activity> type, Intent intent) {
        notifications().notify(0, new Notification());
        // Only create() runs, so the activity must call finish() from onCreate for the next
        // assertion to hold; setClass points the caller's intent at the given type.
        Activity activity = Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).create().get();
        assertTrue(activity.isFinishing());
        return activity;
    }

    private static boolean notificationPosted() {
        return shadowOf(notifications()).getNotification(0) != null;
    }

    @Test
    public void updateActionOpensTheStoreListingOnlyForValueOne() {
        // Value 1 must both cancel notification 0 and start a view of the store listing.
        Activity activity = startOverNotification(BlankActivity.class, new Intent().putExtra("value", 1));
        assertFalse(notificationPosted());
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=in.gps.vehicletracker", store.getDataString());

        // With no extra the notification stays and no activity is started.
        activity = startOverNotification(BlankActivity.class, new Intent());
        assertTrue(notificationPosted());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void dismissActionCancelsOnlyForValueTwo() {
        startOverNotification(BlankActivity2.class, new Intent().putExtra("value1", 2));
        assertFalse(notificationPosted());
        // A value1 other than 2, here 1, leaves the notification posted.
        startOverNotification(BlankActivity2.class, new Intent().putExtra("value1", 1));
        assertTrue(notificationPosted());
    }
}
