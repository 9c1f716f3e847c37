// Stand-in for the old AdMob request class: only the emulator's test device id.
package com.google.ads;

public class AdRequest {

	public static final String TEST_EMULATOR = "TEST_EMULATOR";
}
