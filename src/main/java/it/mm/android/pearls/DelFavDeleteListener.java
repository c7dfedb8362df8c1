package it.mm.android.pearls;

import android.view.View;

/**
 * Confirms removal of one favourite by position.
 */
final class DelFavDeleteListener implements View.OnClickListener {
	private DelFavActivity activity;
	private int position;

	DelFavDeleteListener(DelFavActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public final void onClick(final View view) {
		// The database update comes before finish, so the caller sees the change when it regains
		// focus.
		activity.favouriteDb.setFavorite(position, false);
		// Chiusura della Activity di conferma di cancellazione di un preferito, con aggiornamento
		// del database
  		activity.finish();
	}
}
