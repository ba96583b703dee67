/*
 * Holds process-wide static settings for ad units and a server endpoint, together with a network
 * connectivity check. _process_globals puts every static field back to its start value, so these
 * fields hold their defaults until it runs. _check_connection works on its own and reads no shared
 * state. The module is used only through static members, which is why getObject throws.
 */
package com.prideren.animel;

public class codemodule {
	private static codemodule mostCurrent = new codemodule();
	/**
	 * The publisher and the three ad unit ids start empty and are reset to empty in
	 * _process_globals, so any caller needing real ids must assign them after that call.
	 */
	public static String _publisher_id = "";
	public static String _ad_unit_id_banner = "";
	public static String _ad_unit_id_interstitial = "";
	public static String _ad_unit_id_rewarded_video = "";
	public static String _php_address_myhost = "";
	/**
	 * Starts false and is set back to false by _process_globals, so a ready flag set earlier is
	 * lost if the globals are processed again.
	 */
	public static boolean _admob_api_is_ready = false;
	public static String _info = "";
	public anywheresoftware.b4a.keywords.Common __c = null;
	public com.prideren.animel.main _main = null;
	public com.prideren.animel.home _home = null;
	public com.prideren.animel.activity_interstitial _activity_interstitial = null;
	public com.prideren.animel.starter _starter = null;
	public com.prideren.animel.httputils2service _httputils2service = null;
	// Asks the ConnectivityManager for the active network; no active network means offline.
	public static boolean _check_connection(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
// Uses processBA when one exists and otherwise falls back to the given BA, so the context lookup
// still has a target when no process-level BA is attached.
_r.Target = _r.GetContext(_ba.processBA!=null?(_ba.processBA):(_ba));
// RunMethod2 passes the single argument with its type name, so reflection resolves
// getSystemService(String) and returns the connectivity service.
_r.Target = _r.RunMethod2("getSystemService","connectivity","java.lang.String");
// Target becomes null when getActiveNetworkInfo reports no active network, and the null check on
// the next line turns that into false.
_r.Target = _r.RunMethod("getActiveNetworkInfo");
return _r.Target!= null;
}
public static String  _process_globals() throws Exception{
// Assigns every static field again, and returns an empty string.
_publisher_id = "";
_ad_unit_id_banner = "";
_ad_unit_id_interstitial = "";
_ad_unit_id_rewarded_video = "";
// Server endpoint address, fixed here rather than read from configuration.
_php_address_myhost = "http://app-host.example/gog/animel.php";
_admob_api_is_ready = anywheresoftware.b4a.keywords.Common.False;
// Long multi-line informational text, stored as a constant string.
_info = "\n"+"\t\n"+"♥♥♥♥♥♥♥♥♥♥♥♥♥♥♥♥♥♥\n"+"\t\n"+"سلام \n"+"من سامان نمونه هستم\n"+"توسعه دهنده موبایل\n"+"مقیم کشور ایتالیا\n"+"-----\n"+"اگر قصد راه اندازی ادموب رو در بارنامه های خودتون دارید میتونم با شما به ازای 20 درصد از درآمد پنل شما\n"+"همکاری کنم\n"+"-----\n"+"واریز مبلغ به حساب شما در ایران به صورت ریالی \n"+"در صورت داشتن حساب ارزی به صورت ارزی پرداخت میشود\n"+"-----\n"+"در صورت تمایل با من تماس بگیرید\n"+"آیدی من در تلگرام\n"+"\u064eSaman_dev\n"+"-----\n"+"لینک گروه دوستانی که با من همکاری میکنند در کسب درآمد ادموب که میتونید سوالاتون رو بپرسید\n"+"می تونید روی دکمه زیر همین مسیج باکس هم کلیک کنید و به گروه بیایید\n"+"https://chat.example/joinchat/group\n"+"\n"+"♥♥♥♥♥♥♥♥♥♥♥♥♥♥♥♥♥♥\n"+"\n"+"موجود است librari تنها کتابخانه مورد نیاز در پوشه مخصوص  \n"+"کتابخانه های دیگر دبه صورت پیش فرض در برنامه بیسیک فور اندروید موجود است\t\n"+"حتما از آخرین نسخه برنامه استفاده کنید\n"+"نسخه حال حاضر بیسیک فور اندروید 8.80 است\n"+"\n"+"♥♥♥♥♥♥♥♥♥♥♥♥♥♥♥♥♥♥\n"+"\n"+"گوگل رو قرار بدیدapi  که در ضمیمه وجود دارد مقادیر phpباید داخل فایل \n"+"سپس فایل رو درون هاست خودتون قرار بدید\n"+"قراربدید php_address_myhost و آدرس فایل رو در هاست تغیر بدید به آدرس خودتون و در مقدار \n"+"\n"+"♥♥♥♥♥♥♥♥♥♥♥♥♥♥♥♥♥♥\n"+"\n"+"آدرس های مفید برای مطالعه مستندات\n"+"https://developers.google.com/a\u0630dmob/android/test-ads\n"+"https://developers.google.com/android/reference/com/google/android/gms/ads/AdRequest#ERROR_CODE_NO_FILL\n"+"\n"+"♥♥♥♥♥♥♥♥♥♥♥♥♥♥♥♥♥♥\n"+"\n"+"داده های زیر را در مانیفست برنامه اضافه کنید\n"+"-----بخش مربوط به تبلیغات گوگل-----\n"+"دسترسی به اینترنت \n"+"AddPermission(android.permission.INTERNET)\n"+"AddPermission(android.permission.ACCESS_NETWORK_STATE)\n"+"\n"+"برای پوش نوتیفیکیشن گوگل\n"+"CreateResourceFromFile(Macro, FirebaseAnalytics.GooglePlayBase)\n"+"CreateResourceFromFile(Macro, FirebaseAnalytics.Firebase)\n"+"CreateResourceFromFile(Macro, FirebaseNotifications.FirebaseNotifications)\n"+"CreateResourceFromFile(Macro, FirebaseAnalytics.FirebaseAnalytics)\n"+"CreateResourceFromFile(Macro, FirebaseAdMob.FirebaseAds)\n"+"CreateResourceFromFile(Macro, FirebaseAuth.FirebaseAuth)\n"+"\n"+"♥♥♥♥♥♥♥♥♥♥♥♥♥♥♥♥♥♥\n"+"\n"+"";
return "";
}
public static Object getObject() {
		// Always throws, because a code module has no instance object to hand back.
		throw new RuntimeException("Code module does not support this method.");}
}
