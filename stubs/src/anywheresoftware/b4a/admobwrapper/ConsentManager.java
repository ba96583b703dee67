// Stand-in for the ad-consent service of B4A's AdMob library (an outside service, not rebuilt here):
// it knows no consent, so the state stays UNKNOWN and the user may be in the EEA.
package anywheresoftware.b4a.admobwrapper;

import java.util.List;

import anywheresoftware.b4a.BA;

public class ConsentManager {
	private BA ba;
	private String eventName;

	public void Initialize(BA ba, String eventName) {
		this.ba = ba;
		this.eventName = eventName;
	}

	/** Posts <eventName>_InfoUpdated; it fails, as the real service does, for an empty publisher id. */
	public void RequestInfoUpdate(List<Object> publisherIds) {
		final boolean success = !publisherIds.contains("");
		BA.post(() -> {
			if (!success)
				ba.setLastException(new Exception("Publisher id is empty."));
			ba.raiseEvent(this, eventName + "_infoupdated", success);
		}, 0);
	}

	public String getConsentState() {
		// Fixed in this stub, like the EEA answer below; the real manager reports the consent
		// service's answer.
		return "UNKNOWN";
	}

	public boolean getIsRequestLocationInEeaOrUnknown() {
		return true;
	}
}
