package com.prideren.animel;

/**
 * The interstitial ad screen: only referenced as a type here.
 */
public class activity_interstitial extends android.app.Activity {
}
