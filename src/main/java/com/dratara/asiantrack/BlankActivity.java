/*
 * Acts as a UI-less activity that a notification can open. An int extra "value" equal to 1 clears
 * notification 0 and opens the app's store page. Any other value, including a missing extra that
 * defaults to 0, only closes the activity.
 */
package com.dratara.asiantrack;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class BlankActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int value = getIntent().getIntExtra("value", 0);
		System.out.println(": VALUE "+value);
		if(value == 1){	
			NotificationManager notificationmanager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			notificationmanager.cancel(0); 
			// finish only schedules closing, so the store intent below is still started from this
			// activity.
			finish();
			Intent storeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=in.gps.vehicletracker"));
			startActivity(storeIntent);	
		}else{
			finish();
		}
	}

}
