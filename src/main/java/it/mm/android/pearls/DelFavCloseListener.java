/*
 * Closes the delete-favourite confirmation screen when its view is clicked, leaving the favourites
 * database untouched.
 */
package it.mm.android.pearls;

import android.view.View;

final class DelFavCloseListener implements View.OnClickListener {
	private DelFavActivity activity;

	DelFavCloseListener(DelFavActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View view) {
		activity.finish();
	}
}
