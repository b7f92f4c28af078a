/*
 * Acts as a UI-less activity that closes at once. If the int extra "value1" is 2, it first cancels
 * notification 0. A missing extra reads as 0 and just closes.
 */
package com.dratara.asiantrack;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

public class BlankActivity2 extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int value = getIntent().getIntExtra("value1", 0);
		System.out.println(":2 VALUE1 "+value);
		if(value == 2){	
			NotificationManager notificationmanager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			notificationmanager.cancel(0); 
			finish();
		}else{
			finish();
		}
	}

}
