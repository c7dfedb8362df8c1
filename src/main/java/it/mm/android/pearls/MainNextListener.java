package it.mm.android.pearls;

import android.view.View;

/**
 * Every fourth click shows an interstitial instead of moving. The move then happens when the ad
 * closes.
 */
final class MainNextListener implements View.OnClickListener {
	private MainActivity activity;

	MainNextListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View view) {
		// Incremento del contatore e visualizzazione della citazione successiva
		activity.clickCount++;
		// Al raggiungimento del limite di clic l'azione viene eseguita alla chiusura dell'annuncio
		if (activity.clickCount == 4) {
			// pendingAction must be set before the ad shows, since MainAdClosedListener reads it
			// on close.
			activity.pendingAction = "next";
			activity.showInterstitialOrMove();
			// Resetting to 0 means ads come at clicks 4, 8, 12 and so on.
			activity.clickCount = 0;
		} else {
			activity.moveQuote("next");
			activity.moveBackground("next");
		}
	}
}
