/*
 * Defines the event names used for Flurry analytics, such as the banner, interstitial and popup ad
 * events, and builds the parameter map sent with each event. ViewComments' banner listener, for
 * example, logs each ADMOB_BANNER_* event with defaultParams().
 */
package apps.free.book.en.tagalog.commons;

import java.util.HashMap;
import java.util.Map;

public class FlurryEvent {

	// place param "AppName" & "Store" to param string
	public final static String KEY_APPNAME = "AppName";
	/**
	 * Copied from ConstStrings once, when this class is first loaded.
	 */
	public final static String PARAM_APPNAME = ConstStrings.APP_NAME;

	public final static String KEY_STORE = "Store";
	public final static String PARAM_STORE = ConstStrings.STORE_NAME;

	public final static String LAUNCH = "Launch";
	public final static String STUDY = "Study";
	public final static String QUIZ = "Quiz";
	public final static String PRACTICE = "Practice";

	public final static String FULL_VERSION = "fullVersion";
	public final static String MAKE_RATE= "makeRate";
	public final static String SHOW_RATE= "showRate";
	public final static String SHARE_FACEBOOK ="shareFacebook";

	public final static String ADMOB_BANNER_LOADED = "banner_Loaded";
	public final static String ADMOB_BANNER_CLOSED = "banner_Closed";
	public final static String ADMOB_BANNER_LOAD_FAILD = "banner_LoadFaild";
	public final static String ADMOB_BANNER_LEFT_APPLICATION = "banner_LeftApplication";
	public final static String ADMOB_BANNER_OPENED = "banner_Opened";

	public final static String ADMOB_INTERSTITIAL_LOADED = "interstital_Loaded";
	public final static String ADMOB_INTERSTITIAL_CLOSED = "interstital_Closed";
	public final static String ADMOB_INTERSTITIAL_LOAD_FAILD = "interstital_LoadFail";
	public final static String ADMOB_INTERSTITIAL_LEFT_APPLICATION = "interstital_LeftApplication";
	public final static String ADMOB_INTERSTITIAL_OPENED = "interstital_Opened";

	public final static String POPUP_ADS_SHOW = "popup_Show";
	public final static String POPUP_ADS_LOAD_FAILD = "popup_LoadFaild";
	public final static String POPUP_ADS_LOADED = "popup_Loaded";
	public final static String POPUP_ADS_CLOSED = "popup_Closed";
	public final static String POPUP_ADS_2STORE = "popup_2Store";

	/**
	 * Returns a new map on each call, holding AppName and Store with their copied values, so a
	 * caller can add entries without affecting other events.
	 */
	public static Map<String, String> defaultParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put(KEY_APPNAME, PARAM_APPNAME);
		params.put(KEY_STORE, PARAM_STORE);
		return params;
	}

}
