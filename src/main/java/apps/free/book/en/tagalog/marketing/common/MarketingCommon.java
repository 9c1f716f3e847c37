package apps.free.book.en.tagalog.marketing.common;

import android.app.Activity;

public class MarketingCommon {

	public static final String PACKAGE_NAME = "apps.free.book.en.tagalog";

	// the screen in front, set on resume
	public static Activity parent;

	// true once the user has bought the ads away
	public static boolean isAdsRemoved = false;
}
