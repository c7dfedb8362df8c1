package it.mm.android.pearls;

import android.content.Intent;
import android.view.View;

/**
 * Opens the sharing screen with the quote currently shown.
 */
final class MainShareListener implements View.OnClickListener {
	private MainActivity activity;

	MainShareListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View view) {
		// Intent di condivisione della citazione (possibile condivisione con Facebook, con gli
		// altri Social Network e con altre app)
        final Intent i = new Intent(activity.getApplicationContext(), SharingActivity.class);
        // Memorizzazione della citazione nell'Intent
        i.putExtra("shareMessage", activity.quotes.get(activity.quoteIndex));
        // quoteIndex must be a valid index into quotes, or get throws.
        activity.startActivity(i);
	}
}
