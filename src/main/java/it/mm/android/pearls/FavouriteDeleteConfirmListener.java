/*
 * Dialog confirm handler that clears every favourite from the database, then refreshes the list so
 * it no longer shows the removed entries.
 */
package it.mm.android.pearls;

import android.content.DialogInterface;

final class FavouriteDeleteConfirmListener implements DialogInterface.OnClickListener {
	private FavouriteActivity activity;

	FavouriteDeleteConfirmListener(FavouriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		activity.favouriteDb.clearFavorites();
		activity.refreshList();
	}
}
