// Stand-in for the Common keywords of the B4A runtime (Basic4Android's core library, not to be had
// here): the members this app calls, on Android's main looper.
package anywheresoftware.b4a.keywords;

import java.util.Arrays;
import java.util.List;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4AException;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final String CRLF = "\n";
	public static float Density = 1;

	public static class Colors {
		public static final int Green = 0xFF00FF00;
		public static final int Magenta = 0xFFFF00FF;
	}

	public static void LogImpl(String logId, String message, int color) {
		BA.LogInfo(message);
	}

	public static B4AException LastException(BA ba) {
		return new B4AException(ba.getLastException());
	}

	/** The sub returns after this call; the event resumes it with the event's values. */
	public static void WaitFor(String event, BA ba, BA.ResumableSub sub, Object sender) {
		ba.waitFor(event, sub, sender);
	}

	/** Raises complete with the value for the sub that waits for this one, after the current code returns. */
	public static void ReturnFromResumableSub(final BA ba, final BA.ResumableSub sub, final Object value) {
		BA.post(() -> ba.raiseEvent(sub, "complete", value), 0);
	}

	public static void Sleep(final BA ba, final BA.ResumableSub sub, int milliseconds) {
		BA.post(() -> ba.resumeSub(sub, null), milliseconds);
	}

	/** True until the component's processBA exists and is resumed. */
	public static boolean IsPaused(BA ba, Object component) {
		BA target = processBA(component);
		return target == null || target.isActivityPaused();
	}

	public static void CallSubDelayed(BA ba, final Object component, final String sub) {
		// In this stub, a paused component drops this call and one without processBA fails; B4A
		// instead starts the component and delivers the call once it resumes.
		BA.post(() -> processBA(component).raiseEvent(null, sub), 0);
	}

	public static List<Object> ArrayToList(Object[] array) {
		return Arrays.asList(array);
	}

	/** Only the plain format ("") is used here. */
	public static String SmartStringFormatter(String format, Object value) {
		return BA.ObjectToString(value);
	}

	private static BA processBA(Object component) {
		try {
			return (BA) ((Class<?>) component).getField("processBA").get(null);
		} catch (Exception e) {
			throw BA.wrap(e);
		}
	}
}
