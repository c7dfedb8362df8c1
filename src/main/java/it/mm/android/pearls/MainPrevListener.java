package it.mm.android.pearls;

import android.view.View;

/**
 * Same as MainNextListener, but moving backwards. Both share one click counter, so mixed clicks
 * count together.
 */
final class MainPrevListener implements View.OnClickListener {
	private MainActivity activity;

	MainPrevListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View view) {
		// Incremento del contatore e visualizzazione della citazione precedente
		activity.clickCount++;
		// Al raggiungimento del limite di clic l'azione viene eseguita alla chiusura dell'annuncio
		if (activity.clickCount == 4) {
			// Read by MainAdClosedListener once the ad is dismissed.
			activity.pendingAction = "prev";
			activity.showInterstitialOrMove();
			activity.clickCount = 0;
		} else {
			activity.moveQuote("prev");
			activity.moveBackground("prev");
		}
	}
}
