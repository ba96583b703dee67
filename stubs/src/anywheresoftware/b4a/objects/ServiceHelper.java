// Stand-in for ServiceHelper of the B4A runtime (Basic4Android's core library, not to be had here):
// the members the starter service calls.
package anywheresoftware.b4a.objects;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
	private final Service service;

	public ServiceHelper(Service service) {
		this.service = service;
	}

	/** Nothing to set up: the stand-in keeps no process-wide state beyond the starter's. */
	public static void init() {
	}

	public void StopAutomaticForeground() {
		service.stopForeground(Service.STOP_FOREGROUND_REMOVE);
	}

	public static class StarterHelper {
		private static boolean layoutsReady;
		private static Runnable waitingStart;

		/** The starter is created: layouts are ready, and a start that waited for them runs now. */
		public static void runWaitForLayouts() {
			layoutsReady = true;
			if (waitingStart != null)
				waitingStart.run();
		}

		/** Runs the start when layouts are ready; false leaves it to the caller to queue. */
		public static boolean onStartCommand(BA processBA, Runnable handleStart) {
			if (layoutsReady)
				handleStart.run();
			return layoutsReady;
		}

		public static void addWaitForLayout(Runnable start) {
			waitingStart = start;
		}

		public static void removeWaitForLayout() {
			waitingStart = null;
		}

		/** The starting intent, or the one inside it when the receiver started the service. */
		public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA ba) {
			Intent inner = intent == null ? null : (Intent) intent.getParcelableExtra("b4a_internal_intent");
			return new IntentWrapper(inner != null ? inner : intent);
		}

		public static void startServiceFromReceiver(Context context, Intent intent, boolean starter, Class<?> ba) {
			context.startService(intent);
		}
	}
}
