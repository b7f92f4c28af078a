/*
 * Starts the vehicle list against a local TrackingServer, prints each row's name, report time and
 * icon resource name, then draws the whole window into a PNG file. It reuses TrackingTest's
 * helpers, so it gets the same signed-in partner and inline task executor, and it stops the server
 * in finally even when drawing or writing fails.
 */
package com.dratara.asiantrack;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import trackingserver.TrackingServer;

/**
 * The start (README): launches Fragmentum with the tracking server's stand-in running, prints the
 * rows it lists and saves the screen to target/start.png. Not part of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        TrackingServer server = TrackingTest.signInAndStart();
        try (FileOutputStream png = new FileOutputStream("target/start.png")) {
            Fragmentum activity = TrackingTest.startList();
            ListView list = activity.findViewById(R.id.vehiclelist);
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                // A null convertView makes the adapter inflate a fresh row, so rows are read
                // whether or not the list laid them out.
                View row = list.getAdapter().getView(i, null, list);
                ImageView icon = row.findViewById(R.id.vehicleimage);
                System.out.println(((TextView) row.findViewById(R.id.device_name)).getText() + " | "
                        + ((TextView) row.findViewById(R.id.dateView)).getText() + " | " + (icon.getDrawable() == null
                        ? "no icon" : activity.getResources().getResourceEntryName(shadowOf(icon.getDrawable()).getCreatedFromResId())));
            }
            View screen = activity.getWindow().getDecorView();
            // NATIVE graphics mode is what lets draw put real pixels into this bitmap.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            // PNG is lossless, so the quality 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        } finally {
            server.stop();
        }
        System.out.println("Screen saved to target/start.png");
    }
}
