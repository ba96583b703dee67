// Stand-in for BA of the B4A runtime (Basic4Android's core library, not to be had here): the members
// this app calls, raising its subs by name on Android's own classes.
package anywheresoftware.b4a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4AException;

public class BA {
	public static Context applicationContext;
	public final Context context;
	public final BA processBA;
	public Object service;
	/** The module's subs, by name without the leading '_', lower case. */
	public final HashMap<String, Method> htSubs = new HashMap<String, Method>();
	/** Resumable subs waiting for an event: {event, sub, sender}. */
	private final ArrayList<Object[]> waiting = new ArrayList<Object[]>();
	private boolean paused = true;
	private Exception lastException;

	public BA(Context context, Object layout, BA processBA, String packageName, String className) {
		this.context = context;
		this.processBA = processBA;
		applicationContext = context.getApplicationContext();
		Common.Density = context.getResources().getDisplayMetrics().density;
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	/** Maps the module's subs; a module with Application_Error gets every uncaught exception first. */
	public void loadHtSubs(Class<?> cls) {
		for (Method m : cls.getDeclaredMethods())
			if (m.getName().startsWith("_"))
				htSubs.put(m.getName().substring(1).toLowerCase(), m);
		if (!htSubs.containsKey("application_error"))
			return;
		final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
			StringWriter trace = new StringWriter();
			e.printStackTrace(new PrintWriter(trace));
			// True leaves the default handling in place.
			if (Boolean.TRUE.equals(raiseEvent2(null, true, "application_error", false, new B4AException(e), trace.toString())) && previous != null)
				previous.uncaughtException(thread, e);
		});
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	/** Resumes a sub waiting for this event (and sender, unless it waits for any), else calls the sub. */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
		event = event.toLowerCase();
		for (Object[] w : waiting)
			if (w[0].equals(event) && (w[2] == null || w[2] == sender)) {
				waiting.remove(w);
				resumeSub((ResumableSub) w[1], params);
				return null;
			}
		Method sub = htSubs.get(event);
		if (sub == null && throwErrorIfMissingSub)
			throw new RuntimeException("Sub " + event + " was not found.");
		if (sub == null || (paused && !allowDuringPause))
			return null;
		try {
			return sub.invoke(null, params);
		} catch (Exception e) {
			throw wrap(e);
		}
	}

	public void waitFor(String event, ResumableSub sub, Object sender) {
		waiting.add(new Object[] {event.toLowerCase(), sub, sender});
	}

	public void resumeSub(ResumableSub sub, Object[] result) {
		try {
			sub.resume(this, result);
		} catch (Exception e) {
			throw wrap(e);
		}
	}

	/** No library here registers hooks. */
	public boolean runHook(String name, Object target, Object[] args) {
		return false;
	}

	public void setActivityPaused(boolean value) {
		paused = value;
	}

	public boolean isActivityPaused() {
		return paused;
	}

	public void setLastException(Exception e) {
		lastException = e;
	}

	public Exception getLastException() {
		return lastException;
	}

	public static void LogInfo(String message) {
		Log.i("B4A", message);
	}

	public static String ObjectToString(Object o) {
		return String.valueOf(o);
	}

	/** Runs the task on the main thread after the delay. */
	public static void post(Runnable task, long delayMillis) {
		new Handler(Looper.getMainLooper()).postDelayed(task, delayMillis);
	}

	public static RuntimeException wrap(Throwable e) {
		if (e instanceof InvocationTargetException)
			e = e.getCause();
		return e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
	}

	public abstract static class ResumableSub {
		public int state;
		public int catchState;

		public abstract void resume(BA ba, Object[] result) throws Exception;
	}
}
