package it.mm.android.pearls;

import com.google.android.gms.ads.AdListener;

/**
 * Runs the navigation deferred by a fourth click.
 */
final class MainAdClosedListener extends AdListener {
	private MainActivity activity;

	MainAdClosedListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAdClosed() {
		// Esecuzione del metodo il cui click ha dato il via all'output dell'ad
		activity.moveQuote(activity.pendingAction);
		activity.moveBackground(activity.pendingAction);
	}
}
