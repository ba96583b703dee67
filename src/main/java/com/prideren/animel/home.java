/*
 * Shows the fehrest layout. The first creation in a process builds the shared static processBA and
 * maps this class's underscore subs into it; later re-creations reuse that BA. onResume and
 * onPause flip its paused flag, so an event raised through processBA reaches a sub only while the
 * screen is resumed.
 */
package com.prideren.animel;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;

public class home extends Activity {

	public static BA processBA;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (processBA == null) {
			processBA = new BA(this, null, null, "com.prideren.animel", "com.prideren.animel.home");
			processBA.loadHtSubs(this.getClass());
		}
		anywheresoftware.b4a.keywords.LayoutBuilder.loadLayout(this, "fehrest");
	}
	@Override
	protected void onResume() {
		super.onResume();
		processBA.setActivityPaused(false);
	}
	@Override
	protected void onPause() {
		super.onPause();
		processBA.setActivityPaused(true);
	}
	public static Class<?> getObject() {
		return home.class;
	}
// Called by the starter once the consent state is known and home is running.
public static String  _consentstateavailable() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("43014657","Home: consent state available: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",starter._consent.getConsentState()),0);
return "";
}
}
