/*
 * Boots the app's shared runtime once per process, fetches four values from a host into
 * codemodule, and then runs a consent request before notifying home. onCreate builds processBA,
 * calls main.initializeProcessGlobals by reflection and raises service_create.
 * ResumableSub_Service_Create waits for ResumableSub_get_api_from_host to finish, sends
 * codemodule._publisher_id to the consent manager, polls until home is no longer paused, and then
 * calls ConsentStateAvailable there. The static mostCurrent and processBA are shared by both subs,
 * so onCreate must run before either of them. Start requests pass through onStartCommand to
 * handleStart, and the nested receiver forwards broadcasts back into this service.
 */
package com.prideren.animel;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.admobwrapper.ConsentManager;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ServiceHelper;

public class starter extends Service {

    /**
     * Set on every onCreate. Both resumable subs reach codemodule, home and the ServiceHelper
     * through it, so they assume the service already exists.
     */
    static starter mostCurrent;
	/**
	 * Built only once per process. The null check in onCreate keeps later creations from
	 * rebuilding it or running the globals setup again.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    public static ConsentManager _consent = null;
    public Common __c = null;
    public main _main = null;
    public home _home = null;
    public activity_interstitial _activity_interstitial = null;
    public codemodule _codemodule = null;
    public httputils2service _httputils2service = null;
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
		// Only the first creation in a process builds the runtime, runs the globals setup, loads
		// the handler table and initializes ServiceHelper.
		if (processBA == null) {
			processBA = new BA(this, null, null, "com.prideren.animel", "com.prideren.animel.starter");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
			try {
                // Looks up main by name under the running package. Any reflection or invocation
                // failure is rethrown unchecked, so the service is never created.
                Class<?> cls = Class.forName(BA.applicationContext.getPackageName() + ".main");
                java.lang.reflect.Method method = cls.getMethod("initializeProcessGlobals");
                method.invoke(null, (Object[])null);
            } catch (Exception e) {
				throw new RuntimeException(e);
			}
            // Fills processBA.htSubs, which handleStart searches for a service_start handler.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        // A new helper is made on each creation. handleStart and the consent sub's final
        // StopAutomaticForeground call use it through mostCurrent.
        _service = new ServiceHelper(this);
        processBA.service = this;
		
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "com.prideren.animel.starter", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (starter) Create ***");
        // Dispatches to whatever handler is registered under service_create.
        processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
        ServiceHelper.StarterHelper.runWaitForLayouts();
    }
		@Override
	public void onStart(Intent intent, int startId) {
		// Passes zero flags and a zero startId, because onStartCommand ignores both apart from
		// handing them to the hook.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
    	// If StarterHelper does not take the start now, a runnable is queued instead. Later it
    	// raises service_create again, handles the start, and then removes itself from the wait
    	// list.
    	if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
    }})){
        ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
            public void run() {
                processBA.setActivityPaused(false);
                BA.LogInfo("** Service (starter) Create **");
                processBA.raiseEvent(null, "service_create");
                handleStart(intent);
                ServiceHelper.StarterHelper.removeWaitForLayout();
            }
        });
    }
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		return Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(Intent rootIntent) {
    	super.onTaskRemoved(rootIntent);
        processBA.raiseEvent(null, "service_taskremoved");
        
    }
    /**
     * Does nothing when no service_start handler is registered. A handler with parameters gets the
     * intent wrapped by StarterHelper; a handler without parameters gets no arguments.
     */
    private void handleStart(Intent intent) {
    	BA.LogInfo("** Service (starter) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
    
    @Override
	public void onDestroy() {
        super.onDestroy();
        // Only logs. processBA and mostCurrent keep their values, so the next creation skips the
        // one-time setup.
        BA.LogInfo("** Service (starter) Destroy (ignored)**");
    }

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
/**
 * Turns any broadcast into a start of this service. When the broadcast intent is non-null, it is
 * attached as the extra b4a_internal_intent.
 */
public static class starter_BR extends android.content.BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            BA.LogInfo("** Receiver (starter) OnReceive **");
            android.content.Intent in = new android.content.Intent(context, starter.class);
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, true, BA.class);
        }

}
    public static Class<?> getObject() {
		return starter.class;
	}
	public static boolean _application_error(anywheresoftware.b4a.objects.B4AException _error,String _stacktrace) throws Exception{
		return true;
	}
/**
 * Runs the sub up to its first wait and returns it at once, so callers can WaitFor its complete
 * event.
 */
public static BA.ResumableSub _get_api_from_host() throws Exception{
ResumableSub_get_api_from_host rsub = new ResumableSub_get_api_from_host(null);
rsub.resume(processBA, null);
return rsub;
}
// Downloads the ad ids from the host and stores them in codemodule; on failure they are cleared.
// Raises complete when it ends.
public static class ResumableSub_get_api_from_host extends BA.ResumableSub {
public ResumableSub_get_api_from_host(com.prideren.animel.starter parent) {
this.parent = parent;
}
/**
 * Locals are kept as fields so they survive between resume calls.
 */
com.prideren.animel.starter parent;
httpjob _job1 = null;
String _res = "";
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _root = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
    try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
//try
this.state = 12;
this.catchState = 11;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 11;
_job1 = new httpjob();
// Registering starter as the event target lets the WaitFor below catch this job's jobdone.
_job1._initialize(processBA,"",starter.getObject());
_job1._download(mostCurrent._codemodule._php_address_myhost);
// Suspends here; resume re-enters at case 13 with the finished job in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _job1);
this.state = 13;
return;
case 13:
this.state = 4;
_job1 = (httpjob) result[0];
;
if (true) break;

case 4:
//if
this.state = 9;
// On success control goes to parsing (case 6), otherwise to clearing (case 8). Both paths then
// meet at case 9, which releases the job.
if (_job1._success) { 
this.state = 6;
;}
else {
this.state = 8;
;}if (true) break;

case 6:
this.state = 9;
_res = _job1._getstring();
anywheresoftware.b4a.keywords.Common.LogImpl("23080204","Back from Job:"+_job1._jobname,-2987746);
anywheresoftware.b4a.keywords.Common.LogImpl("23080205","Response from server: "+_res,-2987746);
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_res);
_root = new anywheresoftware.b4a.objects.collections.Map();
// If the body is not a JSON object, this throws and control moves to case 11. In that case the
// codemodule values and the ready flag are left as they were, not cleared.
_root = _parser.NextObject();
mostCurrent._codemodule._publisher_id = BA.ObjectToString(_root.Get((Object)("Publisher_ID")));
mostCurrent._codemodule._ad_unit_id_interstitial = BA.ObjectToString(_root.Get((Object)("Ad_unit_ID_Interstitial")));
mostCurrent._codemodule._ad_unit_id_rewarded_video = BA.ObjectToString(_root.Get((Object)("Ad_unit_ID_Rewarded_Video")));
mostCurrent._codemodule._ad_unit_id_banner = BA.ObjectToString(_root.Get((Object)("Ad_unit_ID_Banner")));
anywheresoftware.b4a.keywords.Common.LogImpl("23080221","\u0628\u0627\u0645\u0648\u0641\u0642\u06cc\u062a \u0627\u0632 \u0647\u0627\u0633\u062a \u062f\u0631\u06cc\u0627\u0641\u062a \u0634\u062f \u0648 \u062f\u0631 \u0628\u0631\u0646\u0627\u0645\u0647 \u0642\u0631\u0627\u0631 \u06af\u0631\u0641\u062a API\u0645\u0642\u0627\u062f\u06cc\u0631 ",anywheresoftware.b4a.keywords.Common.Colors.Green);
anywheresoftware.b4a.keywords.Common.LogImpl("23080222",mostCurrent._codemodule._publisher_id,anywheresoftware.b4a.keywords.Common.Colors.Green);
anywheresoftware.b4a.keywords.Common.LogImpl("23080223",mostCurrent._codemodule._ad_unit_id_interstitial,anywheresoftware.b4a.keywords.Common.Colors.Green);
anywheresoftware.b4a.keywords.Common.LogImpl("23080224",mostCurrent._codemodule._ad_unit_id_rewarded_video,anywheresoftware.b4a.keywords.Common.Colors.Green);
anywheresoftware.b4a.keywords.Common.LogImpl("23080225",mostCurrent._codemodule._ad_unit_id_banner,anywheresoftware.b4a.keywords.Common.Colors.Green);
// The ready flag is raised only after all four values have been copied.
mostCurrent._codemodule._admob_api_is_ready = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 8:
this.state = 9;
anywheresoftware.b4a.keywords.Common.LogImpl("23080232","\u0627\u0632 \u0647\u0627\u0633\u062a\u060c\u0644\u0637\u0641\u0627 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0648 \u06cc\u0627 \u0641\u0627\u06cc\u0644 \u0648 \u06cc\u0627 \u0622\u062f\u0631\u0633 \u0648 \u0627\u0633\u0645 \u0641\u0627\u06cc\u0644 \u062f\u0631\u0647\u0627\u0633\u062a \u0631\u0627 \u0628\u0627\u062f\u0642\u062a \u06a9\u0646\u062a\u0631\u0644 \u06a9\u0646\u06cc\u062f API \u062e\u0637\u0627 \u062f\u0631 \u062f\u0631\u06cc\u0627\u0641\u062a \u0645\u0642\u0627\u062f\u0631\u06cc\u0631 ",anywheresoftware.b4a.keywords.Common.Colors.Magenta);
anywheresoftware.b4a.keywords.Common.LogImpl("23080233","\u062e\u0637\u0627\u06cc \u0631\u0633\u06cc\u062f\u0647"+anywheresoftware.b4a.keywords.Common.CRLF+_job1._errormessage,anywheresoftware.b4a.keywords.Common.Colors.Magenta);
// On failure all four values become empty strings and the flag becomes false, so the consent
// request later sends an empty publisher id.
mostCurrent._codemodule._publisher_id = "";
mostCurrent._codemodule._ad_unit_id_interstitial = "";
mostCurrent._codemodule._ad_unit_id_rewarded_video = "";
mostCurrent._codemodule._ad_unit_id_banner = "";
mostCurrent._codemodule._admob_api_is_ready = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 9:
this.state = 12;
;
_job1._release();
 if (true) break;

case 11:
this.state = 12;
this.catchState = 0;
// Failures inside the try end here: they are logged, the job is released and the sub finishes
// instead of rethrowing.
anywheresoftware.b4a.keywords.Common.LogImpl("23080244",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
// The job is released on the exception path as well, because case 9 is skipped when an exception
// occurs.
_job1._release();
if (true) break;

case 12:
this.state = -1;
this.catchState = 0;
;
// Raises complete for the waiting caller. Case 9 and case 11 both lead here, so it fires after
// success, failure and exceptions alike.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(processBA,this,null);
if (true) break;

            }
    } 
       catch (Exception e) {
			if (this.catchState == 0)
				throw e;
			else {
				this.state = this.catchState;
				processBA.setLastException(e);}
		} 
}
}
}
/**
 * Left empty because the WaitFor in the download sub receives this event.
 */
public static void  _jobdone(httpjob _job) throws Exception{
}
public static String  _process_globals() throws Exception{
_consent = new anywheresoftware.b4a.admobwrapper.ConsentManager();
return "";
}
/**
 * The sub is started without keeping the returned object.
 */
public static void _service_create() throws Exception{
ResumableSub_Service_Create rsub = new ResumableSub_Service_Create(null);
rsub.resume(processBA, null);
}
// Requests the consent info, waits until home is resumed, then tells it the consent state is available.
public static class ResumableSub_Service_Create extends BA.ResumableSub {
public ResumableSub_Service_Create(com.prideren.animel.starter parent) {
this.parent = parent;
}
com.prideren.animel.starter parent;
boolean _success = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{
// This sub has no catch handler, so any exception propagates out of resume.
while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Waits until the download has ended, so the consent update asks with the downloaded publisher id.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _get_api_from_host());
this.state = 12;
return;
case 12:
this.state = 1;
parent._consent.Initialize(processBA,"consent");
// Sends whatever publisher id is in codemodule at this point, which is empty if the download
// failed.
parent._consent.RequestInfoUpdate(anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(parent.mostCurrent._codemodule._publisher_id)}));
// Resumes at case 9 with the success flag in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("consent_infoupdated", processBA, this, null);
this.state = 9;
return;
case 9:
this.state = 1;
_success = (Boolean) result[0];
;
if (true) break;

case 1:
//if
this.state = 4;
// A failed update is only logged. The sub still logs the consent state and still notifies home.
if (_success==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
;}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.LogImpl("2393236","Error getting consent state: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",anywheresoftware.b4a.keywords.Common.LastException(processBA).getObject()),0);
if (true) break;

case 4:
this.state = 5;
anywheresoftware.b4a.keywords.Common.LogImpl("2393238","Consent state: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",parent._consent.getConsentState()),0);
anywheresoftware.b4a.keywords.Common.LogImpl("2393239","EU: "+BA.ObjectToString(parent._consent.getIsRequestLocationInEeaOrUnknown()),0);
if (true) break;

case 5:
//do while
this.state = 8;
// Checks home every 100 ms while it is paused, with no limit, so the sub waits forever if home
// never resumes. For example, if home resumes at 350 ms, the checks at 0, 100, 200 and 300 ms find
// it paused and the check at 400 ms lets the loop exit.
while (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,parent.mostCurrent._home.getObject())==anywheresoftware.b4a.keywords.Common.True) {
this.state = 7;
if (true) break;
}
if (true) break;

case 7:
this.state = 5;
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,100);
this.state = 10;
return;
case 10:
this.state = 5;
;
if (true) break;

case 8:
this.state = -1;
;
// Queues the call to home rather than calling it directly. The Sleep(0) that follows yields once
// before the automatic foreground is stopped.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(parent.mostCurrent._home.getObject()),"ConsentStateAvailable");
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,0);
this.state = 11;
return;
case 11:
this.state = -1;
;
parent.mostCurrent._service.StopAutomaticForeground();
if (true) break;

            }
        }
}
}
/**
 * Left empty because the WaitFor in the consent sub receives this event.
 */
public static void  _consent_infoupdated(boolean _success) throws Exception{
}
public static String  _service_destroy() throws Exception{
return "";
}
/**
 * Because this handler has one parameter, handleStart builds an IntentWrapper whenever it is the
 * registered service_start handler.
 */
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
public static String  _service_taskremoved() throws Exception{
return "";
}
}
