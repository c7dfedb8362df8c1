/*
 * Cancel button handler that closes the sharing screen without posting or sending anything.
 */
package it.mm.android.pearls;

import android.view.View;

final class SharingCancelListener implements View.OnClickListener {
	private SharingActivity activity;

	SharingCancelListener(SharingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View view) {
		activity.finish();
	}
}
