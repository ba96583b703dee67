/*
 * Drives the app under Robolectric as the Android system would. start builds and sets up the
 * launcher activity. host then polls the shadow application until the given wall-clock time is up.
 * In each round it creates and starts one pending service, sets up one pending activity and moves
 * the main looper forward 100 ms, so posted work and jobdone events are delivered.
 */
package com.prideren.animel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;

/** Starts the app under Robolectric, doing only the host's part, and prints its log and ad ids. */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		// Copies every log line to standard output as it is written.
		ShadowLog.stream = System.out;
		start(3000);
		System.out.println("Publisher_ID: " + codemodule._publisher_id + "\nAd_unit_ID_Interstitial: " + codemodule._ad_unit_id_interstitial
				+ "\nAd_unit_ID_Rewarded_Video: " + codemodule._ad_unit_id_rewarded_video + "\nAd_unit_ID_Banner: " + codemodule._ad_unit_id_banner
				+ "\nadmob_api_is_ready: " + codemodule._admob_api_is_ready + "\nconnection: " + codemodule._check_connection(starter.processBA));
	}

	/** Opens the launcher activity, then plays the host for the given time. */
	static main start(long millis) throws Exception {
		main launcher = Robolectric.buildActivity(main.class).setup().get();
		host(millis);
		return launcher;
	}

	/** Creates and starts the services the app starts, opens the activities it starts, and runs the main looper. */
	static void host(long millis) throws Exception {
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		// Rounds end by wall time, not looper time, because downloads run on real threads and need
		// real time to finish.
		for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(10)) {
			// One service and one activity per round; any further ones wait for the next round.
			Intent service = app.getNextStartedService();
			if (service != null)
				Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(Service.class), service).create().startCommand(0, 1);
			Intent activity = app.getNextStartedActivity();
			if (activity != null)
				Robolectric.buildActivity(Class.forName(activity.getComponent().getClassName()).asSubclass(Activity.class), activity).setup();
			// Moves the looper's clock forward by 100 ms and runs every task due by then,
			// including delayed ones such as those from Sleep.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}
}
