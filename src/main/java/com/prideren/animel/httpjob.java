/*
 * Holds one download's link, outcome and body. _download stores the link and hands the job to
 * httputils2service, which fills _success with _response or _errormessage and then raises jobdone
 * on ba. _release empties the body.
 */
package com.prideren.animel;

public class httpjob {
public anywheresoftware.b4a.BA ba;
public String _jobname = "";
public boolean _success = false;
public String _errormessage = "";
public String _url = "";
public String _response = "";
public String  _initialize(anywheresoftware.b4a.BA _ba,String _name,Object _target) throws Exception{
ba = _ba;
_jobname = _name;
return "";
}
// Returns at once; jobdone is raised on the job's BA when the request ends.
public String  _download(String _link) throws Exception{
_url = _link;
httputils2service._submitjob(this);
return "";
}
public String  _getstring() throws Exception{
return _response;
}
public String  _release() throws Exception{
_response = "";
return "";
}
}
