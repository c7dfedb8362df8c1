// Stand-in for the Google Mobile Ads SDK (no ad network here): the banner size the app asks for.
package com.google.android.gms.ads;

public final class AdSize {
	/** banner as wide as the screen */
	public static final AdSize SMART_BANNER = new AdSize();

	private AdSize() {
	}
}
