/*
 * When the ad finishes loading, detaches the favourites screen's ad view from its container and
 * then attaches it again.
 */
package it.mm.android.pearls;

import com.google.android.gms.ads.AdListener;

final class FavouriteAdLoadedListener extends AdListener {
	private FavouriteActivity activity;

	FavouriteAdLoadedListener(FavouriteActivity activity) {
		this.activity = activity;
	}

	public final void onAdLoaded() {
		activity.adContainer.removeView(activity.adView);
		activity.adContainer.addView(activity.adView);
	}
}
