/*
 * Opens the app's store listing through a market URI built from the package id and closes the
 * rating screen. If no app can handle the URI, a toast reports it and the screen stays open.
 */
package it.mm.android.pearls;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

final class RatingMarketListener implements View.OnClickListener {
	private RatingActivity activity;

	RatingMarketListener(RatingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View view) {
		try {
			// Apertura app Google Play
			final Intent intent = new Intent(Intent.ACTION_VIEW);
			// The package id here is a fixed string, not read from the running package.
			intent.setData(Uri.parse("market://details?id=" + "it.mm.android.pearls"));
			activity.startActivity(intent);
			// Chiusura Activity
			activity.finish();
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(activity, activity.getResources().getString(R.string.label_error_voto), Toast.LENGTH_SHORT).show();
		}
	}
}
