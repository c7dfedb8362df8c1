/*
 * Swaps in the loaded banner by removing both the ad view and the placeholder from the container,
 * then adding the ad view back so that only it remains.
 */
package it.mm.android.pearls;

import com.google.android.gms.ads.AdListener;

final class MainAdLoadedListener extends AdListener {
	private MainActivity activity;

	MainAdLoadedListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAdLoaded() {
		// Sostituzione del banner predefinito con quello caricato
		activity.adContainer.removeView(activity.adView);
		activity.adContainer.removeView(activity.adPlaceholderView);
		activity.adContainer.addView(activity.adView);
	}
}
