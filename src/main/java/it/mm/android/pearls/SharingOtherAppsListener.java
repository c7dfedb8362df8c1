/*
 * Shares the quote as plain text through the system app chooser, then closes the sharing screen.
 * If no app can take the intent, a toast reports the failure. The screen is finished in either
 * case, since finish follows the try block.
 */
package it.mm.android.pearls;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

final class SharingOtherAppsListener implements View.OnClickListener {
	private SharingActivity activity;

	SharingOtherAppsListener(SharingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View view) {
		activity.cancelButton.setVisibility(View.GONE);
		activity.progressBar.setVisibility(View.VISIBLE);

		// Intent per la condivisione del messaggio
		final Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		// shareMessage is null if the screen was opened without the "shareMessage" extra.
		shareIntent.putExtra(Intent.EXTRA_TEXT, activity.shareMessage);
		try {
			activity.startActivity(
					Intent.createChooser(shareIntent, activity.getResources().getString(R.string.label_condivisione)));
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(
					activity.getApplicationContext(), activity.getResources().getString(R.string.label_error_condivisione), Toast.LENGTH_SHORT).show();
		}

		activity.finish();
	}
}
