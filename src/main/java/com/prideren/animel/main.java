/*
 * The launcher starts the starter service unless the process already has one, shows the splash
 * layout and opens home at once. initializeProcessGlobals sets codemodule's globals before the
 * starter's and turns a checked failure into an unchecked one.
 */
package com.prideren.animel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class main extends Activity {

	/**
	 * Called by the starter service, once a process, before any other sub.
	 */
	public static void initializeProcessGlobals() {
		try {
			codemodule._process_globals();
			starter._process_globals();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (starter.processBA == null)
			startService(new Intent(this, starter.class));
		anywheresoftware.b4a.keywords.LayoutBuilder.loadLayout(this, "splash");
		startActivity(new Intent(this, home.class));
	}
}
