// Stand-in for B4A's Reflection library (not to be had here): calls through java.lang.reflect.
package anywheresoftware.b4a.agraham.reflection;

import android.content.Context;

import anywheresoftware.b4a.BA;

public class Reflection {
	public Object Target;

	public Context GetContext(BA ba) {
		return ba.context;
	}

	public Object RunMethod(String method) throws Exception {
		return Target.getClass().getMethod(method).invoke(Target);
	}

	public Object RunMethod2(String method, String arg, String argType) throws Exception {
		return Target.getClass().getMethod(method, Class.forName(argType)).invoke(Target, arg);
	}
}
