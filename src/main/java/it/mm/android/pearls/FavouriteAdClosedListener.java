/*
 * Finishes the favourites screen once the ad it listens to is closed by the user.
 */
package it.mm.android.pearls;

import com.google.android.gms.ads.AdListener;

final class FavouriteAdClosedListener extends AdListener {
	private FavouriteActivity activity;

	FavouriteAdClosedListener(FavouriteActivity activity) {
		this.activity = activity;
	}

	public final void onAdClosed() {
		activity.finish();
	}
}
