/*
 * Runs one GET per job on a new thread. A 2xx status stores the body decoded as UTF-8, any other
 * status stores the code and reason, and an exception stores its text; in every case jobdone is
 * then posted to the main looper.
 */
package com.prideren.animel;

public class httputils2service {
// Runs the request on a background thread; jobdone is always posted to the main thread, never
// raised inside _download.
public static void  _submitjob(final httpjob _job) throws Exception{
new Thread(new Runnable() {
public void run() {
try {
java.net.HttpURLConnection _con = (java.net.HttpURLConnection) new java.net.URL(_job._url).openConnection();
_job._success = _con.getResponseCode() / 100 == 2;
if (_job._success) {
_job._response = new String(_con.getInputStream().readAllBytes(), "UTF-8");
} else {
_job._errormessage = _con.getResponseCode() + " " + _con.getResponseMessage();
}
} catch (Exception e) {
_job._success = false;
_job._errormessage = e.toString();
}
anywheresoftware.b4a.BA.post(new Runnable() {
public void run() {
_job.ba.raiseEvent(_job, "jobdone", _job);
}}, 0);
}}).start();
}
}
