/*
 * Dismisses the dialog on a button press by cancelling it; the activity passed in is not kept.
 */
package it.mm.android.pearls;

import android.content.DialogInterface;

final class FavouriteCancelDialogListener implements DialogInterface.OnClickListener {
	FavouriteCancelDialogListener(FavouriteActivity activity) {}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.cancel();
	}
}
